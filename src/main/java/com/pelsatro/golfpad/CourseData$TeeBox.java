/*
 * Wraps one optional position message, stored as field 2, and converts it to and from the protobuf
 * wire format. Bit 0x1 of bitField0_ records whether the position was present. hasPos, writeTo and
 * getSerializedSize all test that bit, so a default position is neither sized nor written unless
 * it was actually read. The parsing constructor merges repeated field-2 records into one position
 * and keeps every other field as raw unknownFields bytes, which writeTo appends after the
 * position. The size is computed once and then cached.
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

public final class CourseData$TeeBox extends GeneratedMessageLite
  implements CourseData$TeeBoxOrBuilder
{
  /**
   * Created in the static block with pos_ set to the default position and bitField0_ left at 0.
   */
  private static final CourseData$TeeBox defaultInstance;
  public static Parser<CourseData$TeeBox> parser = new CourseData$TeeBoxParser();
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 marks pos_ as present.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public CourseData$Position pos_;
  final ByteString unknownFields;

  static
  {
    CourseData$TeeBox instance = new CourseData$TeeBox();
    defaultInstance = instance;
    instance.pos_ = CourseData$Position.getDefaultInstance();
  }

  private CourseData$TeeBox()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$TeeBox(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // pos_ starts as the default position, so it holds a usable value even when no field-2
      // record appears.
      this.pos_ = CourseData$Position.getDefaultInstance();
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
          // Tag 18 is field 2 with the length-delimited wire type.
          case 18:
          {
            CourseData$PositionBuilder positionBuilder;
            // If a position was already read, the new one is merged over it: the builder starts
            // from the earlier value, then mergeFrom applies the new record, so a later record
            // only overrides the fields it carries.
            if ((0x1 & this.bitField0_) == 1)
            {
              CourseData$Position position = this.pos_;
              positionBuilder = CourseData$Position.newBuilder().mergeFrom(position);
            }
            else
              positionBuilder = null;
            this.pos_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
            if (positionBuilder != null)
            {
              positionBuilder.mergeFrom(this.pos_);
              this.pos_ = positionBuilder.buildPartial();
            }
            // The bit is set after the read, so the first record takes the plain assignment path
            // with no merge.
            this.bitField0_ = (0x1 | this.bitField0_);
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
        // The partly parsed message travels with the exception so that callers can inspect it.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        // Non-protocol I/O errors become the same exception type and also carry the partial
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
          // Assigned even when flushing fails, so the final field is always set.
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

  CourseData$TeeBox(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }

  /**
   * Only unknownFields is assigned here; this constructor sets neither pos_ nor bitField0_.
   */
  private CourseData$TeeBox(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$TeeBox(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }

  public static CourseData$TeeBox getDefaultInstance()
  {
    return defaultInstance;
  }

  public static TeeBoxBuilder newBuilder()
  {
    return TeeBoxBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size caches, including the nested position's size, before writing.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeMessage(2, this.pos_);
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
    // Example: a present position of 10 encoded bytes adds 1 tag byte, 1 length byte and the 10
    // bytes, giving 12 before the unknown bytes.
    if ((0x1 & this.bitField0_) == 1)
      total = 0 + CodedOutputStream.computeMessageSize(2, this.pos_);
    int result = total + this.unknownFields.size();
    this.memoizedSerializedSize = result;
    return result;
  }

  public final boolean hasPos()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  // rethrows checked parse exceptions from the constructor without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
