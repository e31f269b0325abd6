/*
 * Single callback with no arguments and no result, named refresh.
 */
package com.obverex.infinytrade.view;

public interface Refreshable {

    void refresh();
}
