/*
 * Defines a protobuf message with no declared fields, so anything a parsed stream contains is kept
 * only as unknown fields. Decoding goes through the static parser, which calls the stream
 * constructor, and building goes through HeartbeatBuilder.assemble, which wraps the builder in a
 * new message. makeBuilder turns a message back into a builder through mergeFromHeartbeat, which
 * carries its unknown fields over. The shared defaultInstance from the static block stands for the
 * empty message and is skipped by merging.
 */
package app.records;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class Heartbeat extends GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public static final Heartbeat defaultInstance;
  public static final com.google.protobuf.AbstractParser<Heartbeat> parser;

  public static final class HeartbeatBuilder extends GeneratedMessageV3.Builder<HeartbeatBuilder> implements MessageOrBuilder {
    public HeartbeatBuilder() {
      Heartbeat.initFieldBuilders();
    }

    public final Heartbeat assemble() {
      Heartbeat result = new Heartbeat(this, 0);
      onBuilt();
      return result;
    }

    public final void mergeFromHeartbeat(Heartbeat other) {
      // Identity check against the shared empty instance: merging it adds nothing, so the method
      // returns before touching unknown fields or firing onChanged.
      if (other == Heartbeat.getDefaultInstance()) return;
      mergeUnknownFields(other.unknownFields);
      onChanged();
    }
  }

  public Heartbeat(HeartbeatBuilder builder, int ignored) {
    this(builder);
  }

  public Heartbeat(HeartbeatBuilder builder) {
    super(builder);
  }

  public Heartbeat() {}

  public Heartbeat(com.google.protobuf.CodedInputStream stream,
                   com.google.protobuf.ExtensionRegistryLite registry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    if (registry == null) throw new NullPointerException();

    boolean done = false;
    com.google.protobuf.UnknownFieldSet.Builder unknowns =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      while (!done) {
        int tag = stream.readTag();
        // Tag 0 marks end of input. parseUnknownField stores every other field in unknowns and
        // returns false on an end-group tag, which also stops the loop.
        if (tag == 0 || !parseUnknownField(stream, unknowns, registry, tag)) {
          done = true;
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
      throw ex.setUnfinishedMessage(this);
    } catch (java.io.IOException ex) {
      throw new com.google.protobuf.InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the unfinished message attached to the thrown exception
      // still carries the unknown fields read before the error.
      this.unknownFields = unknowns.build();
      makeExtensionsImmutable();
    }
  }

  public final HeartbeatBuilder makeBuilder() {
    HeartbeatBuilder builder;
    if (this == defaultInstance) {
      builder = new HeartbeatBuilder();
    } else {
      builder = new HeartbeatBuilder();
      builder.mergeFromHeartbeat(this);
    }
    return builder;
  }

  static {
    defaultInstance = new Heartbeat();
    parser = new com.google.protobuf.AbstractParser<Heartbeat>() {
      @Override
      public final Heartbeat parsePartialFrom(com.google.protobuf.CodedInputStream stream,
                                              com.google.protobuf.ExtensionRegistryLite registry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Heartbeat(stream, registry);
      }
    };
  }

  public static Heartbeat getDefaultInstance() { return defaultInstance; }
  public static com.google.protobuf.AbstractParser<Heartbeat> parser() { return parser; }

  public static void initFieldBuilders() {
    boolean alwaysUseFieldBuilders = Heartbeat.alwaysUseFieldBuilders;
  }

  public static UnknownFieldSet unknownFieldsOf(Heartbeat h) { return h.unknownFields; }
}
