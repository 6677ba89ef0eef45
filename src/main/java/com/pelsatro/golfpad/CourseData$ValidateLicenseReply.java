/*
 * Holds one reply message with seven optional fields: device and install ids, a random token, a
 * success flag, nested license details, a failure reason and a nested property list. The stream
 * constructor reads tagged fields until it sees a zero tag or a stop signal. It marks each field
 * it sees with a bit in bitField0_, merges a repeated nested message into the earlier one, and
 * gathers unrecognised fields into unknownFields. c() sums and caches the encoded size, and a()
 * calls it before writing the present fields in field-number order, then the unknown fields. Text
 * fields hold either a String or an encoded value. The public getters and the private *Bytes
 * helpers convert them in either direction and store the converted form back.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;
import com.google.protobuf.h;
import com.google.protobuf.i;
import com.google.protobuf.k;
import com.google.protobuf.l;
import com.google.protobuf.v;

import java.io.IOException;

public final class CourseData$ValidateLicenseReply
        extends GeneratedMessageLite
        implements CourseData$ValidateLicenseReplyOrBuilder
        {

    private CourseData$ValidateLicenseReply()
    {
        // -1 marks both caches as not yet computed.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = f.b;
    }

    private CourseData$ValidateLicenseReply(i input, k extensionRegistry)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        try
        {
            // Defaults go in first so that fields missing from the input hold empty values, not
            // null.
            initFields();
            // Unrecognised fields are written into this side buffer, which the finally block turns
            // into unknownFields so that a() can write them out again.
            h unknownFieldsOutput = f.h();
            CodedOutputStream codedoutputstream = CodedOutputStream.a(unknownFieldsOutput);
            boolean done = false;
            try
            {
                do
                {
                    if (done)
                        break;
                    // A tag of 0 means the input has ended.
                    int tag = input.a();
                    switch (tag)
                    {
                        default:
                            // An unrecognised tag is passed to input.a with the side stream; a
                            // false return stops the loop.
                            if (!input.a(tag, codedoutputstream))
                            {
                                done = true;
                            }
                            break;

                        case 0: // '\0'
                            done = true;
                            break;

                        // Tag 10 is field 1 (1 << 3 | 2), length-delimited. The value is kept as
                        // read and is decoded only when getDeviceId is called.
                        case 10: // '\n'
                            f f1 = input.c();
                            bitField0_ = bitField0_ | 1;
                            deviceId_ = f1;
                            break;

                        // Tag 18 is field 2 (2 << 3 | 2), stored like field 1.
                        case 18: // '\022'
                            f f2 = input.c();
                            bitField0_ = bitField0_ | 2;
                            installId_ = f2;
                            break;

                        // Tag 24 is field 3 as a varint (3 << 3 | 0).
                        case 24: // '\030'
                            bitField0_ = bitField0_ | 4;
                            randomToken_ = input.e();
                            break;

                        // Tag 32 is field 4 as a varint (4 << 3 | 0).
                        case 32: // ' '
                            bitField0_ = bitField0_ | 8;
                            success_ = input.b();
                            break;

                        // Tag 42 is field 5 (5 << 3 | 2). Its presence bit is 0x20, not 0x10, so
                        // bit order does not follow field order in this class. A second field-5
                        // entry is merged into the first rather than replacing it.
                        case 42: // '*'
                            CourseData$LicenseDetails$Builder licenseDetailsBuilder = null;
                            if ((bitField0_ & 0x20) == 32)
                            {
                                licenseDetailsBuilder = licenseDetails_.toBuilder();
                            }
                            licenseDetails_ = input.a(CourseData$LicenseDetails.PARSER, extensionRegistry);
                            if (licenseDetailsBuilder != null)
                            {
                                licenseDetailsBuilder.mergeFrom(licenseDetails_);
                                licenseDetails_ = licenseDetailsBuilder.buildPartial();
                            }
                            bitField0_ = bitField0_ | 0x20;
                            break;

                        // Tag 50 is field 6 (6 << 3 | 2), tracked by bit 0x10.
                        case 50: // '2'
                            f f3 = input.c();
                            bitField0_ = bitField0_ | 0x10;
                            failureReason_ = f3;
                            break;

                        // Tag 58 is field 7 (7 << 3 | 2), tracked by bit 0x40. As with field 5, a
                        // repeated entry is merged into the earlier value.
                        case 58: // ':'
                            CourseData$PropertyList$Builder propertiesBuilder = null;
                            if ((bitField0_ & 0x40) == 64)
                            {
                                propertiesBuilder = CourseData$PropertyList.toBuilder(propertiesInject_);
                            }
                            propertiesInject_ = input.a(CourseData$PropertyList.PARSER, extensionRegistry);
                            if (propertiesBuilder != null)
                            {
                                propertiesBuilder.mergeFrom(propertiesInject_);
                                propertiesInject_ = propertiesBuilder.buildPartial();
                            }
                            bitField0_ = bitField0_ | 0x40;
                            break;
                    }
                } while (true);
            }
            catch (InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The partly parsed message travels with the exception, so the fields read before
                // the error stay available.
                invalidprotocolbufferexception.unfinishedMessage = this;
                throw invalidprotocolbufferexception;
            }
            catch (IOException ioexception)
            {
                // Any other I/O error is wrapped in the protocol exception type with the same
                // message and the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
            finally
            {
                // This runs whether or not parsing threw, so unknownFields is always taken from
                // the side buffer; an error while finishing the side stream is swallowed.
                try
                {
                    codedoutputstream.a();
                }
                catch (IOException ignored) { }
                finally
                {
                    unknownFields = unknownFieldsOutput.a();
                }
            }
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    CourseData$ValidateLicenseReply(i input, k extensionRegistry,
                                    byte b)
    {
        // The byte parameter is ignored; it only selects this overload.
        this(input, extensionRegistry);
    }

    private CourseData$ValidateLicenseReply(l builder)
    {
        super((byte) 0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Only the builder's unknown fields are taken here; both caches start at -1.
        unknownFields = builder.r;
    }

    CourseData$ValidateLicenseReply(l builder, byte b)
    {
        this(builder);
    }

    public static CourseData$ValidateLicenseReply getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A String value is converted to its encoded form, and that form replaces the String so that
     * c() and a() convert it only once.
     */
    private f getDeviceIdBytes()
    {
        Object obj = deviceId_;
        if (obj instanceof String)
        {
            obj = f.a((String) obj);
            deviceId_ = ((f) (obj));
            return ((f) (obj));
        } else
        {
            return (f) obj;
        }
    }

    /**
     * Same conversion and write-back as getDeviceIdBytes, for installId_.
     */
    private f getInstallIdBytes()
    {
        Object obj = installId_;
        if (obj instanceof String)
        {
            obj = f.a((String) obj);
            installId_ = ((f) (obj));
            return ((f) (obj));
        } else
        {
            return (f) obj;
        }
    }

    /**
     * Same conversion and write-back, for failureReason_.
     */
    private f getFailureReasonBytes()
    {
        Object obj = failureReason_;
        if (obj instanceof String)
        {
            obj = f.a((String) obj);
            failureReason_ = ((f) (obj));
            return ((f) (obj));
        } else
        {
            return (f) obj;
        }
    }

    /**
     * The nested fields start as the shared default instances of their types, and the text fields
     * start as empty strings.
     */
    private void initFields()
    {
        deviceId_ = "";
        installId_ = "";
        randomToken_ = 0L;
        success_ = false;
        failureReason_ = "";
        licenseDetails_ = CourseData$LicenseDetails.getDefaultInstance();
        propertiesInject_ = CourseData$PropertyList.getDefaultInstance();
    }

    public static CourseData$ValidateLicenseReply$Builder newBuilder()
    {
        return CourseData$ValidateLicenseReply$Builder.access$1800();
    }

    @Override
    public final void a(CodedOutputStream codedoutputstream)
            throws IOException
    {
        // Fills the size cache before writing.
        c();
        if ((bitField0_ & 1) == 1)
        {
            codedoutputstream.a(1, getDeviceIdBytes());
        }
        if ((bitField0_ & 2) == 2)
        {
            codedoutputstream.a(2, getInstallIdBytes());
        }
        if ((bitField0_ & 4) == 4)
        {
            codedoutputstream.a(3, randomToken_);
        }
        if ((bitField0_ & 8) == 8)
        {
            codedoutputstream.a(4, success_);
        }
        // Field 5 is written before field 6 even though its bit (0x20) is higher than field 6's
        // bit (0x10), which keeps field-number order in the output.
        if ((bitField0_ & 0x20) == 32)
        {
            codedoutputstream.a(5, licenseDetails_);
        }
        if ((bitField0_ & 0x10) == 16)
        {
            codedoutputstream.a(6, getFailureReasonBytes());
        }
        if ((bitField0_ & 0x40) == 64)
        {
            codedoutputstream.a(7, propertiesInject_);
        }
        codedoutputstream.c(unknownFields);
    }

    @Override
    public final boolean b()
    {
        // -1 becomes 1 and returns true, 0 returns false, and 1 returns true. No field is
        // inspected, so only a cached 0 gives false.
        byte byte0 = memoizedIsInitialized;
        if (byte0 != 1)
        {
            if (byte0 == 0)
            {
                return false;
            } else
            {
                memoizedIsInitialized = 1;
                return true;
            }
        }
        return true;
    }

    private static final long serialVersionUID = 0L;
    public static v<CourseData$ValidateLicenseReply> PARSER = new CourseData$ValidateLicenseReplyParser();
    private static final CourseData$ValidateLicenseReply DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    final f unknownFields;
    /**
     * Presence bits: 1 deviceId_, 2 installId_, 4 randomToken_, 8 success_, 0x10 failureReason_,
     * 0x20 licenseDetails_, 0x40 propertiesInject_.
     */
    int bitField0_;
    /**
     * The three Object fields each hold either a String or an encoded value, depending on which
     * accessor touched them last.
     */
    Object deviceId_;
    Object installId_;
    long randomToken_;
    boolean success_;
    CourseData$LicenseDetails licenseDetails_;
    Object failureReason_;
    CourseData$PropertyList propertiesInject_;

    @Override
    public final int c()
    {
        // Computed only while the cache is -1. For example, with bits 1 and 8 set, the size is the
        // field-1 term plus the field-4 term plus the unknown-field size.
        int i = memoizedSerializedSize;
        if (i == -1)
        {
            i = 0;
            if ((bitField0_ & 1) == 1)
            {
                i = 0 + CodedOutputStream.b(1, getDeviceIdBytes());
            }
            if ((bitField0_ & 2) == 2)
            {
                i += CodedOutputStream.b(2, getInstallIdBytes());
            }
            if ((bitField0_ & 4) == 4)
            {
                i += CodedOutputStream.b(3, randomToken_);
            }
            if ((bitField0_ & 8) == 8)
            {
                // The 1 is the boolean payload, which the wire format encodes as one byte.
                i += CodedOutputStream.b(4) + 1;
            }
            if ((bitField0_ & 0x20) == 32)
            {
                i += CodedOutputStream.b(5, licenseDetails_);
            }
            if ((bitField0_ & 0x10) == 16)
            {
                i += CodedOutputStream.b(6, getFailureReasonBytes());
            }
            if ((bitField0_ & 0x40) == 64)
            {
                i += CodedOutputStream.b(7, propertiesInject_);
            }
            i += unknownFields.a();
            memoizedSerializedSize = i;
        }
        return i;
    }

    public final boolean hasDeviceId()
    {
        // False on the default instance, which has no bits set; true once field 1 has been read.
        return (bitField0_ & 1) == 1;
    }

    public final String getDeviceId()
    {
        // An encoded value is decoded to a String. The String is stored back only when f() on the
        // encoded value returns true; otherwise each call decodes again.
        Object obj = deviceId_;
        if (!(obj instanceof String))
        {
            obj = (f) obj;
            String s = ((f) (obj)).e();
            if (((f) (obj)).f())
            {
                deviceId_ = s;
            }
            return s;
        } else
        {
            return (String) obj;
        }
    }

    public final boolean hasInstallId()
    {
        return (bitField0_ & 2) == 2;
    }

    public final String getInstallId()
    {
        // Same decode-and-cache rule as getDeviceId, applied to installId_.
        Object obj = installId_;
        if (!(obj instanceof String))
        {
            obj = (f) obj;
            String s = ((f) (obj)).e();
            if (((f) (obj)).f())
            {
                installId_ = s;
            }
            return s;
        } else
        {
            return (String) obj;
        }
    }

    public final boolean hasRandomToken()
    {
        // Each has-method tests one presence bit. A field read from input with its default value,
        // such as a token of 0, still reports true because parsing sets the bit unconditionally.
        return (bitField0_ & 4) == 4;
    }

    public final boolean hasSuccess()
    {
        return (bitField0_ & 8) == 8;
    }

    public final boolean hasLicenseDetails()
    {
        // Field 5 is tracked by bit 0x20, not 0x10; see the parse constructor.
        return (bitField0_ & 0x20) == 32;
    }

    @Override
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    // Lets checked parse exceptions leave constructors that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static
    {
        // initFields fills the values that the no-argument constructor leaves unset.
        DEFAULT_INSTANCE = new CourseData$ValidateLicenseReply();
        DEFAULT_INSTANCE.initFields();
    }
}
