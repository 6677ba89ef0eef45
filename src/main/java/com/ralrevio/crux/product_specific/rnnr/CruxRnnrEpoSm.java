/*
 * Connects a native state machine for EPO delivery to Java; its requests cover a network check,
 * file info, fetching EPO, pushing a file and deleting expired files. Events go in through
 * handleEvent and its int and string variants, each stamped with the uptime. handleOnConnect and
 * handleEventPushEpoOk also attach the wall-clock time in whole seconds. Requests come back
 * through putCruxResponseDouble2, putCruxResponseString and putCruxResponseVoid. Each routes a
 * request id to one abstract hook and returns 1 when the hook returns true, and 0 otherwise or for
 * an unknown id.
 */
package com.ralrevio.crux.product_specific.rnnr;

import android.support.annotation.IntDef;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * A RNNR State Machine designed to handle the delivery of EPO (Extended Prediction Orbit) data to a wahoo device.
 * 
 */
public abstract class CruxRnnrEpoSm extends CruxObject implements Logger.Provider {
    
    private static final String TAG = "CruxRnnrEpoSm";


    /**
     * Which putCruxResponse method handles an id fixes its payload: ids 1, 3, 5 and 7 carry a
     * string, ids 0, 2, 4, 6 and 8 carry none, and id 9 carries two doubles.
     */
    public static final int NETWORK_CHECK_REQUEST_ID = 0;
    public static final int FILE_INFO_REQUEST_ID = 1;
    public static final int FILE_INFO_CANCEL_REQUEST_ID = 2;
    public static final int FETCH_EPO_REQUEST_ID = 3;
    public static final int FETCH_EPO_CANCEL_REQUEST_ID = 4;
    public static final int PUSH_FILE_REQUEST_ID = 5;
    public static final int PUSH_FILE_CANCEL_REQUEST_ID = 6;
    public static final int DELETE_EXPIRED_REQUEST_ID = 7;
    public static final int DELETE_EXPIRED_CANCEL_REQUEST_ID = 8;
    public static final int UP_TO_DATE_REQUEST_ID = 9;
    
    /**
     * Holds the event codes 0 to 15, which are passed unchanged to the native handle_event calls.
     */
    public static class CruxRnnrEpoSmEvent {
        public static final int ON_ENTRY = 0;
        public static final int ON_POLL = 1;
        public static final int NETWORK_AVAILABLE = 2;
        public static final int ON_CONNECT = 3;
        public static final int ON_CONNECT_LOST = 4;
        public static final int FILE_INFO_OK = 5;
        public static final int FILE_INFO_FAIL = 6;
        public static final int FETCH_FILE_OK = 7;
        public static final int FETCH_FILE_FAIL = 8;
        public static final int PUSH_EPO_OK = 9;
        public static final int PUSH_EPO_FAIL = 10;
        public static final int START_NOW = 11;
        public static final int DAILY_ALARM = 12;
        public static final int DELETE_EXPIRED_OK = 13;
        public static final int DELETE_EXPIRED_FAIL = 14;
        public static final int ON_FILE_PROGRESS = 15;
        
        /**
         * Source-only lint check that event arguments are one of these sixteen codes.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
            ON_ENTRY,
            ON_POLL,
            NETWORK_AVAILABLE,
            ON_CONNECT,
            ON_CONNECT_LOST,
            FILE_INFO_OK,
            FILE_INFO_FAIL,
            FETCH_FILE_OK,
            FETCH_FILE_FAIL,
            PUSH_EPO_OK,
            PUSH_EPO_FAIL,
            START_NOW,
            DAILY_ALARM,
            DELETE_EXPIRED_OK,
            DELETE_EXPIRED_FAIL,
            ON_FILE_PROGRESS
        })
        public @interface CruxRnnrEpoSmEventEnum {}
        
    }

    /**
     * Builds the native object at once from the uptime and the storage path, and hands its handle
     * to initCppObj for later calls through mCppObj.
     */
    public CruxRnnrEpoSm(String path_to_sdcard) {
        final long up_time_ms = getUpTimeMs();
        initCppObj(create_cpp_obj(up_time_ms, path_to_sdcard));
    }

    //
    // OVERRIDE CruxObject
    //
    
    @Override
    public String getLogPrefix() {
        // The log prefix is the native state number as text.
        return "" + get_state(mCppObj);
    }
    
    @Override
    public void onDestroyCppObj(long cpp_obj) {
        destroy_cpp_obj(cpp_obj);
    }
    
    /**
     * Sends a payload-free event and returns the native result; nothing is logged on this path.
     */
    public boolean handleEvent(@CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event) {
        final long up_time_ms = getUpTimeMs();
        return handle_event(mCppObj, up_time_ms, event);
    }

    public boolean handleEventWithInt(@CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event, int value) {
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_int(mCppObj, up_time_ms, event, value);
    }

    public boolean handleEventWithString(@CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event, String value) {
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_string(mCppObj, up_time_ms, event, value);
    }

    public void handleOnConnect() {
        final int time_sec = getTimeSec();
        // ON_CONNECT carries the current wall-clock time in seconds, as well as the uptime that
        // comes with every native call.
        handleEventWithInt(CruxRnnrEpoSmEvent.ON_CONNECT, time_sec);
    }

    public void handleOnConnectionLost() {
        // A lost connection carries no timestamp, so it goes through the payload-free path.
        handleEvent(CruxRnnrEpoSmEvent.ON_CONNECT_LOST);
    }

    public void handleEventPushEpoOk() {
        final int time_sec = getTimeSec();
        // A successful push is reported with the wall-clock second it was handled, through the int
        // variant.
        handleEventWithInt(CruxRnnrEpoSmEvent.PUSH_EPO_OK, time_sec);
    }

    //
    // Call-backs from the CruxRnnrEpoSm C++ to the io layer.
    //

    public abstract boolean onNetworkCheck();
    public abstract boolean onFileInfo(String path_to_epo_file);
    public abstract boolean onFileInfoCancel();
    public abstract boolean onFetchEpo(String fname);
    public abstract boolean onFetchEpoCancel();
    public abstract boolean onDeleteExpired(String path_to_epo_folder);
    public abstract boolean onDeleteExpiredCancel();
    public abstract boolean onPushFile(String fname);
    public abstract boolean onPushFileCancel();
    public abstract boolean onUpToDate(Integer expiry_sec, Integer check_sec);

    /**
     * Only UP_TO_DATE arrives with two numbers. Both are cast to int, which drops any fraction:
     * 3600.7 becomes 3600 before onUpToDate receives it as expiry_sec or check_sec.
     */
    @Override
    public int putCruxResponseDouble2(int request_id, String component, double value1, double value2) {
        int ret = 0;
        switch (request_id) {
        case UP_TO_DATE_REQUEST_ID:
        	boolean notClosed = onUpToDate((int)value1, (int)value2);
        	ret = notClosed?1:0;
        	break;
        default:
        	Log.e(TAG, "putCruxResponseDouble2 unhandled requestId", request_id);
        	break;
        }
        return ret;
    }

    @Override
    public int putCruxResponseString(int request_id, String component, String content) {
        int ret = 0;
        switch (request_id) {
        case FILE_INFO_REQUEST_ID:
        	boolean notClosed = onFileInfo(content);
            ret = notClosed?1:0;
            break;
        case FETCH_EPO_REQUEST_ID:
        	notClosed = onFetchEpo(content);
        	ret = notClosed?1:0;
        	break;
        case PUSH_FILE_REQUEST_ID:
        	notClosed = onPushFile(content);
        	ret = notClosed?1:0;
        	break;
        case DELETE_EXPIRED_REQUEST_ID:
        	notClosed = onDeleteExpired(content);
        	ret = notClosed?1:0;
        	break;
        default:
        	Log.e(TAG, "putCruxResponseString unhandled requestId", request_id);
        	break;
        }
        return ret;
    }

    @Override
    public int putCruxResponseVoid(int request_id, String component) {
        int ret = 0;
        switch (request_id) {
        case FILE_INFO_CANCEL_REQUEST_ID:
        	boolean notClosed = onFileInfoCancel();
            ret = notClosed?1:0;
            break;
        	
        	
        case FETCH_EPO_CANCEL_REQUEST_ID:
        	notClosed = onFetchEpoCancel();
        	ret = notClosed?1:0;
        	break;
        case PUSH_FILE_CANCEL_REQUEST_ID:
        	notClosed = onPushFileCancel();
        	ret = notClosed?1:0;
        	break;
        case DELETE_EXPIRED_CANCEL_REQUEST_ID:
        	notClosed = onDeleteExpiredCancel();
        	ret = notClosed?1:0;
        	break;
        case NETWORK_CHECK_REQUEST_ID:
        	notClosed = onNetworkCheck();
        	ret = notClosed?1:0;
        	break;
        default:
        	Log.e(TAG, "putCruxResponseVoid unhandled requestId", request_id);
        	break;
        }
        return ret;
    }

    //
    // PRIVATE NATIVE
    //

    // EPO DOWNLOAD MANAGER STATE MACHINE ACCESSORS
    
    private native long create_cpp_obj(long up_time_ms, String path_to_sdcard);

    private native void destroy_cpp_obj(long cpp_obj);

    private native int get_state(long cpp_obj);
    
    private native boolean handle_event(long cpp_obj, long up_time_ms, @CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event);

    private native boolean handle_event_with_int(long cpp_obj, long up_time_ms, @CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event, int value);

    private native boolean handle_event_with_string(long cpp_obj, long up_time_ms, @CruxRnnrEpoSmEvent.CruxRnnrEpoSmEventEnum int event, String value);

    /**
     * Converts milliseconds to wall-clock seconds by integer division, so 5999 ms gives 5.
     */
    private static int getTimeSec() {
        return (int)(TimeInstant.nowMs() / 1000);
    }

    /**
     * Uptime in milliseconds, sent with every native call, creation included.
     */
    private static long getUpTimeMs() {
        return TimePeriod.upTimeMs();
    }

    //
    // OVERRIDE Object
    //

    @Override
    public String toString() {
        return "CruxRnnrEpoSm []";
    }

	/**
	 * A new Logger on each call, tagged with TAG.
	 */
	@Override
	public Logger L() {
		return new Logger(TAG);
	}
    
}
