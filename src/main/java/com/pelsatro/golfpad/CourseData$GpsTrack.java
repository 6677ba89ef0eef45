/*
 * Holds an ordered list of GPS events, repeated field 1, and converts it to and from the protobuf
 * wire format. Each event is written and sized as a nested GpsEvent message, and the unrecognized
 * bytes kept in unknownFields follow. Parsing appends events in the order they appear, switching
 * from the shared empty list to an ArrayList on the first event, and wraps the result in an
 * unmodifiable list before the message leaves the constructor, even when parsing fails part way.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code GpsTrack}
 */
public final class CourseData$GpsTrack extends GeneratedMessageLite implements GpsTrackOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<CourseData$GpsTrack> PARSER = new GpsTrackParser();
    private static final CourseData$GpsTrack defaultInstance;
    ByteString unknownFields;
    public List<CourseData$GpsEvent> event_;  // repeated: gps events
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new CourseData$GpsTrack();
        // The default instance has no events: getEventCount returns 0 and writeTo emits only the
        // empty unknown-field bytes.
        defaultInstance.event_ = Collections.emptyList();
    }

    private CourseData$GpsTrack() {
        unknownFields = ByteString.EMPTY;
    }

    public static CourseData$GpsTrack getDefaultInstance() {
        return defaultInstance;
    }

    public static GpsTrackBuilder newBuilderFrom(CourseData$GpsTrack prototype) {
        // Returns a fresh builder with the prototype's events merged in.
        return newBuilder().mergeFrom(prototype);
    }

    public static GpsTrackBuilder newBuilder() {
        return GpsTrackBuilder.create();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        // Each event becomes its own field-1 entry in list order; three events give three entries.
        for (int i = 0; i < event_.size(); i++) {
            output.writeMessage(1, event_.get(i));
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // No event is checked: false is returned only when the cached flag is 0, otherwise the
        // first call stores 1 and true is returned.
        boolean z = true;
        byte b = memoizedIsInitialized;
        if (b != 1) {
            if (b == 0) {
                z = false;
            } else {
                memoizedIsInitialized = 1;
            }
        }
        return z;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < event_.size(); i++) {
            // Example: events of 12 and 30 bytes add (1 + 1 + 12) + (1 + 1 + 30) = 46, one tag and
            // one length byte each.
            size2 += CodedOutputStream.computeMessageSize(1, event_.get(i));
        }
        int size3 = size2 + unknownFields.size();
        memoizedSerializedSize = size3;
        return size3;
    }

    public final int getEventCount() {
        return event_.size();
    }

    CourseData$GpsTrack(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) {
        this(input, extensionRegistry);
    }

    private CourseData$GpsTrack(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Tracks whether event_ is still the shared empty list, which is immutable and would
            // throw on add.
            boolean eventListMutable = false;
            this.event_ = Collections.emptyList();
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            default:
                                // skipField copies an unrecognized field into the unknown-field
                                // stream; false means an end-group tag, which ends parsing.
                                if (!input.skipField(tag, output)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                            // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                            case 10:
                                // The ArrayList is created only on the first event, so a track
                                // without events keeps the shared empty list.
                                if (!eventListMutable) {
                                    this.event_ = new ArrayList<>();
                                    eventListMutable = true;
                                }
                                // Each entry is parsed as a separate GpsEvent and appended;
                                // repeated entries add to the list and are never merged.
                                this.event_.add(input.readMessage(CourseData$GpsEvent.PARSER, extensionRegistry));
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed track so callers can see the events read
                        // before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors are rewrapped as InvalidProtocolBufferException
                        // carrying the same partial track.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable t) {
                    // The list is sealed even on failure, so the partial track attached to the
                    // exception cannot be changed through event_.
                    if (eventListMutable) {
                        this.event_ = Collections.unmodifiableList(this.event_);
                    }
                    try {
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteString();
                    }
                    throw t;
                }
            }
            if (eventListMutable) {
                // Seals the finished list; when no event was read, event_ is already the immutable
                // empty list.
                this.event_ = Collections.unmodifiableList(this.event_);
            }
            try {
                output.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
        } catch (Throwable undeclared) {
            // Passes any throwable on unchanged although the constructor declares none.
            throw sneakyThrow(undeclared);
        }
    }

    private CourseData$GpsTrack(GeneratedMessageLite.Builder builder) {
        super((byte) 0);
        unknownFields = builder.r;
    }

    CourseData$GpsTrack(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    @Override
    protected final Object writeReplace() {
        // Delegates Java serialization to the superclass's replacement object.
        return super.writeReplace();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime, and the RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
