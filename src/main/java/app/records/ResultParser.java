/*
 * Parses a Result from a protobuf coded stream by handing the stream and extension registry to a
 * Result constructor; AbstractParser builds its other parse methods on this one.
 */
package app.records;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ResultParser extends com.google.protobuf.AbstractParser<Result> {
    @Override
    public final Result parsePartialFrom(CodedInputStream in,
                                         ExtensionRegistryLite extReg)
            throws InvalidProtocolBufferException {
        return new Result(in, extReg);
    }
}
