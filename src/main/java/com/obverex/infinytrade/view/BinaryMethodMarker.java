/*
 * Method-only marker annotation with no members, kept in class files but not readable through
 * reflection at run time.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@lr2(l4.BINARY)
@q93(allowedTargets = m4.FUNCTION)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BinaryMethodMarker {
}
