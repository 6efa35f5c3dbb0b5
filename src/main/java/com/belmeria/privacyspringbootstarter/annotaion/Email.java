/*
 * Field marker that PrivacyAOPAspect reads at runtime; the getter values of marked fields go into
 * privacy log records.
 */
package com.belmeria.privacyspringbootstarter.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Email {
}
