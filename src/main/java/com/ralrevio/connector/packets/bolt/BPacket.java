package com.ralrevio.connector.packets.bolt;

import com.ralrevio.connector.packets.Packet;

/**
 * Base of the packets exchanged with a Bolt computer. Each family (file, fit, notif, share, wifi,
 * workout) reads its own op code and builds its packets.
 */
public abstract class BPacket extends Packet {

    protected BPacket(Packet.Type type) {
        super(type);
    }
}
