/*
 * Starts the log service with Spring Boot, scanning its own packages and the shared
 * com.jalvivik.mscore packages for components. Mappers are found under the biz mapper package. One
 * paging interceptor is added to MyBatis-Plus, so page queries coming in over HTTP return a total
 * and a page count besides the records.
 */
package com.jalvivik.lac.biz;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * JALVIVIK-LAC 日志服务启动类
 */
@SpringBootApplication(scanBasePackages = {"com.jalvivik.lac.biz", "com.jalvivik.mscore"})
@MapperScan("com.jalvivik.lac.biz.mapper")
public class LacApplication {

    // Arguments go straight to Spring, so properties such as the port or the datasource can be
    // overridden on the command line.
    public static void main(String[] args) {
        SpringApplication.run(LacApplication.class, args);
    }

    /**
     * 分页插件：selectPage 才会统计总数并按页大小截取
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MariaDB dialect decides how the page limit is written into the SQL.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
