/*
 * Coordinates video analyses: each one has a SwingSession proto in the property store under a key
 * starting with analysis_, plus a row in PendingAnalysisTable with its local video URI and upload
 * status, and optionally video blocks. addNewAnalysis creates or resets an analysis without
 * uploading; startUpload then hands the id to UploadService, setUrl records the uploaded video URL
 * in the proto, and onSessionUpdated maps proto changes to a stored status. getSessionsList joins
 * both stores for display.
 */
package com.pelsatro.golfpad.analysis.uploader;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.analysis.db.DatabaseHelper;
import com.pelsatro.golfpad.analysis.db.PendingAnalysisTable;
import com.pelsatro.golfpad.analysis.db.VideoBlocksTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class AnalysisController {
  public static final String EXTRA_SESSION_ID = "com.pelsatro.golfpad.session_id";
  private static final String LOG_TAG = "AnalysisController";
  private final Context mContext;
  private final PropertyManager mPropertyManager;
  private static AnalysisController sInstance;
  private final SQLiteDatabase mDb;

  /**
   * Lazily creates the single shared instance; later calls ignore the context passed.
   */
  public static AnalysisController getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new AnalysisController(context);
    }
    return sInstance;
  }

  private AnalysisController(Context context) {
    // Only the application context is kept, since the instance outlives any caller.
    mContext = context.getApplicationContext();
    mPropertyManager = PropertyManager.getInstance(mContext);
    mDb = DatabaseHelper.getInstance(mContext).getWritableDatabase();
  }

  /**
   * Creates new analysis if oldId is null or modifies analysis referenced by oldId.
   * Returns id of session.
   * Do not start upload automatically.
   */
  public String addNewAnalysis(CourseData.BillingInfo billingInfo, Uri videoPath, String oldId) {
    Log.d(LOG_TAG, "Adding new analysis " + videoPath + " " + oldId);
    // With oldId the same id is returned; failures of the table writes are only logged, so a new
    // id is still returned even if its row was not inserted.
    String id = oldId;
    try {
      if (oldId == null) {
        if (billingInfo == null) {
          throw new IllegalArgumentException("Billing info or oldId should be set");
        }
        // The analysis_ prefix is what hasSessions and getSessionsList search the property store
        // for.
        id = "analysis_" + Utils.createUniqueId();
        CourseData.SwingSession p = CourseData.SwingSession.newBuilder()
            .setStartTs(new Date().getTime())
            .setBillingInfo(billingInfo)
            .build();
        mPropertyManager.setProto(id, p);
        PendingAnalysisTable.addAnalysis(mDb, id, videoPath);
      } else {
        PendingAnalysisTable.updateAnalysis(mDb, oldId, videoPath);
        // Old blocks are dropped since they describe the previous video.
        VideoBlocksTable.remove(mDb, oldId);
      }
    } catch (IOException e) {
      Log.e(LOG_TAG, e.getMessage());
    }
    return id;
  }

  public boolean isWifiAvailable() {
    ConnectivityManager mgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // A device that reports no Wi-Fi network info is treated as having Wi-Fi.
    return (wifi == null || wifi.isConnected()); 
  }

  public void startUpload(String id) {
    if (id == null) {
      throw new IllegalArgumentException("Id cannot be null");
    }
    CourseData.SwingSession p = (CourseData.SwingSession) mPropertyManager.getProto(
        id, CourseData.SwingSession.newBuilder());
    if (p == null) {
      Log.e(LOG_TAG, "There is no property with such id");
      throw new IllegalArgumentException("There is no property with such id");
    }
    // Skipped rather than failed: the call returns normally without starting the service.
    if (p.getVideoUrlCount() > 0) {
      Log.w(LOG_TAG, "Video has been uploaded already, ignore request");
    } else {
      Intent intent = new Intent(mContext, UploadService.class);
      intent.putExtra(EXTRA_SESSION_ID, id);
      mContext.startService(intent);
    }
  }

  public boolean setUrl(String id, String url) {
    CourseData.SwingSession p = (CourseData.SwingSession) mPropertyManager.getProto(
        id, CourseData.SwingSession.newBuilder());
    if (p == null) {
      Log.e(LOG_TAG, "There is no property with such id");
      return false;
    }
    // Only the first URL is accepted; a second call returns false and leaves the proto as is.
    if (p.getVideoUrlCount() > 0) {
      Log.w(LOG_TAG, "Video has been uploaded already, ignore request");
      return false;
    }
    CourseData.SwingSession np = CourseData.SwingSession.newBuilder(p)
        .addVideoUrl(url)
        .build();
    mPropertyManager.setProto(id, np);
    return true;
  }

  public boolean hasSessions() {
    return !mPropertyManager.getAllKeysStartsWith("analysis_").isEmpty();
  }

  public List<Session> getSessionsList() {
    Set<String> keys = mPropertyManager.getAllKeysStartsWith("analysis_");
    List<Session> res = new ArrayList<Session>(keys.size());
    for (String key : keys) {
      CourseData.SwingSession s = (CourseData.SwingSession) mPropertyManager.getProto(key,
          CourseData.SwingSession.newBuilder());
      Session info = new Session(key);
      info.localUri = PendingAnalysisTable.getAnalysisUri(mDb, key);
      if (s == null) {
        // Keys and values come from the same store, so this shouldn't happen. But let's continue..
        info.status = new Status(StatusType.ERROR, "Reading session error");
        res.add(info);

        continue;
      }
      info.lessonUrl = s.getLessonUrl();
      info.date = s.getStartTs();
      info.status = PendingAnalysisTable.getStatus(mDb, key);
      res.add(info);
    }
    Collections.sort(res, new Comparator<Session>() {
      @Override
      public int compare(Session lhs, Session rhs) {
        // Sorts newest first, larger start timestamp earlier. Sessions whose proto could not be
        // read keep date 0, so they sort after sessions with positive timestamps.
        return rhs.date < lhs.date ? -1 : (rhs.date == lhs.date ? 0 : 1);
      }
    });
    return res;
  }

  /**
   * Failures are only logged; the caller is not told.
   */
  public void writeStatus(String mId, Status status) {
    try {
      PendingAnalysisTable.updateStatus(mDb, mId, status);
    } catch (IOException e) {
      Log.e(LOG_TAG, "Cannot update status: " + mId);
    }
  }

  public boolean hasWaitingSessions() {
    // Sessions that still need a restart: paused or failed uploads.
    return PendingAnalysisTable.hasSessionsWithStatuses(mDb, new StatusType[] {
        StatusType.PAUSED, StatusType.ERROR, StatusType.ERROR_RESELECT
    });
  }

  public boolean hasNewAnalyzed() {
    return PendingAnalysisTable.hasSessionsWithStatuses(mDb, new StatusType[] {
        StatusType.NEW_ANALYSED
    });
  }

  public void onSessionUpdated(String id, CourseData.SwingSession old, CourseData.SwingSession s) {
    try {
      Status newStatus = new Status(StatusType.FROM_ANOTHER_DEVICE);
      Status current = PendingAnalysisTable.getStatus(mDb, id);
      // Analysed states are final here: once reached, later proto updates never change them.
      if (current.status == StatusType.NEW_ANALYSED || current.status == StatusType.ANALYSED) {
        return;
      }
      if (s.hasLessonUrl()) {
        // NEW_ANALYSED marks a lesson URL that appears in this update, e.g. old without a lesson
        // and new with one; a session first seen with a lesson, old null, becomes ANALYSED.
        if (old != null && !old.hasLessonUrl() && s.hasLessonUrl()) {
          newStatus = new Status(StatusType.NEW_ANALYSED);
        } else {
          newStatus = new Status(StatusType.ANALYSED);
        }
      } else if (s.getVideoUrlCount() > 0) {
        // A video URL without a lesson means the upload ended; with neither, FROM_ANOTHER_DEVICE
        // stays.
        newStatus = new Status(StatusType.UPLOADED);
      }
      PendingAnalysisTable.updateStatus(mDb, id, newStatus);
    } catch (IOException e) {
      Log.e(LOG_TAG, e.getMessage());
    }
  }

  public static class Status {
    public StatusType status;
    public String statusDescription;
    /**
     * -1 means no percentage; the int constructor carries the percentage during uploads.
     */
    public int progress = -1;

    public Status(StatusType status) {
      this.status = status;
    }

    public Status(StatusType status, String statusDescription) {
      this.status = status;
      this.statusDescription = statusDescription;
    }

    public Status(StatusType status, int progress) {
      this(status);
      this.progress = progress;
    }
  }

  public enum StatusType {
    UPLOADING("Uploading.."),
    PAUSED("Paused"),
    PAUSING("Pausing.."),
    ENQUEUE("Waiting for uploading.."),
    ERROR("Error"),
    ERROR_RESELECT("Error"),
    UPLOADED("Waiting for analysis"),
    ANALYSED("Analyzed"),
    NEW_ANALYSED("Analyzed"),
    FROM_ANOTHER_DEVICE("Uploading from another device");

    /**
     * Display label; ERROR and ERROR_RESELECT share one, as do ANALYSED and NEW_ANALYSED. The
     * database stores name(), the constant identifier, not this label.
     */
    public String name;
    private StatusType(String name) {
      this.name = name;
    }
  }

  public static class Session {
    public Session(String id) {
      this.id = id;
    }

    public String id;
    public Status status;
    public Uri localUri;
    public long date;
    public String lessonUrl;
  }
}
