/*
 * Fitness equipment connection whose channel settings come from ANTChannelCfg.createFE. Each
 * device-specific page must be exactly 8 bytes. It is decoded into an FEC packet and handed to the
 * parent's onPacket. A page of the wrong length, or one that fails to decode, is logged and
 * dropped.
 */
package com.ralrevio.connector.conn.profiles;

import android.support.annotation.NonNull;

import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelCfg;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fec.FECPacket;

public class ANTCustomPccFEC extends ANTCustomPcc {
    private static final Logger L = new Logger("ANTCustomPccFEC");

    @NonNull
    @Override
    public Logger L() {
        return L;
    }

    @NonNull
    @Override
    public String getPluginPrintableName() {
        return "ANTCustomPccFEC";
    }

    public ANTCustomPccFEC(@NonNull Parent parent, @NonNull ANTSensorConnectionParams connectionParams, @NonNull AntPluginPcc.IDeviceStateChangeReceiver deviceStateChangeReceiver) {
        super(parent, connectionParams, deviceStateChangeReceiver, ANTChannelCfg.createFE(connectionParams));
    }

    @Override
    public void onANTDataPageDeviceTypeSpecific(@NonNull byte[] payload) {
        // An 8-byte page is decoded; a 7- or 9-byte payload is logged and dropped before any
        // decoding.
        if (payload.length != 8) {
            L.e("onANTDataPageDeviceTypeSpecific invalid length", payload.length);
            return;
        }

        // A null result means the decoder could not build a packet from these bytes, so nothing
        // reaches the parent.
        Packet packet = FECPacket.create(new Decoder(payload));

        if (packet == null) {
            L.w("onANTDataPageDeviceTypeSpecific decode FAILED", ToString.obj(payload));
            return;
        }

        getParent().onPacket(packet);
    }

    @Override
    public String toString() {
        return "ANTCustomPccFEC []";
    }

}
