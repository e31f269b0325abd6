/*
 * Marks a method with an optional string value, empty by default, kept at runtime so reflection
 * can read it.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodTag {
    String value() default "";
}
