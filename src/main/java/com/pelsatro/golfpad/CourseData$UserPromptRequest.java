/*
 * Holds one request message with four optional fields: a nested context message, a millisecond
 * count, a text prompt type and an acceptance flag. The stream constructor reads tagged fields
 * until it sees a zero tag or a stop signal, sets one bit in bitField0_ for each field it sees,
 * and collects unrecognised fields into unknownFields. c() sums the encoded size once and caches
 * it. a() calls c(), then writes each present field in field-number order and the unknown fields
 * last. DEFAULT_INSTANCE is built in the static block with every field at its default and no
 * presence bits set.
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

public final class CourseData$UserPromptRequest
        extends GeneratedMessageLite
        implements CourseData$UserPromptRequestOrBuilder
        {

    private CourseData$UserPromptRequest()
    {
        // A value of -1 in both caches means "not yet computed"; b() and c() fill them on first
        // use.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = f.b;
    }

    private CourseData$UserPromptRequest(i input, k extensionRegistry)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        try
        {
            // Defaults are set first so that any field absent from the input keeps its empty value
            // instead of null.
            initFields();
            // Fields this class does not recognise are written into this side buffer, which
            // becomes unknownFields in the finally block, and a() writes them back out.
            h unknownFieldsOutput = f.h();
            CodedOutputStream codedoutputstream = CodedOutputStream.a(unknownFieldsOutput);
            boolean done = false;
            try
            {
                do
                {
                    if (done)
                        break;
                    // A tag of 0 marks the end of input and stops the loop.
                    int tag = input.a();
                    switch (tag)
                    {
                        default:
                            // An unrecognised tag is passed to input.a together with the side
                            // stream; a false return ends parsing.
                            if (!input.a(tag, codedoutputstream))
                            {
                                done = true;
                            }
                            break;

                        case 0: // '\0'
                            done = true;
                            break;

                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                        // nested message. If field 1 was already seen, the new value is merged
                        // into the earlier one rather than replacing it.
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

                        // Tag 16 is field 2 as a varint (2 << 3 | 0).
                        case 16: // '\020'
                            bitField0_ = bitField0_ | 2;
                            lastPromptMs_ = input.e();
                            break;

                        case 26: // '\032'
                            // Tag 26 is field 3 (3 << 3 | 2). The value is stored as it was read,
                            // so getLastPromptTypeBytes can return it without converting it.
                            f f1 = input.c();
                            bitField0_ = bitField0_ | 4;
                            lastPromptType_ = f1;
                            break;

                        // Tag 32 is field 4 as a varint (4 << 3 | 0).
                        case 32: // ' '
                            bitField0_ = bitField0_ | 8;
                            lastPromptAccepted_ = input.b();
                            break;
                    }
                } while (true);
            }
            catch (InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The partly filled message is attached so that callers can see what was read
                // before the failure.
                invalidprotocolbufferexception.unfinishedMessage = this;
                throw invalidprotocolbufferexception;
            }
            catch (IOException ioexception)
            {
                // Other I/O errors are rethrown as the protocol exception type, keeping the same
                // message and the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
            finally
            {
                try
                {
                    // This runs on success and on failure, so unknownFields is set from the side
                    // buffer even when parsing throws. An I/O error while finishing the side
                    // stream is ignored.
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

    CourseData$UserPromptRequest(i input, k extensionRegistry,
                                 byte b)
    {
        // The extra byte parameter is unused and only tells this overload apart from the private
        // one.
        this(input, extensionRegistry);
    }

    private CourseData$UserPromptRequest(l builder)
    {
        super((byte) 0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Takes the unknown fields from the builder; both caches start at -1, as in the other
        // constructors.
        unknownFields = builder.r;
    }

    CourseData$UserPromptRequest(l builder, byte b)
    {
        this(builder);
    }

    public static CourseData$UserPromptRequest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The field holds either a String or an already encoded value. A String is converted once and
     * the result is stored back, so later calls from c() and a() skip the conversion.
     */
    private f getLastPromptTypeBytes()
    {
        Object obj = lastPromptType_;
        if (obj instanceof String)
        {
            obj = f.a((String) obj);
            lastPromptType_ = ((f) (obj));
            return ((f) (obj));
        } else
        {
            return (f) obj;
        }
    }

    private void initFields()
    {
        context_ = CourseData$RequestContext.getDefaultInstance();
        lastPromptMs_ = 0L;
        lastPromptType_ = "";
        lastPromptAccepted_ = false;
    }

    public static CourseData$UserPromptRequest$Builder newBuilder()
    {
        return CourseData$UserPromptRequest$Builder.access$1800();
    }

    @Override
    public final void a(CodedOutputStream codedoutputstream)
            throws IOException
    {
        // Fills the size cache before any field is written.
        c();
        // A field is written only when its presence bit is set. Fields follow field-number order,
        // and unknown fields are appended last.
        if ((bitField0_ & 1) == 1)
        {
            codedoutputstream.a(1, context_);
        }
        if ((bitField0_ & 2) == 2)
        {
            codedoutputstream.a(2, lastPromptMs_);
        }
        if ((bitField0_ & 4) == 4)
        {
            codedoutputstream.a(3, getLastPromptTypeBytes());
        }
        if ((bitField0_ & 8) == 8)
        {
            codedoutputstream.a(4, lastPromptAccepted_);
        }
        codedoutputstream.c(unknownFields);
    }

    @Override
    public final boolean b()
    {
        // A cache of -1 becomes 1 and returns true, 0 returns false, and 1 returns true. No field
        // is checked, so the result is true unless the cache already holds 0.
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
    public static v<CourseData$UserPromptRequest> PARSER = new CourseData$UserPromptRequestParser();
    private static final CourseData$UserPromptRequest DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    final f unknownFields;
    CourseData$RequestContext context_;
    /**
     * Presence bits: 1 is context_, 2 is lastPromptMs_, 4 is lastPromptType_ and 8 is
     * lastPromptAccepted_.
     */
    int bitField0_;
    long lastPromptMs_;
    /**
     * Holds either a String or the encoded value read from input; getLastPromptTypeBytes converts
     * it to the encoded form.
     */
    Object lastPromptType_;
    boolean lastPromptAccepted_;

    @Override
    public final int c()
    {
        // The size is summed only while the cache is -1 and is then reused. For example, with only
        // bit 2 set, the result is the field-2 term plus the size of the unknown fields.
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
                i += CodedOutputStream.b(2, lastPromptMs_);
            }
            if ((bitField0_ & 4) == 4)
            {
                i += CodedOutputStream.b(3, getLastPromptTypeBytes());
            }
            if ((bitField0_ & 8) == 8)
            {
                // The added 1 covers the boolean payload, which the wire format encodes in a
                // single byte.
                i += CodedOutputStream.b(4) + 1;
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
        // initFields is needed here because the no-argument constructor leaves the field values
        // unset.
        DEFAULT_INSTANCE = new CourseData$UserPromptRequest();
        DEFAULT_INSTANCE.initFields();
    }
}
