/*
 * The constructor calls the subclass's setType, which sets dataType before subclass fields are
 * initialized.
 */
package com.obverex.infinytrade.model;

public abstract class MessageRootModel {

    public static int TYPE_MESSAGE = 1;

    public int dataType = 0;

    public MessageRootModel() {
        setType();
    }

    public abstract void setType();
}
