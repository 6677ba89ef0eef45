/*
 * Wraps a repeated list of club messages under field 1 and converts it to and from protocol buffer
 * wire format. The parsing constructor decodes each tag-10 entry with CourseData$Club.parser into
 * a list that it makes unmodifiable once parsing ends. When no club appears, it leaves the list as
 * Collections.emptyList(). writeTo and getSerializedSize walk the same list in order, and
 * unrecognized fields travel alongside it in unknownFields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseData$ClubList extends GeneratedMessageLite implements ClubListOrBuilder {
    private static final long serialVersionUID = 0;
    public static Parser<CourseData$ClubList> parser = new ClubListParser();
    /**
     * Its list is set in the static block below; this class has no other field defaults.
     */
    private static final CourseData$ClubList defaultInstance = new CourseData$ClubList();
    /**
     * Clubs in wire order. After parsing, the list is either Collections.emptyList() or an
     * unmodifiable wrapper, so adding to it throws UnsupportedOperationException.
     */
    public List<CourseData$Club> club_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    final ByteString unknownFields;

    static {
        // Without this line the default instance's list would be null, because the no-argument
        // constructor does not set it.
        defaultInstance.club_ = Collections.emptyList();
    }

    private CourseData$ClubList() {
        this.unknownFields = ByteString.b;
    }

    private CourseData$ClubList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts as the immutable empty list, which a message with no clubs keeps.
        this.club_ = Collections.emptyList();
        h unknownFields = ByteString.h();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        boolean done = false;
        // Bit 1 records whether this parse has replaced club_ with its own ArrayList.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // The first club swaps in a new ArrayList, because the empty list cannot
                        // be added to; later clubs append to it.
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.club_ = new ArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        // Each element is a full nested message parsed with the Club parser and
                        // the same extension registry; a failure inside it propagates out of this
                        // loop.
                        this.club_.add(input.readMessage(CourseData$Club.parser, extensionRegistry));
                        break;
                    default:
                        // Unknown tags go to skipField together with output and end up in
                        // unknownFields; a false result stops the loop.
                        if (input.skipField(tag, output)) {
                            break;
                        } else {
                            done = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially built message travels with the exception as unfinishedMessage.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e3) {
            InvalidProtocolBufferException e4 = new InvalidProtocolBufferException(e3.getMessage());
            e4.unfinishedMessage = this;
            throw e4;
        } finally {
            // This runs even on failure, so a partial message's list is also unmodifiable.
            if ((mutable_bitField0_ & 1) == 1) {
                this.club_ = Collections.unmodifiableList(this.club_);
            }
            try {
                output.a();
            } catch (IOException e5) {

            } finally {
                // Assigned on every path, even after a swallowed IOException from the step above.
                this.unknownFields = unknownFields.a();
            }
        }
    }

    /**
     * The unused byte only gives this package-private overload its own signature.
     */
    CourseData$ClubList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Only unknownFields is set here, from the builder argument; club_ is not assigned in this
     * constructor.
     */
    private CourseData$ClubList(l builder) {
        super((byte) 0);
        this.unknownFields = builder.r;
    }

    CourseData$ClubList(l builder, byte unused) {
        this(builder);
    }

    public static CourseData$ClubList getDefaultInstance() {
        return defaultInstance;
    }


    public static ClubListBuilder newBuilder() {
        return ClubListBuilder.access$1800();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getClubCount() - 1.
     */
    public final CourseData$Club getClub(int index) {
        return this.club_.get(index);
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        // Every club is written under field 1 in list order, and an empty list writes nothing
        // before the unknown fields.
        for (int i = 0; i < this.club_.size(); i++) {
            output.a(1, this.club_.get(i));
        }
        output.c(this.unknownFields);
    }


    /**
     * With nothing to validate, the first call caches 1 and returns true, and later calls reuse
     * the cached byte.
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
        // The cached size is reused, and it is not reset anywhere in this class.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.club_.size(); i++) {
            size2 += CodedOutputStream.b(1, this.club_.get(i));
        }
        // Unknown fields are counted as well, to match what writeTo passes to output.
        int size3 = size2 + this.unknownFields.a();
        this.memoizedSerializedSize = size3;
        return size3;
    }


    public final int getClubCount() {
        return this.club_.size();
    }

    /**
     * Java serialization calls writeReplace; this override only forwards to the superclass.
     */
    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }
}
