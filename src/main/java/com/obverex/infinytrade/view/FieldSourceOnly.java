/*
 * Marks fields only and is retained just in source, so reflection never sees it; the project's own
 * meta-annotations repeat that target and retention.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SourceRetention(RetentionKind.SOURCE)
@TargetSpec(allowedTargets = {TargetKind.FIELD})
@DocumentedMarker
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface FieldSourceOnly {
}
