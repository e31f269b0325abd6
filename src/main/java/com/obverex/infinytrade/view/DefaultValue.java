/*
 * Annotation for types, kept at runtime so reflection can read its DefaultPolicy value, which
 * defaults to DEFAULT.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultValue {
	DefaultPolicy value() default DefaultPolicy.DEFAULT;
}
