/*
 * Marker visible at runtime with no elements; unlike the other field markers here, it may also be
 * placed on methods.
 */
package com.belmeria.privacyspringbootstarter.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Password {
}
