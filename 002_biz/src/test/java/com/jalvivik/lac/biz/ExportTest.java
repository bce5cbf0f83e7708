/*
 * Drives the audit export over HTTP: a POST of log ids returns a task id, and polling the status
 * endpoint reports progress until the task is ready or has failed. A successful task leaves an
 * .xls file under the store path set in ServiceTestBase, in a folder named by the caller's account
 * id. The tests also cover a row that breaks the export and the error answers for empty ids and
 * unknown tasks.
 */
package com.jalvivik.lac.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.jalvivik.lac.biz.vo.AuditExportVO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.context.RequestContextHolder;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

/**
 * The audit export task, its status in Redis and the .xls file.
 */
class ExportTest extends ServiceTestBase {

    @Test
    void exportedFileHoldsOneRowPerId() throws InterruptedException {
        for (long id = 1; id <= 2; id++) {
            LogAudit audit = new LogAudit().setWho(7L).setWhoName("张三").setBizDesc("新增用户").setLog("log" + id)
                    .setWhenTime(LocalDateTime.of(2026, 1, (int) id, 10, 0, 5)).setRemoteIp("10.0.0." + id);
            audit.setId(id);
            auditMapper.insert(audit);
        }
        HttpHeaders headers = new HttpHeaders();
        // Account 7 decides both the folder the file is written to and the account part of the
        // download address.
        headers.set(RequestContextHolder.ACCOUNT_ID_HEADER, "7");
        // The ids are posted as 2 then 1, yet row 0 of the file is id 1, so rows are not written
        // in request order.
        String taskId = rest.postForObject("/auditLog/downloadBizLogs", new HttpEntity<>(List.of(2L, 1L), headers), String.class);
        assertTrue(taskId.matches("T_[0-9a-f]{32}"), taskId);

        ExportTaskDTO task = finished(taskId);
        assertEquals("[3/3]导出完成", task.getMessage());
        assertTrue(task.getSuccess());
        assertEquals("http://localhost:8080/export/7/" + taskId + ".xls", task.getDownloadUrl());

        // Read back through the same VO headers, so the time arrives as the written text.
        List<AuditExportVO> rows = EasyExcel.read("target/export/7/" + taskId + ".xls").head(AuditExportVO.class).sheet().doReadSync();
        assertEquals(2, rows.size());
        assertEquals("张三", rows.get(0).getOperator());
        assertEquals("2026-01-01 10:00:05", rows.get(0).getTime());
        assertEquals("10.0.0.1", rows.get(0).getIp());
        assertEquals("新增用户,log1", rows.get(0).getOperatorContent());
        assertEquals("新增用户,log2", rows.get(1).getOperatorContent());
    }

    /**
     * Polls the task until it is ready or has failed.
     */
    private ExportTaskDTO finished(String taskId) throws InterruptedException {
        ExportTaskDTO task = null;
        // The condition parses as task == null or (success and not ready), so polling goes on
        // while the task is unknown or still running, for at most 100 rounds of 100 ms.
        for (int i = 0; i < 100 && (task == null || task.getSuccess() && !task.getReady()); i++) {
            // Sleeps before each poll, so the first status request comes about 100 ms after the
            // task starts.
            Thread.sleep(100);
            task = rest.postForObject("/auditLog/downloadStatus?taskId=" + taskId, null, ExportTaskDTO.class);
        }
        return task;
    }

    @Test
    void rowWithoutTimeFailsTheTask() throws InterruptedException {
        // A LogAudit with no fields set, so whenTime is null; the task must end with both success
        // and ready false.
        LogAudit audit = new LogAudit();
        auditMapper.insert(audit);
        // No account header is sent, so RequestContextHolder.getAccountId gives FEIGN_DEFAULT_ID.
        ExportTaskDTO task = finished(rest.postForObject("/auditLog/downloadBizLogs", List.of(audit.getId()), String.class));
        assertFalse(task.getSuccess() || task.getReady(), task.getMessage());
    }

    @Test
    void emptyIdsAndUnknownTaskAreRefused() {
        // An empty id list is refused at once with an error status, before any task is made.
        ResponseEntity<String> empty = rest.postForEntity("/auditLog/downloadBizLogs", List.of(), String.class);
        assertTrue(empty.getStatusCode().isError());
        assertTrue(empty.getBody().contains("导出日志ID数据为空"), empty.getBody());

        // A task id the service never issued also gets an error status.
        ResponseEntity<String> unknown = rest.postForEntity("/auditLog/downloadStatus?taskId=T_unknown", null, String.class);
        assertTrue(unknown.getStatusCode().isError());
        assertTrue(unknown.getBody().contains("没有您查询的任务信息"), unknown.getBody());
    }
}
