/*
 * Represents a message with one optional boolean, hidden_. The parsing constructor reads it from
 * field 1, and a(CodedOutputStream) writes it back when its presence bit in bitField0_ is set. The
 * size method c() and the check b() cache their results in two memo fields, which get their
 * starting value of -1 only inside the constructors.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$ProfileAcl extends
        GeneratedMessageLite
        implements ProfileAclOrBuilder {
  /**
   * memoizedIsInitialized and memoizedSerializedSize have no initializer, so every constructor
   * sets them to -1. Left at 0, b() would return false and c() would return a cached size of 0.
   */
  private CourseData$ProfileAcl(com.google.protobuf.l builder) {
    super((byte) 0);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    this.unknownFields = builder.r;
  }

  CourseData$ProfileAcl(com.google.protobuf.l builder, byte ignored) {
    this(builder);
  }

  private CourseData$ProfileAcl() {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = f.b;
  }

  private static final CourseData$ProfileAcl defaultInstance;
  public static CourseData$ProfileAcl getDefaultInstance() {
    return defaultInstance;
  }

  final f unknownFields;
  // Reads fields until the end of input; unknown fields are kept in unknownFields.
  private CourseData$ProfileAcl(
          com.google.protobuf.i input) {
    try {
      memoizedIsInitialized = -1;
      memoizedSerializedSize = -1;
      // hidden_ starts false, so a message without field 1 reads as false.
      hidden_ = false;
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
            // Tag 8 is field 1 with wire type 0, a varint: (1 << 3) | 0 = 8.
            case 8: {
              bitField0_ |= 0x00000001;
              hidden_ = input.b();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception.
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
          // Runs on the success and failure paths alike, so unknownFields is assigned on both.
          this.unknownFields = unknownFields.a();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  CourseData$ProfileAcl(com.google.protobuf.i input, byte ignored) {
    this(input);
  }

  public static com.google.protobuf.v<CourseData$ProfileAcl> parser = new ProfileAclParser();

  /**
   * Bit 0x1 records that hidden_ was read or set.
   */
  int bitField0_;
  public boolean hidden_;

  private byte memoizedIsInitialized;
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is required, so the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputStream output)
          throws IOException {
    c();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, hidden_);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // A bool is a tag plus one byte.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
              .b(1) + 1;
    }
    // Example: with hidden_ present and no retained data, the one-byte tag plus one byte gives 2.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static ProfileAclBuilder newBuilder() { return ProfileAclBuilder.access$1800(); }

  static {
    defaultInstance = new CourseData$ProfileAcl();
    // The default instance has hidden_ false and no presence bit set.
    defaultInstance.hidden_ = false;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast lets any throwable, checked or not, leave unchanged.
    throw (T) thrown;
  }
}
