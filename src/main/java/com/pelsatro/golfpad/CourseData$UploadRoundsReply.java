/*
 * Parses and serializes a protocol-buffer reply whose one known field, number 1, holds a
 * CourseData$RevisionList. The stream constructor reads tags until end of input, storing the
 * revision list and copying any unrecognized fields into unknownFields. writeTo and
 * getSerializedSize include field 1 only when bit 0x1 of bitField0_ is set, then append the
 * unknown bytes verbatim. Sizes and the initialization check are cached in memo fields, where -1
 * means not yet computed.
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

public final class CourseData$UploadRoundsReply extends GeneratedMessageLite implements UploadRoundsReplyOrBuilder
{
  private static final CourseData$UploadRoundsReply defaultInstance = new CourseData$UploadRoundsReply();
  public static Parser<CourseData$UploadRoundsReply> parser = new UploadRoundsReplyParser();
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits; 0x1 marks that resultList_ was read or set, and gates both the size and the
   * output of field 1.
   */
  int bitField0_;
  public CourseData$RevisionList resultList_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Raw bytes of fields this class does not recognize, kept so they are written back unchanged
   * after the known field.
   */
  ByteString unknownFields;
  
  static
  {
    // The no-argument constructor leaves resultList_ null, so the shared default instance gets the
    // empty RevisionList here.
    defaultInstance.resultList_ = CourseData$RevisionList.getDefaultInstance();
  }
  
  private CourseData$UploadRoundsReply()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  private CourseData$UploadRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Starts from the empty list so an input without field 1 still leaves a non-null value.
      this.resultList_ = CourseData$RevisionList.getDefaultInstance();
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
            // readTag returns 0 at end of input; other tags pack field number and wire type, so 10
            // is field 1 (1 << 3) with wire type 2, length-delimited.
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
              done = 1;
              continue;
            case 10:
              {
                RevisionListBuilder subBuilder = null;
                // A second occurrence of field 1 is merged into the list already read instead of
                // replacing it, as protocol buffers do for singular message fields.
                if ((0x1 & this.bitField0_) == 1) {
                  subBuilder = CourseData$RevisionList.newBuilder().mergeFrom(this.resultList_);
                }
                this.resultList_ = ((CourseData$RevisionList)input.readMessage(CourseData$RevisionList.parser, extensionRegistry));
                if (subBuilder != null)
                {
                  subBuilder.mergeFrom(this.resultList_);
                  this.resultList_ = subBuilder.buildPartial();
                }
                this.bitField0_ = (0x1 | this.bitField0_);
                continue;
              }
            default:
              // Unknown fields are copied into unknownFieldsStream; skipField returns false on an
              // end-group tag, which also stops the loop.
              if (!input.skipField(tag, unknownFieldsStream)) {
                done = 1;
              }
              continue;
            }
          }
          catch (InvalidProtocolBufferException e)
          {
            // Attaches the partly built message so callers can inspect what was parsed before the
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
            // Even on failure, whatever unknown bytes were read are flushed and stored before the
            // exception propagates.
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
        // A failed final flush ends construction quietly; the finally block still stores the bytes
        // gathered so far.
        return;
      }
      finally
      {
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
    }
    catch (Throwable undeclared)
    {
      // rethrow never returns; its RuntimeException return type only lets this line be a throw
      // statement, so checked exceptions pass out undeclared.
      throw rethrow(undeclared);
    }
  }
  
  CourseData$UploadRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$UploadRoundsReply(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.unknownFields;
  }
  
  CourseData$UploadRoundsReply(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$UploadRoundsReply getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static UploadRoundsReplyBuilder newBuilder()
  {
    return UploadRoundsReplyBuilder.access$1800();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The result is discarded; the call fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      output.writeMessage(1, this.resultList_);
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
        fieldsSize = CodedOutputStream.computeMessageSize(1, this.resultList_) + 0;
      }
      size = fieldsSize + this.unknownFields.size();
      // Cached after the first call, so later changes to the fields are not reflected in the size.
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
    // Because T is erased, the cast is unchecked and any Throwable, checked or not, leaves here
    // unchanged.
    throw (T) thrown;
  }
}
