/*
 * Four SSE connection states; getEntries returns the Kotlin EnumEntries list built once from
 * values().
 */
package io.customer.messaginginapp.gist.data.sse;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SseConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
