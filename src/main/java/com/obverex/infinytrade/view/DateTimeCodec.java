/*
 * Base codec that reads a BSON date-time as a long and rejects any other current type with a
 * BsonReadException naming the target class.
 */
package com.obverex.infinytrade.view;

public abstract class DateTimeCodec<T> implements Codec<T> {

    public long readDateTime(final BsonReader reader) {
        BsonType currentBsonType = reader.getCurrentBsonType();
        if (!currentBsonType.equals(BsonType.DATE_TIME)) {
            throw new BsonReadException(String.format("Could not decode into %s, expected '%s' BsonType but got '%s'.", getEncoderClass().getSimpleName(),
                    BsonType.DATE_TIME, currentBsonType));
        }

        return reader.readDateTime();
    }

}
