/*
 * Holds a repeated list of round revision messages under field 1 and converts it to and from the
 * wire format. The stream constructor parses each field-1 entry with
 * CourseData$RoundRevision.parser, keeps other tags as unknown bytes and freezes the list at the
 * end; a() writes the entries back in order after c() has cached the total size.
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

public final class CourseData$RevisionList extends GeneratedMessageLite implements RevisionListOrBuilder {
    private static final long serialVersionUID = 0;
    public static com.google.protobuf.v<CourseData$RevisionList> parser = new RevisionListParser();
    private static final CourseData$RevisionList defaultInstance = new CourseData$RevisionList();
    public List<CourseData$RoundRevision> roundRevision_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    final f unknownFields;

    static {
        // The private no-arg constructor leaves roundRevision_ null, so the default instance gets
        // the shared empty list here.
        defaultInstance.roundRevision_ = Collections.emptyList();
    }

    private CourseData$RevisionList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry) throws InvalidProtocolBufferException {
        // Bit 1 records that roundRevision_ has been replaced by this parse's own ArrayList.
        int mutableBits = 0;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.roundRevision_ = Collections.emptyList();
        com.google.protobuf.h unknownFieldsOutput = f.h();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.a(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (8 + 2); each occurrence adds one nested
                    // message, so entries keep their input order and an input without them yields
                    // the empty list.
                    case 10:
                        if ((mutableBits & 1) != 1) {
                            this.roundRevision_ = new ArrayList();
                            mutableBits |= 1;
                        }
                        // The same extension registry is passed down to the nested parse.
                        this.roundRevision_.add(input.a(CourseData$RoundRevision.parser, extensionRegistry));
                        break;
                    default:
                        // Unrecognised tags go to the unknown stream; a false result from input.a
                        // ends the loop.
                        if (input.a(tag, unknownFieldsStream)) {
                            break;
                        } else {
                            done = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message is attached to the exception before it is rethrown.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e2) {
            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw invalidProtocolBufferException;
        } finally {
            // Runs on success and on failure, so even a partial message ends with a read-only list
            // and its unknown bytes.
            if ((mutableBits & 1) == 1) {
                this.roundRevision_ = Collections.unmodifiableList(this.roundRevision_);
            }
            try {
                unknownFieldsStream.a();
            } catch (IOException e3) {
            } finally {
                this.unknownFields = unknownFieldsOutput.a();
            }
        }
    }

    CourseData$RevisionList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private CourseData$RevisionList(com.google.protobuf.l builder) {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only unknownFields and the memo fields are set; roundRevision_ stays null unless
        // assigned after construction.
        this.unknownFields = builder.r;
    }

    CourseData$RevisionList(com.google.protobuf.l builder, byte unused) {
        this(builder);
    }

    private CourseData$RevisionList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = f.b;
    }

    public static CourseData$RevisionList getDefaultInstance() {
        return defaultInstance;
    }

    public static com.pelsatro.golfpad.RevisionListBuilder newBuilder(CourseData$RevisionList prototype) {
        return newBuilder().a(prototype);
    }

    public static com.pelsatro.golfpad.RevisionListBuilder newBuilder() {
        return com.pelsatro.golfpad.RevisionListBuilder.access$1800();
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final void a(CodedOutputStream codedOutputStream) throws IOException {
        // Called to fill memoizedSerializedSize before writing.
        c();
        for (int i = 0; i < this.roundRevision_.size(); i++) {
            codedOutputStream.a(1, this.roundRevision_.get(i));
        }
        codedOutputStream.c(this.unknownFields);
    }

    @Override
    public final boolean b() {
        // No field is required here, so this caches 1 and returns true unless the memo already
        // holds 0.
        boolean initialized = true;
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
        int memoized = this.memoizedSerializedSize;
        if (memoized == -1) {
            int size = 0;
            for (int i = 0; i < this.roundRevision_.size(); i++) {
                // Each entry counts its tag, its length prefix and its own size; the unknown bytes
                // are added once after the loop.
                size += CodedOutputStream.b(1, this.roundRevision_.get(i));
            }
            memoized = this.unknownFields.a() + size;
            this.memoizedSerializedSize = memoized;
        }
        return memoized;
    }

    public final int getRoundRevisionCount() {
        return this.roundRevision_.size();
    }
}
