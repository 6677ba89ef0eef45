/*
 * Connects a native log-sync state machine to Java. The constructor creates the native object, and
 * callers feed it numbered events through the handleEvent methods, each stamped with the current
 * uptime. Requests come back through putCruxResponseString and putCruxResponseVoid with a request
 * id. Those methods route each id to one of the abstract hooks a subclass implements, returning 1
 * when the hook reports success and 0 otherwise. The same id can reach either method, and the
 * method used decides which case runs: a string FILE_INFO goes to the base class, while a void
 * FILE_INFO reads fields with getCruxResponse and calls onFileInfo.
 */
package com.ralrevio.crux.product_specific.rnnr;

import android.support.annotation.IntDef;

import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * A RNNR State Machine that syncs log files from the device:
 * it queries file info, pulls files and deletes them afterwards.
 */
public abstract class CruxLogSyncSm extends CruxObject implements Logger.Provider { 
    
    /**
     * Tag for every Log call in this class and for the Logger returned by L().
     */
    private static final String TAG = "CruxLogSyncSm";

    /**
     * Event codes are passed unchanged, as plain ints, to the native handle_event calls.
     */
    public static final int CRUX_LOG_SYNC_SM_EVENT_ON_ENTRY        = 0;
    public static final int CRUX_LOG_SYNC_SM_EVENT_ON_POLL         = 1;
    public static final int CRUX_LOG_SYNC_SM_EVENT_ON_CONNECT      = 2;
    public static final int CRUX_LOG_SYNC_SM_EVENT_ON_CONNECT_LOST = 3;
    public static final int CRUX_LOG_SYNC_SM_EVENT_FILE_INFO_OK    = 4;
    public static final int CRUX_LOG_SYNC_SM_EVENT_FILE_INFO_FAIL  = 5;
    public static final int CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_OK   = 6;
    public static final int CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_FAIL = 7;
    public static final int CRUX_LOG_SYNC_SM_EVENT_DELETE_FILES_OK = 8;
    public static final int CRUX_LOG_SYNC_SM_EVENT_DELETE_FILES_FAIL = 9;
    
    /**
     * Like ON_POLL, this progress event is left out of the info log in handleEvent.
     */
    public static final int CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_PROGRESS = 10;
    public static final int CRUX_LOG_SYNC_SM_EVENT_START_SYNC      = 11;
    public static final int CRUX_LOG_SYNC_SM_EVENT_ON_INTERACTION  = 12;
    public static final int CRUX_LOG_SYNC_SM_EVENT_START_TIME_ALARM = 13;
    public static final int CRUX_LOG_SYNC_SM_EVENT_WORKOUT_NOT_ACTIVE      = 14;
    public static final int CRUX_LOG_SYNC_SM_EVENT_WORKOUT_ACTIVE  = 15;

    /**
     * Source-only annotation that lets lint check that event arguments are one of the sixteen
     * constants listed; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        CRUX_LOG_SYNC_SM_EVENT_ON_ENTRY,
        CRUX_LOG_SYNC_SM_EVENT_ON_POLL,
        CRUX_LOG_SYNC_SM_EVENT_ON_CONNECT,
        CRUX_LOG_SYNC_SM_EVENT_ON_CONNECT_LOST,
        CRUX_LOG_SYNC_SM_EVENT_FILE_INFO_OK,
        CRUX_LOG_SYNC_SM_EVENT_FILE_INFO_FAIL,
        CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_OK,
        CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_FAIL,
        CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_PROGRESS,
        CRUX_LOG_SYNC_SM_EVENT_DELETE_FILES_OK,
        CRUX_LOG_SYNC_SM_EVENT_DELETE_FILES_FAIL,
        CRUX_LOG_SYNC_SM_EVENT_START_SYNC,
        CRUX_LOG_SYNC_SM_EVENT_ON_INTERACTION,
        CRUX_LOG_SYNC_SM_EVENT_START_TIME_ALARM,
        CRUX_LOG_SYNC_SM_EVENT_WORKOUT_NOT_ACTIVE,
        CRUX_LOG_SYNC_SM_EVENT_WORKOUT_ACTIVE,
    })
    public @interface CruxLogSyncEvent {}
    
    /**
     * Request ids for putCruxResponseString and putCruxResponseVoid. FILE_INFO, SYNC_COMPLETE and
     * PROGRESS have a case in both methods, and the method that receives the id selects the
     * handling.
     */
    public static final int FILE_INFO_REQUEST_ID = 0;
    public static final int FILE_INFO_CANCEL_REQUEST_ID = 1;
    public static final int PULL_FILE_REQUEST_ID = 2;
    public static final int PULL_FILE_CANCEL_REQUEST_ID = 3;
    public static final int DELETE_FILE_REQUEST_ID = 4;
    public static final int DELETE_FILE_CANCEL_REQUEST_ID = 5;
    public static final int SYNC_COMPLETE_REQUEST_ID = 6;
    public static final int PROGRESS_REQUEST_ID = 7;

    /**
     * The native object is created at once from the current uptime and both folder paths. Its
     * handle goes to initCppObj, and the methods below pass mCppObj to every native call.
     */
    public CruxLogSyncSm(String path_to_extplog_folder, String path_to_zip_folder) {
        final long up_time_ms = getUpTimeMs();
        initCppObj(create_cpp_obj(up_time_ms, path_to_extplog_folder, path_to_zip_folder));
    }

    //
    // OVERRIDE CruxObject
    //
    
    @Override
    public String getLogPrefix() {
        // The log prefix is the native state number as text; the empty string forces string
        // concatenation, so state 3 gives "3".
        return "" + get_state(mCppObj);
    }
    
    @Override
    public void onDestroyCppObj(long cpp_obj) {
        // Frees the native object for the handle given, through destroy_cpp_obj.
        destroy_cpp_obj(cpp_obj);
    }
    
    /**
     * Forwards an event with no payload and returns the native result. Poll and file-progress
     * events are not logged; every other event is logged at info level first.
     */
    public boolean handleEvent(@CruxLogSyncSm.CruxLogSyncEvent int event) {
        if (event != CRUX_LOG_SYNC_SM_EVENT_ON_POLL &&
            event != CRUX_LOG_SYNC_SM_EVENT_PULL_FILES_PROGRESS) {
            Log.i(TAG, "handleEvent", event);
        }
        final long up_time_ms = getUpTimeMs();
        return handle_event(mCppObj, up_time_ms, event);
    }

    /**
     * value is unboxed to int for the native call, so it must be non-null, or a
     * NullPointerException is thrown before the native side sees the event.
     */
    public boolean handleEventWithInteger(@CruxLogSyncSm.CruxLogSyncEvent int event, Integer value) {
        Log.v(TAG, "handleEventWithInteger", event, value);
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_integer(mCppObj, up_time_ms, event, value);
    }

    /**
     * Forwards an event with a text payload; unlike handleEvent, this one always logs, at verbose
     * level.
     */
    public boolean handleEventWithString(@CruxLogSyncSm.CruxLogSyncEvent int event, String value) {
        Log.v(TAG, "handleEventWithString", event, value);
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_string(mCppObj, up_time_ms, event, value);
    }

    //
    // Call-backs from the CruxLogSyncSm C++ to the Java layer.
    //

    public abstract boolean onFileInfo(String path_to_remote_folder, Integer depth);
    public abstract boolean onFileInfoCancel();    
    public abstract boolean onPullFile(String fname);
    public abstract boolean onPullFileCancel();
    public abstract boolean onDeleteFile(String fname);
    public abstract boolean onDeleteFileCancel();
    public abstract boolean onSyncComplete(int sync_type, String local_path, int result);
    public abstract boolean onProgress(String message, int percentage, int transmitted_count, int total_count, boolean use_receipt_response);

    /**
     * Dispatches string-carrying requests by id and returns 1 or 0. Unhandled ids are logged as
     * errors and yield 0.
     */
    @Override
    public int putCruxResponseString(int request_id, String message_id, String content) {
        Log.v(TAG, "<< putCruxResponseString", request_id);

        int ret = 0;

        switch (request_id) {
        case FILE_INFO_REQUEST_ID:
            // This content goes to the base class rather than to a hook; the void FILE_INFO case
            // below reads remote_path and max_depth with getCruxResponse.
            ret = super.putCruxResponseString(request_id, message_id, content) != 0 ? 0 : 1;
            break;
        case PULL_FILE_REQUEST_ID:
            // The content is handed unchanged to onPullFile, and the hook's boolean becomes 1 or
            // 0.
            if (onPullFile(content))
                ret = 1;
            else
                ret = 0;
            break;
        case DELETE_FILE_REQUEST_ID:
            if (onDeleteFile(content))
                ret = 1;
            else
                ret = 0;
            break;
        case SYNC_COMPLETE_REQUEST_ID:
            // SYNC_COMPLETE and PROGRESS content likewise goes to the base class; the matching
            // void cases read their fields with getCruxResponse.
            ret = super.putCruxResponseString(request_id, message_id, content) != 0 ? 0 : 1;
            break;
        case PROGRESS_REQUEST_ID:
            ret = super.putCruxResponseString(request_id, message_id, content) != 0 ? 0 : 1;
            break;
        default:
            Log.e(TAG, "putCruxResponseString unhandled requestId", request_id);
            break;
        }

        return ret;
    }

    /**
     * Dispatches payload-free requests by id. Cancel requests map straight to their hooks, while
     * FILE_INFO, SYNC_COMPLETE and PROGRESS look up a response object and read named fields from
     * it.
     */
    @Override
    public int putCruxResponseVoid(int request_id, String message_id) {
        Log.v(TAG, "<< putCruxResponseVoid", request_id);

        int ret = 0;
        CruxObject.CruxResponse cr;
        
        switch (request_id) {
        case FILE_INFO_REQUEST_ID:
            // If getCruxResponse returns null, the request yields 0 and onFileInfo is not called.
            cr = getCruxResponse(FILE_INFO_REQUEST_ID);
            if (cr != null) {
                final String path_to_remote_folder = cr.getString("remote_path");
                final Integer max_depth = cr.getInteger("max_depth");
                // max_depth stays an Integer, so whatever getInteger returned, null included, is
                // passed on to onFileInfo as is.
                if (onFileInfo(path_to_remote_folder, max_depth))
                    ret = 1;
                else
                    ret = 0;
            }
            else {
                ret = 0;
            }
            break;
        case FILE_INFO_CANCEL_REQUEST_ID:
            if (onFileInfoCancel())
                ret = 1;
            else
                ret = 0;
            break;
        case PULL_FILE_CANCEL_REQUEST_ID:
            if (onPullFileCancel())
                ret = 1;
            else
                ret = 0;
            break;
        case DELETE_FILE_CANCEL_REQUEST_ID:
            if (onDeleteFileCancel())
                ret = 1;
            else
                ret = 0;
            break;
        case SYNC_COMPLETE_REQUEST_ID:
            cr = getCruxResponse(SYNC_COMPLETE_REQUEST_ID);
            if (cr != null) {
                final Integer sync_type = cr.getInteger("sync_type");
                final Integer result = cr.getInteger("result");
                final String local_path = cr.getString("local_path");
                // sync_type and result are unboxed to int for onSyncComplete, so both must be
                // present; a null throws a NullPointerException here.
                if (onSyncComplete(sync_type, local_path, result))
                    ret = 1;
                else
                    ret = 0;
            }
            else {
                ret = 0;
            }
            break;
                
        case PROGRESS_REQUEST_ID:
            cr = getCruxResponse(PROGRESS_REQUEST_ID);
            if (cr != null) {
                final String message = cr.getString("message");
                final Integer percent = cr.getInteger("percent");
                final Integer transmitted_count = cr.getInteger("current_step");
                final Integer total_count = cr.getInteger("total_steps");
                // indefinite_wait becomes use_receipt_response. percent, current_step, total_steps
                // and this flag are all unboxed for onProgress, so each must be non-null.
                final Boolean use_receipt_response = cr.getBoolean("indefinite_wait");
                
                if (onProgress(message, percent, transmitted_count, total_count, use_receipt_response))
                    ret = 1;
                else
                    ret = 0;
            }
            else {
                ret = 0;
            }
            break;
            
        default:
            Log.e(TAG, "putCruxResponseVoid unhandled requestId", request_id);
            ret = 0;
            break;
        }

        return ret;
    }

    //
    // PRIVATE NATIVE
    //

    private native long create_cpp_obj(long up_time_ms, String path_to_extplog_folder, String path_to_zip_folder);

    private native void destroy_cpp_obj(long cpp_obj);

    // STATE MACHINE ACCESSORS

    private native int get_state(long cpp_obj);
    
    /**
     * handle_event and its two variants take the handle and the uptime before the event; the
     * integer variant takes a primitive int.
     */
    private native boolean handle_event(long cpp_obj, long up_time_ms, @CruxLogSyncSm.CruxLogSyncEvent int event);

    private native boolean handle_event_with_integer(long cpp_obj, long up_time_ms, @CruxLogSyncSm.CruxLogSyncEvent int event, int value);

    private native boolean handle_event_with_string(long cpp_obj, long up_time_ms, @CruxLogSyncSm.CruxLogSyncEvent int event, String value);

    //
    // OVERRIDE Object
    //

    @Override
    public String toString() {
        return "CruxLogSyncSm []";
    }
    
    //
    // PRIVATE
    //
    
    private static long getUpTimeMs() {
        // This is the one source of the timestamp sent with every native call in this class,
        // object creation included.
        return TimePeriod.upTimeMs();
    }

	/**
	 * Returns a new Logger on each call, tagged with TAG.
	 */
	@Override
	public Logger L() {
		return new Logger(TAG);
	}
}
