/*
 * Holds a message with a single optional uid string (field 1) and converts it to and from the
 * protobuf wire format. The stream constructor stores the raw bytes of uid and sets its presence
 * bit, keeping any other tags in unknownFields. writeTo and getSerializedSize emit uid only when
 * that bit is set, encoding a String value to UTF-8 through getUidBytes. The size is computed once
 * and then cached.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CourseData$TagCondition extends GeneratedMessageLite implements TagConditionOrBuilder {
  /**
   * Assigned in the static block, which runs after PARSER is created.
   */
  private static final CourseData$TagCondition DEFAULT_INSTANCE;
  public static Parser<CourseData$TagCondition> PARSER =
      new TagConditionParser();

  private CourseData$TagCondition() {
    unknownFields = ByteString.EMPTY;
  }

  /** Reads the message from the stream; fields it does not know are kept in unknownFields. */
  private CourseData$TagCondition(CodedInputStream input) throws InvalidProtocolBufferException {
    // Set directly instead of through an initFields method. A stream without field 1 therefore
    // leaves uid_ as an empty String with its presence bit clear.
    uid_ = "";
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
            if (!input.skipField(tag, unknownFieldsCodedOutput)) {
              done = true;
            }
            break;
          }

          // Tag 10 is field 1, length-delimited; a later occurrence replaces the bytes read
          // earlier.
          case 10: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            uid_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message is attached so callers can see what was read before the failure.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException e1 = new InvalidProtocolBufferException(e.getMessage());
      e1.unfinishedMessage = this;
      throw e1;
    } finally {
      try {
        unknownFieldsCodedOutput.a();
      } catch (IOException e) {
      } finally {
        // This runs even when parsing throws, so unknownFields is assigned in every case.
        unknownFields = unknownFieldsOutput.toByteString();
      }
    }
  }
  private CourseData$TagCondition(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$TagCondition(GeneratedMessageLite.Builder builder, byte b) {
    this(builder);
  }

  public static CourseData$TagCondition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  int bitField0_;
  public static TagConditionBuilder newBuilder() { return TagConditionBuilder.access$1800(); }



  /**
   * Holds either a String or a UTF-8 ByteString; getUidBytes turns the first into the second and
   * keeps the result.
   */
  public Object uid_;
  
  
  private byte memoizedIsInitialized = -1;

  
  private int memoizedSerializedSize = -1;

  
  private static final long serialVersionUID = 0L;
  final ByteString unknownFields;

  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    // A uid never marked present is skipped entirely, even if it holds text.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getUidBytes());
    }
    output.c(unknownFields);
  }
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The message has no required fields, so the answer is always true.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Calling getUidBytes here encodes and stores the bytes, so writeTo reuses them.
      size += CodedOutputStream
        .b(1, getUidBytes());
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  
  
  /**
   * Encodes a String value once, for example "tag7" into 4 bytes, and stores the result back.
   * Values read from a stream are already ByteString.
   */
  private ByteString getUidBytes() {
    Object ref = uid_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      uid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  CourseData$TagCondition(CodedInputStream input, byte b) throws InvalidProtocolBufferException {
    this(input);
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }
  
  static {
    // Built with the no-argument constructor, so its unknownFields is empty and its presence bit
    // is clear. Its serialized size therefore comes to 0.
    DEFAULT_INSTANCE = new CourseData$TagCondition();
    DEFAULT_INSTANCE.uid_ = "";
  }
}
