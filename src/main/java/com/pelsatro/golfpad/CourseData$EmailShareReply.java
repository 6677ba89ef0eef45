/*
 * Holds the single optional error text of an EmailShareReply protobuf message, parses it from a
 * CodedInputStream and writes it back out. The text sits in errorText_ as either a String or a
 * ByteString and is converted lazily in each direction: getErrorText caches the decoded String
 * when the bytes are valid UTF-8, and getErrorTextBytes caches the encoded bytes for writing. Bit
 * 1 of bitField0_ records presence; writeTo and getSerializedSize emit the field only when it is
 * set, followed by the unrecognized bytes kept in unknownFields. The computed size is cached on
 * first use and never recomputed.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf type {@code EmailShareReply}
 */
public final class CourseData$EmailShareReply extends GeneratedMessageLite implements EmailShareReplyOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<CourseData$EmailShareReply> PARSER = new EmailShareReplyParser();
    private static final CourseData$EmailShareReply defaultInstance;
    /**
     * Bytes of fields the parser did not recognize, appended unchanged after the known field by
     * writeTo and counted by getSerializedSize.
     */
    ByteString unknownFields;
    int bitField0_;
    /**
     * Holds either a String or its UTF-8 ByteString; each accessor swaps in the form it needs.
     */
    Object errorText_;
    /**
     * -1 means not yet computed; 1 is stored on the first isInitialized call.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new CourseData$EmailShareReply();
        // The default instance has bitField0_ clear and empty text, so getErrorText returns "" and
        // writeTo emits nothing for field 1.
        defaultInstance.errorText_ = "";
    }

    private CourseData$EmailShareReply() {
        // EMPTY makes writeTo append nothing and getSerializedSize add zero until parsing fills
        // it.
        unknownFields = ByteString.EMPTY;
    }

    public static CourseData$EmailShareReply getDefaultInstance() {
        return defaultInstance;
    }

    private ByteString getErrorTextBytes() {
        Object ref = errorText_;
        if (ref instanceof String) {
            // Replaces the String with its UTF-8 bytes so the size and write steps reuse one
            // encoding; a later getErrorText call decodes it again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            errorText_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static EmailShareReplyBuilder newBuilder() {
        return EmailShareReplyBuilder.create();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        // Bit 1 marks errorText as present; when clear, field 1 is skipped even if errorText_
        // holds text.
        if ((bitField0_ & 1) == 1) {
            output.writeBytes(1, getErrorTextBytes());
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing about the fields is checked: false is returned only when the cached flag is 0,
        // otherwise the first call stores 1 and true is returned.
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
            // Example: text "abc" gives one tag byte, one length byte and 3 data bytes, so 5,
            // before the unknown-field bytes are added.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, getErrorTextBytes());
        }
        int size3 = size2 + unknownFields.size();
        memoizedSerializedSize = size3;
        return size3;
    }

    CourseData$EmailShareReply(CodedInputStream input, byte b) {
        this(input);
    }

    private CourseData$EmailShareReply(CodedInputStream input) {
        try {
            // Starts from empty text so an input without field 1 reads back as "".
            this.errorText_ = "";
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            default:
                                // skipField copies an unrecognized field into the unknown-field
                                // stream; false means an end-group tag was met, which also ends
                                // parsing.
                                if (!input.skipField(tag, output)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
                            case 10:
                                // Raw bytes are kept and UTF-8 decoding is left to getErrorText;
                                // if the field appears again, the later value replaces the earlier
                                // one.
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 1;
                                this.errorText_ = bs;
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

    private CourseData$EmailShareReply(GeneratedMessageLite.Builder builder) {
        super((byte) 0);
        unknownFields = builder.r;
    }

    CourseData$EmailShareReply(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    /**
     * Optional: error text
     *
     * @code optional string errorText = 1;
     */
    public final String getErrorText() {
        Object ref = errorText_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 decodes with replacement characters; that string is returned but not
        // cached, so the original bytes stay available for writing.
        if (bs.isValidUtf8()) {
            errorText_ = s;
        }
        return s;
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
