/*
 * Checks the event intake end to end: a test publishes a JSON body on the Redis channel named
 * after the event class, then polls the table until the listener has stored it. BizEvent bodies go
 * to the audit table and ErrorEvent bodies to the error table. Each case uses its own traceId so
 * its rows can be found. The checks cover password masking, generated ids and the splitting of
 * long text into pieces numbered in remark.
 */
package com.jalvivik.lac.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.event.events.BizEvent;
import com.jalvivik.mscore.event.events.ErrorEvent;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * BizEvent and ErrorEvent messages published on Redis are stored by the listeners.
 */
class EventIntakeTest extends ServiceTestBase {

    @Autowired
    private StringRedisTemplate redis;

    /**
     * Publishes the event and waits until its trace id has the given number of rows, ordered by remark.
     */
    private <T> List<T> publish(Class<?> event, BaseMapper<T> mapper, Map<String, Object> body, int rows) throws InterruptedException {
        // The channel is the full class name, which the dispatcher's pattern matches and passes to
        // each listener's support check.
        redis.convertAndSend(event.getName(), JSONObject.toJSONString(body));
        // Ordering by remark puts SPLIT_0, SPLIT_1 and SPLIT_2 back in order for the split checks.
        QueryWrapper<T> byTrace = new QueryWrapper<T>().eq("trace_id", body.get("traceId")).orderByAsc("remark");
        // Storing happens on the listener thread, so this waits up to 100 polls of 100 ms, about
        // ten seconds, and stops early once enough rows exist.
        for (int i = 0; i < 100 && mapper.selectCount(byTrace) < rows; i++) {
            Thread.sleep(100);
        }
        List<T> stored = mapper.selectList(byTrace);
        // An exact count, so a timeout and extra rows both fail the test.
        assertEquals(rows, stored.size());
        return stored;
    }

    @Test
    void bizEventIsStoredWithPasswordMasked() throws InterruptedException {
        LogAudit audit = publish(BizEvent.class, auditMapper, Map.of("traceId", "t-biz", "who", 7, "whoName", "张三",
                "eventDesc", "修改密码", "whenTime", "2026-01-01T10:00:00", "xRealIp", "10.1.1.1",
                "log", "{\"user\":\"u\",\"password\":\"abc\",\"x\":1}"), 1).get(0);
        // Only the password value is replaced by ***; the other keys, their values and their order
        // stay as sent.
        assertEquals("{\"user\":\"u\",\"password\":\"***\",\"x\":1}", audit.getLog());
        assertEquals("10.1.1.1", audit.getXRealIp());
        // A password that is the last key, with no comma after it, is masked too.
        assertEquals("{\"password\":\"***\"}", publish(BizEvent.class, auditMapper,
                Map.of("traceId", "t-last", "log", "{\"password\":\"abc\"}"), 1).get(0).getLog());
    }

    @Test
    void errorEventIsStoredWithAnId() throws InterruptedException {
        LogError error = publish(ErrorEvent.class, errorMapper, Map.of("traceId", "t-err", "createBy", "admin",
                "time", "2026-01-01T10:00:00", "url", "http://host:8080/app/x", "state", "500", "args", "{\"a\":1}"), 1).get(0);
        // The body carries no id, so one is generated on insert.
        assertNotNull(error.getId());
        assertEquals("{\"a\":1}", error.getArgs());
    }

    @Test
    void textOverMaxLengthIsSplitIntoOrderedPieces() throws InterruptedException {
        // Exactly 4096 characters still fit in one row, which then has no remark.
        assertNull(publish(BizEvent.class, auditMapper, Map.of("traceId", "t-4096", "log", "a".repeat(4096)), 1).get(0).getRemark());

        // 4097 characters give two rows: the first 4096 as SPLIT_0 and the single remaining
        // character as SPLIT_1.
        List<LogAudit> audits = publish(BizEvent.class, auditMapper, Map.of("traceId", "t-4097", "log", "a".repeat(4096) + "b"), 2);
        assertEquals("SPLIT_0", audits.get(0).getRemark());
        assertEquals("a".repeat(4096), audits.get(0).getLog());
        assertEquals("SPLIT_1", audits.get(1).getRemark());
        assertEquals("b", audits.get(1).getLog());

        // 8192 + 808 = 9000 characters split into 4096, 4096 and 808, so the last piece is SPLIT_2
        // and joining the three gives back the input.
        String args = "x".repeat(8192) + "y".repeat(808);
        List<LogError> errors = publish(ErrorEvent.class, errorMapper, Map.of("traceId", "t-9000", "url", "http://h/a", "args", args), 3);
        assertEquals("SPLIT_2", errors.get(2).getRemark());
        assertEquals(args, errors.get(0).getArgs() + errors.get(1).getArgs() + errors.get(2).getArgs());
    }
}
