package com.obverex.infinytrade.view;

/**
 * If an object has a title
 */
public interface Titled
{
    /**
     * The only method. No other contract on the returned title is declared.
     */
    String getTitle();
}
