/*
 * Wraps one optional CourseData$CourseList as field 1 of a lite protobuf reply and converts it to
 * and from the wire format. The stream constructor reads tags until tag 0, stores the list in
 * course_ and sets bit 0x1 of bitField0_; any other tag is passed with unknownFieldsCodedOutput to
 * input.a, whose collected bytes become unknownFields. Serialization a() calls c() to memoize the
 * size, then writes course_ only when its bit is set, followed by unknownFields.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;
import com.google.protobuf.h;
import com.google.protobuf.i;
import com.google.protobuf.k;
import com.google.protobuf.l;
import com.google.protobuf.v;

// Lite protocol buffer message holding the course list of a course download reply.
public final class CourseData$CourseDownloadReply extends GeneratedMessageLite implements
    CourseDownloadReplyOrBuilder {
  private CourseData$CourseDownloadReply() { this.unknownFields = f.b; }

  private CourseData$CourseDownloadReply(i input,
            k extensionRegistry) throws InvalidProtocolBufferException {
            // course_ gets its default before parsing so that a reply without field 1 never holds
            // null.
            course_ = CourseData$CourseList.getDefaultInstance();
            h unknownFieldsOutput =
                f.h();
            CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.a(
                    unknownFieldsOutput);
            try {
              boolean done = false;
              while (!done) {
                int tag = input.a();
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); tag 0 ends the loop, and other
                // tags go to default, which stops the loop when input.a returns false.
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!input.a(tag, unknownFieldsCodedOutput)) {
                      done = true;
                    }
                    break;
                  }
                  case 10: {
                    CourseListBuilder subBuilder = null;
                    // When field 1 appears more than once, the earlier course_ seeds a builder,
                    // the new value is passed to its a(), and g() produces the stored result.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                      subBuilder = CourseData$CourseList.newBuilder(course_);
                    }
                    course_ = input.a(CourseData$CourseList.PARSER,
                                                          extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(course_);
                      course_ = subBuilder.g();
                    }
                    bitField0_ |= 0x00000001;
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partial reply is attached to the exception; other I/O errors are wrapped the
              // same way below.
              e.unfinishedMessage = this;
              throw e;
            } catch (java.io.IOException e) {
              InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                  e.getMessage());
              wrapped.unfinishedMessage = this;
              throw wrapped;
            } finally {
              // unknownFields is final, and this nested finally assigns it even if
              // unknownFieldsCodedOutput.a() throws.
              try {
                unknownFieldsCodedOutput.a();
              } catch (java.io.IOException e) {
              } finally {
                unknownFields = unknownFieldsOutput.a();
              }
            }
            }

  /**
   * Ignores the byte and forwards to the private stream constructor.
   */
  CourseData$CourseDownloadReply(i input, k extensionRegistry, byte marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Only unknownFields is set here, so course_ is null and bitField0_ is 0.
   */
  private CourseData$CourseDownloadReply(l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$CourseDownloadReply(l builder, byte marker) {
    this(builder);
  }

  public static v<CourseData$CourseDownloadReply> PARSER = new CourseDownloadReplyParser();
  private static final CourseData$CourseDownloadReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CourseData$CourseDownloadReply();
    // The default instance is built without parsing, so course_ is assigned explicitly; bitField0_
    // stays 0.
    DEFAULT_INSTANCE.course_ = CourseData$CourseList.getDefaultInstance();
  }

  final f unknownFields;

  /**
   * Bit 0x1 records that field 1 was present.
   */
  int bitField0_;
  public CourseData$CourseList course_;

  @Override
  public final void a(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing.
    c();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, course_);
    }
    output.c(unknownFields);
  }

  private byte memoizedIsInitialized = -1;
  /**
   * No field is checked; the first call records 1 and the result is always true.
   */
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, course_);
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  private static final long serialVersionUID = 0L;
  public static CourseData$CourseDownloadReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CourseDownloadReplyBuilder newBuilder()
  { return CourseDownloadReplyBuilder.access$1800(); }
}
