/*
 * Builds and parses the hidden-network connect exchange: the request travels as a blob and the
 * answer as a standard blob response. encodeReqParts packs the SSID and password as two
 * null-terminated strings and splits them into packets through BlobUtils. Once the receiver holds
 * the whole blob, decodeReq reads the two strings back in the same order. The reply leaves
 * encodeRsp as a successful standard blob result whose custom bytes hold one connect result code,
 * and decodeRsp unwraps that standard response and maps the code back to a BConnectResult.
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
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResult;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

/**
 * Used to connect to a wifi network which is not in the broadcast SSID list via blob protocol.
 */
public abstract class BConnectHiddenWifiCodec {
    private static final Logger L = new Logger("BConnectHiddenWifiCodec");

    public static Req decodeReq(IBlob blob) {
        try {
            Decoder decoder = new Decoder(blob.getData());

            // The SSID is read before the password, matching the order encodeReqParts writes them;
            // a blob that ends early throws and yields null.
            String ssid = decoder.stringWithNull();
            String password = decoder.stringWithNull();

            return new Req(ssid, password);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    public static Rsp decodeRsp(Decoder decoder) {
        StdBlobRsp stdBlobRsp = StdBlobReceiver.decodeStdBlobRsp(decoder);

        if (stdBlobRsp != null) {
            BConnectResult connectResult = null;

            // Only a successful standard response carries the custom result byte. For any other
            // standard result code the Rsp is built with a null connectResult, so callers must
            // check the standard code before reading it.
            if (stdBlobRsp.getStdBlobResultCode().success()) {
                Decoder customDecoder = new Decoder(stdBlobRsp.getCustomBytes());
                int resultCode = customDecoder.uint8();
                connectResult = BConnectResult.fromCode(resultCode);
                // A code that BConnectResult does not recognise discards the whole response
                // instead of returning a partial Rsp.
                if (connectResult == null) {
                    L.e("decodeRsp invalid connectResultCode", resultCode);
                    return null;
                }
            }

            return new Rsp(stdBlobRsp, connectResult);
        } else {
            L.e("decodeRsp decodeStdBlobRsp FAILED");
            return null;
        }
    }

    /**
     * Encode stringWithNull(ssid) + stringWithNull(password) to Parts
     */
    public static Array<byte[]> encodeReqParts(int blobId, String ssid, String password, int packetSize) {
        Encoder encoder = new Encoder();
        encoder.stringWithNull(ssid);
        encoder.stringWithNull(password);
        byte[] bytes = encoder.toByteArray();

        // The plain opcode and the LAST opcode are handed to BlobUtils as opCode and opCodeDone,
        // unlike the known-network request, which passes the same opcode for both.
        int opCode = BWifiPacket.OpCode.CONNECT_HIDDEN.getCode();
        int opCodeDone = BWifiPacket.OpCode.CONNECT_HIDDEN_LAST.getCode();

        return BlobUtils.encodeBlobToPackets(bytes, blobId, 0, opCode, opCodeDone, packetSize);
    }

    /**
     * Always reports SUCCESS at the blob level; the actual connect outcome lives in the single
     * custom byte that decodeRsp reads with uint8.
     */
    public static StdBlobResult encodeRsp(BConnectResult connectResult) {
        Encoder customEncoder = new Encoder();
        customEncoder.uint8(connectResult.getCode());
        return new StdBlobResult(StdBlobResultCode.SUCCESS, customEncoder.toByteArray());
    }

    public static class Req {
        private final String ssid;
        private final String password;

        public Req(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        @Override
        public String toString() {
            // Prints only the SSID, keeping the password out of log output.
            StringBuilder sb = new StringBuilder();
            sb.append("BConnectHiddenWifiCodec.Req [");
            sb.append(ssid);
            sb.append("]");
            return sb.toString();
        }

        //
        // Getters
        //

        public String getPassword() {
            return password;
        }

        public String getSsid() {
            return ssid;
        }
    }

    public static class Rsp extends BWifiPacket {

        private final StdBlobRsp stdBlobRsp;

        private final BConnectResult connectResult;

        public Rsp(StdBlobRsp stdBlobRsp, BConnectResult connectResult) {
            super(Type.BConnectHiddenWifiRsp);
            this.stdBlobRsp = stdBlobRsp;
            this.connectResult = connectResult;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BConnectHiddenWifiCodec.Rsp [stdBlobRsp=");
            sb.append(stdBlobRsp);
            sb.append(" connectResult=");
            sb.append(connectResult);
            sb.append(']');
            return sb.toString();
        }

        //
        // Getters
        //

        public BConnectResult getConnectResult() {
            return connectResult;
        }

        public StdBlobRsp getStdBlobRsp() {
            return stdBlobRsp;
        }
    }

}
