/*
 * Holds a named value as protobuf fields 1 to 5: a name plus string, long, double and bool value
 * fields. The stream constructor fills whichever fields appear and sets a presence bit for each;
 * writeTo and getSerializedSize handle only the fields whose bit is set. The bits are independent,
 * so a message can carry several value fields at once, and nothing here limits it to one.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CourseData$IntentExtra extends GeneratedMessageLite
    implements IntentExtraOrBuilder {
  private static final long serialVersionUID = 0L;
  public static com.google.protobuf.Parser<CourseData$IntentExtra> parser = new IntentExtraParser();
  private static final CourseData$IntentExtra defaultInstance = new CourseData$IntentExtra();
  final ByteString unknownFields;
  /**
   * Presence bits: 0x1 name_, 0x2 stringValue_, 0x4 longValue_, 0x8 doubleValue_, 0x10 boolValue_.
   */
  int bitField0_;

  static {
    defaultInstance.initFields();
  }

  private CourseData$IntentExtra() {
    unknownFields = ByteString.b;
  }

  private CourseData$IntentExtra(com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.h unknownFieldSet = ByteString.h();
    CodedOutputStream stream = CodedOutputStream.a(unknownFieldSet);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // Tags are (field number << 3) | wire type. 10 and 18 are fields 1 and 2,
        // length-delimited; 24 is field 3 as a varint; 33 is field 4 as fixed 64-bit (4 << 3 | 1);
        // 40 is field 5 as a varint.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!input.a(tag, stream)) {
              done = true;
            }
            break;
          }
          case 10: {
            ByteString bs = input.c();
            bitField0_ |= 0x00000001;
            name_ = bs;
            break;
          }
          case 18: {
            ByteString bs = input.c();
            bitField0_ |= 0x00000002;
            stringValue_ = bs;
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            longValue_ = input.e();
            break;
          }
          case 33: {
            bitField0_ |= 0x00000008;
            // The 64 raw bits are reinterpreted as an IEEE 754 double, not converted numerically;
            // for example, the bits 0x3FF0000000000000 give 1.0.
            doubleValue_ = Double.longBitsToDouble(input.g());
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            boolValue_ = input.b();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message goes with the exception so the caller can inspect what was read.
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
      // Runs in finally, so the final field is assigned on both paths. An IOException from
      // stream.a() is ignored so it cannot mask the exception in flight.
      unknownFields = unknownFieldSet.a();
    }
  }

  CourseData$IntentExtra(com.google.protobuf.CodedInputStream input, byte marker)
      throws InvalidProtocolBufferException {
    // The byte argument is ignored; it only separates this package-visible constructor from the
    // private one.
    this(input);
  }

  private CourseData$IntentExtra(com.google.protobuf.l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$IntentExtra(com.google.protobuf.l builder, byte marker) {
    this(builder);
  }

  public static CourseData$IntentExtra getDefaultInstance() {
    return defaultInstance;
  }

  Object name_;

  /**
   * Converts a String name_ to bytes once and stores the bytes back; getStringValueBytes does the
   * same for stringValue_.
   */
  private ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object stringValue_;
  private ByteString getStringValueBytes() {
    Object ref = stringValue_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      stringValue_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  long longValue_;

  double doubleValue_;

  boolean boolValue_;
  private void initFields() {
    name_ = "";
    stringValue_ = "";
    longValue_ = 0L;
    doubleValue_ = 0D;
    boolValue_ = false;
  }
  private byte memoizedIsInitialized = -1;

  public static IntentExtraBuilder newBuilder() { return IntentExtraBuilder.access$1800(); }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache first; that call may also turn name_ and stringValue_ into bytes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getStringValueBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, longValue_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(4, doubleValue_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(5, boolValue_);
    }
    output.c(unknownFields);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means not yet computed. Nothing is checked, so every call returns true.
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
        .b(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, getStringValueBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(3, longValue_);
    }
    // Tag 33 is below 128, so under the wire format it takes one byte and a set double adds 1 + 8
    // = 9 bytes; a set bool with tag 40 adds 1 + 1 = 2.
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // tag plus a fixed 8-byte double
      size += CodedOutputStream
        .b(4) + 8;
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // tag plus a single byte for the bool
      size += CodedOutputStream
        .b(5) + 1;
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }
 
}
