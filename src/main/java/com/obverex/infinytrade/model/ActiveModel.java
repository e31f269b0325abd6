/*
 * Holds a result flag, a status flag and a link URL as public fields.
 */
package com.obverex.infinytrade.model;

public class ActiveModel {
    public boolean result;
    public String linkUrl;
    public boolean status;
}
