/*
 * Serializable pair of an enabled flag, false by default, and a string value.
 */
package com.obverex.infinytrade.view;

import java.io.Serializable;

public class SerializableBean
        implements Serializable
{
    public boolean enabled = false;

    public String value;
}
