/*
 * Runtime-retained marker for fields and methods, holding string names and Throwable classes; both
 * arrays default to empty.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreExceptions {
    String[] value() default {};
    Class<? extends Throwable>[] ignoredExceptions() default {};
}
