/*
 * Represents the reply to a read-calibration command, converting raw fixed-point fields into
 * scaled values exposed through BikeTrainer.CalibrationInfo. It also builds the three-byte
 * request.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadCalibrationPacket extends CPMCPWR_Packet implements BikeTrainer.CalibrationInfo {

    private static final double SLOPE_FACTOR = 0.000002;

    /**
     * This keeps the raw unsigned value; strainGaugeSlope holds the scaled version.
     */
    private final int slope;
    private final double strainGaugeSlope;
    private final double temperatureSlope;
    private final int dpot;

    public CPMCPWR_ReadCalibrationPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadCalibrationPacket, rspCode);
        this.slope = decoder.uint16();
        // The raw slope is multiplied by 0.000002. For example, 50000 gives 0.1.
        this.strainGaugeSlope = slope * 0.000002;
        // A signed 16-bit value divided by 1000. For example, -250 gives -0.25.
        temperatureSlope = decoder.sint16() / 1000d;
        // The last field, one unsigned byte from 0 to 255. The three fields are read regardless of
        // the response code.
        dpot = decoder.uint8();
    }

    @Override
    public String toString() {
        return "CPMCPWR_ReadCalibrationPacket [slope=" + slope + ", strainGaugeSlope=" + strainGaugeSlope
                + ", temperatureSlope=" + temperatureSlope + ", dpot=" + dpot + "]";
    }

    public static byte[] encodeRequest(int getParam) {
        byte by0 = CPMCPW_OpCode.READ_CALIBRATION.getCode();
        // The parameter follows the opcode, written low byte first, and only its low 16 bits are
        // sent.
        byte by1 = (byte) getParam;
        byte by2 = (byte) (getParam >> 8);
        return new byte[] {by0, by1, by2};
    }

    @Override
    public int getSlope() {
        return slope;
    }

    @Override
    public double getStrainGaugeSlope() {
        return strainGaugeSlope;
    }

    @Override
    public double getTemperatureSlope() {
        return temperatureSlope;
    }

    @Override
    public int getDpot() {
        return dpot;
    }
}
