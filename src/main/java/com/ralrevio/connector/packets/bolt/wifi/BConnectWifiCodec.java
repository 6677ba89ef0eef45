/*
 * Handles connecting to a known network. The request carries only a password, sent as a
 * zero-terminated blob whose blob id doubles as the transaction id. The response is a fixed
 * four-byte message. On the sending side encodeReqParts splits the password into packets. On the
 * receiving side decodeReqPart checks each incoming part, and decodeReq turns the reassembled blob
 * into a Req, taking the network id from the blob id. encodeRsp and decodeRsp mirror each other
 * except for the opcode, which decodeRsp expects to have been read already.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltWifi.BConnectResult;
import com.ralrevio.connector.packets.Packet.Type;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

/**
 * Encodes and decodes wifi connect requests (password sent as a null terminated blob) and responses.
 */
public abstract class BConnectWifiCodec {
    private static final Logger L = new Logger("BConnectWifiPacket");

    public static Req decodeReq(IBlob blob) {
        // The blob id is the only place the network id travels, so a blob without one cannot be
        // tied to a network and is rejected.
        Integer transactionId = blob.getBlobId();
        if (transactionId == null) {
            L.e("decodeReq missing ID");
            return null;
        }

        // Decodes with the platform default charset, the same one encodeReqParts uses through
        // getBytes.
        String password = new String(blob.getData());

        return new Req(transactionId, password);
    }

    public static IBlobPacket decodeReqPart(Decoder decoder) {
        IBlobPacket blobPacket = BlobUtils.decodeNullTerminatedPacket(decoder, true);

        if (blobPacket == null) {
            L.e("decodeReqPart decodeNullTerminatedPacket FAILED");
            return null;
        }

        // Parts without a blob id are dropped here, before reassembly, since decodeReq would
        // reject the finished blob for the same reason.
        if (blobPacket.getBlobId() == null) {
            L.e("decodeReqPart missing ID");
            return null;
        }

        return blobPacket;
    }

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int wifiId = decoder.uint8();
            int sequence = decoder.uint8();
            int resultCode = decoder.uint8();
            BConnectResult result = BConnectResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid connectResultCode", resultCode);
                return null;
            }

            return new Rsp(wifiId, sequence, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encode password to Parts
     */
    public static Array<byte[]> encodeReqParts(int transactionId, String password, int packetSize) {
        Encoder encoder = new Encoder();
        // The password bytes are followed by one zero byte, so a password such as abc becomes four
        // bytes of payload before splitting.
        encoder.bytes(password.getBytes());
        encoder.uint8(0);
        byte[] bytes = encoder.toByteArray();

        int opCode = BWifiPacket.OpCode.CONNECT.getCode();

        // The transaction id is passed as the blob id, which is how decodeReq on the other side
        // recovers it as the network id.
        return BlobUtils.encodeBlobToPackets(bytes, transactionId, 0, opCode, opCode, packetSize);
    }

    /**
     * Byte order is opcode, network id, sequence, result code; decodeRsp reads the last three in
     * that same order.
     */
    public static byte[] encodeRsp(int wifiNetworkId, int sequence, BConnectResult connectResult) {
        Encoder encoder = new Encoder();
        encoder.uint8(BWifiPacket.OpCode.CONNECT.getCode());
        encoder.uint8((byte) wifiNetworkId);
        encoder.uint8(sequence);
        encoder.uint8(connectResult.getCode());
        return encoder.toByteArray();
    }

    public static class Req {
        private final int wifiId;
        private final String password;

        public Req(int wifiId, String password) {
            this.wifiId = wifiId;
            this.password = password;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BConnectWifiPacket.Req [");
            sb.append("wifiId=");
            sb.append(wifiId);
            sb.append("]");
            return sb.toString();
        }

        //
        // Getters
        //

        public String getPassword() {
            return password;
        }

        public int getWifiNetworkId() {
            return wifiId;
        }

    }

    /**
     * Built only through decodeRsp, since its constructor is private; toString leaves out the
     * sequence.
     */
    public static class Rsp extends BWifiPacket {
        private final int wifiId;
        private final int sequence;
        private final BConnectResult result;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BConnectWifiPacket.Rsp [");
            sb.append("wifiId=");
            sb.append(wifiId);
            sb.append(", ");
            sb.append("result=");
            sb.append(result);
            sb.append("]");
            return sb.toString();
        }

        private Rsp(int wifiId, int sequence, BConnectResult result) {
            super(Type.BConnectWifiPacket);
            this.wifiId = wifiId;
            this.sequence = sequence;
            this.result = result;
        }

        //
        // Getters
        //

        public BConnectResult getResult() {
            return result;
        }

        public int getSequence() {
            return sequence;
        }

        public int getWifiNetworkId() {
            return wifiId;
        }
    }

}
