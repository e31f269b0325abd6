/*
 * Reads one frame whose first four bytes give its total length, then parses it with MessageParser.
 * Results go either into a DecodedMessage built by a MessageCollector or into a caller's
 * MessageConsumer. The stream methods call readFrameBytes first and then the byte-array methods,
 * so every path ends in parseBytes.
 */
package com.obverex.infinytrade.view;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Decodes length-prefixed binary messages.
 */
public class MessageCodec implements MessageDecoder {

    /**
     * Caps each read and the first allocation, so a large declared length is not allocated in one
     * step.
     */
    private static final int READ_CHUNK_SIZE = 64 * 1024;

    public MessageCodec() {

    }

    @Override
    public DecodedMessage decodeStream(InputStream in) throws IOException {
        return decodeBytes(readFrameBytes(in));
    }

    @Override
    public DecodedMessage decodeBytes(byte[] frame) {
        MessageConsumer consumer = new MessageCollector();
        parseBytes(frame, consumer);
        return (DecodedMessage) consumer.get();
    }

    @Override
    public int readStream(InputStream in, MessageConsumer consumer) throws IOException {
        return parseBytes(readFrameBytes(in), consumer);
    }

    @Override
    public int parseBytes(byte[] frame, MessageConsumer consumer) {
        BufferSource buffer = new BufferSource(ByteBuffer.wrap(frame));
        BinaryReader source = new BinaryReader(new BufferInput(buffer));
        try {
            MessageParser codec = new MessageParser(new ParserContext(), consumer);
            codec.parse(source);

            // Returns the reader's input position after parsing, i.e. how far into the frame the
            // parser got.
            return source.getInput().getPosition();
        } finally {
            source.close();
        }
    }

    /**
     * Reads a whole frame; its first four bytes hold the total frame length.
     */
    public final byte[] readFrameBytes(InputStream in) throws IOException {
        byte[] frame = new byte[4];
        StreamUtils.readFully(in, frame);
        int messageLength = StreamUtils.bytesToInt(frame);
        // A length below 4 cannot even cover the prefix, e.g. 0 or negative values are rejected.
        if (messageLength < 4) {
            throw new IOException("Invalid frame length: " + messageLength);
        }

        // Example, length 200000: buffer starts at 65540, grows to 131080, then to 200000
        // (doubling capped at the length), across four reads of 65536, 65536, 65536 and 3388
        // bytes.
        byte[] message = new byte[Math.min(messageLength, 4 + READ_CHUNK_SIZE)];
        // The prefix stays in the returned frame, so the parser sees the length bytes as well.
        System.arraycopy(frame, 0, message, 0, 4);

        int offset = 4;
        while (offset < messageLength) {
            int count = Math.min(messageLength - offset, READ_CHUNK_SIZE);
            if (message.length < offset + count) {
                // Long arithmetic keeps the doubling from overflowing int.
                int newLength = (int) Math.max(offset + count,
                        Math.min((long) messageLength, 2L * message.length));
                message = Arrays.copyOf(message, newLength);
            }
            StreamUtils.readInto(in, message, offset, count);
            offset += count;
        }
        return message;
    }
}
