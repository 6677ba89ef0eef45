/*
 * Holds a course download request as a protobuf lite message with three fields: an optional
 * request context (field 1), a repeated list of course ids (field 2) and an optional facility id
 * (field 3). The parsing constructor reads tags until tag 0 or until the default branch reports an
 * end, and records in bitField0_ which optional fields were seen. a(CodedOutputStream) and c()
 * then emit and size only those fields, plus the kept unknown fields. c() must count exactly the
 * bytes that a() writes.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$CourseDownloadRequest extends GeneratedMessageLite implements CourseDownloadRequestOrBuilder {
  public static com.google.protobuf.v<CourseData$CourseDownloadRequest> PARSER =
      new CourseDownloadRequestParser();
  private static final CourseData$CourseDownloadRequest DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final f unknownFields;

  private CourseData$CourseDownloadRequest(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    // mutable_bitField0_ only tracks whether courseId_ was given a fresh list during this parse,
    // so the finally block knows to pass it through b(); its 0x2 bit is unrelated to bitField0_'s
    // 0x2 bit, which marks facilityId_.
    int mutable_bitField0_ = 0;
    com.google.protobuf.h unknownFieldsOutput = f.h();
    CodedOutputStream output = CodedOutputStream.a(unknownFieldsOutput);
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Tags follow protobuf's field number shifted left three plus wire type: 10, 18 and 26 are
        // fields 1, 2 and 3 as length-delimited values, and 0 marks the end of input.
        switch (tag) {
          case 0: 
            done = true;
            break;
          
          default: 
            if (!input.a(tag, output)) {
              done = true;
            }
            break;
          
          case 10: {
            RequestContextBuilder subBuilder = null;
            // If field 1 appears twice, the earlier context seeds a builder, the newly parsed one
            // is passed to it, and the builder's result becomes context_.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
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
          
          case 18: {
            f bs = input.c();
            
            // The first course id replaces the static list set by initFields with a new one, so
            // appends go to this instance's own list.
            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
              courseId_ = new com.google.protobuf.o();
              mutable_bitField0_ |= 0x00000002;
            }
            courseId_.a(bs);
            break;
          }
          
          case 26: {
            f bs = input.c();
            bitField0_ |= 0x00000002;
            
            facilityId_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets the caller reach the partly parsed message; an IOException is
      // rewrapped the same way below.
      e.unfinishedMessage = this;
      throw e;
    }
    catch (IOException e) {
      InvalidProtocolBufferException e2 = new InvalidProtocolBufferException(e.getMessage());e2.unfinishedMessage = this;throw e2;
    }
    finally
    {
      // Runs on success and on failure alike, so unknownFields, a final field, is assigned even
      // when parsing throws.
      if ((mutable_bitField0_ & 0x00000002) == 2) {
        courseId_ = courseId_.b();
      }
      try {
        output.a();
      } catch (IOException e) {}finally {
        unknownFields = unknownFieldsOutput.a();
      }
    }
  }
  
  CourseData$CourseDownloadRequest(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$CourseDownloadRequest(com.google.protobuf.l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }
  
  CourseData$CourseDownloadRequest(com.google.protobuf.l builder, byte unused) {
    this(builder);
  }
  
  private CourseData$CourseDownloadRequest() {
    unknownFields = f.b;
  }
  
  public static CourseData$CourseDownloadRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
  
  int bitField0_;
  
  CourseData$RequestContext context_;
  
  com.google.protobuf.p courseId_;
  
  Object facilityId_;
  /**
   * facilityId_ holds either a String or an f; a String is converted once and the converted form
   * is stored back, so later writes and size calls reuse it.
   */
  private f getFacilityIdBytes() {
    Object ref = facilityId_;
    if ((ref instanceof String)) {
      f b = f.a((String)ref);
      facilityId_ = b;
      return b;
    }
    return (f)ref;
  }
  
  private void initFields() {
    context_ = CourseData$RequestContext.getDefaultInstance();
    courseId_ = com.google.protobuf.o.a;
    facilityId_ = "";
  }
  
  public static CourseDownloadRequestBuilder newBuilder() {
    return CourseDownloadRequestBuilder.createBuilder();
  }
  
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means not yet checked; no field here is required, so the first call stores 1 and every
    // call returns true.
    if (isInitialized != -1) { return isInitialized == 1;
    }
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(CodedOutputStream output) throws IOException {
    // Computes and caches the size before writing; the write order matches c() field for field.
    c();
    if ((bitField0_ & 0x00000001) == 1) {
      output.a(1, context_);
    }
    // Course ids have no presence bit: each entry gets its own field-2 tag, and an empty list
    // writes nothing.
    for (int i = 0; i < courseId_.size(); i++) {
      output.a(2, courseId_.a(i));
    }
    if ((bitField0_ & 0x00000002) == 2) {
      output.a(3, getFacilityIdBytes());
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
    
    // Example: three ids of 5 bytes each give dataSize 15 plus 3 tag bytes, 18 in all; protobuf
    // encodes tags for field numbers 1 to 15 in one byte.
    int dataSize = 0;
    for (int i = 0; i < courseId_.size(); i++) {
      dataSize += CodedOutputStream.b(courseId_.a(i));
    }
    // each course id also takes a one-byte tag
    size = size + dataSize + 1 * courseId_.size();
    if ((bitField0_ & 0x00000002) == 2) {
      size += CodedOutputStream.b(3, getFacilityIdBytes());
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
  
  static
  {
    // The no-arg constructor plus initFields leaves every field at its default and bitField0_ at
    // 0.
    DEFAULT_INSTANCE = new CourseData$CourseDownloadRequest();
    DEFAULT_INSTANCE.initFields();
  }
}
