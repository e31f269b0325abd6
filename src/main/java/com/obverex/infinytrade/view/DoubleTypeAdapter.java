/*
 * Writes a Double as a one-field JSON object keyed "$numberDouble", whose value is the
 * Double.toString text.
 */
package com.obverex.infinytrade.view;

public class DoubleTypeAdapter implements JsonValueAdapter<Double> {

    @Override
    public void write(Double value, ExtendedJsonWriter writer) {
        writer.beginObject();
        writer.name("$numberDouble");
        writer.value(Double.toString(value));
        writer.endObject();
    }
}
