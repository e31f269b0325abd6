/*
 * Each object's type copies TYPE_BROKER when it is constructed; TYPE_BROKER is unassigned here, so
 * it is 0.
 */
package com.obverex.infinytrade.model;

public class SingleItemRootModel {

    public static int TYPE_BROKER;

    public int type = TYPE_BROKER;

}
