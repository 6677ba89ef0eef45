/*
 * Holds install and login details as protobuf fields 1 to 6: three strings, a nested client-info
 * message and two repeated message lists. The stream constructor fills the fields, records
 * presence of the singular ones in bitField0_, and makes the lists read-only when it finishes.
 * writeTo and getSerializedSize walk the fields in field-number order, handling each set singular
 * field and every list element. String fields hold either a String or a ByteString and switch form
 * as the accessors convert them.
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

public final class CourseData$InstallState extends GeneratedMessageLite
    implements InstallStateOrBuilder {
  private static final long serialVersionUID = 0L;
  public static com.google.protobuf.Parser<CourseData$InstallState> parser = new InstallStateParser();
  private static final CourseData$InstallState defaultInstance = new CourseData$InstallState();
  final ByteString unknownFields;
  /**
   * Presence bits: 0x1 installId_, 0x2 clientInfo_, 0x4 loginId_, 0x8 loginUserInfo_. The two
   * lists have no bit and are written whenever they are non-empty.
   */
  int bitField0_;

  static {
    defaultInstance.initFields();
  }

  private CourseData$InstallState() {
    unknownFields = ByteString.b;
  }

  private CourseData$InstallState(com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Tracks which lists this parse has allocated: 0x4 for property_ and 0x20 for round_. These
    // bits are separate from the same values in bitField0_.
    int mutable_bitField0_ = 0;
    com.google.protobuf.h unknownFieldSet = ByteString.h();
    CodedOutputStream stream = CodedOutputStream.a(unknownFieldSet);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // Every handled tag is (field number << 3) | 2, the length-delimited wire type: 10 is
        // field 1, 18 is field 2, 26 is field 3, 34 is field 4, 42 is field 5 and 50 is field 6.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!input.a(tag, stream)) {
              done = true;
            }
            break;
          }
          case 10: {
            ByteString bs = input.c();
            bitField0_ |= 0x00000001;
            installId_ = bs;
            break;
          }
          case 18: {
            ClientInfoBuilder subBuilder = null;
            // If client info was already seen, the new occurrence is merged into the earlier value
            // through a builder instead of replacing it.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = CourseData$ClientInfo.newBuilderFrom(clientInfo_);
            }
            clientInfo_ = input.a(CourseData$ClientInfo.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(clientInfo_);
              clientInfo_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // The list starts as the shared Collections.emptyList(), which rejects add, so the
            // first element seen swaps in a fresh ArrayList.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              property_ = new ArrayList<CourseData$Property>();
              mutable_bitField0_ |= 0x00000004;
            }
            property_.add(input.a(CourseData$Property.parser, extensionRegistry));
            break;
          }
          case 34: {
            ByteString bs = input.c();
            bitField0_ |= 0x00000004;
            loginId_ = bs;
            break;
          }
          case 42: {
            ByteString bs = input.c();
            bitField0_ |= 0x00000008;
            loginUserInfo_ = bs;
            break;
          }
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              round_ = new ArrayList<CourseData$Round>();
              mutable_bitField0_ |= 0x00000020;
            }
            round_.add(input.a(CourseData$Round.parser, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      // Allocated lists are wrapped read-only even when parsing fails, so the unfinished message
      // attached to the exception cannot be changed through them.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        property_ = Collections.unmodifiableList(property_);
      }
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        round_ = Collections.unmodifiableList(round_);
      }
      try {
        stream.a();
      } catch (IOException e) {
      }
      // Runs in finally, so the final field is set on both the normal and the failing path.
      unknownFields = unknownFieldSet.a();
    }
  }

  CourseData$InstallState(com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry, byte marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private CourseData$InstallState(com.google.protobuf.l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$InstallState(com.google.protobuf.l builder, byte marker) {
    this(builder);
  }

  public static CourseData$InstallState getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Holds a String after initFields and a ByteString after parsing.
   */
  Object installId_;
  public final String getInstallId() {
    Object ref = installId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // The decoded String is stored back only when bs.f() is true; otherwise every call decodes
      // again from the bytes.
      String s = bs.e();
      if (bs.f()) {
        installId_ = s;
      }
      return s;
    }
  }

  /**
   * Converts a String to bytes once and stores the bytes back for later size and write calls.
   * Because getSerializedSize calls this, sizing alone can turn installId_ from a String into a
   * ByteString.
   */
  private ByteString getInstallIdBytes() {
    Object ref = installId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      installId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same convert-and-store pattern as getInstallIdBytes, applied to loginId_.
   */
  private ByteString getLoginIdBytes() {
    Object ref = loginId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      loginId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private ByteString getLoginUserInfoBytes() {
    Object ref = loginUserInfo_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      loginUserInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  CourseData$ClientInfo clientInfo_;
  List<CourseData$Property> property_;

  Object loginId_;

  Object loginUserInfo_;
  List<CourseData$Round> round_;

  private void initFields() {
    installId_ = "";
    clientInfo_ = CourseData$ClientInfo.getDefaultInstance();
    property_ = Collections.emptyList();
    loginId_ = "";
    loginUserInfo_ = "";
    round_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;

  public static InstallStateBuilder newBuilder() { return InstallStateBuilder.access$1800(); }

  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Fills the size cache first; that call may also convert the String fields to bytes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getInstallIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, clientInfo_);
    }
    // Each element goes out as its own field-3 entry, so an empty list writes nothing.
    for (int i = 0; i < property_.size(); i++) {
      output.a(3, property_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(4, getLoginIdBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(5, getLoginUserInfoBytes());
    }
    for (int i = 0; i < round_.size(); i++) {
      output.a(6, round_.get(i));
    }
    output.c(unknownFields);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means unknown. Nothing is checked, so the first call caches 1 and every later call
    // returns true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Once computed, the size is returned as is, so fields must not change after the first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, getInstallIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, clientInfo_);
    }
    for (int i = 0; i < property_.size(); i++) {
      size += CodedOutputStream
        .b(3, property_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(4, getLoginIdBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .b(5, getLoginUserInfoBytes());
    }
    for (int i = 0; i < round_.size(); i++) {
      size += CodedOutputStream
        .b(6, round_.get(i));
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }
 
}
