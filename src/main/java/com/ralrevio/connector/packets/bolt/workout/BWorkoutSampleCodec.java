/*
 * Converts workout samples to and from a compact byte stream, and wraps the blob packets that
 * carry that stream. encodeSampleGroup writes each sample as a count byte followed by type-code
 * and value pairs, optionally gzips the result and splits it into packets through BlobUtils.
 * decodeSampleGroup takes a blob holding such a stream and rebuilds the samples. encodeType scales
 * values into 8 or 16 bit ranges and decodeType scales them back, both using the shared range
 * constants, so the two switches must change together.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.codecs.GZipHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BWorkoutDataType;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BWorkoutSample;
import com.ralrevio.connector.packets.bolt.blob.Blob;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

import java.util.EnumMap;
import java.util.Map;
import java.util.Map.Entry;

public class BWorkoutSampleCodec {

    /**
     * Wraps one received blob part and answers every blob query by delegating to it, so the part
     * can be handled as a workout packet and as a blob part.
     */
    public static class BWorkoutSamplePacket extends BWorkoutPacket implements IBlobPacket {

        private final IBlobPacket blobPart;

        public BWorkoutSamplePacket(IBlobPacket blobPart) {
            super(Type.BWorkoutSamplePacket);
            this.blobPart = blobPart;
        }

        @Override
        public String toString() {
            return "BWorkoutSamplePacket.RspPart [" + blobPart + "]";
        }

        @Override
        public Integer getBlobId() {
            return blobPart.getBlobId();
        }

        @Override
        public byte[] getData() {
            return blobPart.getData();
        }

        @Override
        public int getSequence() {
            return blobPart.getSequence();
        }

        @Override
        public boolean isLast() {
            return blobPart.isLast();
        }
    }

    private static final Logger L = new Logger("BWorkoutSamplePacket");

    /**
     * Each record starts as a copy of the previous sample's values, and only the types it lists
     * are overwritten, so a type absent from a record keeps its last known value. Times advance by
     * the sampling period from lastSample: with lastSample at 5000 ms and a period of 2 s, two
     * records get 7000 and 9000 ms. An empty stream gives an empty array. An exception from
     * decompression or decoding gives null, and samples already built are dropped.
     */
    public static Array<BWorkoutSampleImplem> decodeSampleGroup(IBlob blob, BWorkoutSampleImplem lastSample, int samplingPeriodSec, boolean compressed) {

        // lastSample seeds both the first time and the carried values. This check sits outside the
        // try, so the error reaches the caller instead of becoming a null result.
        if (lastSample == null) {
            throw new AssertionError();
        }

        try {
            final Array<BWorkoutSampleImplem> samples = new Array<BWorkoutSampleImplem>();

            byte[] data = blob.getData();

            final Decoder decoder;

            if (compressed) {
                byte[] bytes = GZipHelper.decompress(data);
                L.i("decodeSampleGroup data is compressed, decompressing", data.length, ">", bytes.length);
                decoder = new Decoder(bytes);
            } else {
                decoder = new Decoder(data);
            }

            while (decoder.remaining() > 0) {
                final long relTimeMs = lastSample.getRelTimeMs() + (1000 * samplingPeriodSec);
                final BWorkoutSampleImplem sample = new BWorkoutSampleImplem(relTimeMs);

                // Copy the values from the last sample
                sample.values.putAll(lastSample.values);

                int numValues = decoder.uint8();
                for (int i = 0 ; i < numValues; i++) {

                    final int typeCode = decoder.uint8();
                    final BWorkoutDataType type = BWorkoutDataType.fromCode(typeCode);

                    if (type != null) {
                        float val = decodeType(decoder, type);
                        sample.values.put(type, val);
                    } else {
                        // An unknown code is skipped by the width getNumBytes gives for it, which
                        // keeps the following pairs aligned.
                        int numBytes = BWorkoutDataType.getNumBytes(typeCode);
                        decoder.bytes(numBytes);
                        L.w("decodeRsp invalid typeCode", typeCode, "ignoring", numBytes, "bytes");
                    }
                }
                samples.add(sample);
                lastSample = sample;
            }

            return samples;
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one field at the width its type uses: a scaled byte or 16-bit value, a four-byte float
     * returned as is, or a plain byte for the indices and the active flag. Scaled types map 0 to
     * the range minimum and 255 or 65535 to the range maximum.
     */
    private static float decodeType(Decoder decoder, BWorkoutDataType type) {
        switch (type) {
            case HEARTRATE:
                // HR_MAX_BPS is 255/60, so a raw byte of 120 gives 120 * 4.25 / 255 = 2.0.
                return decoder.uint8() * HR_MAX_BPS / 255;
            case SPEED:
                return decoder.uint16() * SPD_MAX_MPS / 65535;
            case POWER_BIKE:
                return decoder.uint16() * PWR_MAX_WATTS / 65535;
            case POWER_BIKE_LR_BALANCE:
                return decoder.uint16() * MAX_PERCENT / 65535;
            case CADENCE:
                return decoder.uint8() * CAD_MAX_RPS / 255;
            case DISTANCE:
                return decoder.float4();
            case ELEVATION:
                // Raw 0 gives -1000 and raw 65535 gives 9000. Raw 13107 is 0.2 of the range, so it
                // gives 0.2 * 10000 - 1000 = 1000.
                return decoder.uint16() * 1f / 65535 * (ELEV_MAX_M - ELEV_MIN_M) + ELEV_MIN_M;
            case HEART_BEATS:
                return decoder.float4();
            case WORK:
                return decoder.float4();
            case GPS_HEADING:
            case ROUTE_HEADING:
                // Raw 255 maps to 360, so each step is about 1.41 degrees.
                return decoder.uint8() * 360 / 255.0f;
            case GPS_LAT:
                return decoder.float4();
            case GPS_LON:
                return decoder.float4();
            case ROUTE_LAT:
                return decoder.float4();
            case ROUTE_LON:
                return decoder.float4();
            case INTERVAL_INDEX:
            case LAP_INDEX:
            case ACTIVE:
                return decoder.uint8();
            case TEMPERATURE:
                return (decoder.uint8() * 1f / 255) * (TEMP_MAX_DEGC - TEMP_MIN_DEGC) + TEMP_MIN_DEGC;
            case GRADE:
                // Raw 51 is 0.2 of the range, so it gives 0.2 * 90 - 45 = -27.
                return (decoder.uint8() * 1f / 255) * (GRADE_MAX_DEG - GRADE_MIN_DEG) + GRADE_MIN_DEG;
            case BATTERY_LOCAL:
                return decoder.uint8() * MAX_PERCENT / 255;
            case HEMOGLOBIN_CONCENTRATION:
                return decoder.uint16() * HEMOGLOBIN_CONCENTRATION_MAX_G_PER_DECILITER / 65535;
            case SATURATED_HEMOGLOBIN:
                return decoder.uint16() * MAX_PERCENT / 65535;
            default:
                // AssertionError is an Error, not an Exception, so the catch in decodeSampleGroup
                // does not turn it into null.
                throw new AssertionError(type.name());
            }
    }

    /**
     * Writes every value each sample holds, not only the ones that changed. The decoder accepts
     * this because listed values overwrite carried ones. EnumMap iteration puts entries in enum
     * declaration order. The stream becomes one blob, cut into packets of bytesPerPacket, with the
     * last packet marked by the last-part opcode.
     */
    public static Array<byte[]> encodeSampleGroup(Array<BWorkoutSampleImplem> samples, int blobId, boolean compress, int bytesPerPacket) {
        Encoder encoder = new Encoder();

        L.v("encodeSampleGroup ============");

        for (BWorkoutSampleImplem sample : samples) {
            // The decoder reads exactly this many pairs, so the count must match the entries
            // written below.
            encoder.uint8(sample.size());

            L.v("encodeSampleGroup =====");

            for (Entry<BWorkoutDataType, Float> entry : sample.getValues().entrySet()) {
                final BWorkoutDataType type = entry.getKey();
                final float val = entry.getValue();
                encoder.uint8(type.getCode());
                L.v("encodeSampleGroup", type, val);
                encodeType(encoder, type, val);
            }
        }

        byte[] bytes = encoder.toByteArray();

        if (compress) {
            final byte[] compressed = GZipHelper.compress(bytes, null);
            L.v("encodeSampleGroup compressed ok", bytes.length, ">", compressed.length);
            bytes = compressed;
        } else {
            L.v("encodeSampleGroup no compression");
        }

        final Blob blob = new Blob(null, bytes);
        return BlobUtils.encodeBlobToPackets(blob, null, blobId, BWorkoutPacket.OpCode.SAMPLE_PART.getCode(), BWorkoutPacket.OpCode.SAMPLE_LAST_PART.getCode(),
                bytesPerPacket);
    }

    /**
     * Each case must write the same width and scale that decodeType reads, or every later field in
     * the stream is misread. fix8 and fix16 make out-of-range values saturate at the range ends
     * and drop fractions. For example, a heading of 90 becomes 63.75, is stored as 63, and decodes
     * to about 88.9.
     */
    private static void encodeType(Encoder encoder, BWorkoutDataType type, float val) {
        switch (type) {
            case HEARTRATE:
                encoder.uint8(fix8(val * 255 / HR_MAX_BPS));
                break;
            case SPEED:
                encoder.uint16(fix16(val * 65535 / SPD_MAX_MPS));
                break;
            case POWER_BIKE:
                encoder.uint16(fix16(val * 65535 / PWR_MAX_WATTS));
                break;
            case POWER_BIKE_LR_BALANCE:
                encoder.uint16(fix16(val * 65535 / MAX_PERCENT));
                break;
            case CADENCE:
                encoder.uint8(fix8(val * 255 / CAD_MAX_RPS));
                break;
            case DISTANCE:
                encoder.float4(val);
                break;
            case ELEVATION:
                // An elevation of 1000 m gives (1000 + 1000) / 10000 * 65535 = 13107.
                encoder.uint16(fix16((val - ELEV_MIN_M) / (ELEV_MAX_M - ELEV_MIN_M) * 65535));
                break;
            case HEART_BEATS:
                encoder.float4(val);
                break;
            case WORK:
                encoder.float4(val);
                break;
            case GPS_HEADING:
            case ROUTE_HEADING:
                encoder.uint8((int) fix8(val * 255 / 360));
                break;
            case GPS_LAT:
                encoder.float4(val);
                break;
            case GPS_LON:
                encoder.float4(val);
                break;
            case ROUTE_LAT:
                encoder.float4(val);
                break;
            case ROUTE_LON:
                encoder.float4(val);
                break;
            case INTERVAL_INDEX:
            case LAP_INDEX:
            case ACTIVE:
                encoder.uint8(fix8(val));
                break;
            case TEMPERATURE:
                encoder.uint8((int) fix8((val - TEMP_MIN_DEGC) / (TEMP_MAX_DEGC - TEMP_MIN_DEGC) * 255));
                break;
            case GRADE:
                encoder.uint8(fix8((val - GRADE_MIN_DEG) / (GRADE_MAX_DEG - GRADE_MIN_DEG) * 255));
                break;
            case BATTERY_LOCAL:
                encoder.uint8(fix8(val * 255 / MAX_PERCENT));
                break;
            case HEMOGLOBIN_CONCENTRATION:
                encoder.uint16(fix16(val * 65535 / HEMOGLOBIN_CONCENTRATION_MAX_G_PER_DECILITER));
                break;
            case SATURATED_HEMOGLOBIN:
                encoder.uint16(fix16(val * 65535 / MAX_PERCENT));
                break;
            default:
                throw new AssertionError(type.name());
        }
    }

    /**
     * Decodes one raw blob packet and wraps it. A null from BlobUtils is passed through as null.
     */
    public static BWorkoutSamplePacket decodeWorkoutSamplePacket(Decoder decoder, boolean verify) {
        IBlobPacket blobPart = BlobUtils.decodePacketFromRaw(decoder, false, verify);
        if (blobPart != null) {
            return new BWorkoutSamplePacket(blobPart);
        } else {
            return null;
        }
    }

    // 0..255
    private static int fix8(float value) {
        // The cast truncates toward zero after clamping, so 2.9 becomes 2. NaN also ends as 0,
        // because casting NaN to int yields 0.
        return (int) Math.min(Math.max(value, 0), 255);
    }

    // 0..65535
    private static int fix16(float value) {
        return (int) Math.min(Math.max(value, 0), 65535);
    }

    /**
     * Range limits shared by encodeType and decodeType. Changing one changes the meaning of stored
     * bytes in both directions.
     */
    private static final float HR_MAX_BPS = 255.0f / 60;
    private static final float SPD_MAX_MPS = 55.6f;
    private static final float PWR_MAX_WATTS = 3000.00f;
    private static final float MAX_PERCENT = 100.00f;
    private static final float CAD_MAX_RPS = 255.0f / 60;
    private static final float ELEV_MIN_M = -1000.0f;
    private static final float ELEV_MAX_M = 9000.0f;
    private static final float TEMP_MIN_DEGC = -60.0f;
    private static final float TEMP_MAX_DEGC = 60.0f;
    private static final float GRADE_MIN_DEG = -45.0f;
    private static final float GRADE_MAX_DEG = 45.0f;
    private static final float HEMOGLOBIN_CONCENTRATION_MAX_G_PER_DECILITER =  40.00f;

    public static class BWorkoutSampleImplem implements BWorkoutSample {

        /**
         * getValues returns this map itself, so changes made through it change the sample.
         */
        private final EnumMap<BWorkoutDataType, Float> values = new EnumMap<BWorkoutDataType, Float>(BWorkoutDataType.class);

        private final long relTimeMs;

        public BWorkoutSampleImplem(long relTimeMs) {
            this.relTimeMs = relTimeMs;
        }

        @Override
        public String toString() {
            return "BWorkoutSamplePacket.Rsp [relTimeMs=" + relTimeMs + ", values=" + values.size() + "]";
        }

        @Override
        public long getRelTimeMs() {
            return relTimeMs;
        }

        @Override
        public Map<BWorkoutDataType, Float> getValues() {
            return this.values;
        }

        public void putValue(BWorkoutDataType type, float value) {
            values.put(type, value);
        }

        public int size() {
            return values.size();
        }
    }

}
