/*
 * Runs a native FIT parse over the file at a path and turns the native callbacks into Java record
 * events for subclasses. During parse_all the native side reports the current message number
 * through putCruxResponseInteger and each field value through putCruxResponseDouble2. Values
 * sharing a timestamp build up in one pending CruxRecordMesgImplem. That record is emitted through
 * onRecordMesg, and through onLocation if it holds a valid position, when the timestamp or message
 * number changes or the parse ends. parseAsync runs parseSync on the AsyncTask thread pool and
 * hands its result to a callback.
 */
package com.ralrevio.crux.fit;

import android.os.AsyncTask;

import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.track.CruxDataType;

/**
 * The FIT Parser reads from the provided FIT File and:
 * <ul>
 * <li>on parsing a RecordMesg will trigger the onRecordMesg call back</li>
 * <li>on parsing a RecordMesg with a valid position will trigger the onLocation callback</li>
 * </ul>
 */
public class CruxFitParser extends CruxObject {

    /**
     * Receives the boolean returned by parse_all once an asynchronous parse finishes.
     */
    public interface CruxFitParserCallback {
        void onComplete(boolean success);
    }

    /**
     * Subclass hook called once for each flushed record; the default does nothing.
     */
    @SuppressWarnings("unused")
    public void onRecordMesg(CruxRecordMesgImplem recordMesg) {
    }

    /**
     * Subclass hook called right after onRecordMesg for records whose latitude and longitude are
     * both set; coordinates are in degrees and the timestamp is in milliseconds.
     */
    @SuppressWarnings("unused")
    public void onLocation(long timestamp, double lat, double lon) {

    }

    private static final Logger L = new Logger("CruxFitParser");

    /**
     * Request code the native side sends to putCruxResponseInteger to announce the number of the
     * message whose fields follow.
     */
    public static final int INCOMING_MESG_NUM = 0;

    private final String mPath;

    /**
     * Last announced message number, 0 until the first announcement; putCruxResponseDouble2 uses
     * it to decide whether values are recorded.
     */
    private int mIncomingMesgNum;

    /**
     * Record being built for the current timestamp, or null when nothing is pending.
     */
    private CruxRecordMesgImplem mRecordMesg;

    /**
     * Non-null while an asynchronous parse runs, so a second parseAsync call only logs an error
     * and returns.
     */
    private AsyncTask<Void, Void, Boolean> mTask;

    public CruxFitParser(String path, CruxFitParserOptions options) {
        L.v("CruxFitParser", path, options);
        mPath = path;
        final long cppObj = create_cpp_obj(path, options.getCode());
        initCppObj(cppObj);
    }

    @Override
    public Logger L() {
        return L;
    }

    public String getPath() {
        return mPath;
    }

    public void parseAsync(final CruxFitParserCallback callback) {
        if (mTask != null) {
            L.e("parseAsync busy");
            return;
        }

        mTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                return parseSync();
            }

            @Override
            public void onPostExecute(Boolean result) {
                // Cleared before the callback runs, so the callback itself can start another
                // parse.
                mTask = null;
                callback.onComplete(result);
            }
        };

        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public boolean parseSync() {
        final boolean parseOk = parse_all(mCppObj);
        // The last record is still pending when parse_all returns, so it has to be emitted here.
        flushMesgs();
        return parseOk;
    }

    private void flushMesgs() {
        notifyRecordMesg();
    }

    //
    // Implementation
    //

    private void notifyRecordMesg() {
        if (mRecordMesg == null) {
            return;
        }

        onRecordMesg(mRecordMesg);

        Integer latSemis = mRecordMesg.getPositionLat();
        Integer lonSemis = mRecordMesg.getPositionLong();

        if ((latSemis != null) && (lonSemis != null)) {
            double latDeg = Angle.semi_to_deg(latSemis);
            double lonDeg = Angle.semi_to_deg(lonSemis);
            // Only latitude is range-checked, and both poles are rejected; longitude passes
            // through unchecked.
            if ((latDeg < 90.0) && (latDeg > -90.0)) {
                onLocation(mRecordMesg.getTimeMs(), latDeg, lonDeg);
            } else {
                L.e("onRecordMesgValue junk lat", latDeg, lonDeg);
            }
        }

        // Cleared so that a later flush cannot emit the same record twice.
        mRecordMesg = null;
    }

    private void onRecordMesgValue(long timeSecs, CruxDataType type, double value,
                                   boolean isActive) {
        final long timeMs = CruxFitUtils.toTimeMs(timeSecs);

        // A new record starts whenever the timestamp changes; for values at seconds 100, 100, 101,
        // the first two share one record and the third flushes it.
        if ((mRecordMesg == null) || (mRecordMesg.getTimeMs() != timeMs)) {
            notifyRecordMesg();
            // The active flag comes from the first value seen for this timestamp.
            mRecordMesg = new CruxRecordMesgImplem(timeMs, isActive);
        }

        // Only LAT and LON are stored, truncated to int; other data types are dropped.
        switch (type) {
            case LAT:
                mRecordMesg.setPositionLat((int) value);
                break;
            case LON:
                mRecordMesg.setPositionLong((int) value);
                break;
        }
    }

    //
    // JNI - Native code calls these methods with CruxParser output
    //

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    @Override
    public int putCruxResponseInteger(int code, String s, int i) {
        switch (code) {
            case INCOMING_MESG_NUM:
                // Flushes only on a real change of message number, so repeating the same number
                // keeps the pending record.
                if (mIncomingMesgNum != i) {
                    mIncomingMesgNum = i;
                    flushMesgs();
                }
                break;

            default:
                L.e("putCruxResponseInteger unexpected requestId", code);
                break;
        }
        return 0;
    }

    @Override
    public int putCruxResponseDouble2(int code, String s, double v, double v1) {
        // Only message numbers 20 and 65280 are recorded, and only 20 marks the record active; v
        // carries the timestamp in seconds and v1 the value.
        switch (mIncomingMesgNum) {
            case 20:
            case 65280:
                final CruxDataType type = CruxDataType.fromCode(code);
                if (type == null) {
                    L.e("putCruxResponseDouble2 invalid CruxDataType", code);
                    return 0;
                } else {
                    onRecordMesgValue((long) v, type, v1,
                                      mIncomingMesgNum == 20);
                }
                break;
        }
        return 0;
    }

    private native long create_cpp_obj(String path, int optionCode);

    private native void destroy_cpp_obj(long cppObj);

    private native boolean parse_all(long cppObj);
}
