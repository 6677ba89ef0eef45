/*
 * Keeps one row per video analysis in an SQLite table, keyed by the analysis id, holding the local
 * video URI plus a status type and description. Rows start as PAUSED on insert; updateAnalysis
 * resets them to PAUSED with no description, while updateStatus and getStatus write and read the
 * status pair. Status types are saved as enum constant names and parsed back with valueOf. Writers
 * that must hit exactly one row throw IOException otherwise.
 */
package com.pelsatro.golfpad.analysis.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.Status;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.StatusType;

import java.io.IOException;

public class PendingAnalysisTable {
  private static final String TABLE_NAME = "pending_analysis";

  private static final String ANALYSIS_ID_COLUMN = "id";
  private static final String VIDEO_URI_COLUMN = "video_uri";
  private static final String STATUS_TYPE_COLUMN = "status_type";
  private static final String STATUS_DESCRIPTION_COLUMN = "status_description";

  private static final String LOG_TAG = "PendingAnalysisTable";

  public static String getCreateSql() {
    return "CREATE TABLE " + TABLE_NAME + " (" + ANALYSIS_ID_COLUMN + " TEXT PRIMARY KEY," +
        STATUS_TYPE_COLUMN + " TEXT," + STATUS_DESCRIPTION_COLUMN + " TEXT," +
        VIDEO_URI_COLUMN + " TEXT)";
  }

  public static void addAnalysis(SQLiteDatabase db, String id, Uri videoUri) throws IOException {
    ContentValues values = new ContentValues();
    values.put(ANALYSIS_ID_COLUMN, id);
    values.put(VIDEO_URI_COLUMN, videoUri.toString());
    values.put(STATUS_TYPE_COLUMN, StatusType.PAUSED.name());
    // insert returns -1 on failure, for example when the id already exists as primary key.
    if (db.insert(TABLE_NAME, null, values) < 0) {
      throw new IOException("Cannot insert new value into table " + TABLE_NAME);
    }
  }

  public static void updateAnalysis(SQLiteDatabase db, String id, Uri videoUri) throws IOException {
    ContentValues values = new ContentValues();
    values.put(VIDEO_URI_COLUMN, videoUri.toString());
    values.put(STATUS_TYPE_COLUMN, StatusType.PAUSED.name());
    // Clears any earlier error text so the replaced video starts with no description.
    values.put(STATUS_DESCRIPTION_COLUMN, (String) null);
    // Exactly one row must match; zero means the id was never added, and the caller gets an
    // IOException.
    if (db.update(TABLE_NAME, values, ANALYSIS_ID_COLUMN + "==?", new String[]{String.valueOf(id)}) != 1) {
      throw new IOException("Cannot update video uri");
    }
  }

  public static Uri getAnalysisUri(SQLiteDatabase db, String id) {
    Cursor data = db.query(TABLE_NAME, new String[]{VIDEO_URI_COLUMN},
        ANALYSIS_ID_COLUMN + "==?", new String[]{String.valueOf(id)}, null, null, null);
    try {
      // No row for the id gives null rather than an exception.
      if (!data.moveToNext()) {
        return null;
      }
      return Uri.parse(data.getString(0));
    } finally {
      data.close();
    }
  }

  public static void updateStatus(SQLiteDatabase db, String id, Status status) throws IOException {
    ContentValues values = new ContentValues();
    values.put(STATUS_TYPE_COLUMN, status.status.name());
    values.put(STATUS_DESCRIPTION_COLUMN, status.statusDescription);
    if (db.update(TABLE_NAME, values, ANALYSIS_ID_COLUMN + "==?", new String[]{String.valueOf(id)}) != 1) {
      throw new IOException("Cannot set session status");
    }
  }

  public static Status getStatus(SQLiteDatabase db, String id) {
    Cursor data = db.query(TABLE_NAME, new String[]{STATUS_TYPE_COLUMN, STATUS_DESCRIPTION_COLUMN},
        ANALYSIS_ID_COLUMN + "==?", new String[]{String.valueOf(id)}, null, null, null);
    // Returned as is if the stored type name is not a StatusType constant: valueOf throws before
    // res is changed, and the catch only logs.
    Status res = new Status(StatusType.ERROR, "Cannot get status");
    try {
      if (data.moveToNext()) {
        res.status = StatusType.valueOf(data.getString(0));
        res.statusDescription = data.getString(1);
      } else {
        // It shouldn't be but let's continue instead of crash!
        res = new Status(StatusType.FROM_ANOTHER_DEVICE);
      }
    } catch (IllegalArgumentException e) {
      Log.e(LOG_TAG, e.getMessage());
    } finally {
      data.close();
    }
    return res;
  }

  /**
   * Builds an OR chain from the constant names, e.g. {PAUSED, ERROR} gives status_type=='PAUSED'
   * or status_type=='ERROR', and reports whether any row matches. An empty array gives an empty
   * selection, which matches every row.
   */
  public static boolean hasSessionsWithStatuses(SQLiteDatabase db, StatusType[] values) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < values.length; ++i) {
      sb.append(STATUS_TYPE_COLUMN).append("=='").append(values[i].name()).append("'");
      if (i < values.length - 1) {
        sb.append(" or ");
      }
    }
    Cursor data = db.query(TABLE_NAME, new String[]{ANALYSIS_ID_COLUMN}, sb.toString(), null,
        null, null, null);
    try {
      return data.moveToNext();
    } finally {
      data.close();
    }
  }
}
