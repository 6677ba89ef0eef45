/*
 * Represents one GPS event (its kind, an optional position, an accuracy in meters and a
 * millisecond timestamp) and converts it to and from the protobuf wire format. Bits 1, 2, 4 and 8
 * of bitField0_ mark fields 1 to 4 as present; writeTo and getSerializedSize handle only marked
 * fields, then append the unrecognized bytes kept in unknownFields. Parsing starts from the
 * initFields defaults, merges a repeated position into the earlier one, and keeps event numbers it
 * does not recognize out of type_. GpsTrack parses each of its events through PARSER.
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

/**
 * Protobuf type {@code GpsEvent}
 */
public final class CourseData$GpsEvent extends GeneratedMessageLite implements GpsEventOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<CourseData$GpsEvent> PARSER = new GpsEventParser();
    private static final CourseData$GpsEvent defaultInstance;
    ByteString unknownFields;
    public int accuracyM_;             // optional: accuracy/precision information (meters)
    /**
     * Bit 1 = type_, 2 = pos_, 4 = accuracyM_, 8 = timestampMs_; the public fields can be assigned
     * directly, but only a set bit makes writeTo emit them.
     */
    int bitField0_;
    public CourseData$Position pos_;  // optional: coordinates
    public CourseData$GpsEvent$EventType type_;            // optional: event type
    public long timestampMs_;         // optional: timestamp (ms)
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new CourseData$GpsEvent();
        // The default instance holds the initFields values with every presence bit clear, so it
        // writes no fields.
        defaultInstance.initFields();
    }

    private CourseData$GpsEvent() {
        unknownFields = ByteString.EMPTY;
    }

    public static CourseData$GpsEvent getDefaultInstance() {
        return defaultInstance;
    }

    public static GpsEventBuilder newBuilderFrom(CourseData$GpsEvent prototype) {
        // Returns a fresh builder with the prototype's contents merged in.
        return newBuilder().mergeFrom(prototype);
    }

    private void initFields() {
        // Defaults: type READING (wire number 1, the enum has no 0), the default position, and
        // zero accuracy and timestamp.
        type_ = CourseData$GpsEvent$EventType.READING;
        pos_ = CourseData$Position.getDefaultInstance();
        accuracyM_ = 0;
        timestampMs_ = 0L;
    }

    public static GpsEventBuilder newBuilder() {
        return GpsEventBuilder.create();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            // Passes the constant's wire number, not the constant itself.
            output.b(1, type_.value);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeMessage(2, pos_);
        }
        if ((bitField0_ & 4) == 4) {
            output.a(3, accuracyM_);
        }
        if ((bitField0_ & 8) == 8) {
            output.a(4, timestampMs_);
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked: false is returned only when the cached flag is 0, otherwise the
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
        if ((bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.d(1, type_.value);
        }
        if ((bitField0_ & 2) == 2) {
            // Example: a 20-byte position adds one tag byte, one length byte and 20 data bytes, so
            // 22.
            size2 += CodedOutputStream.computeMessageSize(2, pos_);
        }
        if ((bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.c(3, accuracyM_);
        }
        if ((bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.b(4, timestampMs_);
        }
        int size3 = size2 + unknownFields.size();
        memoizedSerializedSize = size3;
        return size3;
    }

    /**
     * Returns true when `pos` is present.
     */
    public final boolean hasPos() {
        return (bitField0_ & 2) == 2;
    }

    /**
     * Returns true if `timestampMs` present
     */
    public final boolean hasTimestampMs() {
        return (bitField0_ & 8) == 8;
    }

    CourseData$GpsEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) {
        this(input, extensionRegistry);
    }

    private CourseData$GpsEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Defaults go in before reading so fields missing from the input keep the values
            // listed in initFields.
            initFields();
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
                            // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0.
                            case 8:
                                int rawValue = input.d();
                                // Example: a raw value of 5 gives null, so type_ keeps READING and
                                // bit 1 stays clear, and writeTo will not emit field 1 from type_.
                                CourseData$GpsEvent$EventType type = CourseData$GpsEvent$EventType.forNumber(rawValue);
                                if (type == null) {
                                    // Unknown enum values are kept as unknown fields.
                                    output.c(tag);
                                    output.c(rawValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 1;
                                    this.type_ = type;
                                    break;
                                }
                            // Tag 18 is field 2, length-delimited: (2 << 3) | 2.
                            case 18:
                                // A builder is taken from the earlier position only when one was
                                // already read, so a second occurrence is merged into the first
                                // rather than replacing it.
                                PositionBuilder subBuilder = (this.bitField0_ & 2) == 2 ? CourseData$Position.toBuilder(this.pos_) : null;
                                this.pos_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.pos_);
                                    this.pos_ = subBuilder.build();
                                }
                                // The bit is set after the read, so the merge check above sees
                                // only earlier occurrences.
                                this.bitField0_ |= 2;
                                break;
                            // Tag 24 is field 3, varint: (3 << 3) | 0; a repeat overwrites the
                            // earlier accuracy.
                            case 24:
                                this.bitField0_ |= 4;
                                this.accuracyM_ = input.d();
                                break;
                            // Tag 32 is field 4, varint: (4 << 3) | 0; a repeat overwrites the
                            // earlier timestamp.
                            case 32:
                                this.bitField0_ |= 8;
                                this.timestampMs_ = input.e();
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed event so callers can see what was read before
                        // the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors are rewrapped as InvalidProtocolBufferException
                        // carrying the same partial event.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable t) {
                    // On any failure, the unknown bytes gathered so far, rejected event numbers
                    // included, are still stored before the error is rethrown.
                    try {
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteString();
                    }
                    throw t;
                }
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

    private CourseData$GpsEvent(GeneratedMessageLite.Builder builder) {
        super((byte) 0);
        unknownFields = builder.r;
    }

    CourseData$GpsEvent(GeneratedMessageLite.Builder builder, byte b) {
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
