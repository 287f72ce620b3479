/*
 * Defines a protobuf message whose builder accepts a name and a numeric value, but the message
 * keeps only the name from the builder. Parsing reads fields 1 and 2 off the stream and keeps
 * neither, storing only unknown fields. LabelBuilder.buildChecked calls assemble and then the
 * memoized isReady check, and throws an uninitialized-message exception if that check fails. The
 * static parser wraps the stream constructor, and Sample uses it to decode its repeated entries.
 */
package app.records;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

public final class Label extends GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public static final Label defaultInstance;
  public static final com.google.protobuf.AbstractParser<Label> parser;

  /**
   * Memo for isReady. Every constructor here sets it to -1, meaning not yet checked; 1 means ready
   * is cached and 0 means not ready is cached.
   */
  public byte memoizedIsInitialized;
  public volatile Object name;

  /**
   * The first call that finds -1 stores 1 and returns true without inspecting any field, so later
   * calls return the cached true.
   */
  public final boolean isReady() {
    byte b = memoizedIsInitialized;
    if (b == 1) return true;
    if (b == 0) return false;
    memoizedIsInitialized = 1;
    return true;
  }

  public static final class LabelBuilder extends GeneratedMessageV3.Builder<LabelBuilder> implements MessageOrBuilder {
    public Object name;
    public long value;

    public LabelBuilder() {
      // Starts as the empty string, so a builder that never calls setName assembles a message
      // whose name is "" rather than null.
      name = "";
      Label.initFieldBuilders();
    }

    public final void setName(String value) {
      if (value == null) throw new NullPointerException();
      name = value;
      onChanged();
    }

    public final void setValue(long value) {
      this.value = value;
      onChanged();
    }

    /**
     * assemble runs first and the readiness check runs on the finished message, so the exception
     * can carry the message that failed.
     */
    public final Label buildChecked() {
      Label result = assemble();
      if (!result.isReady()) throw newUninitializedMessageException(result);
      return result;
    }

    public final Label assemble() {
      Label result = new Label(this, 0);
      result.name = name;
      Label.ignoreValue(result, value);
      onBuilt();
      return result;
    }
  }

  public Label(LabelBuilder builder, int ignored) {
    this(builder);
  }

  public Label(LabelBuilder builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  public Label() {
    memoizedIsInitialized = -1;
  }

  public Label(com.google.protobuf.CodedInputStream stream,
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
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!parseUnknownField(stream, unknowns, registry, tag)) {
              done = true;
            }
            break;
          }
          // Fields 1 and 2 are read but not kept.
          case 10: {
            stream.z();
            break;
          }
          // Tag 16 is (2 << 3) | 0, the varint for field 2; tag 10 above is (1 << 3) | 2, the
          // length-delimited entry for field 1.
          case 16: {
            stream.r();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
      throw ex.setUnfinishedMessage(this);
    } catch (java.io.IOException ex) {
      throw new com.google.protobuf.InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message attached to the exception keeps the
      // unknown fields read so far.
      this.unknownFields = unknowns.build();
      makeExtensionsImmutable();
    }
  }

  public static LabelBuilder createBuilder() {
    return new LabelBuilder();
  }

  static {
    defaultInstance = new Label();
    parser = new com.google.protobuf.AbstractParser<Label>() {
      @Override
      public final Label parsePartialFrom(com.google.protobuf.CodedInputStream stream,
                                          com.google.protobuf.ExtensionRegistryLite registry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Label(stream, registry);
      }
    };
  }

  public static com.google.protobuf.AbstractParser<Label> parser() { return parser; }

  // The value is not stored; only the message reference is checked.
  public static void ignoreValue(Label l, long value) {
    l.getClass();
  }

  public static void initFieldBuilders() {
    boolean alwaysUseFieldBuilders = Label.alwaysUseFieldBuilders;
  }

  public static void setName(Label l, Object o) { l.name = o; }
}
