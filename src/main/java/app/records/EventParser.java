/*
 * Parses an Event from a protobuf coded stream by handing the stream and extension registry to an
 * Event constructor; AbstractParser builds its other parse methods on this one.
 */
package app.records;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@link Event}.
 */
public final class EventParser extends com.google.protobuf.AbstractParser<Event> {
    @Override
    public final Event parsePartialFrom(CodedInputStream in,
                                        ExtensionRegistryLite extReg)
            throws InvalidProtocolBufferException {
        return new Event(in, extReg);
    }
}
