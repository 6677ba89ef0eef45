package com.ralrevio.connector.conn.characteristics;

import android.util.Pair;

import com.ralrevio.connector.capabilities.ActivityDownload$ActivityDownloadResult;
import com.ralrevio.connector.capabilities.ActivityDownload$ActivitySummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Queue of activities to download; count keeps the starting size while summaries shrink as each is
 * polled.
 */
class TXCP_Helper$DownloadBatch {
    final TXCP_Helper owner;
    final List<TXCP_Helper$ActivityBuffer> summaries;
    final int count;

    TXCP_Helper$DownloadBatch(TXCP_Helper helper, Collection<ActivityDownload$ActivitySummary> input) {
        this.owner = helper;
        this.summaries = new ArrayList<>();
        for (ActivityDownload$ActivitySummary element : input) {
            this.summaries.add(new TXCP_Helper$ActivityBuffer(element));
        }
        this.count = this.summaries.size();
    }

    // first: percent of the current activity, second: percent of the whole batch
    public Pair<Integer, Integer> getProgress() {
        // An empty batch reports both values as 100.
        if (this.summaries.isEmpty()) {
            return new Pair<>(100, 100);
        }
        // Number of activities already polled from the batch.
        int summariesLeft = this.count - this.summaries.size();
        // Integer slices: with count 3 each slice is 33, so the batch value stays at 99 at most
        // until the batch empties.
        int slice = 100 / this.count;
        int percent = this.summaries.get(0).getPercent();
        // Example: count 3, two done, current at 50 gives 50*33/100 + 2*33 = 82.
        return new Pair<>(percent, ((percent * slice) / 100) + (summariesLeft * slice));
    }

    /**
     * Sends the same failure result for every activity still queued, including the current one.
     */
    void reportResult(ActivityDownload$ActivityDownloadResult result) {
        for (TXCP_Helper$ActivityBuffer buffer : this.summaries) {
            this.owner.notifyGetActivityFailed(buffer.summary, result);
        }
    }

    TXCP_Helper$ActivityBuffer peekFirst() {
        return this.summaries.get(0);
    }

    ActivityDownload$ActivitySummary firstSummary() {
        return this.summaries.get(0).summary;
    }

    boolean isEmpty() {
        return this.summaries.size() == 0;
    }

    /**
     * Throws if the batch is empty; callers check isEmpty first.
     */
    TXCP_Helper$ActivityBuffer pollFirst() {
        TXCP_Helper$ActivityBuffer buffer = this.summaries.get(0);
        this.summaries.remove(0);
        return buffer;
    }
}
