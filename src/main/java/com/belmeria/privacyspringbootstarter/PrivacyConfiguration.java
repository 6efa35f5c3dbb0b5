package com.belmeria.privacyspringbootstarter;

import com.belmeria.privacyspringbootstarter.aop.aspect.PrivacyAOPAspect;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PrivacyConfiguration {
    @Bean
    public PrivacyAOPAspect privacyAOPAspect() {
        return new PrivacyAOPAspect();
    }
}
