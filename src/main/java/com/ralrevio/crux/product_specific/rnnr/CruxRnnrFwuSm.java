/*
 * Connects a native firmware-upgrade state machine to Java. The constructor creates the native
 * object from the uptime, a device model number and a folder path. Callers then push events
 * through three handleEvent overloads: with no payload, with an int, or with a string. Requests
 * arrive through putCruxResponseInteger, putCruxResponseString and putCruxResponseVoid, which
 * switch on ids from CruxRnnrFwuSmJniRequestId and call the matching abstract hook, mostly
 * returning 1 or 0 from its boolean. The current upgrade state, read from the native object, also
 * serves as the log prefix.
 */
package com.ralrevio.crux.product_specific.rnnr;

import android.support.annotation.IntDef;

import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.codecs.bolt.CruxBoltUpgradeState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * A RNNR State Machine that handles the firmware upgrade.
 */
public abstract class CruxRnnrFwuSm extends CruxObject implements Logger.Provider {

    /**
     *  Request ids of the call-backs from the native state machine.
     */
    public static class CruxRnnrFwuSmJniRequestId {
        /**
         * Only constants live here; the private constructor stops code outside CruxRnnrFwuSm from
         * creating instances.
         */
        private CruxRnnrFwuSmJniRequestId() {}

        /**< Constant FETCH_VERSION_REQUEST_ID.*/
        private static final int FETCH_VERSION_REQUEST_ID          = 0;
        /**< Constant FETCH_VERSION_CANCEL_REQUEST_ID.*/
        private static final int FETCH_VERSION_CANCEL_REQUEST_ID   = 1;
        /**< Constant FETCH_PACKAGE_REQUEST_ID.*/
        private static final int FETCH_PACKAGE_REQUEST_ID          = 2;
        /**< Constant FETCH_PACKAGE_CANCEL_REQUEST_ID.*/
        private static final int FETCH_PACKAGE_CANCEL_REQUEST_ID   = 3;
        /**< Constant FETCH_FILE_INFOS_REQUEST_ID.*/
        private static final int FETCH_FILE_INFOS_REQUEST_ID       = 4;
        /**< Constant FETCH_FILE_INFOS_CANCEL_REQUEST_ID.*/
        private static final int FETCH_FILE_INFOS_CANCEL_REQUEST_ID = 5;
        /**< Constant PUSH_PACKAGE_REQUEST_ID.*/
        private static final int PUSH_PACKAGE_REQUEST_ID           = 6;
        /**< Constant PUSH_PACKAGE_CANCEL_REQUEST_ID.*/
        private static final int PUSH_PACKAGE_CANCEL_REQUEST_ID    = 7;
        /**< Constant SEND_UPGRADE_ACTION_REQUEST_ID.*/
        private static final int SEND_UPGRADE_ACTION_REQUEST_ID    = 8;
        /**< Constant SEND_VERSION_QUERY_REQUEST_ID.*/
        private static final int SEND_VERSION_QUERY_REQUEST_ID     = 9;
        /**< Constant COMPLETE_REQUEST_ID.*/
        private static final int COMPLETE_REQUEST_ID               = 10;
        /**< Constant NETWORK_CHECK_REQUEST_ID.*/
        private static final int NETWORK_CHECK_REQUEST_ID          = 11;
        /**< Constant RECOMMENDED_VERSION_REQUEST_ID.*/
        private static final int RECOMMENDED_VERSION_REQUEST_ID    = 12;        
        /**
         * These ids are private, yet the outer class's switches can use them, because a top-level
         * class may read the private members of its nested classes; code in other files cannot
         * reference them by name.
         */
        private static final int DELETE_FILES_REQUEST_ID           = 13;
        /**
         * PROGRESS has a case in both the integer and the void dispatch, and the path it arrives
         * by selects how it is handled.
         */
        private static final int PROGRESS_REQUEST_ID               = 14;

        /**
         * Source-only lint check of request-id arguments; it lists all fifteen constants, 0 to 14.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
            FETCH_VERSION_REQUEST_ID,
            FETCH_VERSION_CANCEL_REQUEST_ID,
            FETCH_PACKAGE_REQUEST_ID,
            FETCH_PACKAGE_CANCEL_REQUEST_ID,
            FETCH_FILE_INFOS_REQUEST_ID,
            FETCH_FILE_INFOS_CANCEL_REQUEST_ID,
            PUSH_PACKAGE_REQUEST_ID,
            PUSH_PACKAGE_CANCEL_REQUEST_ID,
            SEND_UPGRADE_ACTION_REQUEST_ID,
            SEND_VERSION_QUERY_REQUEST_ID,
            COMPLETE_REQUEST_ID,
            NETWORK_CHECK_REQUEST_ID,
            RECOMMENDED_VERSION_REQUEST_ID,
            DELETE_FILES_REQUEST_ID,
            PROGRESS_REQUEST_ID,
        })
          /**< Enumerate  CruxRnnrFwuSmJniTypeEnum.*/
        public @interface CruxRnnrFwuSmJniTypeEnum {}
    }

    /**
     *  Events handled by the native state machine.
     */
    public static class CruxRnnrFwuSmEvent {
        /**< Constant ON_CONNECT.*/
        public static final int ON_CONNECT                            = 1;
        /**< Constant ON_CONNECTION_LOST.*/
        public static final int ON_CONNECTION_LOST                    = 2;
        /**< Constant ON_NW_AVAILABLE.*/
        public static final int ON_NW_AVAILABLE                       = 3;
        /**< Constant ON_FETCH_VERSION_OK.*/
        public static final int ON_FETCH_VERSION_OK                   = 4;
        /**< Constant ON_FETCH_VERSION_FAIL.*/
        public static final int ON_FETCH_VERSION_FAIL                 = 5;
        /**< Constant ON_FETCH_PACKAGES_OK.*/
        public static final int ON_FETCH_PACKAGES_OK                  = 6;
        /**< Constant ON_FETCH_PACKAGES_FAIL.*/
        public static final int ON_FETCH_PACKAGES_FAIL                = 7;
        /**< Constant ON_FETCH_FILE_INFOS_OK.*/
        public static final int ON_FETCH_FILE_INFOS_OK                = 8;
        /**< Constant ON_FETCH_FILE_INFOS_FAIL.*/
        public static final int ON_FETCH_FILE_INFOS_FAIL              = 9;
        /**< Constant ON_PUSH_PACKAGES_OK.*/
        public static final int ON_PUSH_PACKAGES_OK                   = 10;
        /**< Constant ON_PUSH_PACKAGES_FAIL.*/
        public static final int ON_PUSH_PACKAGES_FAIL                 = 11;
        /**< Constant ON_POLL.*/
        public static final int ON_POLL                               = 12;
        /**< Constant ON_SW_VERSION.*/
        public static final int ON_SW_VERSION                         = 18;
        /**< Constant ON_PACKAGE_USER_UPDATE.*/
        public static final int ON_PACKAGE_USER_UPDATE                = 15;
        /**< Constant ON_DELETE_FILES_OK.*/
        public static final int ON_DELETE_FILES_OK                    = 19;
        /**< Constant ON_DELETE_FILES_FAIL.*/
        public static final int ON_DELETE_FILES_FAIL                  = 20;
        /**< Constant ON_FILE_PROGRESS.*/
        public static final int ON_FILE_PROGRESS                      = 21;
        /**< Constant ON_HW_VERSION.*/
        public static final int ON_HW_VERSION                         = 22;
        /**< Constant START.*/
        public static final int START                                 = 23;
        /**< Constant ON_APP_PROFILE.*/
        public static final int ON_APP_PROFILE                        = 24;
        /**< Constant ON_RELEASE_CHANNEL.*/
        public static final int ON_RELEASE_CHANNEL                    = 25;
        /**< Constant ON_INTERACTION.*/
        public static final int ON_INTERACTION                        = 26;
        /**< Constant ON_UPGRADE_STATE.*/
        public static final int ON_UPGRADE_STATE                      = 27;
        
        /**
         * The event codes are not contiguous: they run 1 to 12, then 15, then 18 to 27, so 0, 13,
         * 14, 16 and 17 are not listed events and lint would flag them. ON_SW_VERSION is 18 even
         * though it is declared before ON_PACKAGE_USER_UPDATE at 15.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
            ON_CONNECT,
            ON_CONNECTION_LOST,
            ON_NW_AVAILABLE,
            ON_FETCH_VERSION_OK,
            ON_FETCH_VERSION_FAIL,
            ON_FETCH_PACKAGES_OK,
            ON_FETCH_PACKAGES_FAIL,
            ON_FETCH_FILE_INFOS_OK,
            ON_FETCH_FILE_INFOS_FAIL,
            ON_PUSH_PACKAGES_OK,
            ON_PUSH_PACKAGES_FAIL,
            ON_POLL,
            ON_SW_VERSION,
            ON_PACKAGE_USER_UPDATE,
            ON_DELETE_FILES_OK,
            ON_DELETE_FILES_FAIL,
            ON_FILE_PROGRESS,
            ON_HW_VERSION,
            START,
            ON_APP_PROFILE,
            ON_RELEASE_CHANNEL,
            ON_INTERACTION,
            ON_UPGRADE_STATE,
        })
          /**< Enumerate  CruxRnnrFwuSmEventEnum.*/
        public @interface CruxRnnrFwuSmEventEnum {}
    }
    
    /**
     * Tag for the error logs in this class and for the Logger returned by L().
     */
    private static final String TAG = "CruxRnnrFwuSm";

    /**
     * Builds the native object at once from the uptime, the model number and the folder path. The
     * handle goes to initCppObj, and every later native call here passes mCppObj.
     */
    public CruxRnnrFwuSm(int model, String path_to_extplog_folder) {
        final long up_time_ms = getUpTimeMs();
        initCppObj(create_cpp_obj(up_time_ms, model, path_to_extplog_folder));
    }
    
    /**
     * Reads the upgrade state from the native object on every call; the Java side keeps no copy.
     */
    public int getUpgradeState() {
        return get_upgrade_state(mCppObj);
    }

    @Override
    public String getLogPrefix() {
        // Each log prefix is the current upgrade state turned into text by CruxBoltUpgradeState,
        // so producing it makes a native call.
        return CruxBoltUpgradeState.toString(getUpgradeState());
    }
    
    @Override
    public void onDestroyCppObj(long cpp_obj) {
        // Frees the native object for the handle given, through destroy_cpp_obj.
        destroy_cpp_obj(cpp_obj);
    }
    
    /**
     * Payload-free event. The two overloads below differ only in which native variant carries the
     * extra value, and all three return the native result.
     */
    public boolean handleEvent(@CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event) {
        final long up_time_ms = getUpTimeMs();
        return handle_event(mCppObj, up_time_ms, event);
    }
    
    /**
     * Sends an event with an int payload through handle_event_with_integer.
     */
    public boolean handleEvent(@CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event, int value) {
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_integer(mCppObj, up_time_ms, event, value);
    }

    /**
     * Sends an event with a string payload through handle_event_with_string.
     */
    public boolean handleEvent(@CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event, String data) {
        final long up_time_ms = getUpTimeMs();
        return handle_event_with_string(mCppObj, up_time_ms, event, data);
    }

    
    //
    // Call-backs from the CruxRnnrFwuSm C++ to the io layer.
    //

    public abstract boolean onNetworkCheck();
    public abstract boolean onFetchVersion(String path_to_file);
    public abstract boolean onFetchVersionCancel();
    public abstract boolean onFetchPackage(String path_to_file);
    public abstract boolean onFetchPackageCancel();
    public abstract boolean onFetchFileInfos(String path_to_file);
    public abstract boolean onFetchFileInfosCancel();
    public abstract boolean onPushPackage(String path_to_file);
    public abstract boolean onPushPackageCancel();
    public abstract boolean onSendUpgradeAction(int action);
    public abstract boolean onSendVersionQuery();
    public abstract boolean onComplete(int success);
    public abstract boolean onRecommendedVersion(String fname);
    public abstract boolean onDeleteFiles(String fname);
    public abstract boolean onProgress(int state, int percent);

    /**
     * Integer-carrying requests: COMPLETE passes value to onComplete as its success argument, and
     * SEND_UPGRADE_ACTION passes it to onSendUpgradeAction as the action. Unknown ids log an error
     * and return 0.
     */
    @Override
    public int putCruxResponseInteger(int request_id, String component, int value) {
        int ok = 0;

        switch (request_id) {
        case CruxRnnrFwuSmJniRequestId.COMPLETE_REQUEST_ID:
            ok = onComplete(value) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.SEND_UPGRADE_ACTION_REQUEST_ID:
            ok = onSendUpgradeAction(value) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.PROGRESS_REQUEST_ID:
            // Progress with an int goes to the base class, and its return value is passed back
            // unchanged instead of being reduced to 1 or 0 like the hook cases.
            ok = super.putCruxResponseInteger(request_id, component, value);
            break;
        default:
            Log.e(TAG, "putCruxResponseInteger unhandled requestId", request_id);
            break;
        }
        return ok;
    }

    /**
     * String-carrying requests pass content unchanged to the matching hook; component plays no
     * part. Unknown ids log an error and return 0.
     */
    @Override
    public int putCruxResponseString(int request_id, String component, String content) {
        int ok = 0;

        switch (request_id) {
        case CruxRnnrFwuSmJniRequestId.FETCH_VERSION_REQUEST_ID:
            ok = onFetchVersion(content) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.FETCH_PACKAGE_REQUEST_ID:
            ok = onFetchPackage(content) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.FETCH_FILE_INFOS_REQUEST_ID:
            ok = onFetchFileInfos(content) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.PUSH_PACKAGE_REQUEST_ID:
            ok = onPushPackage(content) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.RECOMMENDED_VERSION_REQUEST_ID:
            ok = onRecommendedVersion(content) ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.DELETE_FILES_REQUEST_ID:
        	ok = onDeleteFiles(content) ? 1 : 0;
        	break;
        default:
            Log.e(TAG, "putCruxResponseString unhandled requestId", request_id);
            break;
        }
        return ok;
    }

    /**
     * Payload-free requests: the cancels, the version query and the network check call their hooks
     * directly, while PROGRESS reads its values from a response object.
     */
    @Override
    public int putCruxResponseVoid(int request_id, String component) {
        int ok = 0;

        switch (request_id) {
        case CruxRnnrFwuSmJniRequestId.FETCH_VERSION_CANCEL_REQUEST_ID:
            ok = onFetchVersionCancel() ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.FETCH_PACKAGE_CANCEL_REQUEST_ID:
            ok = onFetchPackageCancel() ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.FETCH_FILE_INFOS_CANCEL_REQUEST_ID:
            ok = onFetchFileInfosCancel() ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.PUSH_PACKAGE_CANCEL_REQUEST_ID:
            ok = onPushPackageCancel() ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.SEND_VERSION_QUERY_REQUEST_ID:
            ok = onSendVersionQuery() ? 1 : 0;
            break;
        case CruxRnnrFwuSmJniRequestId.NETWORK_CHECK_REQUEST_ID:
            ok = onNetworkCheck() ? 1 : 0;
            break;
        // The braces scope cr to this case so that the local cannot clash with names in other
        // cases of the switch.
        case CruxRnnrFwuSmJniRequestId.PROGRESS_REQUEST_ID: {
            CruxObject.CruxResponse cr = getCruxResponse(CruxRnnrFwuSmJniRequestId.PROGRESS_REQUEST_ID);
            // With no response for this id, the call logs an error and returns 0, and onProgress
            // is not called.
            if (cr == null) {
                Log.e(TAG, "putCruxResponseVoid unexpected missing PROGRESS_REQUEST_ID response");
                break;
            }
            final Integer state = cr.getInteger("state");
            final Integer percent = cr.getInteger("percent");
            // Both fields are checked before they are unboxed into the int parameters of
            // onProgress, so a missing field returns 0 instead of throwing.
            if (state == null || percent == null) {
                Log.e(TAG, "putCruxResponseVoid unexpected missing PROGRESS_REQUEST_ID info", 
                      state, percent);
            } else {
                ok = onProgress(state, percent) ? 1 : 0; 
            }      
        } break;
        default:
            Log.e(TAG, "putCruxResponseVoid unhandled requestId", request_id);
            break;
        }
        return ok;
    }
    
    //
    // PRIVATE NATIVE
    //

    private native long create_cpp_obj(long up_time_ms, int model, String path_to_sdcard);

    private native void destroy_cpp_obj(long cpp_obj);

    /**
     * Returns the state code that getUpgradeState exposes and getLogPrefix turns into text.
     */
    private native int get_upgrade_state(long cpp_obj);

    private native boolean handle_event(long cpp_obj, long up_time_ms, @CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event);

    private native boolean handle_event_with_integer(long cpp_obj, long up_time_ms, @CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event, int value);

    /**
     * The last parameter of the string variant is the event payload passed by the two-argument
     * handleEvent.
     */
    private native boolean handle_event_with_string(long cpp_obj, long up_time_ms, 
                 @CruxRnnrFwuSmEvent.CruxRnnrFwuSmEventEnum int event, String str);

    private static long getUpTimeMs() {
        // Uptime in milliseconds, sent with every native call in this class, creation included.
        return TimePeriod.upTimeMs();
    }

    //
    // OVERRIDE Object
    //

    @Override
    public String toString() {
        return "CruxRnnrFwuSm []";
    }
    
	/**
	 * A new Logger on each call, tagged with TAG.
	 */
	@Override
	public Logger L() {
		return new Logger(TAG);
	}
    
}
