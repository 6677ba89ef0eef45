/*
 * Holds one stroke record with optional fields: type, source, GPS event, club, stats state,
 * auto-advance text and elevation. It converts the record to and from the protobuf wire format.
 * The stream constructor fills the fields and the presence bits in bitField0_, and routes unknown
 * tags and enum numbers with no constant to unknownFields. writeTo and getSerializedSize read the
 * same bits and write in field-number order. The first size computation is cached, and several
 * fields are public, so changes made after the first size or write call are not reflected in that
 * cached size.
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

public final class CourseData$Stroke extends GeneratedMessageLite implements StrokeOrBuilder {
  private static final CourseData$Stroke DEFAULT_INSTANCE = new CourseData$Stroke();
  public static Parser<CourseData$Stroke> PARSER =
      new StrokeParser();

  private CourseData$Stroke() {
    unknownFields = ByteString.EMPTY;
  }

  /**
   * Reads the message from the stream; unknown fields and enum numbers that
   * have no constant are kept in unknownFields.
   */
  private CourseData$Stroke(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults come first, so absent fields read as UNKNOWN type, SCORECARD source, AUTO stats
    // state, default sub-messages, empty text and zero elevation.
    initFields();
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
          // Tag 8 is field 1 as a varint. A number with no StrokeType constant, such as 9, leaves
          // the presence bit clear and type_ at UNKNOWN.
          case 8: {
            int rawValue = input.d();
            CourseData$Stroke$StrokeType value = CourseData$Stroke$StrokeType.forNumber(rawValue);
            if (value == null) {
              unknownFieldsCodedOutput.c(tag);
              unknownFieldsCodedOutput.c(rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          // Tag 18 is field 2. A repeated occurrence is merged into the GPS event read earlier
          // instead of replacing it.
          case 18: {
            GpsEventBuilder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = CourseData$GpsEvent.newBuilderFrom(gpsState_);
            }
            gpsState_ = input.readMessage(CourseData$GpsEvent.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(gpsState_);
              gpsState_ = subBuilder.build();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Tag 26 is field 3, merged the same way into any club already read.
          case 26: {
            ClubBuilder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = club_.toBuilder();
            }
            club_ = input.readMessage(CourseData$Club.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(club_);
              club_ = subBuilder.build();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          // Tag 32 is field 4 as a varint. Numbers outside 0 to 4 have no StatsState constant, so
          // inStats_ stays AUTO.
          case 32: {
            int rawValue = input.d();
            CourseData$Stroke$StatsState value = CourseData$Stroke$StatsState.forNumber(rawValue);
            if (value == null) {
              unknownFieldsCodedOutput.c(tag);
              unknownFieldsCodedOutput.c(rawValue);
            } else {
              bitField0_ |= 0x00000010;
              inStats_ = value;
            }
            break;
          }
          // Tag 40 is field 5. A zero has no StrokeSource constant, so it is kept as unknown and
          // source_ stays SCORECARD.
          case 40: {
            int rawValue = input.d();
            CourseData$Stroke$StrokeSource value = CourseData$Stroke$StrokeSource.forNumber(rawValue);
            if (value == null) {
              unknownFieldsCodedOutput.c(tag);
              unknownFieldsCodedOutput.c(rawValue);
            } else {
              bitField0_ |= 0x00000002;
              source_ = value;
            }
            break;
          }
          // Tag 50 is field 6. The raw bytes are stored without UTF-8 decoding, and
          // getAutoAdvanceInfoBytes later returns them unchanged.
          case 50: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000020;
            autoAdvanceInfo_ = bs;
            break;
          }
          // Tag 61 is field 7 with the fixed 32-bit wire type. The bits are read as an IEEE float,
          // so 0x3F800000 becomes 1.0f.
          case 61: {
            bitField0_ |= 0x00000040;
            elevation_ = Float.intBitsToFloat(input.f());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built stroke is attached so callers can see what was read before the failure.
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
  private CourseData$Stroke(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$Stroke(GeneratedMessageLite.Builder builder, byte b) {
    this(builder);
  }

  public static CourseData$Stroke getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Presence bits are 0x1 type, 0x2 source, 0x4 GPS event, 0x8 club, 0x10 stats state, 0x20
   * auto-advance text and 0x40 elevation. Their order differs from the field numbers; for example,
   * source is field 5 but uses bit 0x2.
   */
  int bitField0_;
  public static StrokeBuilder newBuilder() { return StrokeBuilder.access$1800(); }

  /**
   * Starts from an empty builder and merges prototype into it.
   */
  public static StrokeBuilder newBuilder(CourseData$Stroke prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public final StrokeBuilder toBuilder() { return newBuilder().mergeFrom(this); }


  public CourseData$Stroke$StrokeType type_;
  
  
  /**
   * This value counts only while bit 0x4 is set, which hasGpsState reports.
   */
  public CourseData$GpsEvent gpsState_;
  
  
  public CourseData$Club club_;
  
  
  public CourseData$Stroke$StatsState inStats_;
  
  
  CourseData$Stroke$StrokeSource source_;
  
  
  /**
   * Holds a String until it is first encoded, then the UTF-8 ByteString. After parsing, it already
   * holds a ByteString.
   */
  Object autoAdvanceInfo_;
  
  
  float elevation_;
  
  private void initFields() {
    type_ = CourseData$Stroke$StrokeType.UNKNOWN;
    source_ = CourseData$Stroke$StrokeSource.SCORECARD;
    gpsState_ = CourseData$GpsEvent.getDefaultInstance();
    club_ = CourseData$Club.getDefaultInstance();
    inStats_ = CourseData$Stroke$StatsState.AUTO;
    // An empty String, which is encoded to bytes only when a size or write call first needs it.
    autoAdvanceInfo_ = "";
    elevation_ = 0;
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
      // Enums go out as the wire number in their value field, not as their ordinal.
      output.b(1, type_.value);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(2, gpsState_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(3, club_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.b(4, inStats_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.b(5, source_.value);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // As a side effect, this may replace a String in autoAdvanceInfo_ with its encoded bytes.
      output.a(6, getAutoAdvanceInfoBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeFloat(7, elevation_);
    }
    output.c(unknownFields);
  }
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The stroke has no required fields, so the result is always true and is cached as 1.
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
        .d(1, type_.value);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(2, gpsState_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .b(3, club_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .d(4, inStats_.value);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .d(5, source_.value);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .b(6, getAutoAdvanceInfoBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      // tag plus a fixed 4-byte float
      size += CodedOutputStream
        .b(7) + 4;
    }
    // The kept unknown bytes count at their stored length.
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  
  public final boolean hasGpsState() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  
  public final boolean hasClub() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  
  public final boolean hasElevation() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  
  
  /**
   * Encodes a String once and stores the ByteString back, so later size and write calls reuse it;
   * for example, "ab" becomes a 2-byte ByteString. Any other value is cast to ByteString.
   */
  private ByteString getAutoAdvanceInfoBytes() {
    Object ref = autoAdvanceInfo_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      autoAdvanceInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  CourseData$Stroke(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }
  
  static {
    // Runs after the field initializers, so the shared default carries the same defaults as a
    // stroke parsed from an empty stream.
    DEFAULT_INSTANCE.initFields();
  }
}
