/*
 * Sends phone call and SMS notification events to the device and reports failed event responses to
 * listeners. Each public send method funnels into sendNotifEvent. That method encodes the event
 * and its optional UTF-8 text into parts sized by the maximum packet size, then writes each part
 * as its own command. An incoming event response reaches listeners, through a Runnable posted to
 * mCallbackHandler, only when its result is not PACKET_RCVD.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltNotif;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.notif.BNotifEventCodec;
import com.ralrevio.connector.packets.bolt.notif.BNotifPacket;
import com.ralrevio.connector.util.Features;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;

import json.JsonObjectValue;

public class BNotifHelper extends ControlPointHelper implements BoltNotif {

    private static final Logger L = new Logger("BNotifHelper");

    private final CopyOnWriteArraySet<Listener> mListeners;

    public BNotifHelper(Observer observer, BTLECharacteristic.Type type) {
        super(observer, type);

        mListeners = new CopyOnWriteArraySet<Listener>();
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        // Registered only when feature flag 16 is enabled; otherwise an error is logged.
        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltNotif);
        } else {
            L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case BNotifEventPacket:
                BNotifEventCodec.Rsp rsp = (BNotifEventCodec.Rsp) packet;

                // PACKET_RCVD responses stop here. Any other result goes to listeners with its
                // event id.
                if (rsp.getResult() != BNotifEventResult.PACKET_RCVD) {
                    notifyNotifEventRsp(rsp.getEventId(), rsp.getResult());
                }
                break;

        }
    }

    @Override
    public boolean sendMsgReceived(int eventId, String number, String message) {
        try {
            // The SMS payload is a JSON object with "from" and "body" keys, sent as its string
            // form. A JSONException returns false and nothing is written.
            JsonObjectValue jv = new JsonObjectValue();
            jv.put("from", number);
            jv.put("body", message);
            return sendNotifEvent(BRemoteNotifEvent.SMS, eventId, jv.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    public void connectAncs() {
        // Writes the CONNECT_ANCS opcode with no tag id, and the command's result is discarded.
        executeWriteCommand(BNotifPacket.OpCode.CONNECT_ANCS.getCode(), Packet.Type.BNotifEventPacket);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean sendCallAnswered(int eventId) {
        return sendNotifEvent(BRemoteNotifEvent.CALL_ANSWERED, eventId, null);
    }

    @Override
    public boolean sendCallEnded(int eventId) {
        return sendNotifEvent(BRemoteNotifEvent.CALL_ENDED, eventId, null);
    }

    @Override
    public boolean sendCallIncoming(int eventId, String caller) {
        return sendNotifEvent(BRemoteNotifEvent.CALL_INCOMING, eventId, caller);
    }

    @Override
    public boolean sendCallMissed(int eventId) {
        return sendNotifEvent(BRemoteNotifEvent.CALL_MISSED, eventId, null);
    }

    private boolean sendNotifEvent(BRemoteNotifEvent event, int eventId, String utf8Data) {
        L.i("sendNotifEvent", event, eventId, utf8Data);

        // Null text is sent as an empty payload, so the encoder always gets a string.
        if (utf8Data == null) {
            utf8Data = "";
        }

        int rqSize = getMaxPacketSize();
        Array<byte[]> packets = BNotifEventCodec.encodeReqParts(event, eventId, utf8Data, rqSize);

        boolean success = true;

        int sz = packets.size();
        for (int seqNum = 0; seqNum < sz; seqNum++) {
            byte[] bytes = packets.get(seqNum);
            // Each part gets its own id, eventId*1000 + seqNum, so event 7 part 2 gives 7002. The
            // non-short-circuit &= still writes every part after a failed one. The method returns
            // true only if all writes succeed, and also when there are no parts.
            int messageId = (eventId * 1000) + seqNum;
            success &= executeWriteCommand(bytes, Packet.Type.BNotifEventPacket, messageId).success();
        }

        return success;
    }

    private void notifyNotifEventRsp(final int eventId, final BNotifEventResult result) {
        L.ve(result.ok(), "notifyNotifEventRsp", eventId, result);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onNotifRsp(eventId, result);
                }
            }
        });
    }
}
