/*
 * Keeps one process-wide holder for the latest game data from the phone. It stores the raw bytes
 * and the Data parsed from them in setData. The row and total getters format fields for display
 * and return "no data" or an empty string before any data arrives. destroy drops the static
 * instance, so the next getInstance starts empty.
 */
package com.pelsatro.golfpad.wear;

import android.util.Log;

import com.google.android.gms.wearable.DataMap;

/**
 * Holds the latest game data received from the phone.
 *
 */
public class GameState {

    private static final String LOG_TAG = "GameState";

    private DataHelper.Data mData;
    private byte[] mBytesData; // raw data as received

    private static GameState sInstance;
    
    private GameState() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static GameState getInstance() {
        if (sInstance == null) {
            Log.d(LOG_TAG, "sInstance is null, initializing");
            sInstance = new GameState();
        }
        return sInstance;
    }

    /**
     * With a missing hole and par this gives "Hole -1    Par 0".
     */
    public String getHoleParRow() {
        if (mData != null) {
            return "Hole " + mData.holeIndex +
                   "    Par " + mData.par;
        }
        return "no data";
    }

    public String getHoleScoreRow() {
        if (mData != null) {
            return "Score " + mData.score;
        }
        return "no data";
    }

    public String getTotalScore() {
        if (mData != null && mData.scoreTotal != null) {
            return mData.scoreTotal;
        }
        return "";
    }

    public String getOverPar() {
        if (mData != null && mData.overParTotal != null) {
            return mData.overParTotal;
        }
        return "";
    }

    public String getCourseName() {
        if (mData != null && mData.courseName != null) {
            return mData.courseName;
        }
        return "";
    }

    public int getHolesWithScore() {
        // A negative count is reported as 0.
        if (mData != null && mData.holesWithScore >= 0) {
            return mData.holesWithScore;
        }
        return 0;
    }

    public void setData(byte[] bytesData) {
        mBytesData = bytesData;
        // Parsing happens once here, and the getters read only the parsed copy.
        mData = DataHelper.getData(DataMap.fromByteArray(bytesData));
    }

    public byte[] getBytesData() {
        return mBytesData;
    }

    public boolean hasDistances() {
        if (mData == null) {
            return false;
        } else {
            return mData.hasDistances;
        }
    }

    /**
     * Destroy the game state
     */
    public void destroy() {
        mBytesData = null;
        // mData is left as is, so a caller still holding the old reference keeps seeing the parsed
        // data.
        sInstance = null;
    }
    
}
