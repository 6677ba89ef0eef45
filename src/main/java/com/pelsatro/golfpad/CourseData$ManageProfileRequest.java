/*
 * Holds one profile-management request as an immutable protocol buffer message. It carries an
 * optional request context, five text fields, two flags, a client timestamp and a repeated list of
 * client properties. The stream constructor fills the fields from wire tags and records each
 * present singular field in bitField0_. getSerializedSize and writeTo then check the same bits, so
 * only present fields are sized and written, in field-number order, followed by any unrecognised
 * bytes kept in unknownFields. Text fields start as String and are turned into cached ByteString
 * on first serialization, and the static block gives the shared default instance its field values.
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

public final class CourseData$ManageProfileRequest extends GeneratedMessageLite
        implements ManageProfileRequestOrBuilder
{
    /**
     * For parsed messages, these are the bytes of every field skipField passed over, kept verbatim
     * so that writeTo can append them after the known fields.
     */
    final ByteString unknownFields;
    /**
     * Each text field holds either the String "" set by initFields or a ByteString read from the
     * wire; the matching get...Bytes method replaces a String with its UTF-8 bytes and keeps the
     * result.
     */
    Object socialLoginToken_;
    Object loginName_;
    Object loginEmail_;
    Object clientHash_;

    Object installId_;

    /**
     * -1 means not yet checked; isInitialized stores 1 here on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the stored total is returned without
     * recomputing.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    CourseData$RequestContext context_;

    /**
     * Repeated field 4: an immutable empty list by default, and an unmodifiable list in wire order
     * once the parser has read at least one entry.
     */
    List<CourseData$Property> clientState_;
    long clientTimeMs_;
    boolean createIfMissing_;
    boolean requestPasswordReset_;

    public static Parser<CourseData$ManageProfileRequest> parser = new ManageProfileRequestParser();
    private static final CourseData$ManageProfileRequest defaultInstance = new CourseData$ManageProfileRequest();

    /**
     * Presence bits for the singular fields: 0x1 context (field 1), 0x2 install id (2), 0x4 social
     * token (3), 0x8 login name (10), 0x10 email (6), 0x20 hash (7), 0x40 createIfMissing (8),
     * 0x80 password reset (9) and 0x100 client time (5). The bit order does not follow the field
     * numbers, so each bit must match across the parser, the sizer, the writer and the
     * has-methods.
     */
    int bitField0_;

  /**
   * Used only for the shared default instance; its field defaults come from the static block, not
   * from this constructor.
   */
  private CourseData$ManageProfileRequest()
  {
    this.unknownFields = ByteString.EMPTY;
  }

  private CourseData$ManageProfileRequest(GeneratedMessageLite.Builder builder)
  {
    super((byte)0);
    this.unknownFields = builder.r;
  }

  /**
   * The extra byte is never read; it only gives a package-visible signature that forwards to the
   * private builder constructor.
   */
  CourseData$ManageProfileRequest(GeneratedMessageLite.Builder builder, byte marker)
  {
    this(builder);
  }

  // Parses the message; fields with unrecognised tags are kept in unknownFields.
  private CourseData$ManageProfileRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Defaults are set first, so any field absent from the input keeps its default value and an
      // unset presence bit.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
      // done becomes 1 at end of input (tag 0) or when skipField returns false.
      int done = 0;
      // Bit 0x100 here records that clientState_ was swapped for a fresh ArrayList during this
      // parse; it is separate from bitField0_.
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
            // A tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2, the length-delimited
            // field 1. If context was already read, the new value is merged into the earlier one
            // instead of replacing it, as protobuf does for repeated occurrences of a singular
            // message.
            case 10:
            {
              RequestContextBuilder subBuilder;
              if ((this.bitField0_ & 0x1) == 1) {
                subBuilder = CourseData$RequestContext.newBuilder(this.context_);
              } else {
                subBuilder = null;
              }
              this.context_ = input.readMessage(CourseData$RequestContext.parser, extensionRegistry);
              if (subBuilder != null)
              {
                subBuilder.mergeFrom(this.context_);
                this.context_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 1;
              continue;
            }
            // 18 = (2 << 3) | 2. The raw bytes are stored without decoding, and a later occurrence
            // overwrites the earlier value; the other text cases work the same way.
            case 18:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 2;
              this.installId_ = value;
              continue;
            }
            case 26:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 4;
              this.socialLoginToken_ = value;
              continue;
            }
            case 34:
            {
              // The default emptyList cannot be added to, so the first field-4 entry swaps in an
              // ArrayList and later entries are appended.
              if ((mutableBits & 0x100) != 256)
              {
                this.clientState_ = new ArrayList<>();
                mutableBits |= 0x100;
              }
              this.clientState_.add(input.readMessage(CourseData$Property.parser, extensionRegistry));
              continue;
            }
            // 40 = (5 << 3) | 0, the varint field 5; its presence bit is 0x100.
            case 40:
              this.bitField0_ |= 256;
              this.clientTimeMs_ = input.e();
              continue;
            case 50:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 16;
              this.loginEmail_ = value;
              continue;
            }
            case 58:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 32;
              this.clientHash_ = value;
              continue;
            }
            // 64 and 72 are the varint fields 8 and 9, stored as booleans.
            case 64:
              this.bitField0_ |= 64;
              this.createIfMissing_ = input.b();
              continue;
            case 72:
              this.bitField0_ |= 128;
              this.requestPasswordReset_ = input.b();
              continue;
            // 82 = (10 << 3) | 2; login name is field 10 but uses presence bit 0x8.
            case 82:
            {
              ByteString value = input.readBytes();
              this.bitField0_ |= 8;
              this.loginName_ = value;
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
        // The partly filled message is attached so callers can see what was read before the
        // failure.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        // Other I/O failures are rewrapped with the same message text and also carry the partial
        // message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        // This runs on success and on failure alike, so the list in a partial message attached to
        // an exception is also unmodifiable.
        if ((mutableBits & 0x100) == 256)
        {
          this.clientState_ = Collections.unmodifiableList(this.clientState_);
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
          // unknownFields is final and is assigned here on every path, including when parsing
          // throws.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
      }
    }
    catch (Throwable undeclared)
    {
      // The constructor declares no exceptions, so checked ones from above pass through rethrow
      // unchanged instead of being wrapped.
      throw rethrow(undeclared);
    }
  }

  CourseData$ManageProfileRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
  {
    this(input, extensionRegistry);
  }

    public static CourseData$ManageProfileRequest getDefaultInstance()
    {
        return CourseData$ManageProfileRequest.defaultInstance;
    }
    /**
     * Converts a String value to UTF-8 once and stores the ByteString back in the field, so later
     * size and write calls reuse it; the four get...Bytes methods below follow the same pattern.
     */
    private ByteString getInstallIdBytes()
    {
        Object ref = this.installId_;
        if ((ref instanceof String))
        {
            ref = ByteString.copyFromUtf8((String)ref);
            this.installId_ = ref;
        }
        return (ByteString)ref;
    }

    private ByteString getSocialLoginTokenBytes()
    {
        Object ref = this.socialLoginToken_;
        if ((ref instanceof String))
        {
            ref = ByteString.copyFromUtf8((String)ref);
            this.socialLoginToken_ = ref;
        }
        return (ByteString)ref;
    }

    public static ManageProfileRequestBuilder newBuilder()
    {
        return ManageProfileRequestBuilder.access$1800();
    }

    private ByteString getLoginNameBytes()
    {
        Object ref = this.loginName_;
        if ((ref instanceof String))
        {
            ref = ByteString.copyFromUtf8((String)ref);
            this.loginName_ = ref;
        }
        return (ByteString)ref;
    }

    private ByteString getLoginEmailBytes()
    {
        Object ref = this.loginEmail_;
        if ((ref instanceof String))
        {
            ref = ByteString.copyFromUtf8((String)ref);
            this.loginEmail_ = ref;
        }
        return (ByteString)ref;
    }

  private ByteString getClientHashBytes()
  {
    Object ref = this.clientHash_;
    if ((ref instanceof String))
    {
      ref = ByteString.copyFromUtf8((String)ref);
      this.clientHash_ = ref;
    }
    return (ByteString)ref;
  }

    /**
     * Called by the stream constructor and, for the default instance, by the static block. It
     * leaves bitField0_ untouched, so every has-method still reports false after this call alone.
     */
    private void initFields()
    {
        this.context_ = CourseData$RequestContext.getDefaultInstance();
        this.installId_ = "";
        this.socialLoginToken_ = "";
        this.loginName_ = "";
        this.loginEmail_ = "";
        this.clientHash_ = "";
        this.createIfMissing_ = false;
        this.requestPasswordReset_ = false;
        this.clientState_ = Collections.emptyList();
        this.clientTimeMs_ = 0L;
    }


    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computes and caches the sizes before any bytes are written, so nested message lengths
        // are already known when their length prefixes go out.
        getSerializedSize();
        // Fields are written in field-number order 1 to 10, whatever their bit positions, each
        // only when its presence bit is set; repeated entries go out one record per element.
        if ((this.bitField0_ & 0x1) == 1) {
            output.a(1, this.context_);
        }
        if ((this.bitField0_ & 0x2) == 2) {
            output.a(2, getInstallIdBytes());
        }
        if ((this.bitField0_ & 0x4) == 4) {
            output.a(3, getSocialLoginTokenBytes());
        }
        for (int i = 0; i < this.clientState_.size(); i++) {
            output.a(4, this.clientState_.get(i));
        }
        if ((this.bitField0_ & 0x100) == 256) {
            output.a(5, this.clientTimeMs_);
        }
        if ((this.bitField0_ & 0x10) == 16) {
            output.a(6, getLoginEmailBytes());
        }
        if ((this.bitField0_ & 0x20) == 32) {
            output.a(7, getClientHashBytes());
        }
        if ((this.bitField0_  & 0x40) == 64) {
            output.writeBool(8, this.createIfMissing_);
        }
        if ((this.bitField0_  & 0x80) == 128) {
            output.writeBool(9, this.requestPasswordReset_);
        }
        if ((this.bitField0_ & 0x8) == 8) {
            output.a(10, getLoginNameBytes());
        }
        // The unknown bytes from parsing follow all known fields.
        output.c(this.unknownFields);
    }

    /**
     * No field is required: the result is false only if memoizedIsInitialized already holds 0;
     * from -1 the method stores 1 and returns true.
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
        // Each term mirrors a writeTo branch with the same field number and presence test, so the
        // cached total matches what writeTo emits.
        int size = this.memoizedSerializedSize;
        if (size == -1)
        {
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.b(1, this.context_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.b(2, getInstallIdBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.b(3, getSocialLoginTokenBytes());
            }
            for (int i = 0; i < this.clientState_.size(); i++)
            {
                size += CodedOutputStream.b(4, this.clientState_.get(i));
            }
            if ((this.bitField0_ & 0x100) == 256) {
                size += CodedOutputStream.b(5, this.clientTimeMs_);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.b(6, getLoginEmailBytes());
            }
            if ((this.bitField0_ & 0x20) == 32) {
                size += CodedOutputStream.b(7, getClientHashBytes());
            }
            if ((this.bitField0_  & 0x40) == 64) {
                // A bool value takes one byte on the wire, hence the + 1 beside the field-number
                // term.
                size += CodedOutputStream.b(8) + 1;
            }
            if ((this.bitField0_  & 0x80) == 128) {
                size += CodedOutputStream.b(9) + 1;
            }
            if ((this.bitField0_  & 0x8) == 8) {
                size += CodedOutputStream.b(10, getLoginNameBytes());
            }
            size += this.unknownFields.a();
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    /**
     * Each has-method tests the bit the parser sets for its field; for example, hasLoginName
     * checks 0x8 although the field number is 10.
     */
    public final boolean hasContext()
    {
        return (this.bitField0_ & 0x1) == 1;
    }
    public final boolean hasInstallId()
    {
        return (this.bitField0_ & 0x2) == 2;
    }



    public final boolean hasSocialLoginToken()
    {
        return (this.bitField0_ & 0x4) == 4;
    }


    public final boolean hasLoginName()
    {
        return (this.bitField0_ & 0x8) == 8;
    }

    public final boolean hasLoginEmail()
    {
        return (this.bitField0_ & 0x10) == 16;
    }
    public final boolean hasClientHash()
    {
        return (this.bitField0_ & 0x20) == 32;
    }


    public final boolean hasCreateIfMissing()
    {
        return (this.bitField0_  & 0x40) == 64;
    }

    public final boolean hasRequestPasswordReset()
    {
        return (this.bitField0_  & 0x80) == 128;
    }



    public final boolean hasClientTimeMs()
    {
        return (this.bitField0_ & 0x100) == 256;
    }

    @Override
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // At the call site T is inferred as RuntimeException, so the erased cast throws the
        // original Throwable unchanged. The return type lets callers write throw rethrow(...), so
        // the compiler treats that branch as ending there.
        throw (T) thrown;
    }

    /**
     * Runs after defaultInstance is created above; getDefaultInstance hands out this same object
     * with these defaults.
     */
    static
    {
        getDefaultInstance().initFields();
    }
}
