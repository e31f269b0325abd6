/*
 * Reads and discards one value of a given type code from a ProtocolReader, recursing through
 * structs, maps, sets and lists so the reader ends just past the value. skipField uses the shared
 * static maxSkipDepth as the nesting limit. sanitizeInput picks the compact protocol factory from
 * the first one or two input bytes.
 */
package com.obverex.infinytrade.view;

public class ProtocolSkipper {
    /**
     * Shared by every caller of skipField; the default puts no practical bound on nesting.
     */
    public static int maxSkipDepth = Integer.MAX_VALUE;

    // Header bytes typical of the compact protocol select its factory; otherwise the given default is used.
    public static ProtocolFactory sanitizeInput(byte[] input, ProtocolFactory defaultDescription) {
        // Java bytes are signed, so a first byte of 0x80 or above reads as negative and fails this
        // test; an empty array throws here.
        if (input[0] > 16) {
            return new CompactProtocol.Factory();
        } else if (input.length > 1 && (input[1] & 0x80) != 0) {
            return new CompactProtocol.Factory();
        }
        return defaultDescription;
    }

    public static void setMaxSkipDepth(int depth) {
        maxSkipDepth = depth;
    }

    public static void skipField(ProtocolReader reader, byte type) throws ProtocolException {
        skipFieldDepth(reader, type, maxSkipDepth);
    }

    public static void skipFieldDepth(ProtocolReader reader, byte type, int depth) throws ProtocolException {
        // Each nesting level passes depth - 1, so with depth 2 a struct holding an i32 is skipped,
        // while a struct inside a struct holding an i32 reaches 0 and throws.
        if (depth <= 0) {
            throw new ProtocolException("Maximum skip depth exceeded");
        }
        switch (type) {
            case 2: {
                reader.readBool();
                break;
            }
            case 3: {
                reader.readByte();
                break;
            }
            case 4: {
                reader.readDouble();
                break;
            }
            case 6: {
                reader.readI16();
                break;
            }
            case 8: {
                reader.readI32();
                break;
            }
            case 10: {
                reader.readI64();
                break;
            }
            case 11: {
                reader.readBinary();
                break;
            }
            case 12: {
                reader.readStructBegin();
                while (true) {
                    byte subFieldType = reader.readFieldBegin().type;
                    // A field type of 0 marks the end of the struct.
                    if (subFieldType == 0) {
                        break;
                    }
                    skipFieldDepth(reader, subFieldType, depth - 1);
                    reader.readFieldEnd();
                }

                reader.readStructEnd();
                break;
            }
            case 13: {

                MapHeader msg = reader.readMapBegin();
                // Keys and values alternate, so each entry skips its key before its value.
                for (int i = 0; i < msg.size; i++) {
                    skipFieldDepth(reader, msg.keyType, depth - 1);
                    skipFieldDepth(reader, msg.valueType, depth - 1);
                }

                reader.readMapEnd();
                break;
            }
            case 15: {
                ListHeader msg = reader.readListBegin();
                for (int i = 0; i < msg.size; i++) {
                    skipFieldDepth(reader, msg.elemType, depth - 1);
                }

                reader.readListEnd();
                break;
            }
            case 14: {
                SetHeader msg = reader.readSetBegin();
                for (int i = 0; i < msg.size; i++) {
                    skipFieldDepth(reader, msg.elemType, depth - 1);
                }

                reader.readSetEnd();
                break;
            }
            // Unknown type codes consume nothing from the reader.
            default: {
                break;
            }
        }
    }
}
