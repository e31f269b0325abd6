/*
 * A context element that exposes a flow handle built with a boolean fallback.
 */
package com.obverex.infinytrade.view;

@ExperimentalUpdateArch
@SinceKotlin(version = "1.3")
@UpdateArchApi
public interface BooleanFlowSource extends ContextElement {
    @ExperimentalUpdateArch
    @NotNull
    @UpdateArchApi
    FlowHandle asFlow(boolean fallback);
}
