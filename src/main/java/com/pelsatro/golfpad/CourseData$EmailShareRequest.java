/*
 * Carries an email-share request built from three optional nested messages (a request context as
 * field 1, a sharing config as field 2 and a round as field 4) and converts it to and from the
 * protobuf wire format. Bits 1, 2 and 4 of bitField0_ mark which of them are present; writeTo and
 * getSerializedSize emit only the marked ones, in field order, then the unrecognized bytes kept in
 * unknownFields. Parsing starts each field from its type's default instance, and a field that
 * appears more than once is merged into the earlier value rather than replacing it. Field number 3
 * has no case here, so it ends up among the unknown fields.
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
 * Protobuf type {@code EmailShareRequest}
 */
public final class CourseData$EmailShareRequest extends GeneratedMessageLite implements EmailShareRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<CourseData$EmailShareRequest> PARSER = new EmailShareRequestParser();
    private static final CourseData$EmailShareRequest defaultInstance;
    ByteString unknownFields;
    CourseData$RequestContext context_;
    /**
     * Bit 1 = context_, bit 2 = config_, bit 4 = round_; only set bits make a field appear in the
     * output.
     */
    int bitField0_;
    CourseData$SharingConfig config_;
    CourseData$Round round_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new CourseData$EmailShareRequest();
        // Fills the nested fields with their types' default instances instead of leaving them
        // null.
        defaultInstance.initFields();
    }

    private CourseData$EmailShareRequest() {
        unknownFields = ByteString.EMPTY;
    }

    public static CourseData$EmailShareRequest getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Shared by the static default instance and the parsing constructor, so both start from the
     * same empty nested messages.
     */
    private void initFields() {
        context_ = CourseData$RequestContext.getDefaultInstance();
        config_ = CourseData$SharingConfig.getDefaultInstance();
        round_ = CourseData$Round.getDefaultInstance();
    }

    public static EmailShareRequestBuilder newBuilder() {
        return EmailShareRequestBuilder.create();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            output.writeMessage(1, context_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeMessage(2, config_);
        }
        if ((bitField0_ & 4) == 4) {
            // Bit 4 is written under field number 4; there is no field 3.
            output.writeMessage(4, round_);
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing about the nested messages is checked: false is returned only when the cached
        // flag is 0, otherwise the first call stores 1 and true is returned.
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
            // Example: a 10-byte context adds one tag byte, one length byte and 10 data bytes, so
            // 12.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, context_);
        }
        if ((bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeMessageSize(2, config_);
        }
        if ((bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeMessageSize(4, round_);
        }
        int size3 = size2 + unknownFields.size();
        memoizedSerializedSize = size3;
        return size3;
    }

    CourseData$EmailShareRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) {
        this(input, extensionRegistry);
    }

    private CourseData$EmailShareRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Defaults go in before reading so any field absent from the input still holds a
            // non-null default instance.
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
                                // skipField copies an unrecognized field, field 3 included, into
                                // the unknown-field stream; false means an end-group tag, which
                                // ends parsing.
                                if (!input.skipField(tag, output)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                            // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                            case 10:
                                // A builder is taken from the earlier context only when one was
                                // already read; the new one is then merged into it, so fields set
                                // by the first occurrence survive unless the second sets them too.
                                RequestContextBuilder subBuilder = (this.bitField0_ & 1) == 1 ? CourseData$RequestContext.newBuilderFrom(this.context_) : null;
                                this.context_ = input.readMessage(CourseData$RequestContext.parser, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.context_);
                                    this.context_ = subBuilder.build();
                                }
                                // The bit is set after the read, so the merge check above sees
                                // only earlier occurrences.
                                this.bitField0_ |= 1;
                                break;
                            // Tag 18 is field 2, length-delimited: (2 << 3) | 2; merged the same
                            // way as the context.
                            case 18:
                                SharingConfigBuilder subBuilder2 = (this.bitField0_ & 2) == 2 ? CourseData$SharingConfig.newBuilderFrom(this.config_) : null;
                                this.config_ = input.readMessage(CourseData$SharingConfig.parser, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.config_);
                                    this.config_ = subBuilder2.build();
                                }
                                this.bitField0_ |= 2;
                                break;
                            // Tag 34 is field 4, length-delimited: (4 << 3) | 2; a repeated round
                            // is merged into the earlier one.
                            case 34:
                                RoundBuilder subBuilder3 = (this.bitField0_ & 4) == 4 ? CourseData$Round.newBuilderFrom(this.round_) : null;
                                this.round_ = input.readMessage(CourseData$Round.PARSER, extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(this.round_);
                                    this.round_ = subBuilder3.build();
                                }
                                this.bitField0_ |= 4;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message so callers can see what was read
                        // before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors are rewrapped as InvalidProtocolBufferException
                        // carrying the same partial message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable t) {
                    // On any failure, the unknown bytes gathered so far are still stored before
                    // the error is rethrown.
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

    private CourseData$EmailShareRequest(GeneratedMessageLite.Builder builder) {
        super((byte) 0);
        unknownFields = builder.r;
    }

    CourseData$EmailShareRequest(GeneratedMessageLite.Builder builder, byte b) {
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
