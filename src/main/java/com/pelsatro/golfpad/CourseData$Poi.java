/*
 * Holds a named point of interest as an immutable protocol buffer message: a text name (field 1)
 * and three optional positions, pos, front and back (fields 2 to 4). Parsing sets one presence bit
 * per field, in field order from 0x1 to 0x8, merges repeated position occurrences and keeps
 * unrecognised bytes in unknownFields. getSerializedSize caches the total that writeTo asks for
 * first, and both walk the same four bits in the same order. The name is held as a String default
 * or as raw bytes and is turned into a cached ByteString when it is needed.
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

public final class CourseData$Poi extends GeneratedMessageLite
        implements PoiOrBuilder
{
    /**
     * For parsed messages, these are the bytes of fields skipField passed over, appended after the
     * known fields by writeTo.
     */
    final ByteString unknownFields;
    /**
     * 0x1 name, 0x2 pos, 0x4 front and 0x8 back; a field is sized and written only when its bit is
     * set.
     */
    int bitField0_;
    /**
     * Holds the String "" by default or a ByteString from the wire; getNameBytes replaces a String
     * with its UTF-8 bytes on first use.
     */
    Object name_;
    /**
     * After initFields, each position holds Position's default instance rather than null.
     */
    CourseData$Position pos_;
    CourseData$Position front_;
    CourseData$Position back_;

    /**
     * -1 means not yet checked; isInitialized stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; the stored total is reused after that.
     */
    private int memoizedSerializedSize = -1;
    public static Parser<CourseData$Poi> parser = new PoiParser();
    private static final CourseData$Poi defaultInstance = new CourseData$Poi();
    static final private long serialVersionUID = 0L;

  /**
   * defaultInstance is created above before this block runs, so its defaults can be set here.
   */
  static
  {
      defaultInstance.initFields();
  }

  private CourseData$Poi()
  {
      unknownFields = ByteString.EMPTY;
  }

  private CourseData$Poi(GeneratedMessageLite.Builder builder)
  {
    super((byte)0);
    this.unknownFields = builder.r;
  }

  /**
   * The byte is unused; it only exposes the private builder constructor within the package.
   */
  CourseData$Poi(GeneratedMessageLite.Builder builder, byte marker)
  {
    this(builder);
  }

  // Parses the message; fields with unrecognised tags are kept in unknownFields.
  private CourseData$Poi(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      int done = 0;
      // There is no repeated field, so no list tracking is needed here.
      try
      {
        while (done == 0)
        {
          int tag = input.a();
          switch (tag)
          {
            case 0:
              done = 1;
              continue;
            // 10 = (1 << 3) | 2, the name; it is stored as raw bytes, and a repeated occurrence
            // overwrites the earlier one.
            case 10:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 1;
              this.name_ = value;
              continue;
            }
            // 18, 26 and 34 are the length-delimited fields 2, 3 and 4. Each case checks its own
            // presence bit, so a second occurrence is merged via Position.toBuilder into the value
            // already read, following protobuf's rule for repeated singular messages.
            case 18:
            {
              CourseData$PositionBuilder subBuilder;
              if ((this.bitField0_ & 0x2) == 2) {
                subBuilder = CourseData$Position.toBuilder(this.pos_);
              } else {
                subBuilder = null;
              }
              this.pos_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
              if (subBuilder != null)
              {
                subBuilder.mergeFrom(this.pos_);
                this.pos_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 2;
              continue;
            }
            case 26:
            {
              CourseData$PositionBuilder subBuilder;
              if ((this.bitField0_ & 0x4) == 4) {
                subBuilder = CourseData$Position.toBuilder(this.front_);
              } else {
                subBuilder = null;
              }
              this.front_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
              if (subBuilder != null)
              {
                subBuilder.mergeFrom(this.front_);
                this.front_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 4;
              continue;
            }
            case 34:
            {
              CourseData$PositionBuilder subBuilder;
              if ((this.bitField0_ & 0x8) == 8) {
                subBuilder = CourseData$Position.toBuilder(this.back_);
              } else {
                subBuilder = null;
              }
              this.back_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
              if (subBuilder != null)
              {
                subBuilder.mergeFrom(this.back_);
                this.back_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 8;
              continue;
            }
            // Unrecognised tags are copied into unknownFieldsStream so they survive
            // re-serialization.
            default:
              if (!input.skipField(tag, unknownFieldsStream)) {
                done = 1;
              }
              continue;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly filled message is attached for callers to inspect.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        // Other I/O failures become InvalidProtocolBufferException with the same message text and
        // also carry the partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        // This runs whether or not parsing failed, so the final unknownFields is assigned on every
        // path.
        try
        {
          unknownFieldsStream.a();
        }
        catch (IOException e)
        {
        }
        finally
        {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Checked exceptions are rethrown unchanged despite the constructor's empty throws clause.
      throw rethrow(undeclared);
    }
  }

  CourseData$Poi(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
  {
    this(input, extensionRegistry);
  }

    public static CourseData$Poi getDefaultInstance()
    {
        return defaultInstance;
    }

    /**
     * Converts a String once to UTF-8 and stores the ByteString back, so later size and write
     * calls reuse it.
     */
    private ByteString getNameBytes()
    {
        Object ref = this.name_;
        if ((ref instanceof String))
        {
            ref = ByteString.copyFromUtf8((String)ref);
            this.name_ = ref;
        }
        return (ByteString)ref;
    }

    /**
     * Called by the stream constructor and the static block. Presence bits stay unset, so after
     * defaults alone writeTo emits only the unknown bytes.
     */
    private void initFields()
    {
        this.name_ = "";
        this.pos_ = CourseData$Position.getDefaultInstance();
        this.front_ = CourseData$Position.getDefaultInstance();
        this.back_ = CourseData$Position.getDefaultInstance();
    }

    public static PoiBuilder newBuilder()
    {
        return PoiBuilder.access$1800();
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Sizes are computed and cached before writing, so nested position lengths are already
        // known.
        getSerializedSize();
        // Fields are written in number order 1 to 4, each only when its bit is set; a position
        // equal to the default but marked present is still written.
        if ((this.bitField0_ & 0x1) == 1) {
            output.a(1, getNameBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
            output.a(2, this.pos_);
        }
        if ((this.bitField0_ & 0x4) == 4) {
            output.a(3, this.front_);
        }
        if ((this.bitField0_ & 0x8) == 8) {
            output.a(4, this.back_);
        }
        output.c(this.unknownFields);
    }

    @Override
    public final boolean isInitialized()
    {
        // Returns false only if the stored value is already 0; from -1 it stores 1 and returns
        // true.
        boolean initialized = true;
        byte memoized = this.memoizedIsInitialized;
        if (memoized != 1)
        {
            if (memoized == 0) {
                initialized = false;
            } else {
                this.memoizedIsInitialized = 1;
            }
        }
        return initialized;
    }

    @Override
    public final int getSerializedSize()
    {
        // Each term below mirrors a writeTo branch with the same field number and bit, so the
        // cached total matches the emitted bytes.
        int size = this.memoizedSerializedSize;
        if (size == -1)
        {
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                // size is 0 at this point, so this assignment has the same effect as +=.
                size = 0 + CodedOutputStream.b(1, getNameBytes());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.b(2, this.pos_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.b(3, this.front_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.b(4, this.back_);
            }
            size += this.unknownFields.a();
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // With T inferred as RuntimeException, the erased cast throws the original Throwable as
        // is.
        throw (T) thrown;
    }

}
