/*
 * Converts notification events to and from the wire. An outgoing event is serialised as a type
 * code plus length-prefixed text, and BlobUtils splits it into packets using NOTIFEVENT as the
 * start opcode and NOTIFEVENTLAST as the end opcode. An incoming event is parsed from a blob's
 * data. The short acknowledgement is decoded as Rsp after BNotifPacket.create has consumed its
 * opcode. Req is a plain value object, while Rsp is a BNotifPacket.
 */
package com.ralrevio.connector.packets.bolt.notif;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltNotif;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;

public class BNotifEventCodec {

    private static final Logger L = new Logger("BNotifEventCodec");

    /**
     * Needs both the blob bytes and the blob id. The payload gives the event type and message, and
     * the id is taken from the blob itself. An unknown type, a missing id or any exception
     * produces null.
     */
    public static Req decodeReq(IBlob blob) {

        try {
            Decoder d = new Decoder(blob.getData());

            int typeCode = d.uint8();

            BoltNotif.BRemoteNotifEvent type = BoltNotif.BRemoteNotifEvent.fromCode(typeCode);
            if (type == null) {
                L.e("decodeReq invalid typeCode", typeCode);
                return null;
            }

            // Follows the same order encodeReqParts writes: the type byte first, then the
            // length-prefixed string.
            String msg = d.stringWithLen();

            Integer id = blob.getBlobId();
            if (id == null) {
                L.e("decodeReq no blobId");
                return null;
            }

            return new Req(id, type, msg);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static class Req {

        private final int id;

        private final BoltNotif.BRemoteNotifEvent type;

        private final String msg;

        public Req(int id, BoltNotif.BRemoteNotifEvent type, String msg) {
            this.id = id;
            this.type = type;
            this.msg = msg;
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public BoltNotif.BRemoteNotifEvent getType() {
            return type;
        }

        @Override
        public String toString() {
            return "BNotifEventPacket.Req [id=" + id + ", type=" + type + ", msg=" +
                    msg + "]";
        }
    }



    /**
     * Reads 3 bytes after the opcode: event id, sequence and result code, each a uint8. Ids here
     * are therefore limited to 0–255.
     */
    public static Rsp decodeRsp(Decoder d) {

        try {
            int id = d.uint8();
            int seq = d.uint8();

            int resultCode = d.uint8();

            BoltNotif.BNotifEventResult result = BoltNotif.BNotifEventResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(id, seq, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static class Rsp extends BNotifPacket {

        private final int eventId;

        private final int sequence;

        private final BoltNotif.BNotifEventResult result;

        public Rsp(int eventId, int sequence, BoltNotif.BNotifEventResult result) {
            super(Packet.Type.BNotifEventPacket);
            this.eventId = eventId;
            this.sequence = sequence;
            this.result = result;
        }

        public int getEventId() {
            return eventId;
        }

        public BoltNotif.BNotifEventResult getResult() {
            return result;
        }

        public int getSequence() {
            return sequence;
        }

        @Override
        public String toString() {
            return "BNotifEventPacket.Rsp [id=" + eventId + ", sequence=" + sequence +
                    ", result=" + result + "]";
        }
    }

    /**
     * Builds the whole payload first, then hands it to BlobUtils together with the id, partSize
     * and the two opcodes. BlobUtils returns the resulting packet byte arrays.
     */
    public static Array<byte[]> encodeReqParts(BoltNotif.BRemoteNotifEvent type, int id, String msg, int partSize) {

        Encoder e = new Encoder();
        e.uint8(type.getCode());
        e.stringWithLen(msg);

        byte opStart = BNotifPacket.OpCode.NOTIFEVENT.getCode();
        byte opEnd = BNotifPacket.OpCode.NOTIFEVENTLAST.getCode();

        return BlobUtils.encodeBlobToPackets(e.toByteArray(), Integer.valueOf(id), 0, opStart, opEnd, partSize);
    }

    /**
     * Produces 4 bytes: the NOTIFEVENT opcode 0x00, then eventId, sequence and result code. Each
     * is written as a uint8, in the order decodeRsp reads them.
     */
    public static byte[] encodeRsp(int eventId, int sequence, BoltNotif.BNotifEventResult result) {
        Encoder e = new Encoder();
        e.uint8(BNotifPacket.OpCode.NOTIFEVENT.getCode());
        e.uint8(eventId);
        e.uint8(sequence);
        e.uint8(result.getCode());
        return e.toByteArray();
    }
}
