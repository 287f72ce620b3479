/*
 * Defines a protobuf message carrying a single name, field 1, which is decoded from a stream by
 * the constructor and built through NamedValueBuilder. The name field may hold a String or a
 * ByteString. getName decodes a ByteString as UTF-8 on first read and stores the String back, so
 * later reads skip the decode. makeBuilder copies a message into a builder via
 * mergeFromNamedValue, assemble moves the builder's name into a new message, and buildChecked adds
 * the memoized isReady check on top of assemble.
 */
package app.records;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class NamedValue extends GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public static final NamedValue defaultInstance;
  public static final com.google.protobuf.AbstractParser<NamedValue> parser;

  public byte memoizedIsInitialized;
  /**
   * Volatile so that another thread reading name sees the String that getName stores in place of
   * the bytes.
   */
  public volatile Object name;

  public final String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    }
    // Precondition: name must be a String or a ByteString; any other value stored through
    // setNameRaw fails this cast.
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    name = s;
    return s;
  }

  /**
   * Constructors set the memo to -1; the first call stores 1 and reports ready without checking
   * the name.
   */
  public final boolean isReady() {
    byte b = memoizedIsInitialized;
    if (b == 1) return true;
    if (b == 0) return false;
    memoizedIsInitialized = 1;
    return true;
  }

  public static final class NamedValueBuilder extends GeneratedMessageV3.Builder<NamedValueBuilder> implements MessageOrBuilder {
    public Object name;

    public NamedValueBuilder() {
      name = "";
      NamedValue.initFieldBuilders();
    }

    public final void setName(String value) {
      if (value == null) throw new NullPointerException();
      name = value;
      onChanged();
    }

    public final NamedValue buildChecked() {
      NamedValue result = assemble();
      if (!result.isReady()) throw newUninitializedMessageException(result);
      return result;
    }

    public final NamedValue assemble() {
      NamedValue result = new NamedValue(this, 0);
      result.name = name;
      onBuilt();
      return result;
    }

    public final void mergeFromNamedValue(NamedValue other) {
      if (other == NamedValue.getDefaultInstance()) return;
      // Calling getName first converts other's name to a String and caches it in other.name, so
      // the value copied next is that String. An empty name in other leaves this builder's name
      // unchanged; for example, merging "" over "cpu" keeps "cpu".
      if (!other.getName().isEmpty()) {
        name = other.name;
        onChanged();
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
    }
  }

  public NamedValue(NamedValueBuilder builder, int ignored) {
    this(builder);
  }

  public NamedValue(NamedValueBuilder builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  public NamedValue() {
    memoizedIsInitialized = -1;
    // Starts as the empty string, so getName on the default instance returns "" straight from the
    // String branch.
    name = "";
  }

  public NamedValue(com.google.protobuf.CodedInputStream stream,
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
          // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type. The
          // call's result is stored in name, where getName later handles it, and a repeated
          // occurrence replaces the earlier one.
          case 10: {
            name = stream.z();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
      throw ex.setUnfinishedMessage(this);
    } catch (java.io.IOException ex) {
      throw new com.google.protobuf.InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the exception's unfinished message holds the unknown fields and
      // any name read before the error.
      this.unknownFields = unknowns.build();
      makeExtensionsImmutable();
    }
  }

  public final NamedValueBuilder makeBuilder() {
    NamedValueBuilder builder;
    // The default instance skips the merge, because merging it would return at once anyway.
    if (this == defaultInstance) {
      builder = new NamedValueBuilder();
    } else {
      builder = new NamedValueBuilder();
      builder.mergeFromNamedValue(this);
    }
    return builder;
  }

  static {
    defaultInstance = new NamedValue();
    parser = new com.google.protobuf.AbstractParser<NamedValue>() {
      @Override
      public final NamedValue parsePartialFrom(com.google.protobuf.CodedInputStream stream,
                                               com.google.protobuf.ExtensionRegistryLite registry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new NamedValue(stream, registry);
      }
    };
  }

  public static NamedValue getDefaultInstance() { return defaultInstance; }
  public static com.google.protobuf.AbstractParser<NamedValue> parser() { return parser; }

  public static void initFieldBuilders() {
    boolean alwaysUseFieldBuilders = NamedValue.alwaysUseFieldBuilders;
  }

  public static UnknownFieldSet unknownFieldsOf(NamedValue nv) { return nv.unknownFields; }

  public static Object nameRaw(NamedValue nv) { return nv.name; }
  public static void setNameRaw(NamedValue nv, Object o) { nv.name = o; }
}
