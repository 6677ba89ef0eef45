/*
 * Carries a course lookup with three optional fields: a request context (field 1), a position
 * (field 2) and an includeCompound flag (field 3). Each has its own presence bit in bitField0_:
 * 0x1, 0x2 and 0x4. The parsing constructor starts from the initFields defaults and runs a
 * repeated embedded message through a builder seeded with the earlier value. It keeps unrecognised
 * tags as unknown fields. a(CodedOutputStream) writes only fields whose bit is set, and c() must
 * count exactly those bytes.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$CourseLookupRequest extends GeneratedMessageLite implements CourseLookupRequestOrBuilder {
  public static com.google.protobuf.v<CourseData$CourseLookupRequest> PARSER =
      new CourseLookupRequestParser();
  private static final CourseData$CourseLookupRequest DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final f unknownFields;
  
  private CourseData$CourseLookupRequest(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults go in first, so fields missing from the input still hold non-null values.
    initFields();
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
          
          // Tag 10 is field 1, length-delimited; a repeat seeds a builder with the earlier
          // context, passes the new one to it, and stores the builder's result.
          case 10: {
            RequestContextBuilder subBuilder = null;
            if ((bitField0_ & 0x00000001) == 1) {
              subBuilder = CourseData$RequestContext.newBuilder(context_);
            }
            context_ = input.a(CourseData$RequestContext.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.a(context_);
              context_ = subBuilder.g();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          
          // Tag 18 is field 2, handled the same way for the position under bit 0x2.
          case 18: {
            PositionBuilder subBuilder = null;
            if ((bitField0_ & 0x00000002) == 2) {
              subBuilder = CourseData$Position.newBuilder(pos_);
            }
            pos_ = input.a(CourseData$Position.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.a(pos_);
              pos_ = subBuilder.g();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          
          // Tag 24 is field 3 as a varint, the wire type protobuf uses for bools; a repeated flag
          // simply overwrites the earlier value.
          case 24: 
            bitField0_ |= 0x00000004;
            includeCompound_ = input.b();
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
      try {
        output.a();
      } catch (IOException e) {}finally {
        unknownFields = unknownFieldsOutput.a();
      }
    }
  }
  
  CourseData$CourseLookupRequest(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$CourseLookupRequest(com.google.protobuf.l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }
  
  CourseData$CourseLookupRequest(com.google.protobuf.l builder, byte unused) {
    this(builder);
  }
  
  private CourseData$CourseLookupRequest() { unknownFields = f.b; }
  
  public static CourseData$CourseLookupRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
  
  CourseData$RequestContext context_;
  
  int bitField0_;
  
  CourseData$Position pos_;
  
  boolean includeCompound_;
  
  /**
   * Sets the value each field holds while its bit is clear; the static block applies it to the
   * default instance too.
   */
  private void initFields() {
    context_ = CourseData$RequestContext.getDefaultInstance();
    pos_ = CourseData$Position.getDefaultInstance();
    includeCompound_ = false;
  }
  
  public static CourseLookupRequestBuilder newBuilder() { return CourseLookupRequestBuilder.createBuilder(); }
  
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) { return isInitialized == 1;
    }
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(CodedOutputStream output) throws IOException {
    c();
    if ((bitField0_ & 0x00000001) == 1) {
      output.a(1, context_);
    }
    if ((bitField0_ & 0x00000002) == 2) {
      output.a(2, pos_);
    }
    // The flag is written whenever bit 0x4 is set, even if its value is false, so an explicitly
    // sent false survives a round trip.
    if ((bitField0_ & 0x00000004) == 4) {
      output.a(3, includeCompound_);
    }
    output.c(unknownFields);
  }
  
  @Override
  public final int c()
  {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; the cached total is reused, so fields must not change after the
    // first call.
    if (size != -1) { return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 1) {
      size += CodedOutputStream.b(1, context_);
    }
    
    if ((bitField0_ & 0x00000002) == 2) {
      size += CodedOutputStream.b(2, pos_);
    }
    
    // Example: a request with only includeCompound set sizes to the field-3 tag plus 1, plus
    // unknown fields; field 3 is below 16, so protobuf encodes its tag in one byte, giving 2.
    if ((bitField0_ & 0x00000004) == 4) {
      // tag plus one byte for the bool value
      size += CodedOutputStream.b(3) + 1;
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
    // The default instance gets initFields' values with all three bits clear, so writing it emits
    // only its unknown fields.
    DEFAULT_INSTANCE = new CourseData$CourseLookupRequest();
    DEFAULT_INSTANCE.initFields();
  }
}
