/*
 * Declares no members; SuiteRunner.ResultReporter takes one as a constructor argument and ignores
 * it.
 */
package com.obverex.infinytrade.view;

public class ConstructorMarker {
}
