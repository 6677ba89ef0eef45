/*
 * Holds an optional preset and two optional long timestamps as a lite protobuf message, with one
 * has-bit per field in bitField0_. The stream constructor reads the input tag by tag. For each
 * field it sees, it sets that field's bit, and it keeps anything it does not recognise in
 * unknownFields. writeTo and getSerializedSize then emit only the fields whose bit is set,
 * followed by the unknown bytes, and both use a size that is cached on first use. The default
 * instance is built once in the static block and shared through getDefaultInstance.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf message holding an interval preset and start/end timestamps.
 */
public final class CourseData$Interval extends
        GeneratedMessageLite implements
        IntervalOrBuilder {
  private CourseData$Interval(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    // The builder's r value becomes this message's unknown bytes.
    this.unknownFields = builder.r;
  }

  CourseData$Interval(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private CourseData$Interval() { this.unknownFields = ByteString.EMPTY; }

  private static final CourseData$Interval defaultInstance;
  public static CourseData$Interval getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private CourseData$Interval(CodedInputStream input) {
    try {
      // Defaults are set before the loop, so a field missing from the stream keeps ALL_TIME or 0
      // and its has-bit stays clear.
      initFields();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 ends the loop. Other tags are (field << 3) | wire type, so 8, 16 and 24 are
          // fields 1, 2 and 3 with varint wire type.
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Tags that match no case go to skipField along with the unknown-field output, and a
              // false result stops parsing.
              if (!input.skipField(tag, unknownFieldsCodedOutput
                  )) {
                done = true;
              }
              break;
            }
            case 8: {
              // Example: a raw value with no Preset constant makes forNumber return null, so
              // preset_ stays ALL_TIME and hasPreset stays false.
              int rawValue = input.d();
              CourseData$Interval$Preset value = CourseData$Interval$Preset.forNumber(rawValue);
              if (value == null) {
                // Unrecognized enum values are kept as unknown fields.
                unknownFieldsCodedOutput.c(tag);
                unknownFieldsCodedOutput.c(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                preset_ = value;
              }
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              startTs_ = input.e();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              endTs_ = input.e();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly built message lets the caller see whatever fields were read before
        // the failure.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException ioe) {
        // Any other I/O error is rewrapped, so callers only handle InvalidProtocolBufferException.
        InvalidProtocolBufferException e = new InvalidProtocolBufferException(
            ioe.getMessage());
        e.unfinishedMessage = this;
        throw e;
      } finally {
        try {
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
        } finally {
          // This runs on success and on failure alike, so unknownFields is assigned before the
          // constructor ends either way.
          this.unknownFields = unknownFields.toByteString();
        }
      }
    } catch (Throwable t) {
      // rethrow lets checked exceptions leave a constructor that declares none.
      throw rethrow(t);
    }
  }

  CourseData$Interval(CodedInputStream input, byte unused) {
    this(input);
  }

  public static Parser<CourseData$Interval> PARSER =
      new IntervalParser();

  /**
   * Bits 0x1, 0x2 and 0x4 mark preset_, startTs_ and endTs_ as present. Serialization depends on
   * the bit, not on the value, so a public field changed without its bit set is not written.
   */
  int bitField0_;
  public CourseData$Interval$Preset preset_;
  public boolean hasPreset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long startTs_;

  public long endTs_;

  private void initFields() {
    preset_ = CourseData$Interval$Preset.ALL_TIME;
    startTs_ = 0L;
    endTs_ = 0L;
  }
  /**
   * -1 means not computed yet; after the first call it holds 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // There is no check to run here, so the first call stores 1 and every later call returns true
    // from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called first so the size is computed and cached before any field is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.b(1, preset_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, startTs_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, endTs_);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The cached size is never cleared in this class, so it reflects the fields as they were on
    // the first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .d(1, preset_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, startTs_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(3, endTs_);
    }
    // Unknown bytes are counted as well, so the total covers everything writeTo emits.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static IntervalBuilder newBuilder() { return IntervalBuilder.access$1800(); }
  public static IntervalBuilder newBuilder(CourseData$Interval prototype) {
    // Starts from a fresh builder and merges prototype into it.
    return newBuilder().mergeFrom(prototype);
  }


  static {
    defaultInstance = new CourseData$Interval();
    // bitField0_ stays 0 on the default instance, so writeTo emits no fields for it even though
    // preset_ is ALL_TIME.
    defaultInstance.initFields();
  }
}
