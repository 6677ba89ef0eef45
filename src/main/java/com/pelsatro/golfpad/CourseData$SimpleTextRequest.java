/*
 * Holds a request message with an optional context sub-message (field 1) and a repeated list of
 * strings (field 2), and converts it to and from the protobuf wire format. The stream constructor
 * does the parsing: it fills context_, input_ and the presence bit in bitField0_, and keeps
 * unrecognised fields as raw bytes. writeTo and getSerializedSize then walk the same fields in
 * field-number order. getSerializedSize caches its result, so the fields should not change after
 * the first size or write call. The shared default instance gets its field defaults in the static
 * block at the end.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CourseData$SimpleTextRequest extends GeneratedMessageLite implements SimpleTextRequestOrBuilder {
  /**
   * Built before its fields have defaults; the static block at the end calls initFields on it once
   * class setup reaches that point.
   */
  private static final CourseData$SimpleTextRequest DEFAULT_INSTANCE = new CourseData$SimpleTextRequest();
  public static Parser<CourseData$SimpleTextRequest> PARSER =
      new SimpleTextRequestParser();

  private CourseData$SimpleTextRequest() {
    unknownFields = ByteString.EMPTY;
  }

  /** Reads the message from the stream; fields it does not know are kept in unknownFields. */
  private CourseData$SimpleTextRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults come first, so a stream that lacks a field leaves context_ as the default
    // RequestContext and input_ as the shared empty list.
    initFields();
    // Bit 0x2 records whether input_ has been swapped for a fresh list during this parse. It is a
    // local flag, kept apart from the presence bits of the message.
    int mutable_bitField0_ = 0;
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false result from skipField, as for an end-group tag, also ends the loop.
            if (!input.skipField(tag, unknownFieldsCodedOutput)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type. If field 1 appears again, the
          // new message is merged into the one already held instead of replacing it, as protobuf
          // requires for singular message fields.
          case 10: {
            RequestContextBuilder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = context_.toBuilder();
            }
            context_ = input.readMessage(CourseData$RequestContext.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(context_);
              context_ = subBuilder.build();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2, length-delimited, and each occurrence appends one entry kept as raw
          // bytes. The shared empty list set by initFields must not be added to, so the first
          // entry replaces it with a new list.
          case 18: {
            ByteString bs = input.readBytes();
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              input_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            input_.add(bs);
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message is attached so callers can see what was read before the failure.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      // Other I/O errors are rethrown as InvalidProtocolBufferException, so callers only have one
      // exception type to handle.
      InvalidProtocolBufferException e1 = new InvalidProtocolBufferException(e.getMessage());
      e1.unfinishedMessage = this;
      throw e1;
    } finally {
      // Only a list created during this parse is wrapped read-only; the shared empty default is
      // left as it is.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        input_ = input_.getUnmodifiableView();
      }
      try {
        unknownFieldsCodedOutput.a();
      } catch (IOException e) {
      } finally {
        // This runs even when parsing throws or the step above fails, so unknownFields is assigned
        // in every case.
        unknownFields = unknownFieldsOutput.toByteString();
      }
    }
  }
  private CourseData$SimpleTextRequest(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$SimpleTextRequest(GeneratedMessageLite.Builder builder, byte b) {
    this(builder);
  }

  public static CourseData$SimpleTextRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  int bitField0_;
  public static SimpleTextRequestBuilder newBuilder() { return SimpleTextRequestBuilder.access$1800(); }


  /**
   * This value counts only while bit 0x1 of bitField0_ is set; otherwise it holds the default
   * RequestContext.
   */
  CourseData$RequestContext context_;
  
  
  LazyStringList input_;
  
  private void initFields() {
    context_ = CourseData$RequestContext.getDefaultInstance();
    input_ = LazyStringArrayList.EMPTY;
  }
  private byte memoizedIsInitialized = -1;

  
  private int memoizedSerializedSize = -1;

  
  private static final long serialVersionUID = 0L;
  final ByteString unknownFields;

  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the memoized size before any field is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, context_);
    }
    // Entries go out in list order as field 2; an empty list adds nothing.
    for (int i = 0; i < input_.size(); i++) {
      output.a(2, input_.getByteString(i));
    }
    output.c(unknownFields);
  }
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means not yet computed. The message has no required fields, so the answer is always true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, context_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < input_.size(); i++) {
        dataSize += CodedOutputStream
          .b(input_.getByteString(i));
      }
      size += dataSize;
      // Tag 18 fits in one varint byte, so each entry adds one tag byte; for example, three
      // entries add 3 on top of dataSize.
      size += 1 * input_.size();
    }
    size += unknownFields.size();
    // Later calls return this cached value without counting again.
    memoizedSerializedSize = size;
    return size;
  }

  
  CourseData$SimpleTextRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  static {
    DEFAULT_INSTANCE.initFields();
  }
}
