/*
 * Holds a protocol buffer message whose only field is a repeated list of Record messages, with a
 * parsing constructor behind PARSER and a Builder that gathers items from other lists. The Builder
 * keeps its items either in items_ or, once getItemsFieldBuilder has run, in itemsBuilder_, not
 * both at once. bitField0_ tells whether items_ may be changed in place. buildPartial hands the
 * current list to a new RecordList, and toBuilder seeds a Builder from an existing message through
 * mergeItemsFrom.
 */
package app.records;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList extends GeneratedMessageV3
        implements MessageOrBuilder {
    public static final RecordList DEFAULT_INSTANCE;

    public static final AbstractParser<RecordList> PARSER;

    public RecordList(Builder builder) {
        super(builder);
    }

    public RecordList() {
        // Starts with a shared empty list, which parsing replaces only when an item appears.
        this.items = Collections.emptyList();
    }

    public RecordList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean mutable = false;
        try {
            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); each occurrence adds one
                    // Record parsed through Record's PARSER. The first swaps the shared empty list
                    // for a new ArrayList, so input with two such tags yields a list of two.
                    case 10: {
                        if (!mutable) {
                            items = new ArrayList<Record>();
                            mutable = true;
                        }
                        items.add(
                                input.readMessage(Record.getParser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Only a list created during parsing is wrapped unmodifiable; with no items the shared
            // empty list stays. This also runs on errors, so a partial message gets a fixed list.
            if (mutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public RecordList(Builder builder, int index) {
        this(builder);
    }

    public static RecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AbstractParser<RecordList> getParser() {
        return PARSER;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements MessageOrBuilder {

        public Builder() {
            // items_ starts as a shared empty list with bit 1 clear, so the first merge that
            // appends must copy it.
            items_ = Collections.emptyList();
            if (RecordList.shouldUseFieldBuilders()) {
                getItemsFieldBuilder();
            }
        }

        // Bit 1 set means items_ is a private mutable copy.
        public int bitField0_;

        public List<Record> items_;
        public RepeatedFieldBuilderV3<Record, Object, Object> itemsBuilder_;

        public final RecordList buildPartial() {
            RecordList result = new RecordList(this, 0);
            int fromBitField0 = bitField0_;
            RepeatedFieldBuilderV3<Record, Object, Object> builder = itemsBuilder_;
            if (builder == null) {
                // Without a field builder, an owned items_ is wrapped unmodifiable and bit 1
                // cleared. The message and the builder then share one list that neither changes,
                // and the next append in mergeItemsFrom copies it first.
                if ((fromBitField0 & 0x00000001) != 0) {
                    items_ = Collections.unmodifiableList(items_);
                    bitField0_ &= ~0x00000001;
                }
                RecordList.setItems(result, items_);
            } else {
                // With a field builder, its build() result becomes the message's list.
                RecordList.setItems(result, builder.build());
            }
            onBuilt();
            return result;
        }

        public final RepeatedFieldBuilderV3<Record, Object, Object>
        getItemsFieldBuilder() {
            // Created at most once. It takes items_ along with whether the builder owns it, and
            // items_ is then set to null, so from then on items are reached only through
            // itemsBuilder_.
            if (itemsBuilder_ == null) {
                itemsBuilder_ = new RepeatedFieldBuilderV3(
                        items_,
                        (bitField0_ & 0x00000001) != 0,
                        getParentForChildren(),
                        isClean());
                items_ = null;
            }
            return itemsBuilder_;
        }

        public final void mergeItemsFrom(RecordList other) {
            // Only that exact default object is skipped, compared by reference; nothing changes
            // and onChanged is not called.
            if (other == RecordList.getDefaultInstance()) {
                return;
            }
            if (itemsBuilder_ == null) {
                if (!RecordList.itemsOf(other).isEmpty()) {
                    // An empty items_ adopts other's list without copying and clears bit 1 because
                    // it is not owned. Otherwise a borrowed list is copied before appending:
                    // borrowed [A] plus other's [B, C] gives a new owned list [A, B, C].
                    if (items_.isEmpty()) {
                        items_ = RecordList.itemsOf(other);
                        bitField0_ &= ~0x00000001;
                    } else {
                        if ((bitField0_ & 0x00000001) == 0) {
                            items_ = new ArrayList<>(items_);
                            bitField0_ |= 0x00000001;
                        }
                        items_.addAll(RecordList.itemsOf(other));
                    }
                    onChanged();
                }
            } else if (!RecordList.itemsOf(other).isEmpty()) {
                // An empty field builder is disposed and other's list adopted as on the plain
                // path; a builder is rebuilt from that list only when useFieldBuilders returns
                // true.
                if (itemsBuilder_.isEmpty()) {
                    itemsBuilder_.dispose();
                    itemsBuilder_ = null;
                    items_ = RecordList.itemsOf(other);
                    bitField0_ &= ~0x00000001;
                    itemsBuilder_ = RecordList.useFieldBuilders() ? getItemsFieldBuilder() : null;
                } else {
                    itemsBuilder_.addAllMessages(RecordList.itemsOf(other));
                }
            }
            // Unknown fields merge in even when other has no items, and onChanged runs again here.
            super.mergeUnknownFields(RecordList.unknownFieldsOf(other));
            onChanged();
        }
    }

    public List<Record> items;

    public final List<Record> getItemsList() {
        return items;
    }

    public final Builder toBuilder() {
        Builder builder;
        // Both branches start a new Builder; only a non-default message has its items and unknown
        // fields merged in.
        if (this == DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder();
            builder.mergeItemsFrom(this);
        }
        return builder;
    }

    public static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These static accessors let Builder read and replace a message's items and unknown fields;
     * setItems stores the given list reference itself.
     */
    public static List itemsOf(RecordList message) {
        return message.items;
    }

    public static void setItems(RecordList message, List newItems) {
        message.items = newItems;
    }

    public static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    public static UnknownFieldSet unknownFieldsOf(RecordList message) {
        return message.unknownFields;
    }

    static {
        // Both static finals are assigned here, at the end of class initialization;
        // getDefaultInstance and getParser return them.
        DEFAULT_INSTANCE = new RecordList();
        PARSER = new AbstractParser<RecordList>() {
            @Override
            public RecordList parsePartialFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RecordList(input, extensionRegistry);
            }
        };
    }
}
