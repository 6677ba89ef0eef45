/*
 * Starts a server-side data export for a given email and keeps the local state that throttles
 * repeat requests. exportData sends one RPC carrying the request context and install id, and shows
 * progress until the reply arrives. On success it records the export time and premium state under
 * preference keys. getIsExportAllowed and getProcessingMessage read those keys back.
 */
package com.pelsatro.golfpad.dataexport;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.DataExportReply;
import com.pelsatro.golfpad.proto.DataExportRequest;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class DataExportController extends ContextObjectCommon {
  private static final String LOG_TAG = "DataExportController";

  public static final String DATA_EXPORT_URL = GlobalConfig.servletUrl("dataexport");

  private DataExportController() {}

  public void exportData(String email, boolean roundsOnly, Consumer<Boolean> callback) {
    DataExportRequest request = DataExportRequest.newBuilder()
        .setContext(getRequestContext())
        .setEmail(email)
        .setIid(getInstallId())
        .setRoundsOnly(roundsOnly)
        .build();

    getShell().showProgress(null);
    makeRequestRpc(DATA_EXPORT_URL, request).execute( (DataExportReply reply) -> {
      getShell().hideProgress();
      // A null reply or any non-empty error text counts as failure, and the caller gets false
      // right after the toast.
      if (reply == null || !reply.getErrorText().isEmpty()) {
        Log.d(LOG_TAG, "Unable to start data export " + (reply==null? "" : reply.getErrorText()));
        getShell().makeToast("Can't start export now. Please try again later", true);
        callback.accept(false);
      } else {
        Log.d(LOG_TAG, "dataExport started...");
        // The rounds-only event name is split by premium state; the comprehensive export has a
        // single name.
        getAnalytics().makeEvent(roundsOnly?
            (isPremium()? "data_export_rounds_only_premium" : "data_export_rounds_only_free") :
            "data_export_comprehensive").log();
        // getIsExportAllowed checks these two keys. The callback receives true only when the
        // alert's OK button is tapped.
        getPrefs().putStamp("last_data_export_time");
        getPrefs().putBoolean("last_data_export_is_premium", isPremium());
        getShell().makeAlert(R.string.data_export_dialog(), R.string.data_export_started())
            .setPositiveButton("OK", (d, w)-> callback.accept(true)).show();
      }
    });
  }

  public boolean getIsExportAllowed() {
    // If the last export was made as a free user and the user is now premium, a new export is
    // allowed at once. Otherwise it needs 15 minutes since the last stamp.
    boolean justSubscribed = !getPrefs().getBoolean("last_data_export_is_premium", false) && isPremium();
    return getPrefs().isTimeUp("last_data_export_time", TimeUnit.MINUTES.toMillis(15)) || justSubscribed;
  }

  public String getProcessingMessage() {
    // If no export was ever stamped, the default 0 is formatted as the epoch instant.
    long lastTime = getPrefs().getLong("last_data_export_time", 0);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd 'at' hh:mm a");
    return getResString(R.string.data_export_processing, sdf.format(lastTime));
  }

  public String getDefaultEmail() {
    return getSelfContact().getEmail();
  }
}
