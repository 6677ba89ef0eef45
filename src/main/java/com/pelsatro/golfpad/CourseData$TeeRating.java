/*
 * Carries up to seven optional numeric rating values, three floats and four integers, and each
 * value has its own presence bit in bitField0_. The parsing constructor sets every value to zero,
 * then reads tags until the end of input. For each field it sets the matching bit and value, and
 * it keeps unrecognised fields as raw unknownFields bytes. writeTo and getSerializedSize visit
 * only fields whose bit is set, in field-number order, and the size is cached after the first
 * computation. newBuilderFrom gives a builder that starts from an existing rating.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CourseData$TeeRating extends GeneratedMessageLite
  implements CourseData$TeeRatingOrBuilder
{
  private static final CourseData$TeeRating defaultInstance;
  public static Parser<CourseData$TeeRating> parser = new CourseData$TeeRatingParser();
  private static final long serialVersionUID = 0L;
  /**
   * Bit layout: 0x1 usgaRating_, 0x2 usgaSlope_, 0x4 usgaRatingFront_, 0x8 usgaSlopeFront_, 0x10
   * usgaRatingBack_, 0x20 usgaSlopeBack_ and 0x40 conguSss_, which is field 3 even though it has
   * the highest bit.
   */
  int bitField0_;
  public int conguSss_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public int usgaSlope_;
  public float usgaRating_;
  final ByteString unknownFields;
  float usgaRatingBack_;
  float usgaRatingFront_;
  int usgaSlopeBack_;
  int usgaSlopeFront_;

  static
  {
    CourseData$TeeRating instance = new CourseData$TeeRating();
    defaultInstance = instance;
    // The default instance has every value at zero and no presence bit set.
    instance.resetFields();
  }

  private CourseData$TeeRating()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$TeeRating(CodedInputStream input)
  {
    try
    {
      // Values missing from the input stay zero; only the presence bits tell a real zero apart
      // from a missing value.
      resetFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          // A tag is the field number times 8 plus the wire type. Tags 13, 37 and 53 are fields 1,
          // 4 and 6 with the 32-bit wire type; their raw bits become floats through
          // Float.intBitsToFloat. Tags 16, 24, 40 and 56 are fields 2, 3, 5 and 7 with the varint
          // wire type.
          switch (tag)
          {
          case 0:
            done = true;
            break;
          case 13:
            // If the same field number appears again, the later value overwrites the earlier one
            // and the bit stays set.
            this.bitField0_ = (0x1 | this.bitField0_);
            this.usgaRating_ = Float.intBitsToFloat(input.f());
            break;
          case 16:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.usgaSlope_ = input.d();
            break;
          case 24:
            this.bitField0_ = (0x40 | this.bitField0_);
            this.conguSss_ = input.d();
            break;
          case 37:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.usgaRatingFront_ = Float.intBitsToFloat(input.f());
            break;
          case 40:
            this.bitField0_ = (0x8 | this.bitField0_);
            this.usgaSlopeFront_ = input.d();
            break;
          case 53:
            this.bitField0_ = (0x10 | this.bitField0_);
            this.usgaRatingBack_ = Float.intBitsToFloat(input.f());
            break;
          case 56:
            this.bitField0_ = (0x20 | this.bitField0_);
            this.usgaSlopeBack_ = input.d();
            break;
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
        // Other I/O errors are turned into the protocol exception type and carry the partial
        // message.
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

  /**
   * The trailing byte only tells this overload apart from the private constructor.
   */
  CourseData$TeeRating(CodedInputStream input, byte unused)
  {
    this(input);
  }

  /**
   * Only unknownFields is assigned here; this constructor sets no value and no presence bit.
   */
  private CourseData$TeeRating(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$TeeRating(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }

  public static CourseData$TeeRating getDefaultInstance()
  {
    return defaultInstance;
  }

  public static TeeRatingBuilder newBuilderFrom(CourseData$TeeRating rating)
  {
    // Starts from an empty builder and merges in the given rating's values.
    return newBuilder().mergeFrom(rating);
  }

  /**
   * bitField0_ is left untouched; both callers shown run this on a new instance, whose bits are
   * still zero.
   */
  private void resetFields()
  {
    this.usgaRating_ = 0.0F;
    this.usgaSlope_ = 0;
    this.usgaRatingFront_ = 0.0F;
    this.usgaSlopeFront_ = 0;
    this.usgaRatingBack_ = 0.0F;
    this.usgaSlopeBack_ = 0;
    this.conguSss_ = 0;
  }

  public static TeeRatingBuilder newBuilder()
  {
    return TeeRatingBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Caches the size before writing.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeFloat(1, this.usgaRating_);
    if ((0x2 & this.bitField0_) == 2)
      output.a(2, this.usgaSlope_);
    // conguSss_ is written third because output follows field numbers, not bit order.
    if ((0x40 & this.bitField0_) == 64)
      output.a(3, this.conguSss_);
    if ((0x4 & this.bitField0_) == 4)
      output.writeFloat(4, this.usgaRatingFront_);
    if ((0x8 & this.bitField0_) == 8)
      output.a(5, this.usgaSlopeFront_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeFloat(6, this.usgaRatingBack_);
    if ((0x20 & this.bitField0_) == 32)
      output.a(7, this.usgaSlopeBack_);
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
    // Example: each present float costs 4 fixed bytes plus its tag, so with only usgaRating_ set
    // and no unknown bytes the total is 4 + 1 = 5.
    if ((0x1 & this.bitField0_) == 1)
      total = 0 + 4 + CodedOutputStream.computeTagSize(1);
    if ((0x2 & this.bitField0_) == 2)
      total += CodedOutputStream.c(2, this.usgaSlope_);
    if ((0x40 & this.bitField0_) == 64)
      total += CodedOutputStream.c(3, this.conguSss_);
    if ((0x4 & this.bitField0_) == 4)
      total += 4 + CodedOutputStream.computeTagSize(4);
    if ((0x8 & this.bitField0_) == 8)
      total += CodedOutputStream.c(5, this.usgaSlopeFront_);
    if ((0x10 & this.bitField0_) == 16)
      total += 4 + CodedOutputStream.computeTagSize(6);
    if ((0x20 & this.bitField0_) == 32)
      total += CodedOutputStream.c(7, this.usgaSlopeBack_);
    int result = total + this.unknownFields.size();
    this.memoizedSerializedSize = result;
    return result;
  }

  public final boolean hasUsgaRating()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public final boolean hasUsgaSlope()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public final boolean hasConguSss()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  // rethrows checked parse exceptions from the constructor without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
