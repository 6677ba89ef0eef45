package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload$ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityType;

/**
 * Progress of one download; a new context always starts in READY.
 */
class TXCP_Helper$DownloadContext {
    TXCP_Helper$DownloadBatch batch;
    ActivityType activityType;
    ActivityDownload$ActivitySummary summary;
    TXCP_Helper$SummaryBuffer summaryBuffer;
    TXCP_Helper$SyncState state;

    TXCP_Helper$DownloadContext() {
        this.state = TXCP_Helper$SyncState.READY;
    }
}
