/*
 * Wraps a course list as the reply to a course lookup, with one optional embedded
 * CourseData$CourseList in field 1. Its presence is the 0x1 bit of bitField0_. Parsing starts from
 * the empty default list, replaces or combines it when field 1 is read, and keeps unrecognised
 * tags as unknown fields. a(CodedOutputStream) writes field 1 only when the bit is set, and c()
 * sizes the same bytes.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$CourseLookupReply extends GeneratedMessageLite implements CourseLookupReplyOrBuilder {
  public static com.google.protobuf.v<CourseData$CourseLookupReply> PARSER =
      new CourseLookupReplyParser();
  private static final CourseData$CourseLookupReply DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final f unknownFields;
  
  private CourseData$CourseLookupReply(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Set before reading so an input without field 1 still leaves a non-null, empty course list.
    course_ = CourseData$CourseList.getDefaultInstance();
    
    com.google.protobuf.h unknownFieldsOutput = f.h();
    CodedOutputStream output = CodedOutputStream.a(unknownFieldsOutput);
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0: 
            done = true;
            break;
          
          default: 
            if (!input.a(tag, output)) {
              done = true;
            }
            break;
          
          // Tag 10 is field 1, length-delimited; on a second occurrence the earlier list seeds a
          // builder through toBuilder(), the new list is passed to it, and the builder's result
          // replaces course_.
          case 10: 
            CourseListBuilder subBuilder = null;
            if ((bitField0_ & 0x00000001) == 1) {
              subBuilder = course_.toBuilder();
            }
            course_ = input.a(CourseData$CourseList.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.a(course_);
              course_ = subBuilder.g();
            }
            bitField0_ |= 0x00000001;
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      e.unfinishedMessage = this;
      throw e;
    }
    catch (IOException e) {
      InvalidProtocolBufferException e2 = new InvalidProtocolBufferException(e.getMessage());e2.unfinishedMessage = this;throw e2;
    }
    finally
    {
      // Assigning unknownFields in finally keeps the final field set even when parsing throws and
      // this partial message is attached to the exception.
      try {
        output.a();
      } catch (IOException e) {}finally {
        unknownFields = unknownFieldsOutput.a();
      }
    }
  }
  
  CourseData$CourseLookupReply(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  /**
   * The builder path takes unknownFields from the builder; this constructor sets no field values
   * and no presence bits.
   */
  private CourseData$CourseLookupReply(com.google.protobuf.l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }
  
  CourseData$CourseLookupReply(com.google.protobuf.l builder, byte unused) {
    this(builder);
  }
  
  private CourseData$CourseLookupReply() { unknownFields = f.b; }
  
  public static CourseData$CourseLookupReply getDefaultInstance() { return DEFAULT_INSTANCE; }
  
  int bitField0_;
  
  public CourseData$CourseList course_;
  
  public static CourseLookupReplyBuilder newBuilder() { return CourseLookupReplyBuilder.createBuilder(); }
  
  @Override
  public final boolean b() {
    // -1 means not yet checked; the first call stores 1, so every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) { return isInitialized == 1;
    }
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(CodedOutputStream output) throws IOException {
    c();
    // With the bit clear nothing is written, even though course_ still holds the default list.
    if ((bitField0_ & 0x00000001) == 1) {
      output.a(1, course_);
    }
    output.c(unknownFields);
  }
  
  @Override
  public final int c()
  {
    int size = memoizedSerializedSize;
    // The cached total is reused after the first call, so course_ and bitField0_ must not change
    // afterwards.
    if (size != -1) { return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 1) {
      size += CodedOutputStream.b(1, course_);
    }
    
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  static {
    DEFAULT_INSTANCE = new CourseData$CourseLookupReply();
    // The default instance points at CourseData$CourseList's own default instance, with bit 0x1
    // clear.
    DEFAULT_INSTANCE.course_ = CourseData$CourseList.getDefaultInstance();
  }
}
