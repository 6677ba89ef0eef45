/*
 * Event raised when the fan speed setting changes. The constructor reads one unsigned byte after
 * the event code and keeps it as a double percentage between 0 and 255.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;

public class HCPE_FanSpeedPacket extends HCPE_Packet {
    private final double mFanSpeedPercent;

    public HCPE_FanSpeedPacket(int eventCode, Decoder decoder) {
        super(Type.HCPE_FanSpeedPacket, eventCode);
        this.mFanSpeedPercent = decoder.uint8();
    }

    public double getFanSpeedPercent() {
        return this.mFanSpeedPercent;
    }

    @Override
    public String toString() {
        return "HCPE_FanSpeedPacket [" + this.mFanSpeedPercent + ']';
    }
}
