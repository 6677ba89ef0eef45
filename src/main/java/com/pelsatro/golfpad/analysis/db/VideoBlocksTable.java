/*
 * Persists the byte ranges a video is split into for upload, one row per block tied to an analysis
 * id. Blocks are written in one transaction, read back ordered by start position, marked uploaded
 * one at a time, and deleted together by analysis id.
 */
package com.pelsatro.golfpad.analysis.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoBlocksTable {
  private static final String TABLE_NAME = "video_blocks";

  private static final String BLOCK_ID_COLUMN = "id";
  private static final String ANALYSIS_ID_COLUMN = "analysis_id";
  private static final String START_POS_COLUMN = "start_pos";
  private static final String LENGTH_COLUMN = "length";
  private static final String IS_UPLOADED_COLUMN = "is_uploaded";

  public static String getCreateSql() {
    return "CREATE TABLE " + TABLE_NAME + " (" + BLOCK_ID_COLUMN + " TEXT PRIMARY KEY," +
        ANALYSIS_ID_COLUMN + " TEXT," +
        START_POS_COLUMN + " INTEGER," +
        LENGTH_COLUMN + " INTEGER," +
        IS_UPLOADED_COLUMN + " INTEGER)";
  }

  public static List<VideoBlock> getVideoBlocks(SQLiteDatabase db, String analysisId) {
    String[] projection = new String[] {BLOCK_ID_COLUMN, START_POS_COLUMN,
        LENGTH_COLUMN, IS_UPLOADED_COLUMN};
    Cursor data = db.query(TABLE_NAME, projection, ANALYSIS_ID_COLUMN + "==?",
        new String[]{String.valueOf(analysisId)}, null, null, START_POS_COLUMN);
    List<VideoBlock> res = new ArrayList<VideoBlock>();
    try {
      while (data.moveToNext()) {
        VideoBlock vb = new VideoBlock();
        vb.blockId = data.getString(0);
        vb.startPos = data.getLong(1);
        vb.length = data.getLong(2);
        // The boolean is stored as an integer, so 1 means uploaded.
        vb.isUploaded = data.getInt(3) == 1;
        res.add(vb);
      }
    } finally {
      data.close();
    }
    return res;
  }

  public static void writeVideoBlocks(SQLiteDatabase db, String analysisId,
                                      List<VideoBlock> videoBlocks) throws IOException {
    // One ContentValues is reused: analysis_id is set once and stays, while each loop pass
    // overwrites the other four columns.
    ContentValues values = new ContentValues();
    values.put(ANALYSIS_ID_COLUMN, analysisId);
    db.beginTransaction();
    try {
      for (VideoBlock vb : videoBlocks) {
        values.put(BLOCK_ID_COLUMN, vb.blockId);
        values.put(START_POS_COLUMN, vb.startPos);
        values.put(LENGTH_COLUMN, vb.length);
        values.put(IS_UPLOADED_COLUMN, vb.isUploaded);
        // A failed insert, such as a duplicate block id, throws before setTransactionSuccessful,
        // so endTransaction rolls back every row written in this call.
        if (db.insert(TABLE_NAME, null, values) < 0) {
          throw new IOException("Cannot write into db");
        }
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static void setUploaded(SQLiteDatabase db, VideoBlock vb) throws IOException {
    ContentValues values = new ContentValues();
    values.put(IS_UPLOADED_COLUMN, true);
    // The block id is the primary key, so anything but one updated row means the block is not
    // stored.
    if (db.update(TABLE_NAME, values, BLOCK_ID_COLUMN + "==?",
        new String[]{String.valueOf(vb.blockId)}) != 1) {
      throw new IOException("Cannot update update db");
    }
  }

  public static void remove(SQLiteDatabase mDb, String sessionId) {
    // Deletes every block of the analysis; no match is not an error.
    mDb.delete(TABLE_NAME, ANALYSIS_ID_COLUMN + "==?", new String[]{String.valueOf(sessionId)});
  }
}
