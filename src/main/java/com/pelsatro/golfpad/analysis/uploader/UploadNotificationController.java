/*
 * Tracks the upload in progress for UploadService: one active id, a list of queued ids, a
 * notification showing progress, and an optional listener that gets every status change. onStart
 * must run first for an upload, since it builds the notification that onError, onProgress,
 * onFinalization and onFinish require; pause, error and finish states are also written to the
 * database through AnalysisController. When the service exits with no client bound, the last
 * notification is reposted under a separate id until the next start or bind.
 */
package com.pelsatro.golfpad.analysis.uploader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.analysis.SessionsListActivity;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.Status;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.StatusType;

import java.util.ArrayList;
import java.util.List;

public class UploadNotificationController {
  /**
   * Id for the live progress notification; PERMANENT_NOTIFICATION_ID is the one left behind after
   * the service exits.
   */
  static final int TEMP_NOTIFICATION_ID = 1;
  static final int PERMANENT_NOTIFICATION_ID = 2;
  private final Context mContext;
  private final NotificationManager mNotificationManager;
  /**
   * Bytes sent so far versus the expected total; mLastNotified is the last percentage shown.
   */
  private long mEstimatedSize;
  private long mUploaded;
  private int mLastNotified;
  private String mId;
  private NotificationCompat.Builder mNotificationBuilder;
  private List<String> mQueue;
  private Status mCurrentStatus;
  private UploadListener mListener;
  /**
   * True while a client is bound; suppresses the notification left at service exit.
   */
  private boolean mBinded;

  public UploadNotificationController(Context context) {
    mContext = context;
    mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    mQueue = new ArrayList<String>();
  }

  public void onEnqueue(String id) {
    if (mListener != null) {
      mListener.onStatusChanged(id, new Status(StatusType.ENQUEUE));
    }
    // The id stays queued until onPause, onError or onServiceExit removes it, so setListener can
    // replay it.
    mQueue.add(id);
  }

  public Notification onStart(String id) {
    // That shouldn't be here but let's call it to remove permanent notification
    mNotificationManager.cancel(PERMANENT_NOTIFICATION_ID);

    // Counters restart per upload; progress is only shown once setEstimatedSize gives a non-zero
    // size.
    mUploaded = 0;
    mLastNotified = 0;
    mEstimatedSize = 0;

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
    stackBuilder.addNextIntentWithParentStack(new Intent(mContext, SessionsListActivity.class));
    PendingIntent resultPendingIntent =
        stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        );

    mNotificationBuilder = new NotificationCompat.Builder(mContext);
    mNotificationBuilder.setContentTitle("Video uploading")
        .setContentText("Initialization..")
        .setSmallIcon(R.drawable.icon)
        .setAutoCancel(false)
        .setContentIntent(resultPendingIntent);
    mId = id;
    mCurrentStatus = new Status(StatusType.UPLOADING);
    if (mListener != null) {
      mListener.onStatusChanged(id, mCurrentStatus);
    }
    // The stored row says PAUSED while listeners see UPLOADING; hasWaitingSessions counts PAUSED.
    AnalysisController.getInstance(mContext).writeStatus(id, new Status(StatusType.PAUSED));
    return mNotificationBuilder.build();
  }

  public void onError(String error, boolean reload) {
    ensureStateIsCorrect();

    mNotificationBuilder.setProgress(0, 0, false);
    mNotificationBuilder.setContentTitle("Cannot upload video")
        .setContentText(error);
    mNotificationManager.notify(TEMP_NOTIFICATION_ID, mNotificationBuilder.build());
    // reload true gives ERROR_RESELECT, false gives ERROR; hasWaitingSessions counts both as
    // waiting.
    StatusType type = reload ? StatusType.ERROR_RESELECT : StatusType.ERROR;
    mCurrentStatus = new Status(type, error);
    if (mListener != null) {
      mListener.onStatusChanged(mId, mCurrentStatus);
    }
    AnalysisController.getInstance(mContext).writeStatus(mId, mCurrentStatus);
    // The builder is kept so onServiceExit can still post the permanent notification. Only mId is
    // dropped from the queue and cleared.
    mQueue.remove(mId);
    mId = null;
  }

  public void onPausing() {
    // Only listeners hear PAUSING; the database keeps its status until onPause writes PAUSED.
    mCurrentStatus = new Status(StatusType.PAUSING);
    mNotificationBuilder.setProgress(0, 0, false);
    mNotificationBuilder.setContentTitle("Pausing..")
        .setContentText("");
    mNotificationManager.notify(TEMP_NOTIFICATION_ID, mNotificationBuilder.build());
    if (mListener != null) {
      mListener.onStatusChanged(mId, mCurrentStatus);
    }
  }

  /**
   * Can pause any id, queued or active: listener and database get PAUSED and the id leaves the
   * queue.
   */
  public void onPause(String id) {
    Status status = new Status(StatusType.PAUSED);
    if (mListener != null) {
      mListener.onStatusChanged(id, status);
    }
    AnalysisController.getInstance(mContext).writeStatus(id, status);
    mQueue.remove(id);
  }

  public void onPause() {
    // Dropping the builder first means onServiceExit posts no leftover notification and the
    // builder-checking methods throw until the next onStart.
    mNotificationBuilder = null;
    onPause(mId);
    mId = null;
  }

  public void setEstimatedSize(long size) {
    mEstimatedSize = size;
  }

  public void onProgress(long progress) {
    ensureStateIsCorrect();

    mUploaded += progress;

    // With no estimate the bytes are still counted but nothing is shown.
    if (mEstimatedSize == 0) return;
    // Example: estimated 1000 bytes, chunks of 5: the first call gives 0%, shown because mUploaded
    // equals this chunk; the second gives 1%, shown since it rose; calls that stay at 1% are
    // skipped.
    int percentage = (int) (mUploaded * 100.0f / mEstimatedSize);
    if (percentage - mLastNotified > 0 || mUploaded == progress) {
      mNotificationBuilder.setProgress(100, percentage, false);
      mNotificationBuilder.setContentText("Uploading..");
      mNotificationManager.notify(TEMP_NOTIFICATION_ID, mNotificationBuilder.build());
      mLastNotified = percentage;
      mCurrentStatus = new Status(StatusType.UPLOADING, mLastNotified);
      if (mListener != null) {
        mListener.onStatusChanged(mId, mCurrentStatus);
      }
    }
  }

  public void onFinalization() {
    ensureStateIsCorrect();
    mNotificationBuilder.setProgress(0, 0, false);
    mNotificationBuilder.setContentText("Finalization..");
    mNotificationManager.notify(TEMP_NOTIFICATION_ID, mNotificationBuilder.build());
  }

  public void onFinish() {
    ensureStateIsCorrect();
    mNotificationBuilder.setProgress(0, 0, false);
    mNotificationBuilder.setContentTitle("Video was successfully uploaded")
        .setContentText("");
    mNotificationManager.notify(TEMP_NOTIFICATION_ID, mNotificationBuilder.build());
    mCurrentStatus = new Status(StatusType.UPLOADED);
    if (mListener != null) {
      mListener.onStatusChanged(mId, mCurrentStatus);
    }
    AnalysisController.getInstance(mContext).writeStatus(mId, mCurrentStatus);
  }

  private void ensureStateIsCorrect() {
    if (mNotificationBuilder == null) throw new IllegalStateException(
        "Method onStart should be called before any other method");
  }

  public void onServiceExit() {
    // After onError or onPause mId is already null, so only builder state decides what follows.
    mQueue.remove(mId);
    mId = null;
    if (mNotificationBuilder != null && !mBinded) {
      // Put almost empty notification about it. Remove it when UploadService will run again.
      mNotificationBuilder.setAutoCancel(true);
      mNotificationManager.notify(PERMANENT_NOTIFICATION_ID, mNotificationBuilder.build());
    }
  }

  public void setListener(UploadListener listener) {
    mListener = listener;
    if (mListener != null) {
      // Replays queued ids as ENQUEUE, then the active upload's latest status, so a new listener
      // starts in sync.
      for (String id : mQueue) {
        mListener.onStatusChanged(id, new Status(StatusType.ENQUEUE));
      }
      if (mId != null && mCurrentStatus != null) {
        mListener.onStatusChanged(mId, mCurrentStatus);
      }
    }
  }

  public void onBind() {
    mBinded = true;
    mNotificationManager.cancel(PERMANENT_NOTIFICATION_ID);
  }

  public void onUnbind() {
    mBinded = false;
  }
}
