/*
 * Defines a protobuf message with a Timestamp, four long counters and a repeated list of Label
 * entries; the stream constructor decodes it and SampleBuilder assembles it. The builder keeps
 * entries either as a plain list guarded by bit 1 of bitField or, once entriesFieldBuilder has
 * run, inside a RepeatedFieldBuilderV3, and each entry operation checks which form is live.
 * assemble gives the list to the message, and mergeFromSample, used by makeBuilder, copies
 * non-zero counters, merges timestamps and appends entries. The static setters at the end write
 * message fields directly, bypassing the builder.
 */
package app.records;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Sample extends GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public static final Sample defaultInstance;
  public static final com.google.protobuf.AbstractParser<Sample> parser;

  public byte memoizedIsInitialized;
  public long offset;
  public long peak;
  public List<Label> entries;
  public long total;
  public long sequence;
  /**
   * Null means unset; getTimestamp substitutes the default Timestamp, and hasTimestamp reports
   * whether one was set.
   */
  public com.google.protobuf.Timestamp timestamp;

  public final long getOffset() { return offset; }
  public final long getPeak() { return peak; }
  public final long getTotal() { return total; }
  public final long getSequence() { return sequence; }

  public final com.google.protobuf.Timestamp getTimestamp() {
    return timestamp == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timestamp;
  }

  public final boolean hasTimestamp() { return timestamp != null; }

  /**
   * Constructors set the memo to -1; the first call stores 1 and reports ready without inspecting
   * entries or the timestamp.
   */
  public final boolean isReady() {
    byte b = memoizedIsInitialized;
    if (b == 1) return true;
    if (b == 0) return false;
    memoizedIsInitialized = 1;
    return true;
  }

  public static final class SampleBuilder extends GeneratedMessageV3.Builder<SampleBuilder> implements MessageOrBuilder {
    public long offset;
    public long peak;
    public List<Label> entries;
    /**
     * Non-null once entriesFieldBuilder has run. From then on entries is null, and entry access
     * goes through this field builder.
     */
    public RepeatedFieldBuilderV3<Label, Label.LabelBuilder, Object> entriesBuilder;
    public long total;
    public long sequence;
    public com.google.protobuf.Timestamp timestamp;
    /**
     * When bit 1 is set, entries is an ArrayList this builder created and may change in place.
     * When it is clear, the list may be shared, such as Collections.emptyList or another message's
     * list, and must be copied before writing.
     */
    public int bitField;

    public SampleBuilder() {
      entries = Collections.emptyList();
      if (Sample.checkUsesFieldBuilders()) {
        entriesFieldBuilder();
      }
    }

    public final void setOffset(long value) {
      offset = value;
      onChanged();
    }

    public final void setPeak(long value) {
      peak = value;
      onChanged();
    }

    public final void setTotal(long value) {
      total = value;
      onChanged();
    }

    public final void setSequence(long value) {
      sequence = value;
      onChanged();
    }

    public final void setTimestamp(com.google.protobuf.Timestamp value) {
      if (value == null) throw new NullPointerException();
      timestamp = value;
      onChanged();
    }

    public final void mergeTimestamp(com.google.protobuf.Timestamp value) {
      if (timestamp != null) {
        timestamp = com.google.protobuf.Timestamp
          .newBuilder(timestamp)
          .mergeFrom(value)
          .buildPartial();
      } else {
        timestamp = value;
      }
      onChanged();
    }

    public final void addEntry(Label value) {
      if (entriesBuilder == null) {
        // Copy-on-write. For example, after assemble clears bit 1, a third addEntry copies the two
        // built entries into a new ArrayList before adding, so the built Sample still has two.
        if ((bitField & 1) == 0) {
          entries = new ArrayList<Label>(entries);
          bitField |= 1;
        }
        entries.add(value);
        onChanged();
      } else {
        entriesBuilder.addMessage(value);
      }
    }

    public final RepeatedFieldBuilderV3<Label, Label.LabelBuilder, Object> entriesFieldBuilder() {
      if (entriesBuilder == null) {
        // The second argument tells the field builder whether this builder owns the list. Setting
        // entries to null afterwards stops the plain-list branches from writing the old list.
        entriesBuilder = new RepeatedFieldBuilderV3<Label, Label.LabelBuilder, Object>(
            entries,
            (bitField & 1) != 0,
            getParentForChildren(),
            isClean());
        entries = null;
      }
      return entriesBuilder;
    }

    public final Sample buildChecked() {
      Sample result = assemble();
      if (!result.isReady()) throw newUninitializedMessageException(result);
      return result;
    }

    public final Sample assemble() {
      Sample result = new Sample(this, 0);
      result.timestamp = timestamp;
      result.sequence = sequence;
      result.offset = offset;
      result.total = total;
      result.peak = peak;
      if (entriesBuilder == null) {
        // Wrapping the list and clearing bit 1 lets the message and this builder share one list:
        // the message cannot change it, and the builder copies it before its next write.
        if ((bitField & 1) != 0) {
          entries = Collections.unmodifiableList(entries);
          bitField = bitField & ~1;
        }
        result.entries = entries;
      } else {
        result.entries = entriesBuilder.build();
      }
      onBuilt();
      return result;
    }

    public final void mergeFromSample(Sample other) {
      if (other == Sample.getDefaultInstance()) return;
      if (other.hasTimestamp()) mergeTimestamp(other.getTimestamp());
      // Counters are copied only when non-zero, so a zero in other never clears a value here. For
      // example, a builder sequence of 5 merged with an other sequence of 0 stays 5, and merged
      // with 9 becomes 9.
      if (other.getSequence() != 0L) setSequence(other.getSequence());
      if (other.getOffset() != 0L) setOffset(other.getOffset());
      if (other.getTotal() != 0L) setTotal(other.getTotal());
      if (other.getPeak() != 0L) setPeak(other.getPeak());
      if (entriesBuilder == null) {
        if (!other.entries.isEmpty()) {
          // An empty list here is replaced by other's list without copying, and clearing bit 1
          // marks it as shared so a later addEntry copies it first.
          if (entries.isEmpty()) {
            entries = other.entries;
            bitField = bitField & ~1;
          } else {
            if ((bitField & 1) == 0) {
              entries = new ArrayList<Label>(entries);
              bitField |= 1;
            }
            entries.addAll(other.entries);
          }
          onChanged();
        }
      } else if (!other.entries.isEmpty()) {
        // An empty field builder is disposed and rebuilt around other's list instead of taking
        // messages one by one; when field builders are not forced, it is left null and the plain
        // list is used.
        if (entriesBuilder.isEmpty()) {
          entriesBuilder.dispose();
          entriesBuilder = null;
          entries = other.entries;
          bitField = bitField & ~1;
          entriesBuilder = Sample.usesFieldBuilders()
            ? entriesFieldBuilder()
            : null;
        } else {
          entriesBuilder.addAllMessages(other.entries);
        }
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
    }
  }

  public Sample(SampleBuilder builder, int ignored) {
    this(builder);
  }

  public Sample(SampleBuilder builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  public Sample() {
    memoizedIsInitialized = -1;
    entries = Collections.emptyList();
  }

  public Sample(com.google.protobuf.CodedInputStream stream,
                com.google.protobuf.ExtensionRegistryLite registry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    if (registry == null) throw new NullPointerException();

    boolean done = false;
    boolean hasEntries = false;
    com.google.protobuf.UnknownFieldSet.Builder unknowns =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      while (!done) {
        int tag = stream.readTag();
        // The default branch sits before the numbered cases, but Java tries every case label
        // first, so it only sees tags other than 0, 10, 16, 24, 48, 56 and 66.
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
          // Tag 10 is (1 << 3) | 2, meaning field 1 length-delimited. A second Timestamp is merged
          // over the first, and fields set in the later one win.
          case 10: {
            com.google.protobuf.Timestamp.Builder builder = null;
            if (timestamp != null) {
              builder = timestamp.toBuilder();
            }
            timestamp = stream.readMessage(com.google.protobuf.Timestamp.parser(), registry);
            if (builder != null) {
              builder.mergeFrom(timestamp);
              timestamp = builder.buildPartial();
            }
            break;
          }
          // Tags 16, 24, 48 and 56 are fields 2, 3, 6 and 7 with the varint wire type, and a
          // repeated occurrence overwrites the earlier value.
          case 16: {
            sequence = stream.r();
            break;
          }
          case 24: {
            offset = stream.r();
            break;
          }
          case 48: {
            total = stream.r();
            break;
          }
          case 56: {
            peak = stream.r();
            break;
          }
          // Tag 66 is (8 << 3) | 2, meaning field 8. The first entry swaps the shared empty list
          // from this() for a fresh ArrayList, and hasEntries records that swap.
          case 66: {
            if (!hasEntries) {
              entries = new ArrayList<Label>();
              hasEntries = true;
            }
            entries.add(stream.readMessage(Label.parser(), registry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
      throw ex.setUnfinishedMessage(this);
    } catch (java.io.IOException ex) {
      throw new com.google.protobuf.InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message attached to the exception also exposes its
      // parsed entries only as an unmodifiable list.
      if (hasEntries) {
        entries = Collections.unmodifiableList(entries);
      }
      this.unknownFields = unknowns.build();
      makeExtensionsImmutable();
    }
  }

  public static SampleBuilder createBuilder() {
    // The default instance takes the fresh-builder branch of makeBuilder, so this returns an empty
    // builder.
    return defaultInstance.makeBuilder();
  }

  public final SampleBuilder makeBuilder() {
    SampleBuilder builder;
    if (this == defaultInstance) {
      builder = new SampleBuilder();
    } else {
      builder = new SampleBuilder();
      builder.mergeFromSample(this);
    }
    return builder;
  }

  public static boolean usesFieldBuilders() {
    return GeneratedMessageV3.alwaysUseFieldBuilders;
  }

  static {
    defaultInstance = new Sample();
    parser = new com.google.protobuf.AbstractParser<Sample>() {
      @Override
      public final Sample parsePartialFrom(com.google.protobuf.CodedInputStream stream,
                                           com.google.protobuf.ExtensionRegistryLite registry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Sample(stream, registry);
      }
    };
  }

  public static Sample getDefaultInstance() { return defaultInstance; }
  public static com.google.protobuf.AbstractParser<Sample> parser() { return parser; }

  public static boolean checkUsesFieldBuilders() { return alwaysUseFieldBuilders; }
  public static UnknownFieldSet unknownFieldsOf(Sample s) { return s.unknownFields; }
  public static void setTimestamp(Sample s, com.google.protobuf.Timestamp timestamp) { s.timestamp = timestamp; }
  public static void setSequence(Sample s, long sequence) { s.sequence = sequence; }
  public static void setOffset(Sample s, long offset) { s.offset = offset; }
  public static void setTotal(Sample s, long total) { s.total = total; }
  public static void setPeak(Sample s, long peak) { s.peak = peak; }
  /**
   * Returns the message's own list rather than a copy.
   */
  public static List getEntries(Sample s) { return s.entries; }
  public static void setEntries(Sample s, List entries) { s.entries = entries; }
}
