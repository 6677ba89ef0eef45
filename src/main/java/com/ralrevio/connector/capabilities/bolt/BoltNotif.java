/*
 * Declares the notification capability. Callers report phone call and message events with send
 * methods that each take a seq value and, for calls and messages, display text. Registered
 * listeners get onNotifRsp with a BNotifEventResult decoded from the response code.
 */
package com.ralrevio.connector.capabilities.bolt;

import com.ralrevio.connector.capabilities.Capability;

public interface BoltNotif extends Capability {

    enum BRemoteNotifEvent {

        /**
         * The explicit codes run from 0 to 4 in declaration order. Codes outside that range decode
         * to null.
         */
        CALL_INCOMING(0), CALL_ANSWERED(1), CALL_ENDED(2), SMS(3),
        CALL_MISSED(4);

        public static final BRemoteNotifEvent[] VALUES = BRemoteNotifEvent.values();

        private final byte code;

        BRemoteNotifEvent(int value) {
            this.code = (byte) value;
        }

        /**
         * Linear scan over VALUES. The byte code is widened to int for the comparison, and an
         * unknown code returns null.
         */
        public static BRemoteNotifEvent fromCode(int code) {
            for (BRemoteNotifEvent v : VALUES) {
                if (v.code == code) return v;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

    }

    enum BNotifEventResult {

        OK(0), OUT_OF_SEQUENCE(1), DECODE_FAILED(2), PACKET_RCVD(3);

        public static final BNotifEventResult[] VALUES = BNotifEventResult.values();

        private final byte code;

        BNotifEventResult(int value) {
            this.code = (byte) value;
        }

        public static BNotifEventResult fromCode(int code) {
            for (BNotifEventResult v : VALUES) {
                if (v.code == code) return v;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

        /**
         * Only OK counts as success. PACKET_RCVD is not treated as success here.
         */
        public boolean ok() {
            return this == OK;
        }

    }

    public interface Listener {

        void onNotifRsp(int seq, BNotifEventResult result);

    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendCallAnswered(int seq);

    boolean sendCallEnded(int seq);

    boolean sendCallIncoming(int seq, String displayString);

    boolean sendCallMissed(int seq);

    boolean sendMsgReceived(int seq, String displayString, String msgBody);
}
