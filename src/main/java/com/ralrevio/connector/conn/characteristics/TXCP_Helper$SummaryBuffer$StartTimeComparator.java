package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload$ActivitySummary;

import java.util.Comparator;

/**
 * Orders summaries by start time in milliseconds, ascending, so the oldest activity comes first.
 */
class TXCP_Helper$SummaryBuffer$StartTimeComparator implements Comparator<ActivityDownload$ActivitySummary> {
    final TXCP_Helper$SummaryBuffer owner;

    TXCP_Helper$SummaryBuffer$StartTimeComparator(TXCP_Helper$SummaryBuffer summaryBuffer) {
        this.owner = summaryBuffer;
    }

    @Override
    public int compare(ActivityDownload$ActivitySummary first, ActivityDownload$ActivitySummary second) {
        return Long.valueOf(first.getStartTime().asMillisecondsSinceRef()).compareTo(second.getStartTime().asMillisecondsSinceRef());
    }
}
