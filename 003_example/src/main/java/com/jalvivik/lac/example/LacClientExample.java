/*
 * Shows a caller of the log service built on the two Feign clients: start creates a client context
 * without a web server and points the service name at lac.url. main lists the audit page, exports
 * the ids found, polls the export task and prints each answer as JSON. Circuit breaking is on, so
 * an unreachable service gives null answers rather than exceptions, and each step has to allow for
 * that.
 */
package com.jalvivik.lac.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvivik.lac.api.LogAuditApi;
import com.jalvivik.lac.api.LogErrorApi;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 日志服务客户端示例：经 LogAuditApi、LogErrorApi 调用 JALVIVIK-LAC 并打印结果；服务不可达时各调用返回回退的 null。
 * JALVIVIK-LAC 的地址由 --lac.url 指定（默认 http://localhost:8080）。
 */
@SpringBootApplication(scanBasePackages = "com.jalvivik.lac.hystrix")
@EnableFeignClients(clients = {LogAuditApi.class, LogErrorApi.class})
public class LacClientExample {

    // The simple discovery entry maps the service name to lac.url. The circuit breaker routes
    // failures to the fallbacks, and the time limiter allows each call ten seconds.
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(LacClientExample.class)
                .web(org.springframework.boot.WebApplicationType.NONE)
                .properties("spring.application.name=lac-client-example",
                        "spring.cloud.discovery.client.simple.instances.JALVIVIK-LAC[0].uri=${lac.url:http://localhost:8080}",
                        "feign.circuitbreaker.enabled=true",
                        "resilience4j.timelimiter.configs.default.timeout-duration=10s")
                .run(args);
    }

    public static void main(String[] args) throws Exception {
        // The context is closed when main ends, stopping the Feign clients.
        try (ConfigurableApplicationContext context = start(args)) {
            LogAuditApi logAuditApi = context.getBean(LogAuditApi.class);
            LogErrorApi logErrorApi = context.getBean(LogErrorApi.class);
            ObjectMapper json = context.getBean(ObjectMapper.class);

            Page<BizLogShowDTO> bizLogs = logAuditApi.getBizLogPage(new BizLogQueryDTO());
            System.out.println("getBizLogPage: " + json.writeValueAsString(bizLogs));
            // A null page, as the fallback gives, becomes an empty id list, which the service
            // refuses for export.
            List<Long> ids = bizLogs == null ? List.of() : bizLogs.getRecords().stream().map(BizLogShowDTO::getId).collect(Collectors.toList());
            // The task id may be null when the call goes to the fallback.
            String taskId = logAuditApi.downloadBizLogs(ids);
            System.out.println("downloadBizLogs: " + taskId);
            ExportTaskDTO task = logAuditApi.downloadStatus(taskId);
            // Polls at most ten times, 500 ms apart, and stops once the task is null, ready or
            // failed.
            for (int i = 0; i < 10 && task != null && !task.getReady() && task.getSuccess(); i++) {
                Thread.sleep(500);
                task = logAuditApi.downloadStatus(taskId);
            }
            System.out.println("downloadStatus: " + json.writeValueAsString(task));
            System.out.println("getAccessLogPage: " + json.writeValueAsString(logErrorApi.getAccessLogPage(new AccessLogQueryDTO())));
        }
    }
}
