/*
 * Represents a message with six optional fields: a string key and value, two long timestamps
 * commitTs_ and modTs_, and two booleans deleted_ and overrideDeleted_. Each field is tracked by
 * one bit of bitField0_. The parsing constructor fills the fields and bits, and
 * a(CodedOutputStream) and the cached size method c() walk the bits in the same order, fields 1 to
 * 6. key_ and value_ hold either a String or an f object. Their getters swap the held form on
 * demand, so reading, sizing and writing can change which form is stored.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$Property extends
        GeneratedMessageLite
        implements PropertyOrBuilder {
  private CourseData$Property(com.google.protobuf.l builder) {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$Property(com.google.protobuf.l builder, byte ignored) {
    this(builder);
  }

  private CourseData$Property() {
    unknownFields = f.b;
  }

  private static final CourseData$Property defaultInstance;
  public static CourseData$Property getDefaultInstance() {
    return defaultInstance;
  }

  final f unknownFields;
  // Reads fields until the end of input; unknown fields are kept in unknownFields.
  private CourseData$Property(
          com.google.protobuf.i input) {
    try {
      // Sets every field to its default before reading, so absent fields read as defaults with
      // their presence bits clear.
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
          // Tag 0 ends the loop; so does a false result from input.a(...) in default.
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
            // Tags follow (field << 3) | wire type. Here 10 and 18 are fields 1 and 2 as
            // length-delimited values, kept as the f object from input.c() without converting to
            // String.
            case 10: {
              f bs = input.c();
              bitField0_ |= 0x00000001;
              key_ = bs;
              break;
            }
            case 18: {
              f bs = input.c();
              bitField0_ |= 0x00000002;
              value_ = bs;
              break;
            }
            // 24 and 32 are fields 3 and 4 as varints, for example (3 << 3) | 0 = 24.
            case 24: {
              bitField0_ |= 0x00000004;
              commitTs_ = input.e();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              modTs_ = input.e();
              break;
            }
            // 40 and 48 are fields 5 and 6, also varints.
            case 40: {
              bitField0_ |= 0x00000010;
              deleted_ = input.b();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              overrideDeleted_ = input.b();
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
          // Assigned on both the success and the failure path.
          this.unknownFields = unknownFields.a();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  CourseData$Property(com.google.protobuf.i input, byte ignored) {
    this(input);
  }

  public static com.google.protobuf.v<CourseData$Property> parser = new PropertyParser();

  /**
   * Bits 0x1 to 0x20 mark, in order, key_, value_, commitTs_, modTs_, deleted_ and
   * overrideDeleted_ as present.
   */
  int bitField0_;
  /**
   * Holds a String or an f; getKey and getKeyBytes move it between those forms.
   */
  Object key_;
  public final String getKey() {
    Object ref = key_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Converts with e() and stores the String back only when f() returns true on the f object;
      // otherwise each call converts again.
      f bs =
              (f) ref;
      String s = bs.e();
      if (bs.f()) {
        key_ = s;
      }
      return s;
    }
  }
  /**
   * Replaces a String in key_ with its f form from f.a(...). Because c() and a(...) call this,
   * they leave key_ holding the f form.
   */
  private f getKeyBytes() {
    Object ref = key_;
    if (ref instanceof java.lang.String) {
      f b =
              f.a((java.lang.String) ref);
      key_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  /**
   * Uses the same String-or-f scheme as key_, with getValue and getValueBytes.
   */
  Object value_;
  public final boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public final String getValue() {
    Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
              (f) ref;
      String s = bs.e();
      if (bs.f()) {
        value_ = s;
      }
      return s;
    }
  }
  private f getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      f b =
              f.a((String) ref);
      value_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  long commitTs_;
  public final boolean hasCommitTs() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  long modTs_;
  public final boolean hasModTs() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  boolean deleted_;

  /**
   * Assigning this field directly does not set bit 0x20, and a(...) writes field 6 only when that
   * bit is set.
   */
  public boolean overrideDeleted_;

  private void initFields() {
    key_ = "";
    value_ = "";
    commitTs_ = 0L;
    modTs_ = 0L;
    deleted_ = false;
    overrideDeleted_ = false;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required; the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputStream output)
          throws IOException {
    // Fills memoizedSerializedSize first. On its first run, that call converts a present key_ or
    // value_ to the f form.
    c();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getKeyBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getValueBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, commitTs_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(4, modTs_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(5, deleted_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a(6, overrideDeleted_);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 means not computed; a stored size is returned without rechecking the fields.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
              .b(1, getKeyBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
              .b(2, getValueBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
              .b(3, commitTs_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
              .b(4, modTs_);
    }
    // Each bool is a tag plus one byte.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
              .b(5) + 1;
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
              .b(6) + 1;
    }
    // Example: with only deleted_ and overrideDeleted_ set and no retained data, each takes a
    // one-byte tag plus one byte, giving 4.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static PropertyBuilder newBuilder() { return PropertyBuilder.access$1800(); }
  public static PropertyBuilder toBuilder(CourseData$Property prototype) {
    return newBuilder().a(prototype);
  }
  static {
    defaultInstance = new CourseData$Property();
    // The default instance holds the initFields() values with no presence bits set.
    defaultInstance.initFields();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast rethrows the original throwable unchanged.
    throw (T) thrown;
  }
}
