/*
 * Turns raw file-data bytes into a BFileDataPacket. BlobUtils parses the decoder's contents into a
 * blob part. The packet wraps that part and answers every IBlobPacket getter by delegating to it.
 */
package com.ralrevio.connector.packets.bolt.file;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

public class BFileDataCodec {

    public static BFileDataPacket decodeFileDataPacket(Decoder decoder, boolean isCrc32) {
        IBlobPacket part = BlobUtils.decodePacketFromRaw(decoder, true, isCrc32);
        // A null part from the blob decoder gives a null result instead of a packet, so callers
        // must check for it.
        return part != null ? new BFileDataPacket(part) : null;
    }

    public static class BFileDataPacket extends BFilePacket implements IBlobPacket {

        /**
         * When the packet comes from decodeFileDataPacket this is never null; every getter below
         * forwards to it.
         */
        private final IBlobPacket blobPart;

        public BFileDataPacket(IBlobPacket blobPart) {
            super(Packet.Type.BFileDataPacket);
            this.blobPart = blobPart;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BFileDataCodec.RspPart [").append(blobPart).append("]");
            return sb.toString();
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
