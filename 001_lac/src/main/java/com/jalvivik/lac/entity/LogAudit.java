/*
 * Maps one row of lac_log_audit to a record of who did what and when: the account and its name, a
 * time, a business type, name and description, the operation text, the target class and key, two
 * IP strings and a trace ID. Fields are read through Lombok getters and written through setters
 * that return this, so a record can be filled in one chained expression. equals and hashCode first
 * defer to BaseEntity and then take in all thirteen fields, so two records are equal only when the
 * inherited state and every field match, while toString prints the thirteen fields alone.
 */
package com.jalvivik.lac.entity;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Getter;

@TableName("lac_log_audit")
@ApiModel(value = "LogAudit对象", description = "审计日志")
public class LogAudit extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * A Long rather than a long, so an unset organisation stays null; equals and hashCode handle
     * that null explicitly.
     */
    @Getter
    @ApiModelProperty(value = "组织ID（租户ID存在租户副本 0：内置角色）")
    private Long organisationId;

    /**
     * Account ID of the actor; whoName is set separately, so nothing in this class keeps the ID
     * and the name in step.
     */
    @Getter
    @ApiModelProperty(value = "账号ID")
    private Long who;

    @Getter
    @ApiModelProperty(value = "姓名")
    private String whoName;

    /**
     * LocalDateTime carries no zone or offset, so the stored value is read in whatever zone the
     * writer used.
     */
    @Getter
    @ApiModelProperty(value = "时间")
    private LocalDateTime whenTime;

    @Getter
    @ApiModelProperty(value = "业务类型")
    private String bizType;

    @Getter
    @ApiModelProperty(value = "业务名称")
    private String bizName;

    @Getter
    @ApiModelProperty(value = "业务描述")
    private String bizDesc;

    /**
     * Full text of the operation, which toString also prints in full.
     */
    @Getter
    @ApiModelProperty(value = "操作内容")
    private String log;

    @Getter
    @ApiModelProperty(value = "操作类")
    private String objClz;

    /**
     * Together with objClz this identifies the object acted on; the key is a String, so a numeric
     * key is stored in its text form.
     */
    @Getter
    @ApiModelProperty(value = "操作主键")
    private String objPk;

    @Getter
    @ApiModelProperty(value = "IP")
    private String remoteIp;

    /**
     * A separate column from remoteIp despite the same label; its accessors are getXRealIp and
     * setXRealIp, as toString and equals use them.
     */
    @Getter
    @ApiModelProperty(value = "IP")
    private String xRealIp;

    @Getter
    @ApiModelProperty(value = "跟踪ID")
    private String traceId;

    /**
     * Each constant is the column name of the field with the matching name, so renaming a field
     * means renaming its constant as well.
     */
    public static final String ORGANISATION_ID = "organisation_id";
    public static final String WHO = "who";
    public static final String WHO_NAME = "who_name";
    public static final String WHEN_TIME = "when_time";
    public static final String BIZ_TYPE = "biz_type";
    public static final String BIZ_NAME = "biz_name";
    public static final String BIZ_DESC = "biz_desc";
    public static final String LOG = "log";
    public static final String OBJ_CLZ = "obj_clz";
    public static final String OBJ_PK = "obj_pk";
    public static final String REMOTE_IP = "remote_ip";
    public static final String X_REAL_IP = "x_real_ip";
    public static final String TRACE_ID = "trace_id";


    /**
     * Every setter assigns and returns this, for example new
     * LogAudit().setWho(7L).setWhoName(name); none of them checks for null.
     */
    public LogAudit setOrganisationId(final Long organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    public LogAudit setWho(final Long who) {
        this.who = who;
        return this;
    }

    public LogAudit setWhoName(final String whoName) {
        this.whoName = whoName;
        return this;
    }

    public LogAudit setWhenTime(final LocalDateTime whenTime) {
        this.whenTime = whenTime;
        return this;
    }

    public LogAudit setBizType(final String bizType) {
        this.bizType = bizType;
        return this;
    }

    public LogAudit setBizName(final String bizName) {
        this.bizName = bizName;
        return this;
    }

    public LogAudit setBizDesc(final String bizDesc) {
        this.bizDesc = bizDesc;
        return this;
    }

    public LogAudit setLog(final String log) {
        this.log = log;
        return this;
    }

    public LogAudit setObjClz(final String objClz) {
        this.objClz = objClz;
        return this;
    }

    public LogAudit setObjPk(final String objPk) {
        this.objPk = objPk;
        return this;
    }

    public LogAudit setRemoteIp(final String remoteIp) {
        this.remoteIp = remoteIp;
        return this;
    }

    public LogAudit setXRealIp(final String xRealIp) {
        this.xRealIp = xRealIp;
        return this;
    }

    public LogAudit setTraceId(final String traceId) {
        this.traceId = traceId;
        return this;
    }

    /**
     * Lists only this class's fields through the getters; the BaseEntity fields are left out,
     * unlike in equals and hashCode, which consult the superclass.
     */
    public String toString() {
        return "LogAudit(organisationId=" + this.getOrganisationId() + ", who=" + this.getWho() + ", whoName=" + this.getWhoName() + ", whenTime=" + this.getWhenTime() + ", bizType=" + this.getBizType() + ", bizName=" + this.getBizName() + ", bizDesc=" + this.getBizDesc() + ", log=" + this.getLog() + ", objClz=" + this.getObjClz() + ", objPk=" + this.getObjPk() + ", remoteIp=" + this.getRemoteIp() + ", xRealIp=" + this.getXRealIp() + ", traceId=" + this.getTraceId() + ")";
    }

    /**
     * Checks run in a fixed order: identity, then type, then canEqual, then the superclass, then
     * each field, and the first mismatch returns false.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LogAudit)) {
            return false;
        } else {
            LogAudit other = (LogAudit)o;
            // Asking the other object's canEqual keeps equality symmetric when a subclass
            // overrides canEqual to refuse a plain LogAudit.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // Each block below treats two nulls as equal and a null set against a value as
                // unequal, then defers to the field type's own equals.
                Object this$organisationId = this.getOrganisationId();
                Object other$organisationId = other.getOrganisationId();
                if (this$organisationId == null) {
                    if (other$organisationId != null) {
                        return false;
                    }
                } else if (!this$organisationId.equals(other$organisationId)) {
                    return false;
                }

                Object this$who = this.getWho();
                Object other$who = other.getWho();
                if (this$who == null) {
                    if (other$who != null) {
                        return false;
                    }
                } else if (!this$who.equals(other$who)) {
                    return false;
                }

                Object this$whoName = this.getWhoName();
                Object other$whoName = other.getWhoName();
                if (this$whoName == null) {
                    if (other$whoName != null) {
                        return false;
                    }
                } else if (!this$whoName.equals(other$whoName)) {
                    return false;
                }

                // LocalDateTime.equals compares date and time down to the nanosecond, so records
                // that differ only in fractions of a second are unequal.
                Object this$whenTime = this.getWhenTime();
                Object other$whenTime = other.getWhenTime();
                if (this$whenTime == null) {
                    if (other$whenTime != null) {
                        return false;
                    }
                } else if (!this$whenTime.equals(other$whenTime)) {
                    return false;
                }

                Object this$bizType = this.getBizType();
                Object other$bizType = other.getBizType();
                if (this$bizType == null) {
                    if (other$bizType != null) {
                        return false;
                    }
                } else if (!this$bizType.equals(other$bizType)) {
                    return false;
                }

                Object this$bizName = this.getBizName();
                Object other$bizName = other.getBizName();
                if (this$bizName == null) {
                    if (other$bizName != null) {
                        return false;
                    }
                } else if (!this$bizName.equals(other$bizName)) {
                    return false;
                }

                Object this$bizDesc = this.getBizDesc();
                Object other$bizDesc = other.getBizDesc();
                if (this$bizDesc == null) {
                    if (other$bizDesc != null) {
                        return false;
                    }
                } else if (!this$bizDesc.equals(other$bizDesc)) {
                    return false;
                }

                Object this$log = this.getLog();
                Object other$log = other.getLog();
                if (this$log == null) {
                    if (other$log != null) {
                        return false;
                    }
                } else if (!this$log.equals(other$log)) {
                    return false;
                }

                Object this$objClz = this.getObjClz();
                Object other$objClz = other.getObjClz();
                if (this$objClz == null) {
                    if (other$objClz != null) {
                        return false;
                    }
                } else if (!this$objClz.equals(other$objClz)) {
                    return false;
                }

                Object this$objPk = this.getObjPk();
                Object other$objPk = other.getObjPk();
                if (this$objPk == null) {
                    if (other$objPk != null) {
                        return false;
                    }
                } else if (!this$objPk.equals(other$objPk)) {
                    return false;
                }

                Object this$remoteIp = this.getRemoteIp();
                Object other$remoteIp = other.getRemoteIp();
                if (this$remoteIp == null) {
                    if (other$remoteIp != null) {
                        return false;
                    }
                } else if (!this$remoteIp.equals(other$remoteIp)) {
                    return false;
                }

                Object this$xRealIp = this.getXRealIp();
                Object other$xRealIp = other.getXRealIp();
                if (this$xRealIp == null) {
                    if (other$xRealIp != null) {
                        return false;
                    }
                } else if (!this$xRealIp.equals(other$xRealIp)) {
                    return false;
                }

                Object this$traceId = this.getTraceId();
                Object other$traceId = other.getTraceId();
                if (this$traceId == null) {
                    if (other$traceId != null) {
                        return false;
                    }
                } else if (!this$traceId.equals(other$traceId)) {
                    return false;
                }

                // Reached only when the superclass and all thirteen fields matched.
                return true;
            }
        }
    }

    /**
     * Returns true for a LogAudit or any subclass; a subclass that adds fields would override this
     * to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LogAudit;
    }

    /**
     * Folds the same fields in the same order as equals, so equal records always share a hash
     * code.
     */
    public int hashCode() {
        int PRIME = 59;
        // Starting from the superclass hash ties the result to the BaseEntity state that equals
        // also checks.
        int result = super.hashCode();
        Object $organisationId = this.getOrganisationId();
        // A null field adds 43 instead of a hash: with a superclass hash of 1 and a null
        // organisationId the result after this step is 1 * 59 + 43 = 102.
        result = result * PRIME + ($organisationId == null ? 43 : $organisationId.hashCode());
        Object $who = this.getWho();
        result = result * PRIME + ($who == null ? 43 : $who.hashCode());
        Object $whoName = this.getWhoName();
        result = result * PRIME + ($whoName == null ? 43 : $whoName.hashCode());
        Object $whenTime = this.getWhenTime();
        result = result * PRIME + ($whenTime == null ? 43 : $whenTime.hashCode());
        Object $bizType = this.getBizType();
        result = result * PRIME + ($bizType == null ? 43 : $bizType.hashCode());
        Object $bizName = this.getBizName();
        result = result * PRIME + ($bizName == null ? 43 : $bizName.hashCode());
        Object $bizDesc = this.getBizDesc();
        result = result * PRIME + ($bizDesc == null ? 43 : $bizDesc.hashCode());
        Object $log = this.getLog();
        result = result * PRIME + ($log == null ? 43 : $log.hashCode());
        Object $objClz = this.getObjClz();
        result = result * PRIME + ($objClz == null ? 43 : $objClz.hashCode());
        Object $objPk = this.getObjPk();
        result = result * PRIME + ($objPk == null ? 43 : $objPk.hashCode());
        Object $remoteIp = this.getRemoteIp();
        result = result * PRIME + ($remoteIp == null ? 43 : $remoteIp.hashCode());
        Object $xRealIp = this.getXRealIp();
        result = result * PRIME + ($xRealIp == null ? 43 : $xRealIp.hashCode());
        Object $traceId = this.getTraceId();
        result = result * PRIME + ($traceId == null ? 43 : $traceId.hashCode());
        // Multiplying by 59 may overflow int and wrap around; the result is still deterministic,
        // which is all hashing needs.
        return result;
    }
}
