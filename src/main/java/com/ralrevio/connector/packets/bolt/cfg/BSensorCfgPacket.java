/*
 * Carries one sensor configuration item between Bolt and the app: a config code, a sensor id and
 * an optional value. It also mirrors the same items into CruxPrefs. encodeReqRspV1 writes the
 * opcode, the code byte, a 16-bit sensor id and then a value whose layout depends on the code.
 * decodeReqRspV1 reads the same fields back, starting after the opcode. The prefs methods use the
 * config code itself as the preference key, and the encoders cast the value to one fixed type per
 * code: String, Integer, Boolean, byte[] or Float.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltCfg;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.crux.utility.CruxPrefs;

/**
 * The "BSensorCfgPacket" represents either a Bolt to App request or a App to Bolt response.
 */
public class BSensorCfgPacket extends BCfgPacket {

    private static final Logger L = new Logger("BSensorCfgPacket");

    private final BoltCfg.BSensorCfg type;
    private final int sensorId;
    /**
     * Null when the packet carries no value; otherwise its type depends on the config code.
     */
    private final Object value;

    private BSensorCfgPacket(BoltCfg.BSensorCfg type, int sensorId, Object value) {
        super(Packet.Type.BSensorCfgPacket);
        this.type = type;
        this.sensorId = sensorId;
        this.value = value;
    }

    /**
     * Lookup sensor prefs from prefs engine
     */
    public static Object decodeFromCruxPrefs(CruxPrefs prefs, BoltCfg.BSensorCfg codeId) {

        // The code that goes on the wire is also the preference key.
        int code = codeId.getCode();

        switch (codeId) {
            case DISPLAY_NAME:
                return prefs.getStr(code);
            case SENSOR_LOCATION:
                return prefs.getUint8(code);
            case WHEEL_CIRC_MM:
                return prefs.getUint16(code);
            case WHEEL_CIRC_AUTO_CAL:
                return prefs.getBool(code);
            case FRONT_GEAR_CFG:
            case REAR_GEAR_CFG:
                return prefs.getBytes(code);
            case CRANK_LENGTH_M:
                return prefs.getFloat(code);
        }
        // Reached only for a code that no case above handles; after Logger.assert_ it returns
        // null.
        Logger.assert_(codeId);
        return null;
    }

    /**
     * Expects the decoder to sit just after the opcode, because it starts at the config code byte
     * that encodeReqRspV1 writes second. An unknown code, or any exception, yields null.
     */
    public static BSensorCfgPacket decodeReqRspV1(Decoder decoder) {
        try {
            int sensorCfgCode = decoder.uint8();
            BoltCfg.BSensorCfg sensorCfgCodeId = BoltCfg.BSensorCfg.fromCode(sensorCfgCode);
            if (sensorCfgCodeId == null) {
                L.e("decodeReqRspV1 failed to decode sensorCfgCode", sensorCfgCode);
                return null;
            }

            int sensorId = decoder.uint16();

            // A packet that ends right after the sensor id, as encodeReqRspV1 produces for a null
            // value, decodes with a null value.
            if (decoder.remaining() > 0) {
                Object value = null;
                switch (sensorCfgCodeId) {
                    case DISPLAY_NAME:
                        value = decoder.stringWithLen();
                        break;
                    case SENSOR_LOCATION:
                        value = decoder.uint8();
                        break;
                    case WHEEL_CIRC_MM:
                        value = decoder.uint16();
                        break;
                    case WHEEL_CIRC_AUTO_CAL:
                        value = decoder.bool();
                        break;
                    case FRONT_GEAR_CFG:
                    case REAR_GEAR_CFG:
                        // A gear configuration takes every remaining byte, so nothing can follow
                        // it in the packet.
                        value = decoder.bytes(decoder.remaining());
                        break;
                    case CRANK_LENGTH_M:
                        value = decoder.float4();
                        break;
                }
                return new BSensorCfgPacket(sensorCfgCodeId, sensorId, value);
            } else {
                return new BSensorCfgPacket(sensorCfgCodeId, sensorId, null);
            }
        } catch (Exception e) {
            L.e("decodeReqRspV1 Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Layout is opcode (1 byte), config code (1 byte) and sensor id (2 bytes), then the value, so
     * a null value ends the packet at 4 bytes. The value must have the type the code expects, or
     * the cast throws ClassCastException.
     */
    public static byte[] encodeReqRspV1(BoltCfg.BSensorCfg type, int sensorId, Object value) {
        Encoder encoder = new Encoder();

        // Sensor Cfg Packet V1 (byte OpCode)
        encoder.uint8(OpCode.SENSOR_CFG_V1.getCode());

        // Sensor Cfg code
        encoder.uint8(type.getCode());

        // Sensor ID
        encoder.uint16(sensorId);

        if (value == null) {
            return encoder.toByteArray();
        }

        switch (type) {
            case DISPLAY_NAME:
                String str = (String) value;
                // Longer names are cut: a 20-character name is sent as its first 13 characters,
                // while shorter names go unchanged.
                int maxStrLen = 13;
                if (str.length() > maxStrLen)
                    str = str.substring(0, maxStrLen);
                encoder.stringWithLen(str);
                break;
            case SENSOR_LOCATION:
                encoder.uint8((Integer) value);
                break;
            case WHEEL_CIRC_MM:
                encoder.uint16((Integer) value);
                break;
            case WHEEL_CIRC_AUTO_CAL:
                encoder.bool((Boolean) value);
                break;
            case FRONT_GEAR_CFG:
            case REAR_GEAR_CFG:
                // Written without a length, which matches the decoder reading all remaining bytes.
                encoder.bytes((byte[]) value);
                break;
            case CRANK_LENGTH_M:
                encoder.float4((Float) value);
                break;
        }

        return encoder.toByteArray();
    }

    /**
     * Set sensor prefs from prefs engine
     */
    public static void encodeToCruxPrefs(CruxPrefs prefs, BoltCfg.BSensorCfg codeId, Object value) {

        // Stores under the same key that decodeFromCruxPrefs reads, casting the value to the type
        // for the code; a value of the wrong type throws ClassCastException.
        int code = codeId.getCode();

        switch (codeId) {
            case DISPLAY_NAME:
                prefs.putStr(code, (String) value);
                return;
            case SENSOR_LOCATION:
                prefs.putInt8(code, (Integer) value);
                return;
            case WHEEL_CIRC_MM:
                prefs.putInt16(code, (Integer) value);
                return;
            case WHEEL_CIRC_AUTO_CAL:
                prefs.putBool(code, (Boolean) value);
                return;
            case FRONT_GEAR_CFG:
            case REAR_GEAR_CFG:
                prefs.putBytes(code, (byte[]) value);
                return;
            case CRANK_LENGTH_M:
                prefs.putFloat(code, (Float) value);
                return;
        }
        // Reached only for a code that no case above handles.
        Logger.assert_(codeId);
    }

    //
    //  OVERRIDEN
    //

    @Override
    public String toString() {
        return "BSensorCfgPacket [" + type + " " + value + "]";
    }

    public BoltCfg.BSensorCfg getCfgType() {
        return type;
    }

    public int getSensorId() {
        return sensorId;
    }

    public Object getValue() {
        return value;
    }
}
