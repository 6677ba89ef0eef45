/*
 * Parses and serializes a prompt reply made of seven string fields (type, message, title, positive
 * and negative button, intent action, intent URI) and a repeated list of CourseData$IntentExtra
 * messages. The stream constructor resets defaults, reads tags until end of input, keeps strings
 * as raw bytes, and gathers extras into a list that is made unmodifiable once parsing ends or
 * fails. Each string field holds either a String or a ByteString: the get...Bytes helpers cache
 * UTF-8 encodings for output, while getType and getTitle cache decoded text. writeTo and
 * getSerializedSize cover the same present fields in the same order, then append the unrecognized
 * bytes kept in unknownFields.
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

public final class CourseData$UserPromptReply extends GeneratedMessageLite
  implements UserPromptReplyOrBuilder
{
  private static final CourseData$UserPromptReply defaultInstance = new CourseData$UserPromptReply();
  public static Parser<CourseData$UserPromptReply> parser = new UserPromptReplyParser();
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 type, 0x2 message, 0x4 title, 0x8 positive button, 0x10 negative button,
   * 0x20 intent action, 0x40 intent URI; the extras list has no bit and is written whenever it is
   * non-empty.
   */
  int bitField0_;
  /**
   * An empty immutable list by default; after parsing, either that list or an unmodifiable list of
   * the parsed extras.
   */
  List<CourseData$IntentExtra> intentExtra_;
  public Object intentAction_;
  public Object intentUri_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Each string field holds a String or a ByteString and is converted lazily in either direction.
   */
  public Object message_;
  public Object negativeButton_;
  public Object positiveButton_;
  Object title_;
  Object type_;
  ByteString unknownFields;
  
  static
  {
    defaultInstance.initFields();
  }
  
  private CourseData$UserPromptReply()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  private CourseData$UserPromptReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      int done = 0;
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      // Local bit 0x80 records that intentExtra_ has been replaced by a growable list during this
      // parse; it is separate from bitField0_.
      int mutableBitField0 = 0;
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
            int tag = input.readTag();
            // Example tags: 10 is field 1 (1 << 3 | 2), 50 is field 6, 58 is field 7 and 66 is
            // field 8, all with wire type 2; 0 signals end of input.
            switch (tag)
            {
            case 0:
              done = 1;
              continue;
            case 10:
              {
                // Raw bytes are stored unchecked; getType decodes them on demand.
                ByteString typeBytes = input.readBytes();
                this.bitField0_ = (0x1 | this.bitField0_);
                this.type_ = typeBytes;
                continue;
              }
            case 18:
              {
                ByteString messageBytes = input.readBytes();
                this.bitField0_ = (0x2 | this.bitField0_);
                this.message_ = messageBytes;
                continue;
              }
            case 26:
              {
                ByteString titleBytes = input.readBytes();
                this.bitField0_ = (0x4 | this.bitField0_);
                this.title_ = titleBytes;
                continue;
              }
            case 34:
              {
                ByteString positiveButtonBytes = input.readBytes();
                this.bitField0_ = (0x8 | this.bitField0_);
                this.positiveButton_ = positiveButtonBytes;
                continue;
              }
            case 42:
              {
                ByteString negativeButtonBytes = input.readBytes();
                this.bitField0_ = (0x10 | this.bitField0_);
                this.negativeButton_ = negativeButtonBytes;
                continue;
              }
            case 50:
              {
                ByteString intentUriBytes = input.readBytes();
                // Field 6 sets bit 0x40 while field 8 below sets 0x20, so bit order does not
                // follow field numbers.
                this.bitField0_ = (0x40 | this.bitField0_);
                this.intentUri_ = intentUriBytes;
                continue;
              }
            case 58:
              {
                // The first extra swaps the shared empty list for a fresh ArrayList and later
                // extras append; for example, three tag-58 entries give one list of three in input
                // order.
                if ((mutableBitField0 & 0x80) != 128)
                {
                  this.intentExtra_ = new ArrayList();
                  mutableBitField0 |= 128;
                }
                this.intentExtra_.add(input.readMessage(CourseData$IntentExtra.parser, extensionRegistry));
                continue;
              }
            case 66:
              {
                ByteString intentActionBytes = input.readBytes();
                this.bitField0_ = (0x20 | this.bitField0_);
                this.intentAction_ = intentActionBytes;
                continue;
              }
            default:
              // Unknown fields are copied into unknownFieldsStream; false marks an end-group tag
              // and ends the loop.
              if (!input.skipField(tag, unknownFieldsStream)) {
                done = 1;
              }
              continue;
            }
          }
          catch (InvalidProtocolBufferException e)
          {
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
          // Wraps the list even when parsing fails, so the unfinished message also exposes a
          // read-only list.
          if ((mutableBitField0 & 0x80) == 128) {
            this.intentExtra_ = Collections.unmodifiableList(this.intentExtra_);
          }
          try
          {
            if (false) {
              throw (IOException) null;
            }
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
      // Freezes the extras list so users of the finished message cannot add to it.
      if ((mutableBitField0 & 0x80) == 128) {
        this.intentExtra_ = Collections.unmodifiableList(this.intentExtra_);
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
      throw rethrow(undeclared);
    }
  }
  
  CourseData$UserPromptReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$UserPromptReply(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.unknownFields;
  }
  
  CourseData$UserPromptReply(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$UserPromptReply getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Encodes a String to UTF-8 once and stores the bytes back, so repeated size and write calls
   * share one encoding; the other get...Bytes helpers below follow the same rule.
   */
  private ByteString getIntentActionBytes()
  {
    Object ref = this.intentAction_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.intentAction_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getIntentUriBytes()
  {
    Object ref = this.intentUri_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.intentUri_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getMessageBytes()
  {
    Object ref = this.message_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.message_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getNegativeButtonBytes()
  {
    Object ref = this.negativeButton_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.negativeButton_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getPositiveButtonBytes()
  {
    Object ref = this.positiveButton_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.positiveButton_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getTitleBytes()
  {
    Object ref = this.title_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.title_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private ByteString getTypeBytes()
  {
    Object ref = this.type_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.type_ = bytes;
      ref = bytes;
    }
    return (ByteString)ref;
  }
  
  private void initFields()
  {
    this.type_ = "";
    this.message_ = "";
    this.title_ = "";
    this.positiveButton_ = "";
    this.negativeButton_ = "";
    this.intentAction_ = "";
    this.intentUri_ = "";
    this.intentExtra_ = Collections.emptyList();
  }
  
  public static UserPromptReplyBuilder newBuilder()
  {
    return UserPromptReplyBuilder.access$1800();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The result is discarded; the call fills the cached size before writing.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      output.writeBytes(1, getTypeBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeBytes(2, getMessageBytes());
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeBytes(3, getTitleBytes());
    }
    if ((0x8 & this.bitField0_) == 8) {
      output.writeBytes(4, getPositiveButtonBytes());
    }
    if ((0x10 & this.bitField0_) == 16) {
      output.writeBytes(5, getNegativeButtonBytes());
    }
    // Fields go out in field-number order 1 to 8, so the intent URI (bit 0x40) precedes the extras
    // and the intent action (bit 0x20) comes last.
    if ((0x40 & this.bitField0_) == 64) {
      output.writeBytes(6, getIntentUriBytes());
    }
    int i = 0;
    // Each extra is written as its own field-7 entry, one per list element; an empty list writes
    // nothing.
    while (i < this.intentExtra_.size())
    {
      output.writeMessage(7, this.intentExtra_.get(i));
      i++;
    }
    if ((0x20 & this.bitField0_) == 32) {
      output.writeBytes(8, getIntentActionBytes());
    }
    output.writeRawBytes(this.unknownFields);
  }
  
  @Override
  public final boolean isInitialized()
  {
    boolean initialized = true;
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != 1)
    {
      // A cached 0 yields false; any other value is replaced by 1 and the answer is true.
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
        fieldsSize = CodedOutputStream.computeBytesSize(1, getTypeBytes()) + 0;
      }
      if ((0x2 & this.bitField0_) == 2) {
        fieldsSize += CodedOutputStream.computeBytesSize(2, getMessageBytes());
      }
      if ((0x4 & this.bitField0_) == 4) {
        fieldsSize += CodedOutputStream.computeBytesSize(3, getTitleBytes());
      }
      if ((0x8 & this.bitField0_) == 8) {
        fieldsSize += CodedOutputStream.computeBytesSize(4, getPositiveButtonBytes());
      }
      if ((0x10 & this.bitField0_) == 16) {
        fieldsSize += CodedOutputStream.computeBytesSize(5, getNegativeButtonBytes());
      }
      if ((0x40 & this.bitField0_) == 64) {
        fieldsSize += CodedOutputStream.computeBytesSize(6, getIntentUriBytes());
      }
      // Each element adds its own tag, length prefix and body; for example, two extras of 5 bytes
      // each add 2 × (1 + 1 + 5) = 14.
      int m = 0;
      while (m < this.intentExtra_.size())
      {
        fieldsSize += CodedOutputStream.computeMessageSize(7, this.intentExtra_.get(m));
        m++;
      }
      if ((0x20 & this.bitField0_) == 32) {
        fieldsSize += CodedOutputStream.computeBytesSize(8, getIntentActionBytes());
      }
      // Cached after the first call, so later changes to the fields are not reflected in the size.
      size = this.unknownFields.size() + fieldsSize;
      this.memoizedSerializedSize = size;
    }
    return size;
  }
  
  public final String getType()
  {
    Object ref = this.type_;
    String str;
    if ((ref instanceof String)) {
      str = (String)ref;
    } else {
      ByteString bytes = (ByteString)ref;
      str = bytes.toStringUtf8();
      // Only valid UTF-8 is cached as a String; invalid bytes stay raw so re-serialization
      // reproduces them exactly, and each call decodes them again with replacement characters.
      if (bytes.isValidUtf8()) {
        this.type_ = str;
      }
    }
    return str;
  }
  
  public final boolean hasTitle()
  {
    // True only when field 3 was read or set, even if its value is an empty string.
    return (0x4 & this.bitField0_) == 4;
  }
  
  public final String getTitle()
  {
    Object ref = this.title_;
    String str;
    if ((ref instanceof String)) {
      str = (String)ref;
    } else {
      ByteString bytes = (ByteString)ref;
      str = bytes.toStringUtf8();
      // Same caching rule as getType: text replaces the bytes only when they are valid UTF-8.
      if (bytes.isValidUtf8()) {
        this.title_ = str;
      }
    }
    return str;
  }
  
  @Override
  protected final Object writeReplace()
  {
    // Delegates Java serialization to the replacement object chosen by GeneratedMessageLite.
    return super.writeReplace();
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Because T is erased, the cast is unchecked and the original Throwable is thrown as is.
    throw (T) thrown;
  }
}
