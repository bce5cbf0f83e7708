/*
 * Runs the service and the example client in one JVM: one test starts LacApplication on a free
 * port with a row inserted, then reads the audit page through the client. The other points the
 * client at a port with nothing listening and expects null from both Feign clients' fallbacks.
 */
package com.jalvivik.lac.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.jalvivik.lac.api.LogAuditApi;
import com.jalvivik.lac.api.LogErrorApi;
import com.jalvivik.lac.biz.LacApplication;
import com.jalvivik.lac.biz.mapper.LogAuditMapper;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.entity.LogAudit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A caller reaches the service through the 001_lac Feign clients, and gets the fallbacks' null when it can't.
 */
class LacClientExampleTest {

    @Test
    void callThroughLogAuditApiReachesTheController() {
        // Port 0 takes a free port; the datasource is the test database.
        try (ConfigurableApplicationContext service = SpringApplication.run(LacApplication.class, "--server.port=0",
                "--spring.datasource.url=jdbc:mariadb://localhost:3306/jalvivik_lac_test")) {
            LogAuditMapper mapper = service.getBean(LogAuditMapper.class);
            // Emptying the table first makes the total exactly 1.
            mapper.delete(null);
            // Inserted without an id or time, so one id is generated.
            mapper.insert(new LogAudit().setWho(7L).setWhoName("张三").setBizDesc("新增用户").setLog("a"));

            // The port actually taken is only known once the service has started.
            String port = service.getEnvironment().getProperty("local.server.port");
            try (ConfigurableApplicationContext client = LacClientExample.start("--lac.url=http://localhost:" + port)) {
                Page<BizLogShowDTO> page = client.getBean(LogAuditApi.class).getBizLogPage(new BizLogQueryDTO());
                assertEquals(1, page.getTotal());
                // The content is the description and the log text joined by a comma.
                assertEquals("新增用户,a", page.getRecords().get(0).getOperatorContent());
            }
        }
    }

    @Test
    void unreachableServiceGivesTheFallbacksNull() {
        // Nothing listens on port 1, so each call fails and goes to its fallback, which returns
        // null.
        try (ConfigurableApplicationContext client = LacClientExample.start("--lac.url=http://localhost:1")) {
            assertNull(client.getBean(LogAuditApi.class).getBizLogPage(new BizLogQueryDTO()));
            assertNull(client.getBean(LogErrorApi.class).getAccessLogPage(new AccessLogQueryDTO()));
        }
    }
}
