/*
 * Spring Boot host application for the tests, adding only a security chain on top of the starter.
 */
package com.belmeria.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Example host application: it adds the starter and nothing else wires the starter in.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // CSRF is disabled so the tests' DELETE passes without a token. Every request must be
        // authenticated, and HTTP Basic lets the tests send the user name and password with each
        // call.
        http.csrf().disable()
                .authorizeHttpRequests(authorize -> authorize.anyRequest().authenticated())
                .httpBasic();
        return http.build();
    }
}
