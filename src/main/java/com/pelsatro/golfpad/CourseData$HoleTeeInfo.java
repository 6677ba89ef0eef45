/*
 * Holds two optional integer overrides that use protobuf field numbers 1 and 5. The stream
 * constructor fills the fields and sets a presence bit in bitField0_ for each one it sees. writeTo
 * and getSerializedSize then handle only the fields whose bit is set. The size is cached on first
 * use, so the fields must not change after that.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CourseData$HoleTeeInfo extends GeneratedMessageLite implements HoleTeeInfoOrBuilder {
    private static final long serialVersionUID = 0;
    public static com.google.protobuf.Parser<CourseData$HoleTeeInfo> parser = new HoleTeeInfoParser();
    private static final CourseData$HoleTeeInfo defaultInstance = new CourseData$HoleTeeInfo();
    final ByteString unknownFields;
    /**
     * Presence bits: 0x1 marks parOverride_ and 0x2 marks handicapOverride_. A field whose bit is
     * clear is left out of the output even if it holds a non-zero value.
     */
    int bitField0_;
    int parOverride_;
    int handicapOverride_;

    static {
      // Runs after the private constructor, so the shared default instance holds zero in both
      // overrides and has no presence bits set.
      defaultInstance.initFields();
    }

    private CourseData$HoleTeeInfo() {
      unknownFields = ByteString.b;
    }

    private CourseData$HoleTeeInfo(com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      
        initFields();
        com.google.protobuf.h unknownFieldSet = ByteString.h();
        CodedOutputStream stream = CodedOutputStream.a(unknownFieldSet);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.a();
            // Tags follow the wire-format rule (field number << 3) | wire type: 8 is field 1 as a
            // varint (1 << 3 | 0), and 40 is field 5 as a varint (5 << 3 | 0).
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag is handed to input.a(tag, stream) along with the stream; a false
                // result ends the loop, just as tag 0 does.
                if (!input.a(tag, stream)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                parOverride_ = input.d();
                break;
              }
              case 40: {
                bitField0_ |= 0x00000002;
                handicapOverride_ = input.d();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached so the caller can see what was read before the
          // failure; a plain IOException is wrapped and tagged the same way below.
          e.unfinishedMessage = this;
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
          wrapped.unfinishedMessage = this;
          throw wrapped;
        } finally {
          try {
            stream.a();
          } catch (IOException e) {
          }
          // Runs in finally, so the final field is assigned on both the normal and the failing
          // path. An IOException from stream.a() is caught so it cannot replace the exception
          // already in flight.
          unknownFields = unknownFieldSet.a();
        }
      }

    CourseData$HoleTeeInfo(com.google.protobuf.CodedInputStream input, byte marker)
        throws InvalidProtocolBufferException {
      // The byte argument is unused; it only gives this package a signature distinct from the
      // private constructor.
      this(input);
    }

    private CourseData$HoleTeeInfo(com.google.protobuf.l builder) {
      super((byte) 0);
      unknownFields = builder.r;
    }

    CourseData$HoleTeeInfo(com.google.protobuf.l builder, byte marker) {
      this(builder);
    }

    public static CourseData$HoleTeeInfo getDefaultInstance() {
      return defaultInstance;
    }

    private void initFields() {
      parOverride_ = 0;
      handicapOverride_ = 0;
    }

    public static HoleTeeInfoBuilder newBuilder() { return HoleTeeInfoBuilder.access$1800(); }

    @Override
    public final void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, parOverride_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(5, handicapOverride_);
      }
      output.c(unknownFields);
    }

        private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // -1 means not yet computed. Nothing is checked, so the first call caches 1 and every call
      // returns true.
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .c(1, parOverride_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .c(5, handicapOverride_);
      }
      size += unknownFields.a();
      memoizedSerializedSize = size;
      return size;
    }

    public final boolean hasParOverride() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final boolean hasHandicapOverride() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final HoleTeeInfoBuilder toBuilder() { return newBuilder().mergeFrom(this); }

    @Override
    protected final Object writeReplace() {
      return super.writeReplace();
    }
  
}
