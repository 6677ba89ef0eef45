/*
 * Wraps one decoded blob fragment of a FIT data transfer as a packet. The FIT opcode dispatcher
 * can then return a typed BFitDataPacket whose blob accessors all forward to the wrapped fragment.
 */
package com.ralrevio.connector.packets.bolt.fit;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

public class BFitDataCodec {

    /**
     * Called after the opcode byte has been read. isLast is true when that opcode was the
     * last-part code, and a null from the blob decoder is passed on as null.
     */
    public static BFitDataPacket decodeFitDataPacket(Decoder d, boolean isLast) {
        IBlobPacket blobPart = BlobUtils.decodePacketFromRaw(d, false, isLast);
        if (blobPart != null) {
            return new BFitDataPacket(blobPart);
        }

        return null;
    }

    /**
     * A FIT data part, delegating the blob accessors to the decoded blob packet.
     */
    public static class BFitDataPacket extends BFitPacket implements IBlobPacket {

        /**
         * Every blob accessor reads through this reference, so it must not be null; the codec only
         * constructs the wrapper after decoding succeeded.
         */
        private final IBlobPacket blobPart;

        public BFitDataPacket(IBlobPacket blobPart) {
            super(Packet.Type.BFitDataPacket);
            this.blobPart = blobPart;
        }

        @Override
        public String toString() {
            return "BFitDataCodec.RspPart [" + blobPart + "]";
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
}
