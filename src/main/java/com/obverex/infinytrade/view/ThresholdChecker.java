package com.obverex.infinytrade.view;

public class ThresholdChecker extends ValuePairHandler {

    public Object value;

    public ThresholdChecker(double val) {
        this.value = val;
    }

    public ThresholdChecker(float val) {
        this.value = val;
    }


    /**
     * Passes both values and the stored value to the Double or Float variant,
     * chosen by the type of the first value.
     */
    @Override
    public void handle(Object o1, Object o2) {
        // o2 and the stored value must have o1's boxed type. A Float input with a Double stored
        // value throws ClassCastException.
        if (o1 instanceof Double) {
            NumberUtils2.checkDoubles((Double) o1, (Double) o2, (Double) value);
        } else {
            NumberUtils2.checkFloats((Float) o1, (Float) o2, (Float) value);
        }
    }
}
