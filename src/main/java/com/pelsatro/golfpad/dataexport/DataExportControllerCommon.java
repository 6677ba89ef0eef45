/*
 * Starts a server-side data export and limits how often it can be repeated. exportData sends the
 * request context, notify email, install id and rounds-only flag. On an error-free reply it calls
 * the listener and stores the time and current premium status in preferences. getIsExportAllowed
 * and getProcessingMessage read those stored values back.
 */
package com.pelsatro.golfpad.dataexport;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.DataExportReply;
import com.pelsatro.golfpad.proto.DataExportRequest;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.text.SimpleDateFormat;

public class DataExportControllerCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "DataExportController";
    public static final String DATA_EXPORT_URL = GlobalConfig.servletUrl("dataexport");
    /**
     * 15 minutes in milliseconds: 15 * 60 * 1000 = 900,000.
     */
    public static final long DATA_EXPORT_TIMEOUT = 15 * 60 * 1000L;

    public DataExportControllerCommon() {
    }

    public interface Listener {
        void onDataExportSucceeded();
        void onDataExportFailed();
    }

    public void exportData(String emailToNotify, boolean forRoundsOnly, Listener listener) {
        DataExportRequest request = DataExportRequest.newBuilder()
                .setContext(getRequestContext())
                .setEmail(emailToNotify)
                .setIid(getInstallId())
                .setRoundsOnly(forRoundsOnly).build();

        makeRequestRpc(DATA_EXPORT_URL, request).execute((DataExportReply reply) -> {
            // Success needs a non-null reply with empty error text; the listener is called before
            // the preferences are written.
            if (reply != null && reply.getErrorText().length() == 0) {
                Log.d(LOG_TAG, "dataExport started...");
                listener.onDataExportSucceeded();
                getPreferencesManager().putLong("last_data_export_time", System.currentTimeMillis());
                getPreferencesManager().putBoolean("last_data_export_is_premium", isPremium());
            } else {
                Log.d(LOG_TAG, "Unable to start data export "+ (reply == null? "" : reply.getErrorText()));
                listener.onDataExportFailed();
            }
        });
    }

    public boolean getIsExportAllowed() {
        long time = getPreferencesManager().getLong("last_data_export_time", 0);
        // Premium now while the last export was recorded without premium also allows a new export,
        // so upgrading skips the wait.
        boolean lastRequestWasNotPremium = !getPreferencesManager().getBoolean("last_data_export_is_premium", false) && isPremium();
        // Example: an export 10 minutes ago gives 600,000, which is not above 900,000, so it is
        // blocked unless the premium case holds; with no stored time the default 0 lets a first
        // export through.
        return System.currentTimeMillis() - time > DATA_EXPORT_TIMEOUT || lastRequestWasNotPremium;
    }

    public String getProcessingMessage() {
        long time = getPreferencesManager().getLong("last_data_export_time", 0);
        // Uses the default time zone and a 12-hour clock; with no recorded export the default 0 is
        // formatted as the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd 'at' hh:mm a");
        return "Data export started on "+format.format(time)+". Please allow up to 2 hours for processing";
    }

    public String getDefaultEmail() {
        return getContactManager().readContact("self").getEmail();
    }
}
