package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload$Activity;
import com.ralrevio.connector.capabilities.ActivityDownload$ActivitySummary;
import com.ralrevio.connector.packets.txcp.TXCP_Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Gathers the raw bytes of one activity until they can be decoded against its summary.
 */
class TXCP_Helper$ActivityBuffer {
    int percent;
    final ByteArrayOutputStream buffer;
    final ActivityDownload$ActivitySummary summary;
    long totalBytes;

    TXCP_Helper$ActivityBuffer(ActivityDownload$ActivitySummary summary) {
        this.buffer = new ByteArrayOutputStream();
        this.summary = summary;
    }

    ActivityDownload$Activity decodeActivity() {
        return TXCP_Activity.decode(this.summary, this.buffer.toByteArray());
    }

    void append(byte[] data) {
        try {
            this.buffer.write(data);
        } catch (IOException e) {
            throw new AssertionError(e.getMessage());
        }
    }

    /**
     * Zero totalBytes gives 0 rather than dividing by zero; 512 of 2048 bytes gives 25.
     */
    int getPercent() {
        return this.totalBytes == 0 ? 0 : (int) ((this.buffer.size() * 100) / this.totalBytes);
    }
}
