/*
 * Field marker visible at runtime with no elements. The nested Genders enum has two constants, but
 * the annotation declares no member of that type.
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
public @interface Gender {

    enum Genders {
        MALE,
        FEMALE
    }
}
