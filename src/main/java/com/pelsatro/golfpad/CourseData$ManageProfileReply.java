/*
 * Protocol buffer lite reply with two repeated CourseData$Property lists (fields 1 and 2), an
 * optional login result enum (field 3) and an optional error message (field 4). The stream
 * constructor builds each list lazily, using a local bit mask. It wraps only the lists it created
 * as unmodifiable, and records the optional fields in bitField0_. An enum number that
 * LoginResult.forNumber does not recognize is kept with the unknown bytes instead of being
 * dropped. getSerializedSize and writeTo emit both lists element by element and then the optional
 * fields whose bits are set, so the two methods must agree on this order and on the presence
 * checks.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseData$ManageProfileReply extends
    GeneratedMessageLite implements
    ManageProfileReplyOrBuilder {
  // Use CourseData$ManageProfileReply.newBuilder() to construct.
  private CourseData$ManageProfileReply(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    // These fields have no initializers in this class, so each constructor must set -1; otherwise
    // the default 0 would be taken as a cached size of 0.
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.unknownFields;
  }
  CourseData$ManageProfileReply(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }
  private CourseData$ManageProfileReply() {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = ByteString.EMPTY;
  }

  private static final CourseData$ManageProfileReply defaultInstance;
  public static CourseData$ManageProfileReply getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;
  private CourseData$ManageProfileReply(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    initFields();
    // Local mask that tracks which lists have been swapped for a fresh ArrayList: 0x4 for commit_
    // and 0x8 for update_. Its bits are separate from the presence bits in bitField0_.
    int mutable_bitField0_ = 0;
    ByteString.Output unknownFields =
        ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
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
          case 10: {
            // The first field-1 element replaces the shared empty list from initFields with a new
            // ArrayList; each later element is appended, so three field-1 entries give a
            // three-item commit_.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              commit_ = new ArrayList<CourseData$Property>();
              mutable_bitField0_ |= 0x00000004;
            }
            commit_.add(input.readMessage(CourseData$Property.PARSER, extensionRegistry));
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              update_ = new ArrayList<CourseData$Property>();
              mutable_bitField0_ |= 0x00000008;
            }
            update_.add(input.readMessage(CourseData$Property.PARSER, extensionRegistry));
            break;
          }
          case 24: {
            // Tag 24 is field 3 with wire type 0 (3 << 3 | 0 = 24).
            int rawValue = input.d();
            CourseData$ManageProfileReply$LoginResult value = CourseData$ManageProfileReply$LoginResult.forNumber(rawValue);
            // An unrecognized number, for example 7, leaves loginResult_ at INPUT_MISSING with its
            // bit clear. The tag and the raw number go to the unknown-field output, so the value
            // is still written back out.
            if (value == null) {
              unknownFieldsCodedOutput.c(tag);
              unknownFieldsCodedOutput.c(rawValue);
            } else {
              bitField0_ |= 0x00000001;
              loginResult_ = value;
            }
            break;
          }
          case 34: {
            // Tag 34 is field 4, length-delimited; the bytes are stored as is, and bit 0x2 marks
            // the field as present.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            loginErrorMessage_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Only lists created during parsing are wrapped; a list that never received an element stays
      // as the empty list from initFields. Wrapping also happens when parsing fails, so the
      // unfinished message holds read-only lists.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        commit_ = java.util.Collections.unmodifiableList(commit_);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        update_ = java.util.Collections.unmodifiableList(update_);
      }
      try {
        unknownFieldsCodedOutput.a();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
    }
  }
  CourseData$ManageProfileReply(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry,
      byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public static com.google.protobuf.Parser<CourseData$ManageProfileReply> PARSER =
      new ManageProfileReplyParser();
  int bitField0_;

  public CourseData$ManageProfileReply$LoginResult loginResult_;

  /**
   * Holds a String after initFields and a ByteString after parsing; getLoginErrorMessageBytes
   * converts a String once and caches the result.
   */
  Object loginErrorMessage_;
  private ByteString
      getLoginErrorMessageBytes() {
    Object ref = loginErrorMessage_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      loginErrorMessage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  List<CourseData$Property> commit_;

  List<CourseData$Property> update_;

  private void initFields() {
    // INPUT_MISSING is only a default; with bit 0x1 clear it is never serialized.
    loginResult_ = CourseData$ManageProfileReply$LoginResult.INPUT_MISSING;
    loginErrorMessage_ = "";
    commit_ = Collections.<CourseData$Property>emptyList();
    update_ = Collections.<CourseData$Property>emptyList();
  }
  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each list element adds its own field-1 entry to the size. An empty list adds nothing, and
    // neither does the default instance.
    for (int i = 0; i < commit_.size(); i++) {
      size += CodedOutputStream
        .b(1, commit_.get(i));
    }
    for (int i = 0; i < update_.size(); i++) {
      size += CodedOutputStream
        .b(2, update_.get(i));
    }
    // loginResult_.value supplies the number that is encoded; for ACCOUNT_CREATED that is 2.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .d(3, loginResult_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(4, getLoginErrorMessageBytes());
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

  public static ManageProfileReplyBuilder newBuilder() {
    return ManageProfileReplyBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills memoizedSerializedSize before writing; the return value is not used.
    getSerializedSize();
    for (int i = 0; i < commit_.size(); i++) {
      output.a(1, commit_.get(i));
    }
    for (int i = 0; i < update_.size(); i++) {
      output.a(2, update_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.b(3, loginResult_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(4, getLoginErrorMessageBytes());
    }
    // Unknown bytes, including any unrecognized login result numbers, are written after all known
    // fields.
    output.c(unknownFields);
  }
  static {
    // The default instance has empty lists and no presence bits set, so it encodes to its empty
    // unknownFields only.
    defaultInstance = new CourseData$ManageProfileReply();
    defaultInstance.initFields();
  }
}
