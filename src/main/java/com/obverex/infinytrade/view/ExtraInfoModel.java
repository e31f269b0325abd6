/*
 * Serializable holder of seven public text fields, with no behaviour beyond what SerializableBean
 * provides.
 */
package com.obverex.infinytrade.view;

import java.io.Serializable;

public class ExtraInfoModel extends SerializableBean implements Serializable {

    public String typeName;
    public String category;
    public String subject;
    public String note;
    public String unit;
    public String summary;
    public String detail;
}
