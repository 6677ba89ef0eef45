/*
 * Records an upgrade level, a device identifier, a padding integer and nested license details,
 * each optional with its own presence bit, and converts them to and from the protobuf wire format.
 * The parsing constructor starts from the defaults set by initFields and fills each field as its
 * tag arrives. It merges repeated license-detail records and sends unrecognised enum numbers and
 * other unknown fields into unknownFields. writeTo and getSerializedSize write only fields whose
 * bit is set, in field-number order, and the size is cached after the first computation. The
 * device identifier is held as either a String or a ByteString and is converted to bytes when
 * needed.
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

public final class CourseData$UpgradeState extends GeneratedMessageLite
  implements CourseData$UpgradeStateOrBuilder
{
  private static final CourseData$UpgradeState defaultInstance;
  public static Parser<CourseData$UpgradeState> parser = new CourseData$UpgradeStateParser();
  private static final long serialVersionUID = 0L;
  /**
   * Bits: 0x1 state_, 0x2 licenseDetails_, 0x4 deviceId_ and 0x8 randomPadding_; the bit order
   * differs from the field numbers 1, 4, 2 and 3.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; getDeviceIdBytes turns a String into UTF-8 bytes and
   * stores them back here.
   */
  Object deviceId_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  CourseData$LicenseDetails licenseDetails_;
  int randomPadding_;
  CourseData$UpgradeState$State state_;
  final ByteString unknownFields;

  static
  {
    CourseData$UpgradeState instance = new CourseData$UpgradeState();
    defaultInstance = instance;
    // Default instance: state FREE, default license details, a String device id, padding 0 and no
    // bits set.
    instance.initFields();
  }

  private CourseData$UpgradeState()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$UpgradeState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a varint, and the number is looked up with forNumber: 2 gives
          // PREMIUM and sets bit 0x1, while 7 gives null.
          case 8:
          {
            int rawValue = input.d();
            CourseData$UpgradeState$State state = CourseData$UpgradeState$State.forNumber(rawValue);
            // In the null case this record leaves state_ and bit 0x1 as they were, so state_ stays
            // FREE unless a recognised value came earlier.
            if (state == null)
            {
              // unrecognised enum values are kept as unknown fields
              unknownFieldsStream.c(tag);
              unknownFieldsStream.c(rawValue);
            }
            else
            {
              this.bitField0_ = (0x1 | this.bitField0_);
              this.state_ = state;
            }
            break;
          }
          case 18:
          {
            // Tag 18 (field 2, length-delimited) stores the raw bytes as they are, with no
            // conversion to a String here.
            ByteString deviceId = input.readBytes();
            this.bitField0_ = (0x4 | this.bitField0_);
            this.deviceId_ = deviceId;
            break;
          }
          // Tag 24 is field 3 as a varint; a later occurrence overwrites the earlier one.
          case 24:
            this.bitField0_ = (0x8 | this.bitField0_);
            this.randomPadding_ = input.d();
            break;
          case 34:
          {
            CourseData$LicenseDetailsBuilder licenseDetailsBuilder;
            // A second license-details record is merged onto the first through toBuilder, so
            // fields missing from the newer record keep their earlier values.
            if ((0x2 & this.bitField0_) == 2)
              licenseDetailsBuilder = this.licenseDetails_.toBuilder();
            else
              licenseDetailsBuilder = null;
            this.licenseDetails_ = input.readMessage(CourseData$LicenseDetails.parser, extensionRegistry);
            if (licenseDetailsBuilder != null)
            {
              licenseDetailsBuilder.mergeFrom(this.licenseDetails_);
              this.licenseDetails_ = licenseDetailsBuilder.buildPartial();
            }
            // The bit is set after the read, so the first record skips the merge.
            this.bitField0_ = (0x2 | this.bitField0_);
            break;
          }
          default:
            // skipField copies an unrecognised field into unknownFieldsStream; a false return,
            // meaning an end-group tag, ends parsing.
            if (!input.skipField(tag, unknownFieldsStream))
              done = true;
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly parsed message travels with the exception.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        // Other I/O errors become the protocol exception type and carry the partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        try
        {
          unknownFieldsStream.flush();
        }
        catch (IOException e)
        {
          // ignored, the unknown fields collected so far are kept
        }
        finally
        {
          // Assigned on every path so the final field is always set.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
      }
    }
    catch (Throwable thrown)
    {
      // Any throwable passes out unchanged.
      throw sneakyThrow(thrown);
    }
  }

  CourseData$UpgradeState(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }

  /**
   * Only unknownFields is assigned here; this constructor sets no field value and no bit.
   */
  private CourseData$UpgradeState(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$UpgradeState(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }

  public static CourseData$UpgradeState getDefaultInstance()
  {
    return defaultInstance;
  }

  private ByteString getDeviceIdBytes()
  {
    // Storing the converted bytes means later size and write calls encode the String only once.
    Object deviceId = this.deviceId_;
    if ((deviceId instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)deviceId);
      this.deviceId_ = bytes;
      return bytes;
    }
    return (ByteString)deviceId;
  }

  private void initFields()
  {
    // Both the static block and the parsing constructor call this before any reading, so fields
    // that are never read hold these values instead of null.
    this.state_ = CourseData$UpgradeState$State.FREE;
    this.licenseDetails_ = CourseData$LicenseDetails.getDefaultInstance();
    this.deviceId_ = "";
    this.randomPadding_ = 0;
  }

  public static UpgradeStateBuilder newBuilder()
  {
    return UpgradeStateBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size caches, including the license details' size, before writing.
    getSerializedSize();
    // The enum is written as its value number, so LICENSED goes out as 3.
    if ((0x1 & this.bitField0_) == 1)
      output.b(1, this.state_.value);
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(2, getDeviceIdBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.a(3, this.randomPadding_);
    // License details are written last because they are field 4, even though their bit is 0x2.
    if ((0x2 & this.bitField0_) == 2)
      output.writeMessage(4, this.licenseDetails_);
    output.writeRawBytes(this.unknownFields);
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized == 1)
      return true;
    if (initialized == 0)
      return false;
    // No field is checked, so the first call caches 1 and every call returns true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    int total = 0;
    if ((0x1 & this.bitField0_) == 1)
      total = 0 + CodedOutputStream.d(1, this.state_.value);
    // getDeviceIdBytes may replace a String deviceId_ with its bytes here, so sizing also prepares
    // the value that writeTo sends.
    if ((0x4 & this.bitField0_) == 4)
      total += CodedOutputStream.computeBytesSize(2, getDeviceIdBytes());
    if ((0x8 & this.bitField0_) == 8)
      total += CodedOutputStream.c(3, this.randomPadding_);
    // Example: a 20-byte license message adds 1 tag byte, 1 length byte and the 20 bytes, giving
    // 22.
    if ((0x2 & this.bitField0_) == 2)
      total += CodedOutputStream.computeMessageSize(4, this.licenseDetails_);
    int result = total + this.unknownFields.size();
    this.memoizedSerializedSize = result;
    return result;
  }

  // rethrows checked parse exceptions from the constructor without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
