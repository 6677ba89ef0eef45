/*
 * Reads and writes single values in the app's default SharedPreferences, always through the
 * application Context. Each put method opens a fresh editor, sets one key and hands it to apply,
 * which uses the editor's apply() when reflection found it and commit() otherwise. Protobuf
 * messages are stored as Base16 text by putProto and rebuilt by getProto from a caller-supplied
 * builder.
 */
package com.pelsatro.golfpad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.setup.Log;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefUtil {

  public static final String LOG_TAG = "SharedPreferencesCompatible";

  public static final String UNITS = "listUnits";
  public static final String CONTACTS_TO_SHARE_WITH = "contact_to_share_with";
  public static final String IS_FIRST_RUN = "isFirstRun";
  public static final String VERSION_NAME = "version_name";
  public static final String SHARE_VIA_FB_FLAG = "shareViaFacebook";
  public static final String LAST_TIME_PURCHASE_INVENTORY_REFRESH =
          "last_inventory_refresh";
  public static final String LAST_TIME_LOGIN_PROMPT = "last_login_prompt";

  // User stats selection
  public static final String COURSE_NAME_FOR_STATISTICS = "course_name_statistics";
  public static final String COURSE_CONTAINER_ID_STATISTICS =
          "course_container_id_statistics";
  public static final String INTERVAL_FOR_STATISTICS = "interval";
  public static final String CONTACT_ID_FOR_STATISTICS = "contactId";


  /**
   * Looked up once when the class loads; it is null when Editor has no apply() method, which sends
   * every write to commit().
   */
  private static final Method sApplyMethod = findApplyMethod();

  private static Method findApplyMethod() {
    Method method = null;
    try {
      Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
      method = cls.getMethod("apply");
    } catch (NoSuchMethodException unused) {
    }
    return method;
  }

  /**
   * If invoking apply() throws, the catch falls through to commit(), so the write is still
   * attempted; a successful reflective call returns without committing.
   */
  @Deprecated
  public static void apply(SharedPreferences.Editor editor) {
    if (sApplyMethod != null) {
      try {
        Log.d(LOG_TAG, "apply method  not null... invoking");
        sApplyMethod.invoke(editor);
        return;
      } catch (InvocationTargetException |
              IllegalAccessException unused) {
      }
    }
    Log.d(LOG_TAG, "using commit method");
    editor.commit();
  }

  /**
   * Each put call writes one key with its own editor, so writing several keys means several
   * separate apply calls.
   */
  public static void putBoolean(Context context, String prefName, boolean value) {
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    SharedPreferences.Editor prefEdit = sharePref.edit();
    prefEdit.putBoolean(prefName, value);
    apply(prefEdit);
  }

  public static void putLong(Context context, String prefName, long value) {
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    SharedPreferences.Editor prefEdit = sharePref.edit();
    prefEdit.putLong(prefName, value);
    apply(prefEdit);
  }

  public static void putInt(Context context, String prefName, int value) {
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    SharedPreferences.Editor prefEdit = sharePref.edit();
    prefEdit.putInt(prefName, value);
    apply(prefEdit);
  }

  public static void putString(Context context, String prefName, String value) {
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    SharedPreferences.Editor prefEdit = sharePref.edit();
    prefEdit.putString(prefName, value);
    apply(prefEdit);
  }

  /**
   * Serializes the message to bytes and stores them as Base16 text under prefName; getProto
   * reverses this.
   */
  public static void putProto(
          Context context, String prefName, MessageLite proto) {
    String value = Base16.encode(proto.toByteArray());
    putString(context, prefName, value);
  }

  public static void removePreference(Context context, String prefName) {
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    SharedPreferences.Editor prefEdit = sharePref.edit();
    prefEdit.remove(prefName);
    apply(prefEdit);
  }

  /**
   * Returns null when the key is missing, the text does not decode, or the bytes are not a valid
   * message. The result is an unchecked cast, so T must match the builder's message type or the
   * caller gets a ClassCastException on assignment.
   */
  public static <T extends MessageLite> T getProto(
          Context context, String prefName, MessageLite.Builder builder) {
    MessageLite proto = null;
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context
            .getApplicationContext());
    String value = sharePref.getString(prefName, null);
    if (value != null) {
      byte[] data = Base16.decode(value);
      if (data != null) {
        try {
          // Merges into the given builder, so fields already set on it are kept unless the stored
          // data overrides them.
          builder.mergeFrom(data);
          proto = builder.build();
        } catch (InvalidProtocolBufferException e) {
          // Bad data is only logged; proto stays null and the stored value is left in place.
          Log.w(LOG_TAG, "Invalid proto data for key: " + prefName);
        }
      }
    }
    return (T) proto;
  }

}
