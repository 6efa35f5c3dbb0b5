/*
 * Annotation kept at runtime for classes or fields; it records an access level and an
 * authorization time held as a string.
 */
package com.belmeria.privacyspringbootstarter.annotaion;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Auth {
    enum Auths {
        ANNOYMOUS,
        USER,
        ADMINISTRATOR,
        PRIME
    }
    // Any use of the annotation that omits auth gets ANNOYMOUS.
    Auths auth() default Auths.ANNOYMOUS;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "Asia/Seoul")
    String authTime() default "";
}
