package com.obverex.infinytrade.view;

/**
 * Encodes undefined values as the boolean field "$undefined"
 */
public class UndefinedFieldWriter implements ValueWriter<UndefinedValue> {

    public UndefinedFieldWriter() {}

    @Override
    public void write(UndefinedValue s, DocumentWriter writer) {
        // The value is ignored. Every undefined becomes the document {"$undefined": true}.
        writer.writeStartDocument();
        writer.writeBoolean("$undefined", true);
        writer.writeEndDocument();
    }
}
