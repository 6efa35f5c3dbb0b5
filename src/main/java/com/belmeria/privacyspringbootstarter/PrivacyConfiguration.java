/*
 * Spring configuration that registers PrivacyAOPAspect as a bean, so Spring injects its repository
 * field, and adds CertificationInterceptor to the MVC chain. No path patterns are given, so the
 * interceptor applies to every handler mapping.
 */
package com.belmeria.privacyspringbootstarter;

import com.belmeria.privacyspringbootstarter.aop.aspect.PrivacyAOPAspect;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@AutoConfigurationPackage
public class PrivacyConfiguration implements WebMvcConfigurer {
    @Bean
    public PrivacyAOPAspect privacyAOPAspect() {
        return new PrivacyAOPAspect();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new CertificationInterceptor());
    }
}
