/*
 * Serves one page of access log rows, filtered by account and by a single calendar day, and
 * converted for display. getAccessLogPage builds the query, runs a paged select with paging taken
 * from the base class's getPage, then copies the page counters and maps each LogError into an
 * AccessLogShowDTO. The mapping trims the scheme, host and port from the stored URL and turns the
 * raw state into one of two display labels.
 */
package com.jalvivik.lac.biz.service.impl;

import com.jalvivik.lac.biz.mapper.LogErrorMapper;
import com.jalvivik.lac.biz.service.LogErrorService;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.AccessLogShowDTO;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.token.TokenParser;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @name LogErrorServiceImpl
 * @description 访问日志服务实现
 */
@Service
public class LogErrorServiceImpl extends JalvivikBaseServiceImpl<LogErrorMapper, LogError> implements LogErrorService {
    /**
     * Only a state exactly equal to SUCCESS is shown as SUCCESS_STR. Any other value, including
     * null, is shown as FAIL_STR.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String SUCCESS_STR = "正常";
    public static final String FAIL_STR = "异常";

    /**
     * The query is built first, so its filters apply to the page and to the total count that
     * selectPage returns.
     */
    @Override
    public Page<AccessLogShowDTO> getAccessLogPage(AccessLogQueryDTO accessLogQueryDTO) {
        QueryWrapper<LogError> queryWrapper = getQueryWrapper(accessLogQueryDTO);
        Page<LogError> page = baseMapper.selectPage(super.getPage(accessLogQueryDTO), queryWrapper);
        return showPage(page);
    }

    private Page<AccessLogShowDTO> showPage(Page<LogError> page) {
        Page<AccessLogShowDTO> result = new Page<>(page.getCurrent(), page.getSize(), page.getTotal());
        result.setRecords(getRecords(page.getRecords()));
        result.setPages(page.getPages());
        return result;
    }

    private List<AccessLogShowDTO> getRecords(List<LogError> records) {
        // A null or empty record list gives a new empty list rather than null.
        if (CollectionUtils.isEmpty(records)) {
            return new ArrayList<>(0);
        } else {
            return records.stream().map(this::toAccessLogShowDTO).collect(Collectors.toList());
        }
    }

    private AccessLogShowDTO toAccessLogShowDTO(LogError le) {
        AccessLogShowDTO show = new AccessLogShowDTO();
        show.setId(le.getId());
        Long accountId = le.getAccountId();
        // When the account id equals TokenParser.FEIGN_DEFAULT_ID, both the account id and the
        // operator name stay unset on the DTO.
        if (!Objects.equals(accountId, TokenParser.FEIGN_DEFAULT_ID)) {
            show.setAccountId(accountId);
            show.setOperator(le.getCreateByName());
        }
        show.setApp(le.getApp());
        show.setClient(le.getClient());
        show.setTime(le.getTime());
        show.setUrl(getShortUrl(le));
        show.setHttpMethod(le.getHttpMethod());
        String state = Objects.equals(SUCCESS, le.getState()) ? SUCCESS_STR : FAIL_STR;
        show.setState(state);
        show.setExceptionMsg(le.getExceptionMsg());

        return show;
    }

    /**
     * url为http://ip:port/app/args
     * 获取web url地址，去掉ip和端口的部分 => /app/args
     *
     * @param le 日志
     */
    private String getShortUrl(LogError le) {
        // A null URL passes through as null.
        String url = le.getUrl();
        if (url == null) {
            return null;
        }
        String hostAndPath = url.substring(url.indexOf("://") + 3);
        int path = hostAndPath.indexOf("/");
        return path < 0 ? "/" : hostAndPath.substring(path);
    }

    private QueryWrapper<LogError> getQueryWrapper(AccessLogQueryDTO accessLogQueryDTO) {
        QueryWrapper<LogError> queryWrapper = new QueryWrapper<>();
        String accountName = accessLogQueryDTO.getAccount();
        // The account text is matched against the create_by column as a substring. An empty or
        // null value adds no filter.
        if (!StringUtils.isEmpty(accountName)) {
            queryWrapper.like("create_by", "%" + accountName + "%");
        }
        LocalDate date = accessLogQueryDTO.getDate();
        if (date != null) {
            // The window covers the whole day. For a date D, the start is D at 00:00:00 and the
            // end is the next day's midnight minus one second, which is D at 23:59:59. Both bounds
            // are inclusive.
            LocalDateTime start = date.atStartOfDay();
            LocalDateTime end = date.plusDays(1).atStartOfDay().minusSeconds(1);
            queryWrapper.ge("time", start);
            queryWrapper.le("time", end);
        }

        return queryWrapper;
    }

}
