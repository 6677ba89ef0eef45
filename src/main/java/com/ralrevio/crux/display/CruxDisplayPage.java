/*
 * Holds one configurable display page: its kind, a persistent id, a default zoom level, an enabled
 * flag, a title and an ordered list of field definition types. Pages are rebuilt either from a
 * binary record through decode or from JSON through fromJson, and are written back with encode and
 * toJson, which emit the same fields. Between those steps the definition list is edited by
 * position or by type, and getCruxDefns turns each stored type into its standard definition.
 * Binary decoding skips unknown definition codes with a log entry, while JSON parsing rejects
 * them.
 */
package com.ralrevio.crux.display;

import android.support.annotation.NonNull;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.crux.product_specific.bolt.CruxBoltType;
import com.ralrevio.crux.track.CruxDefn;
import com.ralrevio.crux.track.CruxDefnCategory;
import com.ralrevio.crux.track.CruxDefnType;

import java.util.Iterator;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

public final class CruxDisplayPage {

    private static final Logger L = new Logger("CruxDisplayPage");
    
    private final int mId; // Persistent id
    
    private final CruxDisplayPageType mCruxDisplayPageType;
    
    private final int mDefaultZoomLevel;

    /**
     * Order matters: index-based methods address it and both serialised forms keep it. The two
     * addDefn methods refuse duplicates, but decode, fromJson and replaceDefn insert without
     * checking.
     */
    private final Array<CruxDefnType> mCruxDefnTypes = new Array<>(); // Maybe empty
    
    private boolean mEnabled = true;

    private String mTitle = "";
    
    public CruxDisplayPage(@NonNull CruxDisplayPageType cruxDisplayPageType, int id, int defaultZoomLevel) {
        mId = id;
        mCruxDisplayPageType = cruxDisplayPageType;
        mDefaultZoomLevel = defaultZoomLevel;
    }

    /**
     * Reads fields in exactly the order encode writes them, so any change to one side must be
     * mirrored in the other. It throws on an unknown format byte but returns null for an unknown
     * page type.
     */
    public static CruxDisplayPage decode(@NonNull Decoder decoder) throws Exception {
        // Only format 0 is understood, which matches the constant written first by encode.
        int format = decoder.uint8();
        if (format != 0) throw new Exception("Format not supported " + format);

        int id = decoder.uint16();
        
        int cruxDisplayPageTypeCode = decoder.uint8();

        int defaultZoomLevel = decoder.uint8();

        boolean isEnabled = decoder.bool();
        
        String title = decoder.stringWithLen();
        
        // Consumed only to keep the read position aligned; encode fills this slot with 0xffff.
        decoder.uint16(); // unused field
        
        // A single byte, so a stored page holds at most 255 definition codes.
        int defnCount = decoder.uint8();

        Array<CruxDefnType> cruxDefnTypes = new Array<>();
        
        for (int i = 0; i < defnCount; i++) {
            int defnTypeCode = decoder.uint16();
            CruxDefnType cruxDefnType = CruxDefnType.fromCode(defnTypeCode);
            // An unknown code is logged and dropped, so the decoded list can be shorter than
            // defnCount while the decoder still advances past every code.
            if (cruxDefnType != null) {
                cruxDefnTypes.add(cruxDefnType);
            } else {
                L.e("decode unexpected defnCode " + defnTypeCode);
            }
        }
            
        // The type is resolved only after every field has been read, so even when null is returned
        // the decoder sits past the whole record and the caller can carry on reading.
        CruxDisplayPageType cruxDisplayPageType = CruxDisplayPageType.fromCode(cruxDisplayPageTypeCode);
        if (cruxDisplayPageType == null) {
            L.e("decode unexpected typeCode " + cruxDisplayPageTypeCode);
            return null;
        }
        
        CruxDisplayPage cruxDisplayPage = new CruxDisplayPage(cruxDisplayPageType, id, defaultZoomLevel);
        
        cruxDisplayPage.mEnabled = isEnabled;
        cruxDisplayPage.setTitle(title);
        cruxDisplayPage.mCruxDefnTypes.addAll(cruxDefnTypes);
        
        return cruxDisplayPage; 
    }
    
    /**
     * Stricter than decode: a missing key, an unknown page type or an unknown definition code all
     * raise JSONException, so no partly valid page is returned.
     */
    public static CruxDisplayPage fromJson(@NonNull JsonObjectValue jsonObjectValue) throws JSONException {
        
        int id = jsonObjectValue.getInt("id");

        int typeCode = jsonObjectValue.getInt("type");
        CruxDisplayPageType cruxDisplayPageType = CruxDisplayPageType.fromCode(typeCode);
        if (cruxDisplayPageType == null) {
            throw new JSONException("Unexpected typeCode " + typeCode);
        }
        
        int zoomLevel = jsonObjectValue.getInt("zoomLevel");
        
        CruxDisplayPage cruxDisplayPage = new CruxDisplayPage(cruxDisplayPageType, id, zoomLevel);
        
        boolean enabled = jsonObjectValue.getBoolean("enabled");
        cruxDisplayPage.mEnabled = enabled;
        
        String title = jsonObjectValue.getString("title");
        cruxDisplayPage.setTitle(title);
        
        JsonArrayValue defns = jsonObjectValue.getArray("defns");
        int defnCount = defns.size();
        for (int i = 0; i < defnCount; i++) {
            int defnCode = defns.getInt(i);
            CruxDefnType cruxDefnType = CruxDefnType.fromCode(defnCode);
            if (cruxDefnType != null) {
                cruxDisplayPage.mCruxDefnTypes.add(cruxDefnType);
            } else {
                throw new JSONException("Unexpected defnCode " + defnCode);
            }
        }
        
        return cruxDisplayPage;
    }
    
    // ====================================================================
    // Setters
    // ====================================================================

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Inserts at a position, refusing a type already present so the list stays unique.
     */
    public boolean addDefn(CruxDefnType cruxDefnType, int index) {
        if (mCruxDefnTypes.contains(cruxDefnType)) {
            L.w("addDefn", cruxDefnType, "already exists");
            return false;
        } else {
            // An index past the end becomes an append; with 3 entries, index 7 is clamped to 3.
            index = Math.min(index, mCruxDefnTypes.size());
            L.i("addDefn", cruxDefnType, "to index", index);
            mCruxDefnTypes.add(index, cruxDefnType);
            return true;
        }
    }
    
    /**
     * True when the category accepts any stored type, as judged by the category's own contains
     * test; an empty list gives false.
     */
    public boolean contains(CruxDefnCategory cruxDefnCategory) {
        for (CruxDefnType cruxDefnType : mCruxDefnTypes) {
            if (cruxDefnCategory.contains(cruxDefnType))
                return true;
        }
        return false;
    }
    
    /**
     * Writes a format byte of 0 first, then the fields in the order decode reads them.
     */
    public void encode(@NonNull Encoder encoder) {
        
        encoder.uint8(0); // format
        encoder.uint16(mId);
        encoder.uint8(mCruxDisplayPageType.getCode());
        encoder.uint8(mDefaultZoomLevel);
        encoder.bool(mEnabled);
        encoder.stringWithLen(mTitle);
        encoder.uint16(0xffff); // unused field
        // The count goes out as one byte, matching the single byte decode reads back.
        encoder.uint8(mCruxDefnTypes.size());
        for (CruxDefnType cruxDefnType : mCruxDefnTypes) {
            encoder.uint16(cruxDefnType.getCode());
        }
    }

    /**
     * Builds a new list each call by mapping every stored type to its standard definition, keeping
     * page order.
     */
    @NonNull
    public Array<CruxDefn> getCruxDefns() {
        Array<CruxDefn> cruxDefns = new Array<>();
        for (CruxDefnType cruxDefnType : mCruxDefnTypes) {
            cruxDefns.add(cruxDefnType.getStdDefn());
        }
        return cruxDefns;
    }
    
    /**
     * Returns how many entries were dropped, 0 when none match.
     */
    public int removeAll(CruxDefnCategory cruxDefnCategory) {
        L.i("removeAll", cruxDefnCategory);
        
        int removed = 0;
        // Removal goes through the iterator while walking the list rather than calling remove on
        // the list itself.
        Iterator<CruxDefnType> iter = mCruxDefnTypes.iterator();
        while (iter.hasNext()) {
            CruxDefnType cruxDefnType = iter.next();
            CruxDefnCategory cruxDefnCat = CruxDefnCategory.fromDefn(cruxDefnType);
            L.v("removeAll checking", cruxDefnType, cruxDefnCat);
            // Membership here is decided by CruxDefnCategory.fromDefn equalling the given
            // category, which can differ from the test used by contains.
            if (cruxDefnCat == cruxDefnCategory) {
                L.i("removeAll removing", cruxDefnType);
                iter.remove();
                ++removed;
            }
        }
        return removed;
    }

    /**
     * Removes by position and returns the removed type; the index must point at an existing entry.
     */
    public CruxDefnType removeDefn(int index) {
        CruxDefnType cruxDefnType = mCruxDefnTypes.remove(index);
        L.i("removeDefn", cruxDefnType, "from index", index);
        return cruxDefnType;
    }

    /**
     * Removes and then inserts at the same index so every other entry keeps its position; the
     * index must already exist, and no duplicate check is made.
     */
    public void replaceDefn(CruxDefnType newCruxDefnType, int index) {
        CruxDefnType replacedCruxDefnType = mCruxDefnTypes.remove(index);
        mCruxDefnTypes.add(index, newCruxDefnType);
        
        L.i("replaceDefn", replacedCruxDefnType, "with", newCruxDefnType, "at index", index);
    }
    
    public void setEnabled(boolean enabled) {
        L.i("setEnabled", enabled);
        mEnabled = enabled;
    }

    /**
     * Uses the same keys fromJson reads, with the page type and definitions stored as their
     * numeric codes.
     */
    public JsonObjectValue toJson() {
        
        JsonObjectValue jsonCruxDisplayPage = new JsonObjectValue();
        
        jsonCruxDisplayPage.put("type", mCruxDisplayPageType.getCode());
        jsonCruxDisplayPage.put("id", mId);
        jsonCruxDisplayPage.put("zoomLevel", mDefaultZoomLevel);
        jsonCruxDisplayPage.put("enabled", mEnabled);
        jsonCruxDisplayPage.put("title", mTitle);
        
        JsonArrayValue defns = new JsonArrayValue();
        for (CruxDefnType cruxDefnType :  mCruxDefnTypes) {
            defns.add(cruxDefnType.getCode());
        }
        jsonCruxDisplayPage.put("defns", defns);
        
        return jsonCruxDisplayPage;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CruxDisplayPage [");
        sb.append(mCruxDisplayPageType).append(" ");
        sb.append(mId).append(" ");
        sb.append("enabled=").append(mEnabled);
        sb.append(" defns=").append(mCruxDefnTypes.size());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Removes by value and reports whether it was present.
     */
    public boolean removeDefn(CruxDefnType cruxDefnType) {
        boolean removed = mCruxDefnTypes.remove(cruxDefnType);
        L.i("removeDefn", cruxDefnType, removed ? "OK" : "NOT FOUND");
        return removed; 
    }

    /**
     * Appends to the end, with the same duplicate refusal as the indexed addDefn.
     */
    public boolean addDefn(CruxDefnType cruxDefnType) {
        if (mCruxDefnTypes.contains(cruxDefnType)) {
            L.w("addDefn", cruxDefnType, "already exists");
            return false;
        } else {
            mCruxDefnTypes.add(cruxDefnType);
            L.i("addDefn", cruxDefnType, "size=", mCruxDefnTypes.size());
            return true;
        }
    }

    public void clearDefns() {
        mCruxDefnTypes.clear();
    }

    public boolean containsDefn(CruxDefnType cruxDefnType) {
        return mCruxDefnTypes.contains(cruxDefnType);
    }

    public Array<CruxDefnType> getCruxDefnTypes() {
        return new Array<>(mCruxDefnTypes);
    }

    public CruxDisplayPageType getCruxDisplayPageType() {
        return mCruxDisplayPageType;
    }

    public int getDefaultZoomLevel() {
        return mDefaultZoomLevel;
    }

    public CruxDefnType getDefn(int index) {
        return mCruxDefnTypes.get(index);
    }

    public int getDefnCount() {
        return mCruxDefnTypes.size();
    }

    /**
     * Caps the stored count at what the page type can show on the given device: a WORKOUT page
     * holding 10 entries shows min(10, 9) = 9 on a Bolt and min(10, 11) = 10 otherwise, and a
     * GRAPH page always shows 0.
     */
    public int getDefnCountToDisplay(CruxBoltType cruxBoltType) {
        return Math.min(mCruxDefnTypes.size(), getPageType().getMaxFields(cruxBoltType));
    }

    public int getId() {
        return mId;
    }

    /**
     * Returns the same field as getCruxDisplayPageType.
     */
    public final CruxDisplayPageType getPageType() {
        return mCruxDisplayPageType;
    }
    
    public String getTitle() {
        return mTitle;
    }

    public int indexOfDefn(CruxDefnType cruxDefnType) {
        return mCruxDefnTypes.indexOf(cruxDefnType);
    }
    
    public boolean isEnabled() {
        return mEnabled;
    }
    
}
