/*
 * Holds a repeated list of tag-condition messages, stored as field 1, and converts it to and from
 * the protobuf wire format. The parsing constructor reads tags until the end of input. It appends
 * each field-1 message to a list that it creates on first use and makes unmodifiable at the end,
 * and it copies any other field byte for byte into unknownFields. getSerializedSize adds up each
 * element's size and the unknown bytes once and caches the total. writeTo calls it, then writes
 * the elements in list order followed by the unknown bytes.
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

public final class CourseData$TagConditionList extends GeneratedMessageLite
  implements CourseData$TagConditionListOrBuilder
{
  /**
   * Built in the static block, which also sets its condition_ to an empty list because the
   * no-argument constructor leaves that field unassigned.
   */
  private static final CourseData$TagConditionList defaultInstance;
  public static Parser<CourseData$TagConditionList> parser = new CourseData$TagConditionListParser();
  private static final long serialVersionUID = 0L;
  public List<CourseData$TagCondition> condition_;
  /**
   * A value of -1 means not yet computed; isInitialized and getSerializedSize fill these in on
   * their first call.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final ByteString unknownFields;

  static
  {
    CourseData$TagConditionList instance = new CourseData$TagConditionList();
    defaultInstance = instance;
    instance.condition_ = Collections.emptyList();
  }

  private CourseData$TagConditionList()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$TagConditionList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.condition_ = Collections.emptyList();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      // Bit 0 records that condition_ has been replaced by a new ArrayList; until then condition_
      // is the shared immutable empty list, which must not be added to.
      int mutableBits = 0;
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
          // Tag 10 is field 1 with the length-delimited wire type, meaning one embedded condition
          // message; each occurrence appends, so three such records give a list of size three in
          // arrival order.
          case 10:
            if ((mutableBits & 0x1) != 1)
            {
              this.condition_ = new ArrayList<CourseData$TagCondition>();
              mutableBits |= 1;
            }
            this.condition_.add(input.readMessage(CourseData$TagCondition.PARSER, extensionRegistry));
            break;
          default:
            // skipField copies an unrecognised field into unknownFieldsStream; a false return,
            // meaning an end-group tag, stops the loop.
            if (!input.skipField(tag, unknownFieldsStream))
              done = true;
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly filled message is attached so that a caller who catches the exception can
        // still see what was read.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        // Other I/O failures are wrapped again so callers see a single exception type, which also
        // carries the partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        // This runs after both success and failure, so even a partial list is made unmodifiable;
        // if no field-1 record was seen, the shared empty list stays in place.
        if ((mutableBits & 0x1) == 1)
          this.condition_ = Collections.unmodifiableList(this.condition_);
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
          // The inner finally makes sure the final unknownFields field is assigned on every path,
          // including a failed flush.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
      }
    }
    catch (Throwable thrown)
    {
      // Any throwable, including the ones built above, passes out unchanged.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The trailing byte only tells this package-visible overload apart from the private constructor
   * it delegates to.
   */
  CourseData$TagConditionList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }

  /**
   * Only unknownFields is assigned here; this constructor does not set condition_.
   */
  private CourseData$TagConditionList(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.r;
  }

  CourseData$TagConditionList(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }

  public static CourseData$TagConditionList getDefaultInstance()
  {
    return defaultInstance;
  }

  public static TagConditionListBuilder newBuilder()
  {
    return TagConditionListBuilder.access$1800();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches this message's size, and through computeMessageSize each element's size,
    // before anything is written.
    getSerializedSize();
    for (int i = 0; i < this.condition_.size(); i++)
      output.writeMessage(1, this.condition_.get(i));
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
    // Example: with two conditions of 5 and 7 encoded bytes and 3 unknown bytes, each element adds
    // its size plus a one-byte tag and a one-byte length, giving 7 + 9 + 3 = 19, which is cached
    // for later calls.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    int total = 0;
    for (int i = 0; i < this.condition_.size(); i++)
      total += CodedOutputStream.computeMessageSize(1, this.condition_.get(i));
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
