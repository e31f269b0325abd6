package com.obverex.infinytrade.view;

/**
 * A Codec that can encode implementations of Bson, but that can't decode.
 */
public class BsonCodec implements Codec<Bson> {
    /**
     * Shared by all instances and used to write the converted document.
     */
    public static final Codec<BsonDocument> DOCUMENT_CODEC = new BsonDocumentCodec();

    public final CodecRegistry codecRegistry;

    /**
     * Creates an instance with the given CodecRegistry
     *
     * @param codecRegistry the registry passed on when converting to a BsonDocument
     */
    public BsonCodec(final CodecRegistry codecRegistry) {
        this.codecRegistry = codecRegistry;
    }

    /**
     * This codec only encodes; decoding always throws.
     */
    @Override
    public Bson decode(final BsonReader reader, final DecoderContext decoderContext) {
        throw new UnsupportedOperationException("The BsonCodec can only encode to Bson");
    }

    @Override
    public Class<Bson> getEncoderClass() {
        return Bson.class;
    }

    @Override
    public void encode(final BsonWriter writer, final Bson bson, final EncoderContext encoderContext) {
        // Any failure during conversion or writing is wrapped in a BsonSerializationException that
        // names the Bson value.
        try {
            BsonDocument document = bson.toBsonDocument(BsonDocument.class, codecRegistry);
            DOCUMENT_CODEC.encode(writer, document, encoderContext);
        } catch (Exception e) {
            throw new BsonSerializationException(String.format("Unable to encode a Bson implementation: %s", bson), e);
        }
    }
}
