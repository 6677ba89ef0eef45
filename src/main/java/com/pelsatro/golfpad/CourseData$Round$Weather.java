/*
 * Holds a protobuf lite message of eight optional fields (one long, five floats, two ints) and
 * converts it to and from the protobuf wire format. The parsing constructor reads tagged fields
 * and records each one's presence as a bit in bitField0_. The size method c() and the write method
 * a() then handle only fields whose bits are set, followed by the preserved unknown fields. Size
 * and initialization results are memoized in private fields, where -1 means not yet computed.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;
import com.google.protobuf.h;
import com.google.protobuf.i;
import com.google.protobuf.l;
import com.google.protobuf.v;

import java.io.IOException;

public final class CourseData$Round$Weather extends
        GeneratedMessageLite
        implements WeatherOrBuilder {

    /**
     * Shared instance whose fields all hold their zero defaults and whose bitField0_ is 0, so it
     * reports no field as present.
     */
    private static final CourseData$Round$Weather defaultInstance = new CourseData$Round$Weather();
    public static v<CourseData$Round$Weather> parser = new WeatherParser();
    private static final long serialVersionUID = 0;

    public float temperature_;
    public int pressure_;
    final f unknownFields;
    /**
     * Presence bits, one per field in field-number order: 1 for time_, 2 for temperature_, and so
     * on up to 128 for windDirection_.
     */
    int bitField0_;
    long time_;
    float humidity_;
    float precipIntencity_;
    float preciptionProbability_;
    float windSpeed_;
    int windDirection_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        // The private no-arg constructor does not call initFields, so the default instance gets
        // its zero values here.
        defaultInstance.initFields();
    }

    private CourseData$Round$Weather() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = f.b;
    }

    private CourseData$Round$Weather(l builder) {
        super((byte) 0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.r;
    }

    /**
     * Package-visible entry point; the extra byte only distinguishes this signature from the
     * private constructor.
     */
    CourseData$Round$Weather(l builder, byte unused) {
        this(builder);
    }

    private CourseData$Round$Weather(i input) throws InvalidProtocolBufferException {

        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Runs first so any field absent from the input keeps its zero default.
        initFields();
        h unknownFieldsBuilder = f
                .h();
        CodedOutputStream codedOutputStream = CodedOutputStream
                .a(unknownFieldsBuilder);
        try {
            boolean done = false;
            // Reads tagged fields until end of input; unknown tags are kept in unknownFields.
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    default:
                        // A false result stops the loop, just as tag 0 does below.
                        if (!input.a(tag, codedOutputStream)) {
                            done = true;
                        }
                        break;
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0_ |= 1;
                        time_ = input.e();
                        break;
                    }
                    // Under the wire format, a tag is the field number shifted left three bits
                    // OR'd with the wire type: 21 = (2 << 3) | 5, which is field 2 as a 32-bit
                    // value, hence the float conversion.
                    case 21: {
                        bitField0_ |= 2;
                        temperature_ = Float.intBitsToFloat(input.f());
                        break;
                    }
                    // 24 = (3 << 3) | 0, which is field 3 as a varint.
                    case 24: {
                        bitField0_ |= 4;
                        pressure_ = input.d();
                        break;
                    }
                    case 37: {
                        bitField0_ |= 8;
                        humidity_ = Float.intBitsToFloat(input.f());
                        break;
                    }
                    case 45: {
                        bitField0_ |= 16;
                        precipIntencity_ = Float.intBitsToFloat(input.f());
                        break;
                    }
                    case 53: {
                        bitField0_ |= 32;
                        preciptionProbability_ = Float.intBitsToFloat(input.f());
                        break;
                    }
                    case 61: {
                        bitField0_ |= 64;
                        windSpeed_ = Float.intBitsToFloat(input.f());
                        break;
                    }
                    case 64: {
                        bitField0_ |= 128;
                        windDirection_ = input.d();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can inspect what was read before the
            // failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e2) {
            // Wraps other I/O errors, so callers only ever see InvalidProtocolBufferException.
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                    e2.getMessage());
            ex.unfinishedMessage = this;
            throw ex;
        } finally {
            // Runs on success and failure alike, so unknownFields is assigned even when parsing
            // throws; an IOException from the flush is ignored so that assignment still happens.
            try {
                codedOutputStream.a();
            } catch (IOException ex2) {
            } finally {
                unknownFields = unknownFieldsBuilder.a();
            }
        }

    }

    CourseData$Round$Weather(i input, byte unused) throws InvalidProtocolBufferException {
        this(input);
    }

    public static CourseData$Round$Weather getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        time_ = 0L;
        temperature_ = 0.0f;
        pressure_ = 0;
        humidity_ = 0.0f;
        precipIntencity_ = 0.0f;
        preciptionProbability_ = 0.0f;
        windSpeed_ = 0.0f;
        windDirection_ = 0;
    }

    public static WeatherBuilder newBuilder() {
        return WeatherBuilder.access$1800();
    }

    @Override
    public final void a(CodedOutputStream output) throws IOException {
        // Calling c() first fills memoizedSerializedSize before any bytes are written.
        c();
        if ((bitField0_ & 1) == 1) {
            output.a(1, time_);
        }
        if ((bitField0_ & 2) == 2) {
            output.a(2, temperature_);
        }
        if ((bitField0_ & 4) == 4) {
            output.a(3, pressure_);
        }
        if ((bitField0_ & 8) == 8) {
            output.a(4, humidity_);
        }
        if ((bitField0_ & 16) == 16) {
            output.a(5, precipIntencity_);
        }
        if ((bitField0_ & 32) == 32) {
            output.a(6, preciptionProbability_);
        }
        if ((bitField0_ & 64) == 64) {
            output.a(7, windSpeed_);
        }
        if ((bitField0_ & 128) == 128) {
            output.a(8, windDirection_);
        }
        // Unknown fields are written after the known ones, so tags that were not recognized on
        // input survive a read-and-write round trip.
        output.c(unknownFields);
    }

    @Override
    public final boolean b() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No field is required, so the first call records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int c() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: if only temperature_ and windDirection_ are set, bitField0_ is 2 | 128 = 130,
        // and only those two branches add to the size.
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.b(1, time_);
        }
        // Fixed-size float fields: tag size plus 4 bytes.
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.b(2) + 4;
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.c(3, pressure_);
        }
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream.b(4) + 4;
        }
        if ((bitField0_ & 16) == 16) {
            size += CodedOutputStream.b(5) + 4;
        }
        if ((bitField0_ & 32) == 32) {
            size += CodedOutputStream.b(6) + 4;
        }
        if ((bitField0_ & 64) == 64) {
            size += CodedOutputStream.b(7) + 4;
        }
        if ((bitField0_ & 128) == 128) {
            size += CodedOutputStream.c(8, windDirection_);
        }
        size += unknownFields.a();
        // The cached size is reused on every later call, so it stays correct only while the fields
        // and bitField0_ remain unchanged after the first computation.
        memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasTemperature() {
        // Tests presence bit 2, not the value, so a parsed temperature of 0.0 still reports true.
        return (bitField0_ & 2) == 2;
    }

    public final boolean hasPressure() {
        return (bitField0_ & 4) == 4;
    }

    @Override
    protected final Object writeReplace() {
        // Java serialization hook that delegates to the superclass; serialVersionUID is 0.
        return super.writeReplace();
    }
}
