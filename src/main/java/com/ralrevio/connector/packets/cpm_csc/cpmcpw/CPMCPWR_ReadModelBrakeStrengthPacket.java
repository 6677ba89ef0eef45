/*
 * Wraps the trainer's reply to a model brake strength read, which is an unsigned 32-bit value
 * scaled down by one million, and builds the matching request. The request carries the read opcode
 * followed by a one-byte interval.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadModelBrakeStrengthPacket extends CPMCPWR_Packet {

    /**
     * Tags the log lines written from encodeRequest.
     */
    private static final Logger L = new Logger("CPMCPWR_ReadModelBrakeStrengthPacket");

    // Data

    private final double reportedModelBrakeStrength;

    // Life cycle

    public CPMCPWR_ReadModelBrakeStrengthPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadModelBrakeStrengthPacket, cpmcpwRspCode);
        // Dividing by the double literal 1e6 keeps the fraction, so the stored value is not an
        // integer quotient.
        this.reportedModelBrakeStrength = decoder.uint32() / 1e6;
    }

    /**
     * Two bytes: the opcode, then interval10ms cast to a single byte, so only its low 8 bits are
     * sent.
     */
    public static byte[] encodeRequest(int interval10ms) {
        L.i("encodeRequest", interval10ms);

        Encoder encoder = new Encoder();
        encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_READ_MODEL_BRAKE_STRENGTH.getCode());
        encoder.uint8(interval10ms);
        return encoder.toByteArray();
    }

    @Override
    public String toString() {
        // Shows only the response code; the decoded brake strength is left out of the text.
        return "CPMCPWR_ReadModelBrakeStrengthPacket [" + getRspCode() + "]";
    }

    public double getReportedModelBrakeStrength() {
        return reportedModelBrakeStrength;
    }
}
