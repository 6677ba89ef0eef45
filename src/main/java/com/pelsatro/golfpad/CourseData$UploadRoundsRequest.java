/*
 * Parses and serializes an upload request with three known fields: an install id string as field
 * 1, a CourseData$RoundList as field 2 and a CourseData$RequestContext as field 3. The stream
 * constructor first sets defaults through initFields, then fills fields by tag and sets one
 * presence bit per field in bitField0_, sending unrecognized fields to unknownFields.
 * getSerializedSize and writeTo visit the present fields in field-number order and then append the
 * unknown bytes. installId_ may hold either a String or its cached UTF-8 bytes, and
 * getInstallIdBytes is the one path that converts between them for output.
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

public final class CourseData$UploadRoundsRequest extends GeneratedMessageLite
  implements UploadRoundsRequestOrBuilder
{
  private static final CourseData$UploadRoundsRequest defaultInstance = new CourseData$UploadRoundsRequest();
  public static Parser<CourseData$UploadRoundsRequest> parser = new UploadRoundsRequestParser();
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 install id, 0x2 round list, 0x4 context.
   */
  int bitField0_;
  CourseData$RequestContext context_;
  /**
   * Holds a String or a ByteString; getInstallIdBytes replaces a String with its UTF-8 encoding.
   */
  Object installId_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  ByteString unknownFields;
  CourseData$RoundList roundList_;
  
  static
  {
    // Gives the shared default instance empty values instead of nulls.
    defaultInstance.initFields();
  }
  
  private CourseData$UploadRoundsRequest()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  private CourseData$UploadRoundsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Defaults come first so fields absent from the input keep empty values rather than null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      int done = 0;
      while (done == 0)
      {
        try
        {
          try
          {
            // Lets the catch clauses below compile.
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            // Tags are the field number shifted left 3 plus wire type 2: 10 is field 1, 18 field
            // 2, 26 field 3; 0 means end of input.
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
              done = 1;
              continue;
            case 10:
              {
                // Stored as raw bytes without a UTF-8 check; a repeated field 1 simply overwrites
                // the earlier value.
                ByteString bytes = input.readBytes();
                this.bitField0_ = (0x1 | this.bitField0_);
                this.installId_ = bytes;
                continue;
              }
            case 18:
              {
                RoundListBuilder roundListBuilder = null;
                // A repeated field 2 is merged into the list already read rather than replacing
                // it.
                if ((0x2 & this.bitField0_) == 2) {
                  roundListBuilder = CourseData$RoundList.newBuilder().mergeFrom(this.roundList_);
                }
                this.roundList_ = ((CourseData$RoundList)input.readMessage(CourseData$RoundList.parser, extensionRegistry));
                if (roundListBuilder != null)
                {
                  roundListBuilder.mergeFrom(this.roundList_);
                  this.roundList_ = roundListBuilder.buildPartial();
                }
                this.bitField0_ = (0x2 | this.bitField0_);
                continue;
              }
            case 26:
              {
                RequestContextBuilder requestContextBuilder = null;
                if ((0x4 & this.bitField0_) == 4) {
                  // Same merge as for field 2, but starting from the existing context's own
                  // builder.
                  requestContextBuilder = this.context_.toBuilder();
                }
                this.context_ = ((CourseData$RequestContext)input.readMessage(CourseData$RequestContext.parser, extensionRegistry));
                if (requestContextBuilder != null)
                {
                  requestContextBuilder.mergeFrom(this.context_);
                  this.context_ = requestContextBuilder.buildPartial();
                }
                this.bitField0_ = (0x4 | this.bitField0_);
                continue;
              }
            default:
              // Copies the unknown field into unknownFieldsStream; false marks an end-group tag
              // and stops parsing.
              boolean bool = input.skipField(tag, unknownFieldsStream);
              if (!bool) {
                done = 1;
              }
              continue;
            }
          }
          catch (InvalidProtocolBufferException e)
          {
            // Attaches the partly built message so the caller can see what was read before the
            // error.
            e.unfinishedMessage = this;
            throw e;
          }
          catch (IOException e)
          {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
          }
        }
        catch (Throwable e)
        {
          try
          {
            if (false) {
              throw (IOException) null;
            }
            // Stores any unknown bytes read before the failure so the unfinished message carries
            // them.
            unknownFieldsStream.flush();
          }
          catch (IOException flushError) {}
          finally
          {
            this.unknownFields = unknownFieldsOutput.toByteString();
          }
          throw e;
        }
      }
      try
      {
        if (false) {
          throw (IOException) null;
        }
        unknownFieldsStream.flush();
      }
      catch (IOException e)
      {
        // A failed final flush ends construction; the finally block still stores the collected
        // bytes.
        return;
      }
      finally
      {
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
    }
    catch (Throwable undeclared)
    {
      // rethrow never returns normally; the throw keyword here only satisfies the compiler's flow
      // checks.
      throw rethrow(undeclared);
    }
  }
  
  CourseData$UploadRoundsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$UploadRoundsRequest(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.unknownFields;
  }
  
  CourseData$UploadRoundsRequest(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$UploadRoundsRequest getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private ByteString getInstallIdBytes()
  {
    // Encodes once and caches the bytes in the field, so later size and write calls reuse the same
    // encoding.
    Object ref = this.installId_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.installId_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private void initFields()
  {
    this.installId_ = "";
    this.roundList_ = CourseData$RoundList.getDefaultInstance();
    this.context_ = CourseData$RequestContext.getDefaultInstance();
  }
  
  public static UploadRoundsRequestBuilder newBuilder()
  {
    return UploadRoundsRequestBuilder.access$1800();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The result is discarded; the call fills the cached size before writing.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      // Writes the same bytes that getSerializedSize measured, since both go through
      // getInstallIdBytes.
      output.writeBytes(1, getInstallIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeMessage(2, this.roundList_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeMessage(3, this.context_);
    }
    output.writeRawBytes(this.unknownFields);
  }
  
  @Override
  public final boolean isInitialized()
  {
    boolean initialized = true;
    byte isInitialized = this.memoizedIsInitialized;
    // A cached 0 yields false; any other value is replaced by 1 and the answer is true.
    if (isInitialized != 1)
    {
      if (isInitialized == 0) {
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
      int fieldsSize = 0;
      if ((0x1 & this.bitField0_) == 1) {
        // Example: a 10-character ASCII id costs 1 tag byte, 1 length byte and 10 data bytes, 12
        // in all.
        fieldsSize = CodedOutputStream.computeBytesSize(1, getInstallIdBytes()) + 0;
      }
      if ((0x2 & this.bitField0_) == 2) {
        fieldsSize += CodedOutputStream.computeMessageSize(2, this.roundList_);
      }
      if ((0x4 & this.bitField0_) == 4) {
        fieldsSize += CodedOutputStream.computeMessageSize(3, this.context_);
      }
      // Cached after the first call, so later changes to the fields are not reflected in the size.
      size = fieldsSize + this.unknownFields.size();
      this.memoizedSerializedSize = size;
    }
    return size;
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Because T is erased, the cast is unchecked and the original Throwable is thrown as is.
    throw (T) thrown;
  }
}
