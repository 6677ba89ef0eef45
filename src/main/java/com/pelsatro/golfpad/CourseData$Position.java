/*
 * Represents a message with two optional float fields, lat_ and lon_. It is built from a builder,
 * parsed by its private constructor, and written back by a(CodedOutputStream). Parsing records
 * which fields appeared in bitField0_. Both a(...) and the size method c() test those bits, so
 * only fields that were read or set are emitted, followed by the retained unrecognised data. c()
 * caches its result, and a(...) calls it before writing anything.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$Position extends
    GeneratedMessageLite
    implements PositionOrBuilder {
  /**
   * Only unknownFields comes from the builder here; lat_, lon_ and bitField0_ keep their Java
   * default of zero in this constructor.
   */
  private CourseData$Position(com.google.protobuf.l builder) {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$Position(com.google.protobuf.l builder, byte ignored) {
    this(builder);
  }

  private CourseData$Position() {
    unknownFields = f.b;
  }

  private static final CourseData$Position defaultInstance;
  public static CourseData$Position getDefaultInstance() {
    return defaultInstance;
  }

  final f unknownFields;
  // Reads fields until the end of input; unknown fields are kept in unknownFields.
  private CourseData$Position(
      com.google.protobuf.i input) {
    try {
      // Sets both floats to 0 before reading, so a field absent from the input reads as 0 with its
      // presence bit clear.
      initFields();
      com.google.protobuf.h unknownFields =
          f.h();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.a(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // The library calls declare no checked exceptions; this keeps the catch clauses valid.
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          // A tag of 0 ends the loop. Any tag without its own case goes to default, where a false
          // result from input.a(...) also ends the loop.
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.a(tag, unknownFieldsCodedOutput
                                  )) {
                done = true;
              }
              break;
            }
            // Tag 13 is field 1 with wire type 5, a fixed 32-bit value: (1 << 3) | 5 = 13. The raw
            // int bits are reinterpreted as the float.
            case 13: {
              bitField0_ |= 0x00000001;
              lat_ = Float.intBitsToFloat(input.f());
              break;
            }
            // Tag 21 is field 2 with the same wire type: (2 << 3) | 5 = 21.
            case 21: {
              bitField0_ |= 0x00000002;
              lon_ = Float.intBitsToFloat(input.f());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        try {
          if (false) {
            throw (IOException) null;
          }
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
          // Should not happen
        } finally {
          // This inner finally runs whether parsing succeeded or threw, so the message attached to
          // an exception still has unknownFields set.
          this.unknownFields = unknownFields.a();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  CourseData$Position(com.google.protobuf.i input, byte ignored) {
    this(input);
  }

  public static com.google.protobuf.v<CourseData$Position> parser = new PositionParser();

  /**
   * Presence bits: 0x1 for lat_, 0x2 for lon_.
   */
  int bitField0_;
  public float lat_;
  public float lon_;

  private void initFields() {
    lat_ = 0F;
    lon_ = 0F;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    // No fields are required: the first call stores 1 and returns true, and later calls return
    // from the cache.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputStream output)
      throws IOException {
    c();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, lat_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, lon_);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; once a size is stored, later calls return it without looking at
    // the fields again.
    if (size != -1) return size;

    size = 0;
    // Each float is a tag plus four fixed bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .b(1) + 4;
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .b(2) + 4;
    }
    // Example: with both fields set and no retained data, tags 13 and 21 each fit in one varint
    // byte, so the size is 5 + 5 = 10.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static PositionBuilder newBuilder() { return PositionBuilder.access$1800(); }
  public static PositionBuilder toBuilder(CourseData$Position prototype) {
    return newBuilder().a(prototype);
  }

  static {
    defaultInstance = new CourseData$Position();
    defaultInstance.initFields();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable leaves unchanged. The
    // RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
