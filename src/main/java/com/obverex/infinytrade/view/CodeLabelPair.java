/*
 * Mutable pair of a boxed, possibly null integer code and a text label, reachable both as public
 * fields and through getters and setters.
 */
package com.obverex.infinytrade.view;

public class CodeLabelPair {
    public Integer code;
    public String label;

    public CodeLabelPair(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
