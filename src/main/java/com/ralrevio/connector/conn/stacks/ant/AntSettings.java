package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored ANT settings.
 */
public class AntSettings {

    	/**
    	 * Valid range for a stored threshold. The off value 0 lies below it, so readers can tell
    	 * "off" apart from any value the setter stores.
    	 */
    	public final static int SEARCH_PROXIMITY_THRESHOLD_MIN = 1;
    	public final static int SEARCH_PROXIMITY_THRESHOLD_MAX = 10;

        final private static Object settingsLock = new Object();

        /**
         * The file name is prefixed with the app's package, so every app using this library keeps
         * its own settings file.
         */
        private static String getPreferencesName(Context context) {
            return context.getPackageName() + ".ralrevio.settings.ant";
        }

        private static SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences(getPreferencesName(context), Context.MODE_MULTI_PROCESS);
        }

        /**
         * Reads the stored ANT search proximity threshold.
         * 
         * @param context
         * @return The stored threshold, or SEARCH_PROXIMITY_THRESHOLD_MAX if none is stored
         */
        private static int loadSearchProximityThreshold(Context context) {
        	synchronized (AntSettings.settingsLock) {
                // Default 10 equals SEARCH_PROXIMITY_THRESHOLD_MAX, so an unset threshold reads as
                // the maximum.
                return getPreferences(context).getInt("", SEARCH_PROXIMITY_THRESHOLD_MAX);
            }
        }
        
        /**
         * Retrieve the ANT search proximity threshold.
         * 
         * @param context
         * @return The stored threshold, or SEARCH_PROXIMITY_THRESHOLD_MAX if none is stored
         */
        public static int getSearchProximityThreshold(Context context) {        	
        	return loadSearchProximityThreshold(context);        		
        }
        
        /**
         * Set the ANT search proximity threshold.
         *  
         * @param context
         * @param rssi      Must be between SEARCH_PROXIMITY_THRESHOLD_MIN and SEARCH_PROXIMITY_THRESHOLD_MAX (otherwise it will be updated to the nearest valid value)
         */
        public static void setSearchProximityThreshold(Context context, int rssi) {
        	// Clamps rather than rejects: 0 is stored as 1, and 15 as 10. Off can only be stored
        	// through setSearchProximityThresholdOff.
        	if ( rssi < SEARCH_PROXIMITY_THRESHOLD_MIN )
        		rssi = SEARCH_PROXIMITY_THRESHOLD_MIN;        	
        	else if ( rssi > SEARCH_PROXIMITY_THRESHOLD_MAX )
        		rssi = SEARCH_PROXIMITY_THRESHOLD_MAX;
        	saveSearchProximityThreshold(context, rssi);
        }
        
        /**
         * Turn the ANT search proximity threshold off by storing 0.
         * 
         * @param context
         */
        public static void setSearchProximityThresholdOff(Context context) {
        	saveSearchProximityThreshold(context, 0);
        }
        
        private static void saveSearchProximityThreshold(Context context, int rssi) {
            synchronized (AntSettings.settingsLock) {
                // apply() writes to disk asynchronously, so the lock orders only the in-memory
                // edits.
                getPreferences(context).edit().putInt("", rssi).apply();
            }
        }
        
}
