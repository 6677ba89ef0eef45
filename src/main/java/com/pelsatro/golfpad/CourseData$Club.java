/*
 * Represents one club message with a club type, an in-bag flag and a list of NFC id strings, and
 * converts it to and from protocol buffer wire format. Parsing reads tags 8, 16 and 26, setting
 * presence bits for the type and the flag and appending each id to a list built during the parse.
 * writeTo and getSerializedSize emit the type and the flag only when their bits are set, but they
 * emit every id. Type numbers unknown to CourseData$Club$ClubType are kept with the unrecognized
 * fields instead of being dropped.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.h;
import com.google.protobuf.l;

import java.io.IOException;

public final class CourseData$Club extends GeneratedMessageLite implements ClubOrBuilder {
    private static final long serialVersionUID = 0;
    public static Parser<CourseData$Club> parser = new ClubParser();
    /**
     * Built by the field initializer; the static block then gives it the field defaults.
     */
    private static final CourseData$Club defaultInstance = new CourseData$Club();
    public CourseData$Club$ClubType type_;
    public boolean inBag_;
    /**
     * Repeated field 3; every element is written, and it has no presence bit.
     */
    public LazyStringList nfcId_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    final ByteString unknownFields;
    /**
     * Presence bits: 1 for type_ and 2 for inBag_; nfcId_ has none.
     */
    int bitField0_;

    static {
        defaultInstance.initFields();
    }

    private CourseData$Club() {
        this.unknownFields = ByteString.b;
    }

    private CourseData$Club(CodedInputStream input) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        h unknownFieldsOutput = ByteString.h();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        // Local bit 4 records whether this parse has created its own nfcId_ list yet.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint, and the raw number is looked up in
                    // CourseData$Club$ClubType.
                    case 8:
                        int rawValue = input.d();
                        CourseData$Club$ClubType value = CourseData$Club$ClubType.forNumber(rawValue);
                        // An unrecognized number leaves type_ at UNKNOWN and bit 1 clear, and the
                        // tag and raw number are passed to output so they end up in unknownFields;
                        // for example, a raw 10 is kept there and not mapped.
                        if (value == null) {
                            output.c(tag);
                            output.c(rawValue);
                            break;
                        } else {
                            this.bitField0_ |= 1;
                            this.type_ = value;
                            break;
                        }
                    case 16:
                        this.bitField0_ |= 2;
                        this.inBag_ = input.b();
                        break;
                    case 26:
                        ByteString bs = input.c();
                        // The first id replaces the list set by initFields with a new one, so that
                        // list is never added to; later ids append to the new list.
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.nfcId_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 4;
                        }
                        this.nfcId_.add(bs);
                        break;
                    default:
                        if (!input.skipField(tag, output)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e3) {
            InvalidProtocolBufferException e4 = new InvalidProtocolBufferException(e3.getMessage());
            e4.unfinishedMessage = this;
            throw e4;
        } finally {
            // Only a list created during this parse is replaced by its b() result; otherwise
            // nfcId_ stays the list from initFields.
            if ((mutable_bitField0_ & 4) == 4) {
                this.nfcId_ = this.nfcId_.b();
            }
            try {
                output.a();
            } catch (IOException e5) {

            } finally {
                // Assigned on every path, even after a failure or a swallowed IOException, so the
                // partial message carried by the exception also holds its unknown fields.
                this.unknownFields = unknownFieldsOutput.a();
            }
        }
    }

    /**
     * The unused byte only separates this package-private overload from the private parsing
     * constructor.
     */
    CourseData$Club(CodedInputStream input, byte unused) throws InvalidProtocolBufferException {
        this(input);
    }

    /**
     * Only unknownFields is assigned here, from the builder argument.
     */
    private CourseData$Club(l builder) {
        super((byte) 0);
        this.unknownFields = builder.r;
    }

    CourseData$Club(l builder, byte unused) {
        this(builder);
    }

    public static CourseData$Club getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a new CancelListener with prototype merged into it.
     */
    public static CancelListener newBuilderFrom(CourseData$Club prototype) {
        return newBuilder().mergeFrom(prototype);
    }


    /**
     * Sets the defaults: UNKNOWN type, not in the bag and no ids. Presence bits stay clear, so the
     * type and the flag are not written until they are set.
     */
    private void initFields() {
        this.type_ = CourseData$Club$ClubType.UNKNOWN;
        this.inBag_ = false;
        this.nfcId_ = LazyStringArrayList.a;
    }

    public static CancelListener newBuilder() {
        return CancelListener.access$1800();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // The enum's wire number is written, not its ordinal.
            output.b(1, this.type_.value);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBool(2, this.inBag_);
        }
        // Ids are written one by one under field 3 in list order whatever the bits hold, and an
        // empty list writes nothing.
        for (int i = 0; i < this.nfcId_.size(); i++) {
            output.writeBytes(3, this.nfcId_.getByteString(i));
        }
        output.c(this.unknownFields);
    }


    /**
     * With no required fields, the first call caches 1 and returns true; a cached 0 would make it
     * return false.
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
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.d(1, this.type_.value);
        }
        if ((this.bitField0_ & 2) == 2) {
            // The added 1 is the single byte a bool value takes after its tag.
            size2 += CodedOutputStream.b(2) + 1;
        }
        // Each id costs its length varint plus its bytes; for example, the ids "ab" and "xyz" give
        // 3 + 4 = 7.
        int dataSize = 0;
        for (int i = 0; i < this.nfcId_.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.nfcId_.getByteString(i));
        }
        // One tag byte is added per id, because tag 26 fits in one byte; the two ids above add 2,
        // for 9 bytes of ids in all.
        int nfcIdBytes = size2 + dataSize + (this.nfcId_.size() * 1);
        int size3 = this.unknownFields.a() + nfcIdBytes;
        this.memoizedSerializedSize = size3;
        return size3;
    }


    public final int getNfcIdCount() {
        return this.nfcId_.size();
    }

    /**
     * Returns a new builder with this message merged into it.
     */
    public final CancelListener toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    /**
     * Java serialization calls writeReplace; this override only forwards to the superclass.
     */
    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }
}
