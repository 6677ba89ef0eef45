/*
 * Carries a request context and a revision list as two optional sub-messages of a rounds download
 * request. Parsing reads field 1 into context_ and field 2 into revisionList_, setting bits 0x1
 * and 0x2. A repeated occurrence of either field is merged into the earlier value, and every other
 * field is kept as unknown bytes. Serialization writes the sub-messages whose bits are set, in
 * field order, then the unknown bytes, and the total size is cached on first use.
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

public final class CourseData$DownloadRoundsRequest
  extends GeneratedMessageLite
  implements DownloadRoundsRequestOrBuilder
{
  public static Parser<CourseData$DownloadRoundsRequest> PARSER = new DownloadRoundsRequestParser();
  private static final CourseData$DownloadRoundsRequest DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  CourseData$RequestContext context_;
  /**
   * Bit 0x1 marks context_ as present and bit 0x2 marks revisionList_; a default value whose bit
   * is clear is not written.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  final ByteString unknownFields;
  CourseData$RevisionList revisionList_;
  
  static
  {
    DEFAULT_INSTANCE = new CourseData$DownloadRoundsRequest();
    // Gives the shared default instance non-null sub-messages while leaving both presence bits
    // clear.
    DEFAULT_INSTANCE.initFields();
  }
  
  private CourseData$DownloadRoundsRequest()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  // Parses the message from the stream; unrecognised fields are kept in unknownFields.
  private CourseData$DownloadRoundsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Must run before the loop, so an absent field reads back as its default message instead of
      // null.
      initFields();
      ByteString.Output unknownFieldsBytes = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBytes);
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.a();
          // Tag 10 is field 1 and tag 18 is field 2 (2 × 8 + 2), both length-delimited; tag 0 ends
          // the loop.
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          case 10: 
          {
            RequestContextBuilder contextBuilder = null;
            // A second context in the stream is merged onto the first. The earlier value is copied
            // into a builder, the new one is merged in, and the result is built without an
            // initialization check.
            if ((this.bitField0_ & 0x1) == 1) {
              contextBuilder = CourseData$RequestContext.newBuilderFrom(this.context_);
            }
            this.context_ = input.readMessage(CourseData$RequestContext.PARSER, extensionRegistry);
            if (contextBuilder != null)
            {
              contextBuilder.mergeFrom(this.context_);
              this.context_ = contextBuilder.buildPartial();
            }
            this.bitField0_ |= 0x1;
            break;
          }
          case 18: 
          {
            RevisionListBuilder revisionListBuilder = null;
            // Follows the same merge rule as the context, keyed on bit 0x2.
            if ((this.bitField0_ & 0x2) == 2) {
              revisionListBuilder = CourseData$RevisionList.newBuilderFrom(this.revisionList_);
            }
            this.revisionList_ = input.readMessage(CourseData$RevisionList.PARSER, extensionRegistry);
            if (revisionListBuilder != null)
            {
              revisionListBuilder.mergeFrom(this.revisionList_);
              this.revisionList_ = revisionListBuilder.buildPartial();
            }
            this.bitField0_ |= 0x2;
            break;
          }
          default: 
            // A false result from skipField stops parsing, keeping the fields read so far.
            if (!input.skipField(tag, unknownFieldsOutput)) {
              done = true;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly parsed request travels with the exception, so callers can inspect the fields
        // read before the error.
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
          // Assigned in the inner finally, so the final field unknownFields is set even if the
          // flush throws.
          this.unknownFields = unknownFieldsBytes.toByteString();
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Lets the checked exceptions above leave a constructor whose signature declares none.
      throw rethrow$(undeclared);
    }
  }
  
  CourseData$DownloadRoundsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$DownloadRoundsRequest(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }
  
  CourseData$DownloadRoundsRequest(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$DownloadRoundsRequest getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private void initFields()
  {
    this.context_ = CourseData$RequestContext.getDefaultInstance();
    this.revisionList_ = CourseData$RevisionList.getDefaultInstance();
  }
  
  public static DownloadRoundsRequestBuilder newBuilder()
  {
    return DownloadRoundsRequestBuilder.access$1800();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before any output is written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.a(1, this.context_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // Written after field 1, so fields appear in ascending number order.
      output.a(2, this.revisionList_);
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
    // Neither sub-message is checked here; the first call records 1, and later calls return that
    // stored result.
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
    // The size adds up one present field at a time: context only, revision list only, both, or
    // neither; with neither present the total is just unknownFields.size().
    int contextSize = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      contextSize = 0 + CodedOutputStream.b(1, this.context_);
    }
    int fieldsSize = contextSize;
    if ((this.bitField0_ & 0x2) == 2) {
      fieldsSize = contextSize + CodedOutputStream.b(2, this.revisionList_);
    }
    size = this.unknownFields.size() + fieldsSize;
    // Cached from here on, so the message must not change after its size is first asked for.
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
