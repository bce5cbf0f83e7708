/*
 * Base of the service tests: starts the whole service on a random port against the test database
 * and points export files at target/export. Both log tables are emptied before every test, so
 * exact row counts and totals hold.
 */
package com.jalvivik.lac.biz;

import com.jalvivik.lac.biz.mapper.LogAuditMapper;
import com.jalvivik.lac.biz.mapper.LogErrorMapper;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The started service on a random port, against the test database, with both tables emptied before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/jalvivik_lac_test",
        "jalvivik.prop.audit.export.storePath=target/export"})
public abstract class ServiceTestBase {

    // Bound to the random port, so tests pass paths without a host.
    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected LogAuditMapper auditMapper;
    @Autowired
    protected LogErrorMapper errorMapper;

    @BeforeEach
    void emptyTables() {
        // A null wrapper puts no condition on the delete, so every row goes.
        auditMapper.delete(null);
        errorMapper.delete(null);
    }
}
