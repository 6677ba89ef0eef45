/*
 * Encodes and decodes a sensor status, which travels as a blob split into chunk packets. encodeRsp
 * serialises a BSensorStatus into one payload and gives it to BlobUtils together with the
 * SENSOR_STATUS and SENSOR_STATUS_LAST opcodes. On receipt, BSensorPacket.create turns each chunk
 * into an RspPart through decodeRspPart, and decodeRsp parses the payload of an IBlob into a
 * BSensorStatusImplem. The payload field order written by encodeRsp and read by decodeRsp must
 * stay the same.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.stacks.ant.ANTNetworkType;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

import java.util.ArrayList;
import java.util.List;

public class BSensorStatusPacket extends BSensorPacket {

    private final static Logger L = new Logger("BSensorStatusPacket");

    /**
     * Fields are read strictly in the order encodeRsp writes them. The version strings, id lists
     * and serial number are read only while bytes remain, so a shorter payload still decodes with
     * empty strings and empty lists. Any read error yields null.
     */
    public static BSensorStatusImplem decodeRsp(IBlob blob) {
        byte[] data = blob.getData();
        Decoder d = new Decoder(data);

        try {

            // flags[0] is the available flag and flags[1] the paired flag, matching the first two
            // arguments of e.flags in encodeRsp.
            boolean[] flags = d.flags();

            final int sensorId = d.uint16();
            // The network type, brand name and display name are read only to advance past them.
            d.uint8(); // network type
            final int productTypeCode = d.uint8();
            d.stringWithLen(); // brandName
            d.stringWithLen(); // displayName
            final int stateCode = d.uint8();
            // The byte holds the RSSI magnitude, and negating it gives dBm, so 70 becomes -70.
            final int rssi = d.uint8() * -1;

            String hardwareVersion = "";
            String firmwareVersion = "";

            if (d.remaining() > 0) {
                hardwareVersion = d.stringWithLen();
                firmwareVersion = d.stringWithLen();
            }

            List<BoltSensor.BANTSensorId> antSensorIds = new ArrayList<>();
            List<BoltSensor.BBTLESensorId> btleSensorIds = new ArrayList<>();

            // The ANT and BTLE lists come as a pair: the BTLE count always follows the ANT
            // entries.
            if (d.remaining() > 0) {
                final int antSensorIdCount = d.uint8();

                for (int i = 0; i < antSensorIdCount; ++i) {
                    // All five bytes of an entry are read before validation, so skipping a bad
                    // entry with continue keeps the decoder aligned on the next one.
                    int networkTypeCode = d.uint8();
                    int deviceTypeCode = d.uint16();
                    int deviceNumber = d.uint16();

                    ANTNetworkType antNetworkType = ANTNetworkType.fromCode(networkTypeCode);
                    if (antNetworkType == null) {
                        L.e("decodeRsp invalid antNetworkTypeCode", networkTypeCode);
                        continue;
                    }

                    ANTSensorType antSensorType = ANTSensorType.fromDeviceTypeCode(antNetworkType,
                            deviceTypeCode);
                    if (antSensorType == null) {
                        L.e("decodeRsp invalid antSensorType", antNetworkType, deviceTypeCode);
                        continue;
                    }

                    antSensorIds.add(new BANTSensorIdImplem(antSensorType, deviceNumber));
                }

                final int btleSensorIdCount = d.uint8();

                for (int i = 0; i < btleSensorIdCount; ++i) {
                    // Each BTLE entry is a fixed six address bytes followed by a length-prefixed
                    // advertising name.
                    byte[] machAddressBytes = d.bytes(6);
                    String advertisingName = d.stringWithLen();
                    String machAddress = Decode.machAddress(machAddressBytes);
                    btleSensorIds.add(new BBTLESensorIdImplem(machAddress, advertisingName));
                }
            }

            String serialNumber = d.remaining() > 0 ? d.stringWithLen() : "";

            boolean avail = flags[0];
            boolean paired = flags[1];

            // Product type and state are checked only after the whole payload has been read, and
            // an unknown code for either discards the status.
            ProductType productType = ProductType.fromCode(productTypeCode);
            if (productType == null) {
                L.e("decodeRsp invalid productTypeCode", productTypeCode);
                return null;
            }

            HardwareConnectorEnums.SensorConnectionState state = HardwareConnectorEnums.SensorConnectionState.fromCode(stateCode);
            if (state == null) {
                L.e("decodeRsp invalid stateCode", stateCode);
                return null;
            }

            return new BSensorStatusImplem(
                    sensorId,
                    productType,
                    state,
                    paired,
                    avail,
                    rssi,
                    hardwareVersion,
                    firmwareVersion,
                    serialNumber,
                    antSensorIds,
                    btleSensorIds
                    );

        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes one chunk from a decoder that is already past the opcode, with checksums bypassed.
     * isLast is true when the opcode was SENSOR_STATUS_LAST. Returns null if BlobUtils cannot
     * build the chunk.
     */
    public static RspPart decodeRspPart(Decoder d, boolean isLast) {
        boolean bypassChecksums = true;
        IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(d, bypassChecksums, isLast);
        if (blobPacket == null) {
            L.e("decodeRspPart decodePacketFromRaw FAILED");
            return null;
        }
        return new RspPart(blobPacket);
    }

    public static byte[] encodeReq() {
        Encoder e = new Encoder();
        e.uint8(BSensorPacket.OpCode.SENSOR_STATUS.getCode());
        return e.toByteArray();
    }

    public static Array<byte[]> encodeRsp(
            int blobId, BoltSensor.BSensorStatus sensorStatus, int chunkSize) {
        Encoder e = new Encoder();

        // The network type byte is written with the BTLE code, and decodeRsp reads it and then
        // discards it.
        final int antNetworkTypeCode = HardwareConnectorTypes.NetworkType.BTLE.getCode();

        // Only the first two of the eight flag bits carry data: available, then paired.
        e.flags(sensorStatus.isAvailable(), sensorStatus.isPaired(), false, false, false, false,
                false, false);
        e.uint16_latch(sensorStatus.getSensorId());
        e.uint8(antNetworkTypeCode);
        e.uint8(sensorStatus.getProductType().getCode());
        e.stringWithLen(""); // brandName
        e.stringWithLen(""); // displayName
        e.uint8(sensorStatus.getConnectionState().getCode());
        // The dBm value is negated back to a positive magnitude, so -70 is sent as 70.
        e.uint8_latch(sensorStatus.getRssi() * -1);
        // decodeRsp treats these trailing sections as optional, but encodeRsp always writes the
        // versions, both id lists and the serial number.
        e.stringWithLen(sensorStatus.getHardwareVersion());
        e.stringWithLen(sensorStatus.getFirmwareVersion());

        {
            List<BoltSensor.BANTSensorId> sensorIds = sensorStatus.getBANTSensorIds();
            // The count comes before the entries, as decodeRsp expects. Each entry is a network
            // type byte, a 16-bit device type code and a 16-bit device number.
            e.uint8_latch(sensorIds.size());

            for (BoltSensor.BANTSensorId sensorId : sensorIds) {
                L.v("encodeRsp encoding", sensorId);
                ANTSensorType antSensorType = sensorId.getANTSensorType();
                int networkTypeCode = antSensorType.getAntNetworkType().getCode();
                int deviceTypeCode = antSensorType.getDeviceTypeCode();
                int deviceNumber = sensorId.getDeviceNumber();
                e.uint8_latch(networkTypeCode);
                e.uint16_latch(deviceTypeCode);
                e.uint16_latch(deviceNumber);
            }

            List<BoltSensor.BBTLESensorId> sensorIds2 = sensorStatus.getBBTLESensorIds();
            e.uint8_latch(sensorIds2.size());

            for (BoltSensor.BBTLESensorId sensorId2 : sensorIds2) {
                L.v("encodeRsp encoding", sensorId2);
                byte[] machAddressBytes = Encode.machAddress(sensorId2.getMachAddress());
                // An address that Encode.machAddress cannot convert is sent as six zero bytes, so
                // the entry keeps the fixed width that decodeRsp reads.
                if (machAddressBytes == null) {
                    machAddressBytes = new byte[6];
                }
                e.bytes(machAddressBytes);
                e.stringWithLen(sensorId2.getAdvertisingName());
            }
        }

        e.stringWithLen(sensorStatus.getSerialNumber());

        byte opCode = BSensorPacket.OpCode.SENSOR_STATUS.getCode();
        byte lastSensorOpCode = BSensorPacket.OpCode.SENSOR_STATUS_LAST.getCode();
        // The payload, blob id, chunk size and both opcodes go to BlobUtils.encodeBlobToPackets,
        // which returns the packets to send; decodeRspPart turns SENSOR_STATUS_LAST back into
        // isLast.
        return BlobUtils.encodeBlobToPackets(e.toByteArray(),
                Integer.valueOf(blobId), 0, opCode, lastSensorOpCode, chunkSize);
    }

    public BSensorStatusPacket() {
        super(Packet.Type.BSensorStatusPacket);
    }

    /**
     * Wraps one decoded chunk so that BSensorPacket.create can return it as a packet, while it
     * still exposes the blob id, sequence, data and last flag of the IBlobPacket it delegates to.
     */
    public static class RspPart extends BSensorStatusPacket implements IBlobPacket {

        public final IBlobPacket blobPacket;

        public RspPart(IBlobPacket blobPacket) {
            this.blobPacket = blobPacket;
        }

        @Override
        public String toString() {
            return "BSensorStatusPacket.RspPart []";
        }

        @Override
        public Integer getBlobId() {
            return blobPacket.getBlobId();
        }

        @Override
        public byte[] getData() {
            return blobPacket.getData();
        }

        @Override
        public int getSequence() {
            return blobPacket.getSequence();
        }

        @Override
        public boolean isLast() {
            return blobPacket.isLast();
        }
    }
}
