/*
 * Represents the reply to a read-accelerometer command and exposes the three axis readings through
 * BikeTrainer.AccelerometerInfo. The request is a single opcode byte.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadAcceleromoterPacket extends CPMCPWR_Packet implements BikeTrainer.AccelerometerInfo {

    private final int x_axis;
    private final int y_axis;
    private final int z_axis;

    public CPMCPWR_ReadAcceleromoterPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadAccelerometerPacket, rspCode);
        // The axes are read only on SUCCESS, as three signed 16-bit values in x, y, z order. On
        // any other code nothing more is consumed and each axis is set to -1.
        if (rspCode.success()) {
            this.x_axis = decoder.sint16();
            this.y_axis = decoder.sint16();
            this.z_axis = decoder.sint16();
        } else {
            // -1 is also a possible genuine signed reading, so only success() tells a failed read
            // apart from a real one.
            this.x_axis = -1;
            this.y_axis = -1;
            this.z_axis = -1;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_ReadAcceleromoterPacket [");
        sb.append("x_axis=").append(x_axis);
        sb.append(", y_axis=").append(y_axis);
        sb.append(", z_axis=").append(z_axis);
        sb.append(", getResponseCode()=").append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte encodeRequest() {
        // The request is the bare opcode byte, with no parameters.
        return CPMCPW_OpCode.READ_ACCELEROMETER.getCode();
    }

    @Override
    public int getXAxis() {
        return x_axis;
    }

    @Override
    public int getYAxis() {
        return y_axis;
    }

    @Override
    public int getZAxis() {
        return z_axis;
    }

}
