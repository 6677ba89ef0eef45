package io.customer.messaginginapp.gist.data.sse;

import enumhelpers.EnumHelpers;

import enumtypes.EntryList;

public enum SseConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EntryList $ENTRIES = EnumHelpers.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
