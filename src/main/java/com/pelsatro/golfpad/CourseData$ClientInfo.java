/*
 * Holds one client-info message and converts it to and from the protocol buffer wire format. The
 * parsing constructor fills four fields from tags 10, 18, 26 and 32 and sets a presence bit in
 * bitField0_ for each one it sees. writeTo and getSerializedSize read those bits, so only fields
 * that were set reach the output. Unrecognized fields are collected into unknownFields and passed
 * to output after the known ones. The two string fields are held as String or ByteString and
 * switch to ByteString the first time their bytes are needed.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.h;
import com.google.protobuf.l;

import java.io.IOException;

public final class CourseData$ClientInfo extends GeneratedMessageLite implements ClientInfoOrBuilder {

    /**
     * Cached answer of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize, with -1 meaning not yet computed; nothing in this class
     * resets it, so it keeps the first computed value.
     */
    private int memoizedSerializedSize = -1;
    private static final CourseData$ClientInfo defaultInstance;
    private static final long serialVersionUID = 0L;
    public static Parser<CourseData$ClientInfo> parser = new ClientInfoParser();
    /**
     * Bytes of fields this class does not recognize, kept so they can be emitted again after the
     * known fields.
     */
    final ByteString unknownFields;
    CourseData$RequestContext context_;
    /**
     * Presence bits: 1 for context_, 2 for ip_, 4 for userAgent_ and 8 for timestamp_; a message
     * parsed with only ip and timestamp has bitField0_ == 10.
     */
    int bitField0_;
    /**
     * Holds a String until getIpBytes replaces it with its UTF-8 ByteString; parsing stores a
     * ByteString directly.
     */
    Object ip_;
    Object userAgent_;
    long timestamp_;

    static {
        // The default instance gets its field defaults here, because the no-argument constructor
        // assigns only unknownFields.
        defaultInstance = new CourseData$ClientInfo();
        defaultInstance.initFields();
    }

    private CourseData$ClientInfo() {
        this.unknownFields = ByteString.b;
    }

    private CourseData$ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so a field whose tag never appears keeps its default value while
        // its presence bit stays clear.
        initFields();
        h unknownFields = ByteString.h();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        boolean done = false;
        try {
            while (!done) {
                int tag = input.a();
                RequestContextBuilder subBuilder;
                switch (tag) {
                    // Tag 0 ends the loop; any other tag is the field number times 8 plus the wire
                    // type, so 10 is field 1 length-delimited and 32 is field 4 varint.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // A second occurrence of field 1 is merged into the earlier context
                        // instead of replacing it: a builder is seeded from the old value, the new
                        // value is merged on top, and g() of that builder becomes context_.
                        if ((this.bitField0_ & 1) == 1) {
                            subBuilder = CourseData$RequestContext.newBuilderFrom(this.context_);
                        } else {
                            subBuilder = null;
                        }
                        this.context_ = input.readMessage(CourseData$RequestContext.parser, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.context_);
                            this.context_ = subBuilder.g();
                        }
                        this.bitField0_ |= 1;
                        break;
                    case 18:
                        // The raw bytes are kept without UTF-8 decoding, and getIpBytes later
                        // returns them unchanged.
                        ByteString bs = input.c();
                        this.bitField0_ |= 2;
                        this.ip_ = bs;
                        break;
                    case 26:
                        ByteString bs2 = input.c();
                        this.bitField0_ |= 4;
                        this.userAgent_ = bs2;
                        break;
                    case 32:
                        this.bitField0_ |= 8;
                        this.timestamp_ = input.e();
                        break;
                    default:
                        // Unknown tags go to skipField together with output, so they end up in
                        // unknownFields; when skipField returns false the loop stops as it would
                        // at tag 0.
                        if (input.skipField(tag, output)) {
                            break;
                        } else {
                            done = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller see what was read before the
            // failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e3) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
            // message, and it also carries the partial message.
            InvalidProtocolBufferException e4 = new InvalidProtocolBufferException(e3.getMessage());
            e4.unfinishedMessage = this;
            throw e4;
        } finally {
            try {
                output.a();
            } catch (IOException e5) {

            } finally {
                // This runs whether parsing succeeded or threw, and even when the step above
                // throws an IOException that is swallowed, so unknownFields is assigned on every
                // path.
                this.unknownFields = unknownFields.a();
            }
        }
    }

    /**
     * Package-private overload; the unused byte only gives it its own signature, and it delegates
     * to the parsing constructor.
     */
    CourseData$ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Only unknownFields is assigned here, from the builder argument; the other fields keep their
     * Java defaults in this constructor.
     */
    private CourseData$ClientInfo(l builder) {
        super((byte) 0);
        this.unknownFields = builder.r;
    }

    CourseData$ClientInfo(l builder, byte unused) {
        this(builder);
    }

    public static CourseData$ClientInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a new builder with prototype merged into it.
     */
    public static ClientInfoBuilder newBuilderFrom(CourseData$ClientInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }


    /**
     * Sets the defaults: the default context message, empty strings and a zero timestamp. Presence
     * bits are not touched, so these defaults are not written.
     */
    private void initFields() {
        this.context_ = CourseData$RequestContext.getDefaultInstance();
        this.ip_ = "";
        this.userAgent_ = "";
        this.timestamp_ = 0;
    }

    public static ClientInfoBuilder newBuilder() {
        return ClientInfoBuilder.access$1800();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called so that memoizedSerializedSize is filled before writing; the returned value is
        // not used here.
        getSerializedSize();
        // Each field is emitted only when its presence bit is set, in field-number order from 1 to
        // 4.
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.context_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getIpBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getUserAgentBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.a(4, this.timestamp_);
        }
        output.c(this.unknownFields);
    }


    /**
     * With no required fields to check, the first call stores 1 and returns true; later calls
     * answer from memoizedIsInitialized and give false only if it holds 0.
     */
    @Override
    public final boolean isInitialized() {
        byte b = 1;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 0) {
                b = 0;
            }
            return b != 0;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // A cached size is returned at once, so the sum below runs at most once per instance.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.b(1, this.context_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getIpBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeBytesSize(3, getUserAgentBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.b(4, this.timestamp_);
        }
        // Unknown fields are counted too, to match writeTo, which passes them to output after the
        // known fields.
        int size3 = size2 + this.unknownFields.a();
        this.memoizedSerializedSize = size3;
        return size3;
    }


    /**
     * Encodes a String value to UTF-8 once and stores the resulting ByteString back in ip_, so
     * later calls from getSerializedSize and writeTo reuse it without encoding again.
     */
    private ByteString getIpBytes() {
        Object ref = this.ip_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.ip_ = b;
        return b;
    }

    /**
     * Uses the same caching as getIpBytes, applied to userAgent_.
     */
    private ByteString getUserAgentBytes() {
        Object ref = this.userAgent_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.userAgent_ = b;
        return b;
    }

    /**
     * Java serialization calls writeReplace; this override only forwards to the superclass.
     */
    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }
}
