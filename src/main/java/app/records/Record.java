/*
 * Holds one decoded protocol buffer message with four fields, filled straight from a
 * CodedInputStream by the parsing constructor that PARSER exposes. Fields start at their defaults
 * (empty payload, empty name, version 0, enabled false). Each matching tag overwrites its field.
 * Unknown tags are kept as unknown fields.
 */
package app.records;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Record extends GeneratedMessageV3
        implements MessageOrBuilder {
    static {
        // An instance is created once when the class loads; it is not kept.
        new Record();
    }

    public static final AbstractParser<Record> PARSER = new AbstractParser<Record>() {
        // Delegates to the parsing constructor; on a parse error the partly filled Record travels
        // with the exception through setUnfinishedMessage.
        @Override
        public Record parsePartialFrom(CodedInputStream in, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return new Record(in, registry);
        }
    };

    public static AbstractParser<Record> getParser() {
        return PARSER;
    }

    public Record() {
        payload = ByteString.EMPTY;
        name = "";
    }

    public Record(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so that payload and name keep their non-null defaults when the input lacks
        // those fields.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits with the wire type in the
                // low bits; readTag gives 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are collected into unknownFields, and a false return
                        // stops parsing.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited: 1 << 3 | 2 = 10. Likewise 16 is field 2
                    // as a varint, 26 is field 3 length-delimited and 32 is field 4 as a varint. A
                    // repeated tag replaces the earlier value.
                    case 10: {
                        payload = input.readBytes();
                        break;
                    }
                    case 16: {
                        version = input.q();
                        break;
                    }
                    case 26: {
                        String s = input.z();

                        name = s;
                        break;
                    }
                    case 32: {
                        enabled = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partly read message carries the unknown
            // fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public ByteString payload;

    public final ByteString getPayload() {
        return payload;
    }

    public volatile String name;

    public final String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            name = s;
            return s;
        }
    }

    public int version;

    public final int getVersion() {
        return version;
    }

    public boolean enabled;
}
