package com.ralrevio.connector.conn.characteristics;

enum TXCP_Helper$SyncState {
    READY,
    WAIT_ACTIVITY_BODY,
    WAIT_ACTIVITY_HEADER,
    WAIT_SUMMARY_BODY,
    WAIT_SUMMARY_HEADER;

    /**
     * Header and body waits both count as waiting for the same download kind.
     */
    final boolean isWaitingActivity() {
        return this == WAIT_ACTIVITY_BODY || this == WAIT_ACTIVITY_HEADER;
    }

    final boolean isWaitingSummary() {
        return this == WAIT_SUMMARY_BODY || this == WAIT_SUMMARY_HEADER;
    }

    final boolean isReady() {
        return this == READY;
    }
}
