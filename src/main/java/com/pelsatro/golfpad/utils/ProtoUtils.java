/*
 * Persists protobuf messages to app-private files and reads them back, passing the bytes through
 * the shared Encoder singleton keyed with GlobalConfig.KEY on both paths. Both file methods report
 * success as a boolean instead of throwing, log any failure and close the stream in finally.
 * positionToGeoPoint converts a course Position to a Maps LatLng.
 */
package com.pelsatro.golfpad.utils;

import android.content.Context;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Encoder;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.google.android.gms.maps.model.LatLng;
import com.google.protobuf.MessageLite;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

public class ProtoUtils {

  private static final String LOG_TAG = "ProtoUtils";

  public static boolean saveToFile(
          Context context, String filename, MessageLite message) {
    FileOutputStream fos = null;
    try {
      // MODE_PRIVATE replaces any existing file of that name with the new contents.
      fos = context.getApplicationContext().openFileOutput(filename, Context.MODE_PRIVATE);
      // The key is set on the singleton before each encode and decode so both directions use the
      // same key.
      Encoder.getInstance().fixKey(GlobalConfig.KEY);
      byte[] bytes = Encoder.getInstance().encode(message);
      IOUtils.write(bytes, fos);
      Log.d(LOG_TAG, "Saved " + message.getClass() +
              " (" + bytes.length + " bytes) to " + filename);
      return true;
    } catch (Exception e) {
      Log.e(LOG_TAG, "Failed to save " + filename, e);
      return false;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {
          Log.e(LOG_TAG, "Failed to close " + filename + ", ignoring");
        }
      }
    }
  }

  public static boolean loadFromFile(
          Context context, String filename, MessageLite.Builder builder) {
    FileInputStream is = null;
    try {
      is = context.getApplicationContext().openFileInput(filename);
      Encoder.getInstance().fixKey(GlobalConfig.KEY);
      // Reads the whole file into memory, then decodes it before parsing.
      byte[] bytes = Encoder.getInstance().decode(IOUtils.toByteArray(is));
      builder.mergeFrom(bytes);
      Log.d(LOG_TAG, "Loaded " + builder.getClass() + " (" + bytes.length +
              " bytes) from " + filename);
      return true;
    } catch (Exception e) {
      // A missing file also lands here and is logged only at debug level, ending in false.
      Log.d(LOG_TAG, "Failed to load " + filename + ": " + e);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception e) {
          Log.e(LOG_TAG, "Failed to close " + filename + ", ignoring");
        }
      }
    }
    return false;
  }

  public static LatLng positionToGeoPoint(CourseData.Position position) {
    // A null position maps to null rather than throwing.
    if (position == null) return null;
    return new LatLng(position.getLat(), position.getLon());
  }
}
