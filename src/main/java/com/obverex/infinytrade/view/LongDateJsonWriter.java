/*
 * Writes a Long as an object that holds $date, which holds $numberLong with the decimal string;
 * for example, 5 becomes {"$date":{"$numberLong":"5"}}.
 */
package com.obverex.infinytrade.view;

/**
 * 将 Long 写成 {"$date": {"$numberLong": "..."}} 形式。
 */
public class LongDateJsonWriter implements JsonValueConverter<Long> {

    @Override
    public void write(Long value, ExtendedJsonWriter writer) {
        writer.writeStartObject();
        writer.writeStartObject("$date");
        writer.writeString("$numberLong", Long.toString(value));
        writer.writeEndObject();
        writer.writeEndObject();
    }
}
