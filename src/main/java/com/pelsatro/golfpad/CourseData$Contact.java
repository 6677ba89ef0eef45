/*
 * Holds one contact record (name, email, active flag, contact id, gender, handicap system,
 * handicap index, photo file name, handicap source) as a protobuf lite message, with parsing,
 * serialization and builder entry points. Parsing runs through the stream constructor, which first
 * applies defaults and then sets each field it finds along with its bit in bitField0_. The
 * getters, writeTo and getSerializedSize read those bits, so a field counts as present only when
 * its bit is set. String fields are stored as either String or ByteString and are converted lazily
 * in whichever direction a caller needs. Unrecognized input is kept in unknownFields and written
 * back out after the known fields.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CourseData$Contact extends GeneratedMessageLite implements ContactOrBuilder
{
  /**
   * Used only to build defaultInstance, whose field values are then set by the static block's call
   * to initFields.
   */
  private CourseData$Contact()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  /**
   * Only the builder's unknown fields are copied here; this constructor assigns no field values or
   * presence bits.
   */
  private CourseData$Contact(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);

    this.unknownFields = builder.unknownFields;
  }

  // Used by the builder to create the message.
  CourseData$Contact(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }

  /**
   * Applies defaults first, so any field absent from the input keeps its initFields value and its
   * presence bit stays clear; the loop then runs until tag 0 or until skipField returns false.
   */
  private CourseData$Contact(CodedInputStream input) throws InvalidProtocolBufferException
  {
    initFields();

    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

    try {
      boolean done = false;

      while (!done) {
        int tag = input.a();
        ByteString bytes;

        switch (tag) {
        case 0:
          done = true;

          break;

        default:
          // Tags with no case go to skipField together with the side stream, so their bytes end up
          // in unknownFields.
          if (!input.skipField(tag, unknownFieldsCodedOutput)) done = true;

          break;

        // A tag is the field number shifted left by three, OR'd with the wire type: 10 = 1<<3 | 2,
        // which is field 1, length-delimited. The raw bytes are stored as they are, and decoding
        // to a String waits until getName is called.
        case 10:
          bytes = input.readBytes();
          // Each case ORs in its own bit (1, 2, 4, ... 256), which is what hasName, hasEmail and
          // the checks in writeTo test.
          this.bitField0_ |= 1;

          this.name_ = bytes;
          break;

        case 18:
          bytes = input.readBytes();
          this.bitField0_ |= 2;

          this.email_ = bytes;
          break;

        // 24 = 3<<3 | 0, which is field 3 as a varint.
        case 24:
          this.bitField0_ |= 4;

          this.active_ = input.b();

          break;

        case 34:
          bytes = input.readBytes();
          this.bitField0_ |= 8;

          this.contactId_ = bytes;
          break;

        case 40:
          int genderValue = input.d();
          CourseData$Gender gender = CourseData$Gender.forNumber(genderValue);
          // For an enum number with no matching constant, the tag and the raw value are written to
          // the unknown-field stream instead of being dropped, so writeTo still emits them; the
          // presence bit stays clear and gender_ keeps UNKNOWN.
          if (gender == null) {
            // Unrecognized enum values are kept as unknown fields.
            unknownFieldsCodedOutput.c(tag);
            unknownFieldsCodedOutput.c(genderValue);
          } else {
            this.bitField0_ |= 16;

            this.gender_ = gender;
          }break;

        case 48:
          int systemValue = input.d();
          CourseData$HandicapSystem handicapSystem = CourseData$HandicapSystem.forNumber(systemValue);
          if (handicapSystem == null) {
            unknownFieldsCodedOutput.c(tag);
            unknownFieldsCodedOutput.c(systemValue);
          } else {
            this.bitField0_ |= 32;

            this.handicapSystem_ = handicapSystem;
          }

          break;

        // 61 = 7<<3 | 5, which is field 7 as a fixed 32-bit value; the int bits are reinterpreted
        // as the float handicap index.
        case 61:
          this.bitField0_ |= 64;

          this.handicapIndex_ = Float.intBitsToFloat(input.f());

          break;

        case 66:
          bytes = input.readBytes();
          this.bitField0_ |= 128;

          this.photoFileName_ = bytes;
          break;

        // 72 = 9<<3 | 0; this is the last case, so leaving it ends the switch.
        case 72:
          int sourceValue = input.d();
          CourseData$Contact$HandicapSource handicapSource = CourseData$Contact$HandicapSource.forNumber(sourceValue);
          if (handicapSource == null) {
            unknownFieldsCodedOutput.c(tag);
            unknownFieldsCodedOutput.c(sourceValue);
          } else {
            this.bitField0_ |= 256;

            this.handicapSource_ = handicapSource;
          }
        }
      }
    }
    catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can see the fields
      // read before the failure.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());

      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      // Runs whether parsing succeeds or throws, so the final unknownFields field is assigned on
      // every path out of the constructor.
      try {
        unknownFieldsCodedOutput.a();
      } catch (IOException ignored) {
      } finally {
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
    }
  }

  // Used by the parser to create the message.
  CourseData$Contact(CodedInputStream input, byte unused) throws InvalidProtocolBufferException
  {
    this(input);
  }

  public static Parser<CourseData$Contact> PARSER = new ContactParser();

  /**
   * Shared instance holding every default with no presence bits set; the static block fills in its
   * fields.
   */
  private static final CourseData$Contact defaultInstance = new CourseData$Contact();

  static {
    defaultInstance.initFields();
  }

  /**
   * Presence bits: 1 name, 2 email, 4 active, 8 contactId, 16 gender, 32 handicapSystem, 64
   * handicapIndex, 128 photoFileName, 256 handicapSource.
   */
  int bitField0_;

  /**
   * Holds either a String or a ByteString; the getter and the bytes method swap the stored form as
   * needed.
   */
  Object name_;

  Object email_;

  public boolean active_;

  Object contactId_;

  public CourseData$Gender gender_;

  CourseData$HandicapSystem handicapSystem_;

  public float handicapIndex_;

  Object photoFileName_;

  public CourseData$Contact$HandicapSource handicapSource_;

  /**
   * Bytes of unrecognized tags and unknown enum values gathered during parsing, written out last
   * by writeTo.
   */
  final ByteString unknownFields;

  private byte memoizedIsInitialized = -1;

  /**
   * -1 means not yet computed; once set, it is never reset.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  public final boolean hasName()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Returns a cached String directly; otherwise it decodes the bytes as UTF-8 and replaces the
   * field with the String only when bs.f() returns true, so in the other case the bytes are kept
   * and decoded again on each call.
   */
  public final String getName() {
    Object ref = this.name_;
    if ((ref instanceof String)) {
      return (String)ref;
    }

    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (bs.f()) {
      this.name_ = str;
    }

    return str;
  }

  /**
   * Works the opposite way to getName: a String is encoded to UTF-8 and stored back, so later size
   * and write calls reuse the same bytes.
   */
  private ByteString getNameBytes()
  {
    Object ref = this.name_;
    if ((ref instanceof String)) {
      ByteString bs;
      this.name_ = (bs = ByteString.copyFromUtf8((String)ref));

      return bs; }
    return (ByteString)ref;
  }

  public final boolean hasEmail()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Same lazy conversion as getName, applied to email_.
   */
  public final String getEmail() {
    Object ref = this.email_;
    if ((ref instanceof String)) {
      return (String)ref;
    }

    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (bs.f()) {
      this.email_ = str;
    }

    return str;
  }

  private ByteString getEmailBytes()
  {
    Object ref = this.email_;
    if ((ref instanceof String)) {
      ByteString bs;
      this.email_ = (bs = ByteString.copyFromUtf8((String)ref));

      return bs; }
    return (ByteString)ref;
  }

  public final boolean hasContactId()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final String getContactId() {
    Object ref = this.contactId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }

    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (bs.f()) {
      this.contactId_ = str;
    }

    return str;
  }

  private ByteString getContactIdBytes()
  {
    Object ref = this.contactId_;
    if ((ref instanceof String)) {
      ByteString bs;
      this.contactId_ = (bs = ByteString.copyFromUtf8((String)ref));

      return bs; }
    return (ByteString)ref;
  }

  /**
   * True only when a known gender number was parsed; an unknown number leaves the bit clear.
   */
  public final boolean hasGender()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public final boolean hasHandicapIndex()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  public final boolean hasPhotoFileName()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  public final String getPhotoFileName() {
    Object ref = this.photoFileName_;
    if ((ref instanceof String)) {
      return (String)ref;
    }

    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (bs.f()) {
      this.photoFileName_ = str;
    }

    return str;
  }

  private ByteString getPhotoFileNameBytes()
  {
    Object ref = this.photoFileName_;
    if ((ref instanceof String)) {
      ByteString bs;
      this.photoFileName_ = (bs = ByteString.copyFromUtf8((String)ref));

      return bs; }
    return (ByteString)ref;
  }

  /**
   * Sets defaults without touching bitField0_, so default values report as absent; active defaults
   * to true rather than false.
   */
  private void initFields()
  {
    this.name_ = "";
    this.email_ = "";
    this.active_ = true;
    this.contactId_ = "";
    this.gender_ = CourseData$Gender.UNKNOWN;
    this.handicapSystem_ = CourseData$HandicapSystem.NONE;
    this.handicapIndex_ = 0.0F;
    this.photoFileName_ = "";
    this.handicapSource_ = CourseData$Contact$HandicapSource.MANUAL;
  }

  /**
   * No field is required, so the first call caches 1 and every call returns true.
   */
  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the size first also turns any String fields into ByteStrings through the bytes
    // methods, before anything is written.
    getSerializedSize();

    // Fields are written in ascending field-number order, each only when its presence bit is set.
    if ((this.bitField0_ & 0x1) == 1) {
      output.a(1, getNameBytes());
    }

    if ((this.bitField0_ & 0x2) == 2) {
      output.a(2, getEmailBytes());
    }

    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBool(3, this.active_);
    }

    if ((this.bitField0_ & 0x8) == 8) {
      output.a(4, getContactIdBytes());
    }

    if ((this.bitField0_ & 0x10) == 16) {
      output.b(5, this.gender_.value);
    }

    if ((this.bitField0_ & 0x20) == 32) {
      output.b(6, this.handicapSystem_.value);
    }

    if ((this.bitField0_ & 0x40) == 64) {
      output.writeFloat(7, this.handicapIndex_);
    }

    if ((this.bitField0_ & 0x80) == 128) {
      output.a(8, getPhotoFileNameBytes());
    }

    if ((this.bitField0_ & 0x100) == 256) {
      output.b(9, this.handicapSource_.value);
    }

    output.c(this.unknownFields);
  }

  @Override
  public final int getSerializedSize()
  {
    // The size is computed once and cached; this relies on the message not changing after
    // construction.
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.b(1, getNameBytes());
    }

    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.b(2, getEmailBytes());
    }

    if ((this.bitField0_ & 0x4) == 4) {
      // tag plus one byte for the bool
      i += CodedOutputStream.b(3) + 1;
    }

    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.b(4, getContactIdBytes());
    }

    if ((this.bitField0_ & 0x10) == 16) {
      i += CodedOutputStream.d(5, this.gender_.value);
    }

    if ((this.bitField0_ & 0x20) == 32) {
      i += CodedOutputStream.d(6, this.handicapSystem_.value);
    }

    if ((this.bitField0_ & 0x40) == 64) {
      // tag plus four bytes for the float
      i += CodedOutputStream.b(7) + 4;
    }

    if ((this.bitField0_ & 0x80) == 128) {
      i += CodedOutputStream.b(8, getPhotoFileNameBytes());
    }

    if ((this.bitField0_ & 0x100) == 256) {
      i += CodedOutputStream.d(9, this.handicapSource_.value);
    }

    i += this.unknownFields.a();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  /**
   * Delegates to the static PARSER, which builds the message through the parsing constructor.
   */
  public static CourseData$Contact parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.a(data);
  }

  public static ContactBuilder newBuilder() {
    return ContactBuilder.access$1800();
  }

  /**
   * Starts a fresh builder and copies in every field of the prototype.
   */
  public static ContactBuilder newBuilderFrom(CourseData$Contact prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public final ContactBuilder toBuilder() {
    return newBuilder().mergeFrom(this);
  }

  public static CourseData$Contact getDefaultInstance()
  {
    return defaultInstance;
  }
}
