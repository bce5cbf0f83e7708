/*
 * Checks the audit-log page and the access-log page over HTTP by inserting rows straight through
 * the mappers and then posting query bodies. The checks cover ordering, paging totals, keyword and
 * time filters, and how the shown fields come from the stored columns. Rows for
 * TokenParser.FEIGN_DEFAULT_ID are shown without account details.
 */
package com.jalvivik.lac.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.token.TokenParser;

import java.time.LocalDateTime;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The audit log page and the access log page over HTTP.
 */
class LogPageTest extends ServiceTestBase {

    /**
     * Posts the query map as the JSON body and parses the page, which carries total, pages and
     * records.
     */
    private JSONObject page(String path, Map<String, Object> query) {
        return JSONObject.parseObject(rest.postForObject(path, query, String.class));
    }

    /**
     * Fixed ids let the checks name rows; the IP ends in the id, so row 2 shows as 10.0.0.2.
     */
    private void audit(long id, Long who, String whoName, String bizDesc, String log, String when) {
        LogAudit audit = new LogAudit().setWho(who).setWhoName(whoName).setBizDesc(bizDesc).setLog(log)
                .setWhenTime(LocalDateTime.parse(when)).setRemoteIp("10.0.0." + id);
        audit.setId(id);
        auditMapper.insert(audit);
    }

    /**
     * LogError rows serve as the access log; the name is the account plus 姓名 so the shown operator
     * can be told apart from the account.
     */
    private void access(String createBy, Long accountId, String time, String url, String state) {
        LogError error = new LogError().setAccountId(accountId).setTime(LocalDateTime.parse(time)).setUrl(url).setState(state);
        error.setCreateBy(createBy);
        error.setCreateByName(createBy + "姓名");
        errorMapper.insert(error);
    }

    @Test
    void auditPageIsNewestFirstWithoutOperatorForFeignRows() {
        audit(1, 7L, "张三", "新增用户", "{\"name\":\"a\"}", "2026-01-01T10:00:00");
        audit(2, TokenParser.FEIGN_DEFAULT_ID, "system", "删除用户", "x", "2026-01-02T10:00:00");
        audit(3, 8L, "李四", null, "ok", "2026-01-03T10:00:00");

        // Three rows at page size 2 give total 3, pages 2 and two records on page 1.
        JSONObject page = page("/auditLog/getBizLogPage", Map.of("current", 1, "size", 2));
        assertEquals(3, page.getIntValue("total"));
        assertEquals(2, page.getIntValue("pages"));
        JSONArray records = page.getJSONArray("records");
        assertEquals(2, records.size());
        // Newest first: the third day's row 3, then row 2.
        assertEquals("李四", records.getJSONObject(0).getString("operator"));
        // Row 3 has a null description, so the content begins with the comma.
        assertEquals(",ok", records.getJSONObject(0).getString("operatorContent"));
        // Row 2 belongs to FEIGN_DEFAULT_ID, so its operator is left out while its content and IP
        // are still shown.
        assertNull(records.getJSONObject(1).getString("operator"));
        assertEquals("删除用户,x", records.getJSONObject(1).getString("operatorContent"));
        assertEquals("10.0.0.2", records.getJSONObject(1).getString("ip"));

        // An empty body falls back to the default paging and no filters, so every row counts.
        assertEquals(3, page("/auditLog/getBizLogPage", Map.of()).getIntValue("total"));
    }

    @Test
    void auditKeywordMatchesThreeColumnsInsideTimeBounds() {
        audit(1, 7L, "张三", "新增用户", "a", "2026-01-01T10:00:00");
        audit(2, 7L, "张三", "删除", "用户b", "2026-01-02T10:00:00");
        audit(3, 8L, "用户管理员", "登录", "c", "2026-01-03T10:00:00");
        audit(4, 8L, "李四", "登录", "d", "2026-01-02T12:00:00");

        // Row 1 matches on the description, row 2 on the log text and row 3 on the name; row 4
        // matches nothing and row 3 is after the end. Rows 1 and 2 lie exactly on the bounds, so
        // both bounds are inclusive.
        JSONArray records = page("/auditLog/getBizLogPage", Map.of("keyWord", "用户",
                "startTime", "2026-01-01T10:00:00", "endTime", "2026-01-02T10:00:00")).getJSONArray("records");
        assertEquals(2, records.size());
        assertEquals(records.getJSONObject(0).getLong("id"), 2L);
        assertEquals(records.getJSONObject(1).getLong("id"), 1L);

        // With only a start, rows 2 and 3 remain, and row 3 comes first as the newer.
        records = page("/auditLog/getBizLogPage", Map.of("keyWord", "用户", "startTime", "2026-01-02T00:00:00"))
                .getJSONArray("records");
        assertEquals(2, records.size());
        assertEquals("用户管理员", records.getJSONObject(0).getString("operator"));
    }

    @Test
    void accessPageMatchesAccountOnTheWholeDay() {
        // These are the day's first second, its last second, the next midnight, the second before
        // the day, and another account.
        access("admin", 7L, "2026-01-01T00:00:00", "https://host:8443/app/x", "SUCCESS");
        access("admin", TokenParser.FEIGN_DEFAULT_ID, "2026-01-01T23:59:59", "http://host/y?a=1", "500");
        access("admin", 7L, "2026-01-02T00:00:00", "http://host:8080", "SUCCESS");
        access("admin", 7L, "2025-12-31T23:59:59", "http://host/z", "SUCCESS");
        access("guest", 9L, "2026-01-01T12:00:00", null, "SUCCESS");

        // A part of the account with one day keeps only the two admin rows inside that day, so
        // total is 2.
        JSONObject page = page("/errorLog/getAccessLogPage", Map.of("account", "adm", "date", "2026-01-01"));
        assertEquals(2, page.getIntValue("total"));
        JSONObject success = page.getJSONArray("records").getJSONObject(0);
        JSONObject failed = page.getJSONArray("records").getJSONObject(1);
        // The scheme, host and port are cut off, leaving only the path.
        assertEquals("/app/x", success.getString("url"));
        assertEquals("正常", success.getString("state"));
        assertEquals(7L, success.getLong("accountId"));
        assertEquals("admin姓名", success.getString("operator"));
        // The query string stays after the path.
        assertEquals("/y?a=1", failed.getString("url"));
        assertEquals("异常", failed.getString("state"));
        // The FEIGN_DEFAULT_ID row shows neither account id nor operator.
        assertNull(failed.getLong("accountId"));
        assertNull(failed.getString("operator"));

        // With no filters all five rows count, including the guest row with a null url.
        assertEquals(5, page("/errorLog/getAccessLogPage", Map.of()).getIntValue("total"));
    }
}
