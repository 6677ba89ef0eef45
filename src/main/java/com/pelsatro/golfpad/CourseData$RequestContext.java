/*
 * Holds a request context (four device and app strings, a platform enum, two flags and a repeated
 * feature enum) and converts it to and from the protocol buffer wire format. Parsing runs in the
 * stream constructor, which switches on each wire tag, records presence in bitField0_ and sends
 * unrecognised tags and enum numbers to a side buffer kept as unknownFields. Writing goes through
 * a(), which first calls c() so the size memo is filled, then emits only fields whose presence bit
 * is set, then the features, then the unknown bytes. String fields are stored as either a String
 * or the byte form, and the getters and the *Bytes helpers swap between the two lazily.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseData$RequestContext extends GeneratedMessageLite implements RequestContextOrBuilder {
    public static com.google.protobuf.v<CourseData$RequestContext> parser = new RequestContextParser();
    private static final long serialVersionUID = 0;
    private static final CourseData$RequestContext defaultInstance = new CourseData$RequestContext();
    public boolean isPremium_;
    /**
     * -1 means not yet checked; b() stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; c() fills it once and returns the cached value afterwards.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 deviceId, 2 appVersion, 4 platform, 8 deviceModel, 16 osVersion, 32
     * isPremium, 64 isPebbleConnected; a() and c() skip any field whose bit is clear.
     */
    int bitField0_;
    /**
     * Each string field holds either a String or the byte form read from the wire, and the getters
     * and *Bytes helpers replace one with the other.
     */
    Object deviceId_;
    Object appVersion_;
    CourseData$RequestContext$Platform platform_;
    Object deviceModel_;
    Object osVersion_;
    boolean isPebbleConnected_;
    /**
     * Shared empty list by default; a parse that sees features swaps in its own ArrayList and
     * wraps it read-only at the end.
     */
    List<CourseData$RequestContext$Feature> features_;
    final f unknownFields;

    static {
        // The private no-arg constructor sets no field defaults, so the shared default instance
        // gets them here.
        defaultInstance.initFields();
    }

    private CourseData$RequestContext(com.google.protobuf.i input) throws InvalidProtocolBufferException {
        // Bit 128 records that features_ has already been replaced by this parse's own ArrayList;
        // it is separate from bitField0_.
        int mutableBits = 0;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults come first, so fields absent from the input keep empty strings, false flags and
        // the ANDROID platform.
        initFields();
        com.google.protobuf.h unknownFieldsOutput = f.h();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.a(unknownFieldsOutput);
        int done = 0;
        try {
            while (done == 0) {
                int tag = input.a();
                // Case labels are wire tags, field number times eight plus wire type: 10 is field
                // 1 length-delimited, 24 is field 3 varint, 64 is field 8 varint and 66 is field 8
                // length-delimited, the packed form of the features list.
                switch (tag) {
                    case 0:
                        // A zero tag ends the loop.
                        done = 1;
                        continue;
                    case 10:
                        f deviceId = input.c();
                        this.bitField0_ |= 1;
                        this.deviceId_ = deviceId;
                        continue;
                    case 18:
                        f appVersion = input.c();
                        this.bitField0_ |= 2;
                        this.appVersion_ = appVersion;
                        continue;
                    case 24:
                        int platformValue = input.d();
                        CourseData$RequestContext$Platform platform = CourseData$RequestContext$Platform.forNumber(platformValue);
                        if (platform == null) {
                            // unknown enum values are kept as unknown fields
                            unknownFieldsStream.c(tag);
                            unknownFieldsStream.c(platformValue);
                            // This break leaves only the switch, so the loop reads the next tag;
                            // platform_ keeps its default and bit 4 stays clear.
                            break;
                        } else {
                            this.bitField0_ |= 4;
                            this.platform_ = platform;
                            continue;
                        }
                    case 34:
                        f deviceModel = input.c();
                        this.bitField0_ |= 8;
                        this.deviceModel_ = deviceModel;
                        continue;
                    case 42:
                        f osVersion = input.c();
                        this.bitField0_ |= 16;
                        this.osVersion_ = osVersion;
                        continue;
                    case 48:
                        this.bitField0_ |= 32;
                        this.isPremium_ = input.b();
                        continue;
                    case 56:
                        this.bitField0_ |= 64;
                        this.isPebbleConnected_ = input.b();
                        continue;
                    case 64:
                        int featureValue = input.d();
                        CourseData$RequestContext$Feature feature = CourseData$RequestContext$Feature.forNumber(featureValue);
                        if (feature == null) {
                            unknownFieldsStream.c(tag);
                            unknownFieldsStream.c(featureValue);
                            break;
                        } else {
                            // The list is swapped only once per parse, so repeated field-8 entries
                            // accumulate in one ArrayList rather than touching the shared empty
                            // list.
                            if ((mutableBits & 128) != 128) {
                                this.features_ = new ArrayList();
                                mutableBits |= 128;
                            }
                            this.features_.add(feature);
                            continue;
                        }
                    case 66:
                        // packed list of features
                        int limit = input.b(input.d());
                        // Each element inside the length-delimited block is read as a varint and
                        // mapped like tag 64; numbers with no Feature constant go to the unknown
                        // buffer under tag 66.
                        while (input.h() > 0) {
                            int packedValue = input.d();
                            CourseData$RequestContext$Feature packedFeature = CourseData$RequestContext$Feature.forNumber(packedValue);
                            if (packedFeature == null) {
                                unknownFieldsStream.c(tag);
                                unknownFieldsStream.c(packedValue);
                            } else {
                                if ((mutableBits & 128) != 128) {
                                    this.features_ = new ArrayList();
                                    mutableBits |= 128;
                                }
                                this.features_.add(packedFeature);
                            }
                        }
                        input.c(limit);
                        break;
                    default:
                        // Other tags are handed to input.a with the unknown stream; a false result
                        // ends parsing like a zero tag.
                        if (input.a(tag, unknownFieldsStream)) {
                            break;
                        } else {
                            done = 1;
                            continue;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is rethrown.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException carrying the
            // message text and the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        } finally {
            // Runs on success and on failure, so a partial message also ends with a read-only
            // features_ and its unknown bytes.
            if ((mutableBits & 128) == 128) {
                this.features_ = Collections.unmodifiableList(this.features_);
            }
            try {
                // The unknown stream is flushed before its buffer becomes unknownFields; a flush
                // failure is ignored so the assignment still happens.
                unknownFieldsStream.a();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsOutput.a();
            }
        }
    }

    /**
     * The extra byte only distinguishes this package-private signature and is ignored.
     */
    CourseData$RequestContext(com.google.protobuf.i input, byte unused) throws InvalidProtocolBufferException {
        this(input);
    }

    private CourseData$RequestContext(com.google.protobuf.l builder) {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only the memo fields and unknownFields are set here; the other fields keep Java defaults
        // unless assigned after construction.
        this.unknownFields = builder.r;
    }

    CourseData$RequestContext(com.google.protobuf.l builder, byte unused) {
        this(builder);
    }

    private CourseData$RequestContext() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = f.b;
    }

    public static CourseData$RequestContext getDefaultInstance() {
        return defaultInstance;
    }

    public static com.pelsatro.golfpad.RequestContextBuilder newBuilder(CourseData$RequestContext prototype) {
        return newBuilder().a(prototype);
    }

    public static com.pelsatro.golfpad.RequestContextBuilder newBuilder() {
        return com.pelsatro.golfpad.RequestContextBuilder.access$1800();
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Returns the byte form of deviceId_; a stored String is converted once and the result
     * replaces it, so later writes and size checks reuse it.
     */
    private f getDeviceIdBytes() {
        Object obj = this.deviceId_;
        if (!(obj instanceof String)) {
            return (f) obj;
        }
        f bytes = f.a((String) obj);
        this.deviceId_ = bytes;
        return bytes;
    }

    /**
     * Same conversion and caching as getDeviceIdBytes, for appVersion_.
     */
    private f getAppVersionBytes() {
        Object obj = this.appVersion_;
        if (!(obj instanceof String)) {
            return (f) obj;
        }
        f bytes = f.a((String) obj);
        this.appVersion_ = bytes;
        return bytes;
    }

    /**
     * Same conversion and caching, for deviceModel_.
     */
    private f getDeviceModelBytes() {
        Object obj = this.deviceModel_;
        if (!(obj instanceof String)) {
            return (f) obj;
        }
        f bytes = f.a((String) obj);
        this.deviceModel_ = bytes;
        return bytes;
    }

    /**
     * Same conversion and caching, for osVersion_.
     */
    private f getOsVersionBytes() {
        Object obj = this.osVersion_;
        if (!(obj instanceof String)) {
            return (f) obj;
        }
        f bytes = f.a((String) obj);
        this.osVersion_ = bytes;
        return bytes;
    }

    private void initFields() {
        this.deviceId_ = "";
        this.appVersion_ = "";
        this.platform_ = CourseData$RequestContext$Platform.ANDROID;
        this.deviceModel_ = "";
        this.osVersion_ = "";
        this.isPremium_ = false;
        this.isPebbleConnected_ = false;
        this.features_ = Collections.emptyList();
    }

    @Override
    public final void a(CodedOutputStream codedOutputStream) throws IOException {
        // Fills memoizedSerializedSize before writing; the returned size itself is not used here.
        c();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.a(1, getDeviceIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.a(2, getAppVersionBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.b(3, this.platform_.value);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.a(4, getDeviceModelBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.a(5, getOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.a(6, this.isPremium_);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.a(7, this.isPebbleConnected_);
        }
        // Features are written one entry per element under field 8, never packed, whichever form
        // they were read in.
        for (int i = 0; i < this.features_.size(); i++) {
            codedOutputStream.b(8, this.features_.get(i).value);
        }
        // Unknown bytes, including unrecognised enum numbers, are written last.
        codedOutputStream.c(this.unknownFields);
    }

    @Override
    public final boolean b() {
        boolean initialized = true;
        // No field is required here, so the check caches 1 and returns true; it returns false only
        // if the memo already holds 0.
        byte memoized = this.memoizedIsInitialized;
        if (memoized != 1) {
            if (memoized == 0) {
                initialized = false;
            } else {
                this.memoizedIsInitialized = 1;
            }
        }
        return initialized;
    }

    @Override
    public final int c() {
        int dataSize = 0;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.b(1, getDeviceIdBytes()) : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.b(2, getAppVersionBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.d(3, this.platform_.value);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.b(4, getDeviceModelBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.b(5, getOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            // The +1 is the single byte of the boolean value.
            size += CodedOutputStream.b(6) + 1;
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.b(7) + 1;
        }
        for (int i = 0; i < this.features_.size(); i++) {
            dataSize += CodedOutputStream.a(this.features_.get(i).value);
        }
        // Each feature adds its varint size plus one tag byte, since tag 64 fits in one byte; for
        // example three features with numbers under 128 add 3 + 3 = 6 bytes.
        int total = size + dataSize + (this.features_.size() * 1) + this.unknownFields.a();
        this.memoizedSerializedSize = total;
        return total;
    }

    public final boolean hasDeviceId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns the String form; a stored byte form is decoded, and the decoded String replaces it
     * only when bytes.f() is true, otherwise each call decodes again.
     */
    public final String getDeviceId() {
        Object obj = this.deviceId_;
        if (!(obj instanceof String)) {
            f bytes = (f) obj;
            String string = bytes.e();
            if (bytes.f()) {
                this.deviceId_ = string;
            }
            return string;
        }
        return (String) obj;
    }

    public final boolean hasAppVersion() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Same lazy decoding as getDeviceId, for appVersion_.
     */
    public final String getAppVersion() {
        Object obj = this.appVersion_;
        if (!(obj instanceof String)) {
            f bytes = (f) obj;
            String string = bytes.e();
            if (bytes.f()) {
                this.appVersion_ = string;
            }
            return string;
        }
        return (String) obj;
    }

    public final boolean hasPlatform() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasDeviceModel() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Same lazy decoding, for deviceModel_.
     */
    public final String getDeviceModel() {
        Object obj = this.deviceModel_;
        if (!(obj instanceof String)) {
            f bytes = (f) obj;
            String string = bytes.e();
            if (bytes.f()) {
                this.deviceModel_ = string;
            }
            return string;
        }
        return (String) obj;
    }

    public final boolean hasOsVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Same lazy decoding, for osVersion_.
     */
    public final String getOsVersion() {
        Object obj = this.osVersion_;
        if (!(obj instanceof String)) {
            f bytes = (f) obj;
            String string = bytes.e();
            if (bytes.f()) {
                this.osVersion_ = string;
            }
            return string;
        }
        return (String) obj;
    }

    public final boolean hasIsPremium() {
        return (this.bitField0_ & 32) == 32;
    }

    public final com.pelsatro.golfpad.RequestContextBuilder toBuilder() {
        return newBuilder().a(this);
    }
}
