/*
 * Protocol buffer lite message with two optional fields: field 1 is kept as raw bytes in
 * installId_, and field 2 is a nested CourseData$RequestContext in context_. The stream
 * constructor reads tags until it gets a zero tag or a field it cannot skip. It sets a bit in
 * bitField0_ for each field it sees and keeps any unrecognized data in unknownFields.
 * getSerializedSize and writeTo check the same bits in field order, so only fields that are set
 * get encoded, followed by the retained unknown bytes. A single default instance is built in the
 * static initializer.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CourseData$ListRoundsRequest extends
    GeneratedMessageLite implements
    ListRoundsRequestOrBuilder {
  // Use CourseData$ListRoundsRequest.newBuilder() to construct.
  private CourseData$ListRoundsRequest(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    // Takes the builder's unrecognized bytes so that a built message still writes them out in
    // writeTo.
    this.unknownFields = builder.unknownFields;
  }
  /**
   * Package-visible overload that only delegates; the byte argument is ignored.
   */
  CourseData$ListRoundsRequest(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }
  /**
   * Within this class, only the static initializer calls this; the defaults come from initFields
   * there.
   */
  private CourseData$ListRoundsRequest() {
    this.unknownFields = ByteString.EMPTY;
  }

  private static final CourseData$ListRoundsRequest defaultInstance;
  public static CourseData$ListRoundsRequest getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;
  private CourseData$ListRoundsRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets defaults first so that a field missing from the stream keeps its default value instead
    // of staying null.
    initFields();
    ByteString.Output unknownFields =
        ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // Tags are field number << 3 | wire type, so 10 is field 1 and 18 is field 2, both
        // length-delimited (1 << 3 | 2 = 10). A zero tag ends the message; a false return from
        // skipField also ends the loop.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!input.skipField(tag, unknownFieldsCodedOutput)) {
              done = true;
            }
            break;
          }
          case 10: {
            ByteString bs = input.readBytes();
            // Bit 0x1 marks field 1 as present; without it, getSerializedSize and writeTo would
            // leave installId_ out.
            bitField0_ |= 0x00000001;
            installId_ = bs;
            break;
          }
          case 18: {
            ContextBuilderHolder subBuilder = null;
            // If field 2 has already appeared, the new occurrence is merged into the earlier
            // context instead of replacing it. For example, two field-2 entries with different
            // subfields yield one context holding both.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = CourseData$RequestContext.newBuilder(context_);
            }
            context_ = input.readMessage(CourseData$RequestContext.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(context_);
              context_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly decoded message to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // Runs on both success and failure; an IOException from this call is ignored, so
        // unknownFields is always assigned with whatever was captured.
        unknownFieldsCodedOutput.a();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
    }
  }
  CourseData$ListRoundsRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry,
      byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public static com.google.protobuf.Parser<CourseData$ListRoundsRequest> PARSER =
      new ListRoundsRequestParser();

  int bitField0_;
  /**
   * Holds a String after initFields and a ByteString after parsing; getInstallIdBytes replaces a
   * String with its UTF-8 bytes so later calls skip re-encoding.
   */
  Object installId_;
  private ByteString
      getInstallIdBytes() {
    Object ref = installId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      installId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  CourseData$RequestContext context_;

  private void initFields() {
    installId_ = "";
    context_ = CourseData$RequestContext.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 1 means initialized, 0 means not; this class only ever stores 1,
   * since it has no required fields to check.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size has not been computed; after the first call the cached value is returned,
    // so fields must not change after that.
    if (size != -1) return size;

    size = 0;
    // Only fields whose bit is set add to the size. A message with just field 1 set counts field 1
    // plus unknownFields.size().
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, getInstallIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, context_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static ListRoundsRequestBuilder newBuilder() {
    return ListRoundsRequestBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called so that memoizedSerializedSize is filled in before writing; its return value is not
    // used.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getInstallIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, context_);
    }
    // Unknown bytes are written after the known fields, so data this class does not recognize is
    // passed through on re-serialization.
    output.c(unknownFields);
  }
  static {
    // The default instance has bitField0_ at 0, so it serializes only its empty unknownFields.
    defaultInstance = new CourseData$ListRoundsRequest();
    defaultInstance.initFields();
  }
}
