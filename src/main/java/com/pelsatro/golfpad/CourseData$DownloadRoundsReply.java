/*
 * Wraps one optional RoundList as a reply message. The parsing constructor reads field 1 from a
 * CodedInputStream, sets bit 0x1 when that field appears, and keeps every other field as raw
 * unknown bytes. writeTo and getSerializedSize write or count the list only when that bit is set,
 * then add the unknown bytes. The size and initialization results are cached after the first call.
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

public final class CourseData$DownloadRoundsReply
  extends GeneratedMessageLite
  implements DownloadRoundsReplyOrBuilder
{
  public static Parser<CourseData$DownloadRoundsReply> PARSER = new DownloadRoundsReplyParser();
  private static final CourseData$DownloadRoundsReply DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  /**
   * Only bit 0x1 is used; it marks that roundList_ was read or set.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final ByteString unknownFields;
  public CourseData$RoundList roundList_;
  
  static
  {
    DEFAULT_INSTANCE = new CourseData$DownloadRoundsReply();
    // Set directly rather than through an init method; the presence bit stays clear, so the
    // default instance writes no fields.
    DEFAULT_INSTANCE.roundList_ = CourseData$RoundList.getDefaultInstance();
  }
  
  private CourseData$DownloadRoundsReply()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  // Parses the message from the stream; unrecognised fields are kept in unknownFields.
  private CourseData$DownloadRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Starts from the default list, so a reply without field 1 still returns a RoundList rather
      // than null.
      this.roundList_ = CourseData$RoundList.getDefaultInstance();
      ByteString.Output unknownFieldsBytes = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBytes);
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.a();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), which is a length-delimited
          // sub-message.
          case 10: 
          {
            RoundListBuilder roundListBuilder = null;
            // If field 1 appears twice, the second RoundList is merged onto the first instead of
            // replacing it, and the result is built without an initialization check.
            if ((this.bitField0_ & 0x1) == 1) {
              roundListBuilder = CourseData$RoundList.newBuilderFrom(this.roundList_);
            }
            this.roundList_ = input.readMessage(CourseData$RoundList.PARSER, extensionRegistry);
            if (roundListBuilder != null)
            {
              roundListBuilder.mergeFrom(this.roundList_);
              this.roundList_ = roundListBuilder.buildPartial();
            }
            this.bitField0_ |= 0x1;
            break;
          }
          default: 
            // A false result from skipField stops the loop early and keeps whatever was already
            // read.
            if (!input.skipField(tag, unknownFieldsOutput)) {
              done = true;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly parsed reply travels with the exception, so a caller can inspect what arrived
        // before the error.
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
        try
        {
          unknownFieldsOutput.a();
        }
        catch (IOException e) {}
        finally
        {
          // Assigned in the inner finally, so the final field gets a value even when the flush
          // throws.
          this.unknownFields = unknownFieldsBytes.toByteString();
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Lets the checked exceptions above leave a constructor that declares none.
      throw rethrow$(undeclared);
    }
  }
  
  CourseData$DownloadRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$DownloadRoundsReply(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }
  
  CourseData$DownloadRoundsReply(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$DownloadRoundsReply getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static DownloadRoundsReplyBuilder newBuilder()
  {
    return DownloadRoundsReplyBuilder.access$1800();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing, so the output matches what getSerializedSize reports.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.a(1, this.roundList_);
    }
    output.c(this.unknownFields);
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized == 1) {
      return true;
    }
    if (initialized == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // When the list is absent, the size is just unknownFields.size().
    int fieldsSize = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      fieldsSize = 0 + CodedOutputStream.b(1, this.roundList_);
    }
    size = this.unknownFields.size() + fieldsSize;
    // -1 marks the size as not yet computed; after this the stored size is reused, so the message
    // must not change afterwards.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
