/*
 * Exports selected audit log rows to an .xls file in the background and reports progress through
 * Redis. doStartExport checks the ids, creates a task id, and writes the initial task state as
 * JSON under "EXCEL:" plus the id. It then hands doExport to a new single-thread executor and
 * returns the id at once. doExport loads the rows and writes the file under storePath/accountId.
 * It updates the stored state at each of three steps and finally sets the download URL, or marks
 * the task failed. getTaskStatus reads that JSON back, so callers poll it with the returned id.
 */
package com.jalvivik.lac.biz.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.jalvivik.lac.biz.service.LogAuditService;
import com.jalvivik.lac.biz.service.LogExportService;
import com.jalvivik.lac.biz.vo.AuditExportVO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.token.TokenParser;
import com.jalvivik.mscore.util.UUIDUtil;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @name LogExportServiceImpl
 * @description 导出日志服务
 */
@Service
public class LogExportServiceImpl implements LogExportService {
    private static final Logger log = LoggerFactory.getLogger(LogExportServiceImpl.class);

    /**
     * Holds each task's state as a JSON string. The one-hour expiry is renewed on every update.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private LogAuditService logAuditService;

    /**
     * Base of the download URL. Account id and file name are appended to it, matching the folder
     * layout under storePath.
     */
    @Value("${jalvivik.prop.audit.export.visitPrefix}")
    private String visitPrefix;
    @Value("${jalvivik.prop.audit.export.storePath}")
    private String storePath;

    private ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("excel-pool-%d").build();
    /**
     * One worker thread and a queue of up to 1024 tasks. AbortPolicy throws
     * RejectedExecutionException once the queue is full.
     */
    public final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1024), namedThreadFactory,
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Each call builds a new executor with one thread and a queue of 16, whose threads are named
     * name-pool-N.
     */
    private ExecutorService getExecutorService(String name) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat(name + "-pool-%d").build();
        return new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(16), namedThreadFactory,
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * A missing or expired key raises BizException. doExport also calls this method to load the
     * state written by initRedisTask.
     */
    @Override
    public ExportTaskDTO getTaskStatus(String taskId) {
        String taskRedisKey = getTaskRedisKey(taskId);
        String objJson = redisTemplate.opsForValue().get(taskRedisKey);
        if (StringUtils.isEmpty(objJson)) {
            throw new BizException("没有您查询的任务信息");
        }
        return JSON.parseObject(objJson, ExportTaskDTO.class);
    }

    @Override
    public String doStartExport(List<Long> logIds) {
        if (CollectionUtils.isEmpty(logIds)) {
            throw new BizException("导出日志ID数据为空");
        }

        // The initial state is stored before the task is submitted, so doExport and any early
        // poller both find the key.
        String taskId = getTaskId();
        initRedisTask(taskId);
        ExecutorService singleThreadPool = getExecutorService("ExportLog");
        // The account id is read here on the calling thread and passed into the task, which uses
        // it for the folder and the URL.
        Long accountId = RequestContextHolder.getAccountId();
        singleThreadPool.execute(() -> doExport(accountId, taskId, logIds));
        // shutdown accepts no new tasks but lets the one submitted task run. The thread then ends,
        // so each export gets its own short-lived executor.
        singleThreadPool.shutdown();

        return taskId;
    }

    /**
     * The starting state is success true, ready false and an empty URL. Polling clients read ready
     * as "not finished yet".
     */
    private void initRedisTask(String taskId) {
        ExportTaskDTO task = new ExportTaskDTO();
        task.setTaskId(taskId);
        task.setSuccess(true);
        task.setReady(false);
        task.setDownloadUrl("");
        task.setMessage("开始导出数据");
        updateRedisTask(taskId, task);
    }

    private void updateRedisTask(String taskId, ExportTaskDTO task) {
        // Each write replaces the whole JSON value and resets the expiry to one hour from now.
        redisTemplate.opsForValue().set(getTaskRedisKey(taskId), JSON.toJSONString(task), 1, TimeUnit.HOURS);
    }

    private String getTaskRedisKey(String taskId) {
        return "EXCEL:" + taskId;
    }

    private String getTaskId() {
        return "T_" + UUIDUtil.getUUID();
    }

    private void doExport(Long accountId, String taskId, List<Long> logIds) {
        // This load sits outside the try, so a failure here is not recorded in the task state.
        ExportTaskDTO task = getTaskStatus(taskId);
        try {
            task.setMessage("[1/3]开始准备导出数据");
            updateRedisTask(taskId, task);
            // Rows are fetched by the given ids through the service's getByIds.
            List<LogAudit> audits = logAuditService.getByIds(logIds);

            task.setMessage("[2/3]生成导出文件");
            updateRedisTask(taskId, task);
            String fileName = generateExcelFile(accountId, audits, taskId);

            task.setMessage("[3/3]导出完成");
            task.setReady(true);
            task.setDownloadUrl(getDownloadUrl(accountId, fileName));
            updateRedisTask(taskId, task);
        } catch (Exception e) {
            e.printStackTrace();
            task.setMessage("导出失败：" + e.getMessage());
            task.setSuccess(false);
            task.setReady(false);
            updateRedisTask(taskId, task);
        }
    }

    private String getDownloadUrl(Long accountId, String fileName) {
        // For example, prefix "/files", account 7 and file "T_x.xls" give "/files/7/T_x.xls".
        return String.format("%s/%s/%s", visitPrefix, accountId, fileName);
    }

    private String generateExcelFile(Long accountId, List<LogAudit> audits, String taskId) {
        String folder = String.format("%s/%s", storePath, accountId);
        checkFolder(folder);
        // The file is named after the task id, so each task writes its own file within the account
        // folder.
        String fileName = String.format("%s.xls", taskId);
        String fileAbsolutePath = String.format("%s/%s", folder, fileName);

        ExcelWriter excelWriter = null;
        try {
            // 这里指定文件
            excelWriter = EasyExcel.write(fileAbsolutePath, AuditExportVO.class).build();
            // 这里注意如果同一个sheet只要创建一次
            WriteSheet writeSheet = EasyExcel.writerSheet("日志数据").build();
            List<AuditExportVO> data = audits.stream().map(this::toAuditExportVO).collect(Collectors.toList());
            excelWriter.write(data, writeSheet);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown so doExport records the failure. The finally block still
            // runs finish on the writer.
            throw e;
        } finally {
            if (excelWriter != null) {
                // 千万别忘记finish 会帮忙关闭流
                excelWriter.finish();
            }
        }

        return fileName;
    }

    private void checkFolder(String folder) {
        File f = new File(folder);
        // Folders are created only when missing, and a log line is written only when mkdirs
        // reports it created them.
        if (!f.exists()) {
            if (f.mkdirs()) {
                log.info("创建用户导出目录：{}", f.getAbsolutePath());
            }
        }
    }

    private AuditExportVO toAuditExportVO(LogAudit logAudit) {
        AuditExportVO show = new AuditExportVO();
        Long accountId = logAudit.getWho();
        if (!Objects.equals(accountId, TokenParser.FEIGN_DEFAULT_ID)) {
            show.setOperator(logAudit.getWhoName());
        }
        // The time is written as text in the pattern yyyy-MM-dd HH:mm:ss. The operator and content
        // follow the same rules as the on-screen business log view.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String formatTime = formatter.format(logAudit.getWhenTime());
        show.setTime(formatTime);
        show.setIp(logAudit.getRemoteIp());
        String bizDesc = StringUtils.isEmpty(logAudit.getBizDesc()) ? "" : logAudit.getBizDesc();
        // 业务+操作的详细内容
        String content = String.format("%s,%s", bizDesc, logAudit.getLog());
        show.setOperatorContent(content);

        return show;
    }

}
