/*
 * Holds an optional protobuf Duration, using null for unset so that hasDuration can tell it apart
 * from a zero Duration; getDuration returns the zero Duration in its place. The stream constructor
 * decodes field 2 into duration and keeps every other field as unknown fields. IntervalBuilder
 * gathers a duration through mergeDuration, and assemble copies it into a new message. makeBuilder
 * runs the reverse path through mergeFromInterval, so a message can be edited by merging it into a
 * fresh builder.
 */
package app.records;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class Interval extends GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public static final Interval defaultInstance;
  public static final com.google.protobuf.AbstractParser<Interval> parser;

  /**
   * Null means unset, so readers should go through getDuration or hasDuration rather than reading
   * this field directly.
   */
  public com.google.protobuf.Duration duration;

  public final com.google.protobuf.Duration getDuration() {
    return duration == null ? com.google.protobuf.Duration.getDefaultInstance() : duration;
  }

  public final boolean hasDuration() { return duration != null; }

  public static final class IntervalBuilder extends GeneratedMessageV3.Builder<IntervalBuilder> implements MessageOrBuilder {
    public com.google.protobuf.Duration duration;

    public IntervalBuilder() {
      Interval.initFieldBuilders();
    }

    public final Interval assemble() {
      Interval result = new Interval(this, 0);
      result.duration = duration;
      onBuilt();
      return result;
    }

    public final void mergeFromInterval(Interval other) {
      if (other == Interval.getDefaultInstance()) return;
      // Only a set duration is merged, so an unset duration in other leaves this builder's value
      // as it is.
      if (other.hasDuration()) mergeDuration(other.getDuration());
      mergeUnknownFields(other.unknownFields);
      onChanged();
    }

    public final void mergeDuration(com.google.protobuf.Duration value) {
      // When a duration is already held, fields set in value overwrite those of a rebuilt copy and
      // the rest are kept; buildPartial skips required-field checks. When none is held, value is
      // stored as given.
      if (duration != null) {
        duration = com.google.protobuf.Duration
          .newBuilder(duration)
          .mergeFrom(value)
          .buildPartial();
      } else {
        duration = value;
      }
      onChanged();
    }
  }

  public Interval(IntervalBuilder builder, int ignored) {
    this(builder);
  }

  public Interval(IntervalBuilder builder) {
    super(builder);
  }

  public Interval() {}

  public Interval(com.google.protobuf.CodedInputStream stream,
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
        // Java matches case labels regardless of their order, so the default branch written first
        // still handles only tags other than 0 and 18.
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
          // 18 is (2 << 3) | 2, meaning field 2 with the length-delimited wire type. If field 2
          // occurs twice, the second Duration is merged over the first instead of replacing it, as
          // the protobuf wire format requires for singular message fields.
          case 18: {
            com.google.protobuf.Duration.Builder builder = null;
            if (duration != null) {
              builder = duration.toBuilder();
            }
            duration = stream.readMessage(com.google.protobuf.Duration.parser(), registry);
            if (builder != null) {
              builder.mergeFrom(duration);
              duration = builder.buildPartial();
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
      throw ex.setUnfinishedMessage(this);
    } catch (java.io.IOException ex) {
      throw new com.google.protobuf.InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the exception's unfinished message still holds the unknown fields
      // and any duration read before the error.
      this.unknownFields = unknowns.build();
      makeExtensionsImmutable();
    }
  }

  static {
    defaultInstance = new Interval();
    parser = new com.google.protobuf.AbstractParser<Interval>() {
      @Override
      public final Interval parsePartialFrom(com.google.protobuf.CodedInputStream stream,
                                             com.google.protobuf.ExtensionRegistryLite registry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Interval(stream, registry);
      }
    };
  }

  public static Interval getDefaultInstance() { return defaultInstance; }
  public static com.google.protobuf.AbstractParser<Interval> parser() { return parser; }

  public final IntervalBuilder makeBuilder() {
    IntervalBuilder builder;
    if (this == defaultInstance) {
      builder = new IntervalBuilder();
    } else {
      builder = new IntervalBuilder();
      builder.mergeFromInterval(this);
    }
    return builder;
  }

  public static void initFieldBuilders() {
    boolean alwaysUseFieldBuilders = Interval.alwaysUseFieldBuilders;
  }

  public static void setDuration(Interval i, com.google.protobuf.Duration d) { i.duration = d; }
  public static UnknownFieldSet unknownFieldsOf(Interval i) { return i.unknownFields; }
}
