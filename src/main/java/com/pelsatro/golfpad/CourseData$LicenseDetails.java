/*
 * Holds license details as a lite protobuf message: two text fields, a long expirationTs_, a
 * nested billing message, a debug text field and a source enum, each tracked by a has-bit in
 * bitField0_. The stream constructor parses tag by tag, merges repeated billing-info entries and
 * keeps unrecognised data in unknownFields. Each text field sits in an Object that is either a
 * String or a ByteString. The get methods decode and cache a String, while the Bytes methods
 * encode and cache a ByteString for writeTo and getSerializedSize. Sizes and the initialized flag
 * are cached on first use.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf message with license details.
 */
public final class CourseData$LicenseDetails extends
        GeneratedMessageLite implements
        LicenseDetailsOrBuilder {
  private CourseData$LicenseDetails(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$LicenseDetails(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private CourseData$LicenseDetails() { this.unknownFields = ByteString.EMPTY; }

  private static final CourseData$LicenseDetails defaultInstance;
  public static CourseData$LicenseDetails getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private CourseData$LicenseDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      // Defaults go in first, so absent fields read as empty text, 0, the default billing instance
      // and GENERIC.
      initFields();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // Tags are (field << 3) | wire type. So 10, 18, 42 and 50 are fields 1, 2, 5 and 6,
          // length-delimited, and 24 and 56 are fields 3 and 7, varint.
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag, unknownFieldsCodedOutput
                  )) {
                done = true;
              }
              break;
            }
            case 10: {
              // The raw bytes are stored undecoded; getType turns them into a String only when it
              // is first asked.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              type_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              message_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              expirationTs_ = input.e();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              debugInfo_ = bs;
              break;
            }
            case 50: {
              BillingInfoBuilder subBuilder = null;
              // If billing info has already been read, the earlier value is loaded into a builder,
              // so a later entry is merged into it instead of replacing it.
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = CourseData$BillingInfo.newBuilder(billingInfo_);
              }
              billingInfo_ = input.readMessage(CourseData$BillingInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(billingInfo_);
                // Example: two field-6 entries in one stream leave a single billingInfo_, made
                // from the first entry merged with the second.
                billingInfo_ = subBuilder.g();
              }
              // The bit is set after the read, so the first entry never takes the merge path.
              bitField0_ |= 0x00000008;
              break;
            }
            case 56: {
              int rawValue = input.d();
              CourseData$LicenseDetails$Source value = CourseData$LicenseDetails$Source.forNumber(rawValue);
              if (value == null) {
                // Unrecognized enum values are kept as unknown fields.
                unknownFieldsCodedOutput.c(tag);
                unknownFieldsCodedOutput.c(rawValue);
              } else {
                // An unknown number leaves source_ as GENERIC with bit 0x20 clear.
                bitField0_ |= 0x00000020;
                source_ = value;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message travels with the exception so the caller can inspect it.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException ioe) {
        InvalidProtocolBufferException e = new InvalidProtocolBufferException(
            ioe.getMessage());
        e.unfinishedMessage = this;
        throw e;
      } finally {
        try {
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
        } finally {
          // Assigned on both success and failure paths before the constructor exits.
          this.unknownFields = unknownFields.toByteString();
        }
      }
    } catch (Throwable t) {
      // Lets checked exceptions escape a constructor with no throws clause.
      throw rethrow(t);
    }
  }

  CourseData$LicenseDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) {
    this(input, extensionRegistry);
  }

  public static Parser<CourseData$LicenseDetails> PARSER =
      new LicenseDetailsParser();

  /**
   * The bits do not follow field order: 0x08 marks billingInfo_ (field 6) and 0x10 marks
   * debugInfo_ (field 5).
   */
  int bitField0_;
  Object type_;
  public final boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public final String getType() {
    Object ref = type_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is stored back only when bs.f() returns true; otherwise every call
      // decodes the bytes again.
      if (bs.f()) {
        type_ = s;
      }
      return s;
    }
  }
  private ByteString
      getTypeBytes() {
    Object ref = type_;
    if (ref instanceof String) {
      // The encoded bytes replace the String in type_, so the next size or write call reuses them,
      // and a later getType decodes them again.
      ByteString b
          = ByteString.copyFromUtf8((String) ref);
      type_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object message_;
  public final boolean hasMessage() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Follows the same decode-and-cache rule as getType, applied to message_.
   */
  public final String getMessage() {
    Object ref = message_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.f()) {
        message_ = s;
      }
      return s;
    }
  }
  private ByteString
      getMessageBytes() {
    Object ref = message_;
    if (ref instanceof String) {
      ByteString b
          = ByteString.copyFromUtf8((String) ref);
      message_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public long expirationTs_;
  public final boolean hasExpirationTs() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public CourseData$BillingInfo billingInfo_;
  public final boolean hasBillingInfo() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  Object debugInfo_;
  public final boolean hasDebugInfo() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  private ByteString
      getDebugInfoBytes() {
    // Like getTypeBytes: a String held in debugInfo_ is encoded once and swapped for its
    // ByteString.
    Object ref = debugInfo_;
    if (ref instanceof String) {
      ByteString b
          = ByteString.copyFromUtf8((String) ref);
      debugInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  CourseData$LicenseDetails$Source source_;

  private void initFields() {
    type_ = "";
    message_ = "";
    expirationTs_ = 0L;
    // billingInfo_ starts as the shared default instance rather than null, so hasBillingInfo, not
    // a null check, shows whether one was read.
    billingInfo_ = CourseData$BillingInfo.getDefaultInstance();
    debugInfo_ = "";
    source_ = CourseData$LicenseDetails$Source.GENERIC;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // Only 1 is ever stored, so after the first call this always returns true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Run first so the size is cached before output starts.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getTypeBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getMessageBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, expirationTs_);
    }
    // Fields are written in field-number order 1, 2, 3, 5, 6, 7, so the debug bit 0x10 is tested
    // before the billing bit 0x08.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(5, getDebugInfoBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(6, billingInfo_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.b(7, source_.value);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The cache is never reset in this class, so later field changes do not alter the returned
    // size.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Calling getTypeBytes here may replace a String in type_ with its ByteString form as a side
      // effect.
      size += CodedOutputStream
        .b(1, getTypeBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, getMessageBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(3, expirationTs_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .b(5, getDebugInfoBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .b(6, billingInfo_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .d(7, source_.value);
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static LicenseDetailsBuilder newBuilder() { return LicenseDetailsBuilder.access$1800(); }
  public static LicenseDetailsBuilder newBuilder(CourseData$LicenseDetails prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Returns a new builder seeded with this message's fields through newBuilder(this).
   */
  public final LicenseDetailsBuilder toBuilder() { return newBuilder(this); }


  static {
    defaultInstance = new CourseData$LicenseDetails();
    // With bitField0_ left at 0, none of the defaults set here counts as present.
    defaultInstance.initFields();
  }
}
