package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.ActivityDownload$ActivitySummary;
import com.ralrevio.connector.packets.txcp.TXCP_Summary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects raw summary bytes; count counts appended chunks, not decoded summaries.
 */
class TXCP_Helper$SummaryBuffer {
    private int count;
    private final ByteArrayOutputStream buffer;
    private final int total;
    public int progress;

    public TXCP_Helper$SummaryBuffer(int total) {
        this.buffer = new ByteArrayOutputStream();
        this.total = total;
    }

    /**
     * Returns the summaries sorted by start time, or null when the byte total is not a multiple of
     * 14.
     */
    final List<ActivityDownload$ActivitySummary> decodeSummaries() {
        List<ActivityDownload$ActivitySummary> summaries = null;
        List<ActivityDownload$ActivitySummary> result = new ArrayList<>();
        Decoder decoder = new Decoder(this.buffer.toByteArray());
        // each summary record is 14 bytes long
        if (decoder.remaining() % 14 == 0) {
            // Each decode takes one 14 byte record, so the remainder stays a multiple of 14 and
            // the loop ends only when nothing is left.
            do {
                if (decoder.remaining() <= 0) {
                    Collections.sort(result, new TXCP_Helper$SummaryBuffer$StartTimeComparator(this));
                    return result;
                }
                TXCP_Summary summary = TXCP_Summary.decodeSessionSummaryInfo(0, decoder);
                TXCP_Helper.log.i("build", summary);
                result.add(summary);
            } while (decoder.remaining() % 14 == 0);
            TXCP_Helper.log.e("build invalid number of bytes", decoder.remaining());
        } else {
            TXCP_Helper.log.e("build invalid number of bytes", decoder.remaining());
        }
        return summaries;
    }

    /**
     * Compares appended chunks with the expected total: 3 of 12 gives 25.
     */
    public int getPercent() {
        return (this.count * 100) / this.total;
    }

    public void append(byte[] data) {
        try {
            this.buffer.write(data);
            this.count++;
        } catch (IOException e) {
            AssertionError assertionError = new AssertionError(e.getMessage());
            throw assertionError;
        }
    }
}
