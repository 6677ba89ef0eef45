/*
 * Holds one request message with five optional fields: a nested context message, an install id, a
 * license key, a client time in milliseconds and a random token. The stream constructor reads
 * tagged fields until it sees a zero tag or a stop signal, sets a presence bit in bitField0_ for
 * each field, and copies unrecognised fields into unknownFields. The two text fields hold a String
 * or an encoded value, and the private *Bytes helpers convert them to the encoded form and store
 * it back. c() computes the encoded size once and caches it, and a() calls c() before writing the
 * present fields in field-number order, then the unknown fields.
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

public final class CourseData$ValidateLicenseRequest
        extends GeneratedMessageLite
        implements CourseData$ValidateLicenseRequestOrBuilder
        {

    private CourseData$ValidateLicenseRequest()
    {
        // Both caches start at -1, meaning not computed yet.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = f.b;
    }

    private CourseData$ValidateLicenseRequest(i input, k extensionRegistry)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        try
        {
            // Absent fields keep these defaults instead of staying null.
            initFields();
            // A side buffer receives unrecognised fields; the finally block stores its contents in
            // unknownFields so that a() can write them back out.
            h unknownFieldsOutput = f.h();
            CodedOutputStream codedoutputstream = CodedOutputStream.a(unknownFieldsOutput);
            boolean done = false;
            try
            {
                do
                {
                    if (done)
                        break;
                    // A zero tag ends the input.
                    int tag = input.a();
                    switch (tag)
                    {
                        default:
                            // Unknown tags go to input.a along with the side stream, and a false
                            // result stops parsing.
                            if (!input.a(tag, codedoutputstream))
                            {
                                done = true;
                            }
                            break;

                        case 0: // '\0'
                            done = true;
                            break;

                        // Tag 10 is field 1 (1 << 3 | 2), a length-delimited nested message. A
                        // repeat of field 1 is merged into the value already held instead of
                        // overwriting it.
                        case 10: // '\n'
                            CourseData$RequestContext$Builder contextBuilder = null;
                            if ((bitField0_ & 1) == 1)
                            {
                                contextBuilder = context_.toBuilder();
                            }
                            context_ = input.a(CourseData$RequestContext.PARSER, extensionRegistry);
                            if (contextBuilder != null)
                            {
                                contextBuilder.mergeFrom(context_);
                                context_ = contextBuilder.buildPartial();
                            }
                            bitField0_ = bitField0_ | 1;
                            break;

                        // Tag 18 is field 2 (2 << 3 | 2); the raw value is stored and converted
                        // only when needed.
                        case 18: // '\022'
                            f f1 = input.c();
                            bitField0_ = bitField0_ | 2;
                            installId_ = f1;
                            break;

                        // Tag 26 is field 3 (3 << 3 | 2), stored the same way as field 2.
                        case 26: // '\032'
                            f f2 = input.c();
                            bitField0_ = bitField0_ | 4;
                            licenseKey_ = f2;
                            break;

                        // Tag 32 is field 4 as a varint (4 << 3 | 0).
                        case 32: // ' '
                            bitField0_ = bitField0_ | 8;
                            clientTimeMs_ = input.e();
                            break;

                        // Tag 40 is field 5 as a varint (5 << 3 | 0), tracked by bit 0x10.
                        case 40: // '('
                            bitField0_ = bitField0_ | 0x10;
                            randomToken_ = input.e();
                            break;
                    }
                } while (true);
            }
            catch (InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The exception carries the partly parsed message.
                invalidprotocolbufferexception.unfinishedMessage = this;
                throw invalidprotocolbufferexception;
            }
            catch (IOException ioexception)
            {
                // Other I/O errors become the protocol exception type and carry the same partial
                // message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
            finally
            {
                // Executed on both normal and failed parses, so unknownFields is set in every
                // case; an error while finishing the side stream is ignored.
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

    CourseData$ValidateLicenseRequest(i input, k extensionRegistry,
                                      byte b)
    {
        // The byte argument is unused and only separates this constructor from the private one.
        this(input, extensionRegistry);
    }

    private CourseData$ValidateLicenseRequest(l builder)
    {
        super((byte) 0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // The builder supplies the unknown fields; both caches are reset to -1.
        unknownFields = builder.r;
    }

    CourseData$ValidateLicenseRequest(l builder, byte b)
    {
        this(builder);
    }

    public static CourseData$ValidateLicenseRequest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Converts a String value to its encoded form once and keeps the result, so later size and
     * write calls reuse it.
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
     * Same conversion and write-back, for licenseKey_.
     */
    private f getLicenseKeyBytes()
    {
        Object obj = licenseKey_;
        if (obj instanceof String)
        {
            obj = f.a((String) obj);
            licenseKey_ = ((f) (obj));
            return ((f) (obj));
        } else
        {
            return (f) obj;
        }
    }

    /**
     * Nested context starts as its type's default instance, text fields start empty and numbers
     * start at 0.
     */
    private void initFields()
    {
        context_ = CourseData$RequestContext.getDefaultInstance();
        installId_ = "";
        licenseKey_ = "";
        clientTimeMs_ = 0L;
        randomToken_ = 0L;
    }

    public static CourseData$ValidateLicenseRequest$Builder newBuilder()
    {
        return CourseData$ValidateLicenseRequest$Builder.access$1800();
    }

    @Override
    public final void a(CodedOutputStream codedoutputstream)
            throws IOException
    {
        // The size cache is filled before the fields are written.
        c();
        // Only fields whose presence bit is set are written, in field-number order 1 to 5,
        // followed by the unknown fields.
        if ((bitField0_ & 1) == 1)
        {
            codedoutputstream.a(1, context_);
        }
        if ((bitField0_ & 2) == 2)
        {
            codedoutputstream.a(2, getInstallIdBytes());
        }
        if ((bitField0_ & 4) == 4)
        {
            codedoutputstream.a(3, getLicenseKeyBytes());
        }
        if ((bitField0_ & 8) == 8)
        {
            codedoutputstream.a(4, clientTimeMs_);
        }
        if ((bitField0_ & 0x10) == 16)
        {
            codedoutputstream.a(5, randomToken_);
        }
        codedoutputstream.c(unknownFields);
    }

    @Override
    public final boolean b()
    {
        // A cached -1 is turned into 1 and gives true, a cached 0 gives false, and 1 gives true.
        // No field is required, so only a stored 0 produces false.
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
    public static v<CourseData$ValidateLicenseRequest> PARSER = new CourseData$ValidateLicenseRequestParser();
    private static final CourseData$ValidateLicenseRequest DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    final f unknownFields;
    CourseData$RequestContext context_;
    /**
     * Presence bits: 1 context_, 2 installId_, 4 licenseKey_, 8 clientTimeMs_, 0x10 randomToken_.
     */
    int bitField0_;
    /**
     * installId_ and licenseKey_ each hold either a String or an encoded value.
     */
    Object installId_;
    Object licenseKey_;
    long clientTimeMs_;
    long randomToken_;

    @Override
    public final int c()
    {
        // The sum is built only while the cache is -1 and is stored for later calls. For example,
        // with bits 2 and 4 set, it is the field-2 term plus the field-3 term plus the
        // unknown-field size.
        int i = memoizedSerializedSize;
        if (i == -1)
        {
            i = 0;
            if ((bitField0_ & 1) == 1)
            {
                i = 0 + CodedOutputStream.b(1, context_);
            }
            if ((bitField0_ & 2) == 2)
            {
                i += CodedOutputStream.b(2, getInstallIdBytes());
            }
            if ((bitField0_ & 4) == 4)
            {
                i += CodedOutputStream.b(3, getLicenseKeyBytes());
            }
            if ((bitField0_ & 8) == 8)
            {
                i += CodedOutputStream.b(4, clientTimeMs_);
            }
            if ((bitField0_ & 0x10) == 16)
            {
                i += CodedOutputStream.b(5, randomToken_);
            }
            i += unknownFields.a();
            memoizedSerializedSize = i;
        }
        return i;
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
        // The static instance needs initFields because the no-argument constructor sets only the
        // caches and unknownFields.
        DEFAULT_INSTANCE = new CourseData$ValidateLicenseRequest();
        DEFAULT_INSTANCE.initFields();
    }
}
