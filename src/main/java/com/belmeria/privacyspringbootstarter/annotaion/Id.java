/*
 * Marks fields with an annotation that is visible at runtime and has no elements, so its presence
 * is all it conveys.
 */
package com.belmeria.privacyspringbootstarter.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
