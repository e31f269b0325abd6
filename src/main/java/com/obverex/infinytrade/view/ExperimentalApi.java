/*
 * Marker annotation allowed only on types; it is kept in source only, so nothing of it remains for
 * reflection at run time.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(RetentionKind.SOURCE)
@KotlinTarget(allowedTargets = {TargetKind.CLASS})
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@SinceVersion(version = "1.4")
public @interface ExperimentalApi {
}
