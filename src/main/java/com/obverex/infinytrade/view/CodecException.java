/*
 * Checked exception that carries only a message, with no cause.
 */
package com.obverex.infinytrade.view;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
