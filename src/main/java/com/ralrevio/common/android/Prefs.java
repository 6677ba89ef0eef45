/*
 * Wraps one named SharedPreferences file, opened in private mode, and adds change detection to
 * writes. Each put compares the new value with the stored one, applies an edit only when they
 * differ, and returns whether anything changed. Byte arrays and integer lists are stored in the
 * string slot as JSON array text, and integer sets are stored in the string-set slot as decimal
 * strings. The backing files are found by deriving the shared_prefs folder as a sibling of
 * getFilesDir. That folder is used to delete a file's .xml and .bak copies and to open every prefs
 * file whose name matches a regular expression. Writes use apply and run asynchronously, except
 * clearAllAndDelete, which commits.
 */
package com.ralrevio.common.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.io.FileHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.Convert;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import json.JsonArrayValue;

/**
 * Storing Shared Preferences
 * <ul>
 * <li>Support for Integer list ({@link #putIntegerList(String, List) putIntegerList} and {@link #getIntegerList(String) getIntegerList})
 * <li>A getAll method that actually returns a proper Map
 * <li>Count of entries ({@link #getCount() getCount})
 * <li>Remove all entries ({@link #clearAll() clearAll})
 * <li>Remove all entries and delete XML file ({@link #clearAllAndDelete() clearAllAndDelete})
 * <li>Do not commit values unless they are different to those in prefs ({@link #contains(String) contains})
 * <li>Remove entry ({@link #remove(String) remove})
 * <li>File name used to store prefs ({@link #getFile(boolean) getFile(false)} and {@link #getFile(boolean) getFile(true)})
 * <li>Get all existing Prefs ({@link #getAll(Context, String) getAll})
 * </ul>
 */
public class Prefs {

    private static final Logger L = new Logger("Prefs");

    private final Context context;

    private final String name;

    /**
     * Opened once in the constructor and shared by every read and write of this instance.
     */
    private final SharedPreferences prefs;

    public Prefs(@NonNull Context context, @NonNull String name) {
        this.context = context;
        this.name = name;
        // Times the open and logs the record count with the elapsed milliseconds.
        final long OPEN_START_MS = TimePeriod.upTimeMs();
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        L.v("Prefs", name, prefs.getAll().size(), "records took", TimePeriod.upTimeElapsedMs(OPEN_START_MS), "ms");
    }

    /**
     * Returns the file only if it exists as a regular file, otherwise null, so callers can treat
     * null as nothing to delete. For example, name "settings" with xml true resolves to
     * shared_prefs/settings.xml.
     */
    private File getFile(boolean xml) {
        File privateDir = Prefs.getPrefsFolder(context);
        if (privateDir == null) {
            L.e("getFile no prefs folder");
            return null;
        }

        String fileName = name + (xml ? ".xml" : ".bak");
        File file = new File(privateDir, fileName);
        if (!file.isFile()) {
            L.v("getFile no file", file);
            return null;
        }

        return file;
    }

    /**
     * Nothing is created here. If the files dir, its parent or the shared_prefs folder beside it
     * is missing, the result is null.
     */
    private static File getPrefsFolder(@NonNull Context context) {
        File filesDir = context.getFilesDir();     // data/data/package-name/files/
        if ((filesDir == null) || (!filesDir.isDirectory())) {
            L.e("getPrefsFolder no files dir");
            return null;
        }

        File privateDir = filesDir.getParentFile();    // data/data/package-name
        if ((privateDir == null) || (!privateDir.isDirectory())) {
            L.e("getPrefsFolder no private dir");
            return null;
        }

        File prefsDir = new File(privateDir, "shared_prefs");
        if (!prefsDir.isDirectory()) {
            L.e("getPrefsFolder no shared_prefs dir");
            return null;
        }

        return prefsDir;
    }

    /** @return true iff prefs were cleared. */
    public boolean clearAll() {
        // Skips the edit when the file is already empty, so false means there was nothing to
        // clear.
        boolean clear = prefs.getAll().size() > 0;
        if (clear)
            prefs.edit().clear().apply();
        return clear;
    }

    /**
     * clearAll and then delete the prefs xml file and backup file.
     * @return true iff prefs were cleared.
     */
    public boolean clearAllAndDelete() {
        boolean clear = prefs.getAll().size() > 0;
        if (clear)
            prefs.edit().clear().commit();

        // The files are deleted even when nothing was cleared, because the return value reports
        // only the clearing.
        File fileXml = getFile(true);
        if (fileXml != null) {
            boolean del = fileXml.delete();
            L.ve(del, "clearAllAndDelete delete", fileXml, ToString.ok(del));
        }

        File fileBak = getFile(false);
        if (fileBak != null) {
            boolean del = fileBak.delete();
            L.ve(del, "clearAllAndDelete delete", fileBak, ToString.ok(del));
        }

        return clear;
    }

    /**
     * @return NEVER returns null
     */
    @NonNull
    public Map<String, ?> getAll() {
        Map<String, ?> map = prefs.getAll();
        return map != null ? map : new HashMap<String, Object>();
    }

    @Nullable
    public byte[] getByteArray(@NonNull String key, @Nullable byte[] defVal) {
        // defVal is also returned when the stored text is not a valid JSON array.
        byte[] val = getByteArray(key);
        return val != null ? val : defVal;
    }

    @Nullable
    public byte[] getByteArray(@NonNull String key) {
        String stored = prefs.getString(key, null);
        if (stored == null)
            return null;

        try {
            // Reads the JSON array text that putByteArray writes and narrows each element with
            // byteValue. For example, "[1, -2]" gives {1, -2}, and a stored 200 would narrow to
            // -56.
            JsonArrayValue jsonValue = new JsonArrayValue(stored);

            int count = jsonValue.length();

            byte[] byteArray = new byte[count];
            for (int i = 0; i < count; ++i) {
                byteArray[i] = ((Integer) jsonValue.get(i)).byteValue();
            }
            return byteArray;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public List<Integer> getIntegerList(@NonNull String key) {
        // Reads the same JSON array format as putIntegerList. The result is null when the key is
        // absent or the text does not parse.
        String stored = prefs.getString(key, null);
        if (stored == null)
            return null;

        try {
            JsonArrayValue jsonValue = new JsonArrayValue(stored);

            int count = jsonValue.length();

            List<Integer> intList = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                intList.add((Integer)jsonValue.get(i));
            }
            return intList;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /** @return NEVER returns null */
    @NonNull
    public List<Integer> getIntegerListNonNull(@NonNull String key) {
        List<Integer> integerList = getIntegerList(key);
        return integerList != null ? integerList : new ArrayList<Integer>();
    }

    @NonNull
    public Set<Integer> getIntegerSet(@NonNull String key) {
        // Integer sets are stored as string sets of decimal text. Entries that Convert.toInt
        // rejects are logged and dropped, so {"3", "x"} gives {3}.
        Set<String> strings = prefs.getStringSet(key, null);
        if (strings == null)
            return new HashSet<>();

        Set<Integer> IntegerSet = new HashSet<>();
        for (String entry : strings) {
            Integer num = Convert.toInt(entry);
            if (num != null) {
                IntegerSet.add(num);
            } else {
                L.e("getIntegerSet not an int", entry);
            }
        }

        return IntegerSet;
    }

    @Nullable
    public String getString(@NonNull String key, String string) {
        return prefs.getString(key, string);
    }

    @Nullable
    public String getString(@NonNull String key) {
        return prefs.getString(key, null);
    }

    @NonNull
    public Set<String> getStringSet(@NonNull String key) {
        Set<String> strings = prefs.getStringSet(key, null);
        // Returns a copy, so callers can change the result without altering the set that
        // SharedPreferences holds.
        return strings != null ? new HashSet<>(strings) : new HashSet<String>();
    }

    /**
     * name is a regular expression matched against each file name without its .xml suffix. For
     * example, "user_.*" matches user_1.xml and opens a Prefs named "user_1". Each match is loaded
     * through the constructor.
     */
    public static Array<Prefs> getAll(@NonNull final Context context, @NonNull String name) {
        File privateDir = Prefs.getPrefsFolder(context);
        if (privateDir == null) {
            L.e("getAll no shared_prefs dir");
            return new Array<>();
        }

        final Array<Prefs> prefsList = new Array<>();

        final String nameRegex = name;

        FileHelper.listFilesRecursive(privateDir, 1, new FileHelper.ListFilesRecursiveListener() {

            @Override
            public void onDir(File dir) {

            }

            @Override
            public void onFile(File file) {
                String fileNameXml = file.getName();
                // Skips other files, such as the .bak copies.
                if (!fileNameXml.endsWith(".xml")) {
                    L.v("getAll ignoring", fileNameXml);
                    return;
                }

                // The file is already known to end in ".xml", so the anchored pattern removes
                // exactly that suffix.
                String fileName = fileNameXml.replaceAll(".xml$", "");

                // String.matches requires the whole name to match, not just a substring.
                if (fileName.matches(nameRegex)) {
                    L.v("getAll match", fileName);
                    prefsList.add(new Prefs(context, fileName));
                }
            }
        });

        return prefsList;
    }

    public boolean contains(@NonNull String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getCount() {
        return prefs.getAll().size();
    }

    public float getFloat(@NonNull String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(@NonNull String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(@NonNull String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Writes made directly on the returned object bypass the change detection of the put methods.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    @NonNull
    public Set<String> keySet() {
        return new HashSet<>(prefs.getAll().keySet());
    }

    /** @return true iff prefs changed. */
    public boolean putBoolean(@NonNull String key, boolean value) {
        // Once the key is known to exist, the default !value is never used. For example, with true
        // stored and true given, nothing is written and the method returns false.
        boolean store = !contains(key) || (getBoolean(key, !value) != value);
        if (store)
            prefs.edit().putBoolean(key, value).apply();
        return store;
    }

    /** @return true iff prefs changed. */
    public boolean putByteArray(@NonNull String key, @NonNull byte[] value) {
        // Bytes are added as signed values, so 0xFF is stored as -1.
        JsonArrayValue jsonValue = new JsonArrayValue();             // [1, 2, 3]
        for (byte i : value)
            jsonValue.add(i);

        String stored = jsonValue.toString();
        return putString(key, stored);
    }

    /** @return true iff prefs changed. */
    public boolean putFloat(@NonNull String key, float value) {

        // NaN never equals itself, so the comparison below would treat every NaN as a change. NaN
        // is rejected and false is returned instead.
        if (Float.isNaN(value)) {
            L.e("putFloat cannot store NaN in prefs", key);
            return false;
        }

        boolean store = !contains(key) || (getFloat(key, value + 1f) != value);
        if (store)
            prefs.edit().putFloat(key, value).apply();
        return store;
    }

    /** @return true iff prefs changed. */
    public boolean putInt(@NonNull String key, int value) {
        // At Integer.MAX_VALUE, value + 1 wraps to MIN_VALUE, which still differs from value.
        boolean store = !contains(key) || (getInt(key, value + 1) != value);
        if (store)
            prefs.edit().putInt(key, value).apply();
        return store;
    }

    /** @return true iff prefs changed. */
    public boolean putIntegerList(@NonNull String key, @NonNull List<Integer> list) {
        JsonArrayValue jsonValue = new JsonArrayValue();
        for (Integer i : list)
            jsonValue.add(i);

        String stored = jsonValue.toString();
        return putString(key, stored);
    }

    /** @return true iff prefs changed. */
    public boolean putIntegerSet(@NonNull String key, @NonNull Set<Integer> integerSet) {
        Set<String> stringSet = new HashSet<>();

        for (Integer i : integerSet) {
            // Writes decimal text that getIntegerSet parses back.
            stringSet.add("" + i);
        }

        return putStringSet(key, stringSet);
    }

    /** @return true iff prefs changed. */
    public boolean putLong(@NonNull String key, long value) {
        boolean store = !contains(key) || (getLong(key, value + 1) != value);
        if (store)
            prefs.edit().putLong(key, value).apply();
        return store;
    }

    /** @return true iff prefs changed. */
    public boolean putString(@NonNull String key, String value) {
        // A null value always counts as a change. Passing null to SharedPreferences putString
        // removes the key.
        boolean store = !contains(key) || !getString(key, "").equals(value);
        if (store)
            prefs.edit().putString(key, value).apply();
        return store;
    }

    /** @return true iff prefs changed. */
    public boolean putStringSet(@NonNull String key, @NonNull Set<String> strings) {
        boolean store;
        Set<String> storedSet = getStringSet(key);

        // Compares the two as sets, by size and by containment in both directions, so order does
        // not matter. A missing key reads as an empty set, so storing an empty set under an absent
        // key writes nothing and returns false.
        store   = (storedSet.size() != strings.size()) ||
                  !strings.containsAll(storedSet) ||
                  !storedSet.containsAll(strings);

        if (store)
            prefs.edit().putStringSet(key, strings).apply();
        return store;
    }

    public boolean remove(@NonNull String key) {
        // The return value reports whether the key existed before removal.
        boolean contains = contains(key);
        if (contains)
            prefs.edit().remove(key).apply();
        return contains;
    }

    public boolean setAdd(@NonNull String key, @NonNull String value) {
        Set<String> strings = prefs.getStringSet(key, null);
        // The set returned by getStringSet must not be modified in place, so the new value is
        // built in a fresh copy.
        strings = strings == null ? new HashSet<String>() : new HashSet<>(strings);
        boolean add = strings.add(value);
        if (add)
            prefs.edit().putStringSet(key, strings).apply();
        return add;
    }

    public boolean setClear(@NonNull String key) {
        Set<String> strings = prefs.getStringSet(key, null);
        // An existing but empty set returns false and is left stored.
        boolean clear = strings != null && strings.size() > 0;
        if (clear)
            prefs.edit().remove(key).apply();
        return clear;
    }

    public boolean setContains(@NonNull String key, @NonNull String string) {
        Set<String> strings = prefs.getStringSet(key, null);
        return strings != null && strings.contains(string);
    }

    @NonNull
    public Set<String> setGet(@NonNull String key) {
        Set<String> strings = prefs.getStringSet(key, null);
        return strings != null ? strings : new HashSet<String>();
    }

    public boolean setRemove(@NonNull String key, @NonNull String value) {
        Set<String> strings = prefs.getStringSet(key, null);
        if (strings == null)
            return false;
        // Copies before removing, for the same reason as in setAdd.
        strings = new HashSet<>(strings);
        boolean remove = strings.remove(value);
        if (remove)
            prefs.edit().putStringSet(key, strings).apply();
        return remove;
    }

    @Override
    public String toString() {
        return "Prefs [" + name + ']';
    }
}
