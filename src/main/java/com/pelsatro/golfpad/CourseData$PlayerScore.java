/*
 * Holds one player's score as an immutable protocol buffer message: an optional contact (field 1),
 * a repeated list of hole plays (field 2) and an optional tee id (field 3). The stream constructor
 * reads the tags and marks contact and tee id in bitField0_, while the number of hole entries is
 * held only by the list. getSerializedSize computes and caches the byte total, which writeTo
 * requests first, and both emit fields in number order followed by the preserved unknown bytes.
 * toBuilder copies the message's values into a new builder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseData$PlayerScore extends GeneratedMessageLite
    implements PlayerScoreOrBuilder
{

  /**
   * The raw bytes of unrecognised fields from parsing, written back after the known fields.
   */
  final ByteString unknownFields;
    /**
     * An immutable empty list by default; once the parser has read at least one field-2 entry it
     * becomes an unmodifiable list in wire order.
     */
    public List<CourseData$HolePlay> hole_;
    public int teeId_;



  private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    public static Parser<CourseData$PlayerScore> parser = new PlayerScoreParser();
    private static final CourseData$PlayerScore defaultInstance = new CourseData$PlayerScore();

  /**
   * Static initializers run in text order, so defaultInstance already exists when its defaults are
   * set here.
   */
  static
  {
    defaultInstance.initFields();
  }

    /**
     * Presence bits: 0x1 contact and 0x2 tee id. The hole list has no bit; its size alone decides
     * what is written.
     */
    int bitField0_;
  public CourseData$Contact contact_;

  private CourseData$PlayerScore()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$PlayerScore(GeneratedMessageLite.Builder builder)
  {
    super((byte)0);
    this.unknownFields = builder.r;
  }

  /**
   * The byte is never read; it only gives a package-visible route to the private builder
   * constructor.
   */
  CourseData$PlayerScore(GeneratedMessageLite.Builder builder, byte marker)
  {
    this(builder);
  }

  // Parses the message; fields with unrecognised tags are kept in unknownFields.
  private CourseData$PlayerScore(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      int done = 0;
      int mutableBits = 0;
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
            // 10 = (1 << 3) | 2, the length-delimited field 1. A second contact occurrence is
            // merged into the first through its builder instead of replacing it.
            case 10:
            {
              ContactBuilder subBuilder;
              if ((this.bitField0_ & 0x1) == 1) {
                subBuilder = this.contact_.toBuilder();
              } else {
                subBuilder = null;
              }
              this.contact_ = input.readMessage(CourseData$Contact.parser, extensionRegistry);
              if (subBuilder != null)
              {
                subBuilder.mergeFrom(this.contact_);
                this.contact_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 1;
              continue;
            }
            case 18:
            {
              // Bit 0x2 of mutableBits marks that the immutable default list was swapped for an
              // ArrayList during this parse, so later entries are appended to it.
              if ((mutableBits & 0x2) != 2)
              {
                this.hole_ = new ArrayList<>();
                mutableBits |= 2;
              }
              this.hole_.add(input.readMessage(CourseData$HolePlay.parser, extensionRegistry));
              continue;
            }
            // 24 = (3 << 3) | 0, the varint field 3; a repeated occurrence overwrites the earlier
            // tee id.
            case 24:
              this.bitField0_ |= 2;
              this.teeId_ = input.d();
              continue;
            default:
              if (!input.skipField(tag, unknownFieldsStream))
              {
                done = 1;
              }
              continue;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly parsed message travels with the exception so callers can inspect it.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        // This runs even when parsing fails, so the list in a partial message is also
        // unmodifiable.
        if ((mutableBits & 0x2) == 2) {
          this.hole_ = Collections.unmodifiableList(this.hole_);
        }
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
      // Checked exceptions are rethrown unchanged even though the constructor declares none.
      throw rethrow(undeclared);
    }
  }

  CourseData$PlayerScore(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
  {
    this(input, extensionRegistry);
  }

    public static CourseData$PlayerScore getDefaultInstance()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.contact_ = CourseData$Contact.getDefaultInstance();
        this.hole_ = Collections.emptyList();
        this.teeId_ = 0;
    }

    public static PlayerEntry newBuilder()
    {
        return PlayerEntry.access$1800();
    }

    /**
     * As with List.get, an index outside 0 to size-1 throws IndexOutOfBoundsException; when no
     * holes were parsed, every index throws.
     */
    public final CourseData$HolePlay getHole(int index)
    {
        return this.hole_.get(index);
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Sizes are computed and cached before writing, so nested length prefixes are already
        // known.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
            output.a(1, this.contact_);
        }
        // One field-2 record goes out per hole, in list order; an empty list writes nothing.
        for (int i = 0; i < this.hole_.size(); i++) {
            output.a(2, this.hole_.get(i));
        }
        if ((this.bitField0_ & 0x2) == 2) {
            output.a(3, this.teeId_);
        }
        output.c(this.unknownFields);
    }

    /**
     * Returns false only if the stored value is already 0; from -1 it stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized()
    {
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
        int size = this.memoizedSerializedSize;
        if (size == -1)
        {
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                // size is still 0 at this point, so this assignment has the same effect as +=.
                size = 0 + CodedOutputStream.b(1, this.contact_);
            }
            for (int i = 0; i < this.hole_.size(); i++)
            {
                size += CodedOutputStream.b(2, this.hole_.get(i));
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.c(3, this.teeId_);
            }
            size += this.unknownFields.a();
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    public final boolean hasContact()
    {
        return (this.bitField0_ & 0x1) == 1;
    }

    /**
     * Starts from a fresh builder and merges this message's fields into it, giving a builder
     * preloaded with these values.
     */
    public final PlayerEntry toBuilder()
    {
        return newBuilder().mergeFrom(this);
    }


    @Override
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // With T inferred as RuntimeException, the erased cast throws the original Throwable
        // unchanged.
        throw (T) thrown;
    }

}
