/*
 * Holds an ordered list of display pages and the counter for the next page id, both kept in a
 * MustLock instance that the methods synchronize on. A configuration is built from defaults, read
 * from a binary Decoder or from JSON, and written back with encode or toJson; copy makes a new
 * instance by encoding and decoding. addPage refuses a page whose id is already present, and
 * nextPageId hands out ids by post-increment. Query methods find pages by position, id or type,
 * and getPages filters them by type flags and enabled state.
 */
package com.ralrevio.crux.display;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.crux.track.CruxDefnType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

/**
 * The Crux display config.
 */
public class CruxDisplayCfg {

    /**
     * The logger.
     */
    private final static Logger L = new Logger("CruxDisplayCfg");

    /**
     * Mutable state of the configuration; most methods here synchronize on this object before
     * reading or changing pages or nextPageId, and the private constructor leaves the outer class
     * as its only creator.
     */
    public static class MustLock {
        public final Array<CruxDisplayPage> pages = new Array<>();
        /**
         * Id that the next nextPageId() call returns; it is saved in both encodings so the counter
         * survives a reload.
         */
        public int nextPageId = 0;

        private MustLock() {
        }
    }

    private final MustLock ML = new MustLock();

    public CruxDisplayCfg() {
    }

    public static CruxDisplayCfg decode(Decoder decoder) throws Exception {
        // Binary layout, matching encode: a uint8 format that must be 0, a uint16 nextPageId, a
        // uint8 page count, then that many encoded pages.
        int format = decoder.uint8();

        if (format != 0) {
            throw new Exception("Format not supported " + format);
        }

        CruxDisplayCfg cfg = new CruxDisplayCfg();
        // Set directly from the stream rather than through nextPageId(), so the counter resumes at
        // the stored value and decoded pages keep their own ids.
        cfg.ML.nextPageId = decoder.uint16();
        int pages = decoder.uint8();

        for (int i = 0; i < pages; i++) {
            CruxDisplayPage page = CruxDisplayPage.decode(decoder);
            // A null page is logged and left out, so the result may hold fewer pages than the
            // count read.
            if (page != null) {
                cfg.addPage(page);
            } else {
                L.e("decode CruxDisplayPage decode FAILED", i);
            }
        }
        return cfg;
    }

    /**
     * Same as decode but logs any exception and returns null, so callers check for null instead of
     * catching.
     */
    public static CruxDisplayCfg decodeSafe(Decoder decoder) {
        try {
            return decode(decoder);
        } catch (Exception e) {
            L.e("decodeSafe Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static CruxDisplayCfg fromJson(JsonObjectValue jsonObject) {
        CruxDisplayCfg cfg = new CruxDisplayCfg();
        // Reads nextPageId and pages, the keys toJson writes; a page whose id is already present
        // is dropped by addPage.
        cfg.ML.nextPageId = jsonObject.getInt("nextPageId");
        JsonArrayValue jsonPages = jsonObject.getArray("pages");
        int pages = jsonPages.size();
        for (int i = 0; i < pages; i++) {
            cfg.addPage(CruxDisplayPage.fromJson(jsonPages.get(i)));
        }
        // An empty page list is an error here, unlike decode, which accepts zero pages.
        if (cfg.getPageCount() == 0) {
            throw new JSONException("CruxDisplayCfg.fromJson no pages");
        }
        return cfg;
    }

    public static CruxDisplayCfg fromJson(String string) {
        JsonObjectValue jov = new JsonObjectValue(string);
        CruxDisplayCfg cfg = fromJson(jov);
        // Configurations saved without a planned workout page get a default one, whose id comes
        // from the restored counter.
        CruxDisplayPageType type = CruxDisplayPageType.PLANNED_WORKOUT;
        CruxDisplayPage page = cfg.getPage(type);
        if (page == null) {
            cfg.addDefaultPage(type);
        }
        return cfg;
    }

    /**
     * Ids follow creation order from 0: lap 0, workout 1, climb 2, map 3, kickr 4, planned workout
     * 5, and segment 6 when included, leaving the counter at 6 or 7.
     */
    public static CruxDisplayCfg getDefault(boolean includeSegments) {
        CruxDisplayCfg cfg = new CruxDisplayCfg();
        // Segment page at end of the list (when included)
        cfg.addPage(createDefaultLapPage(cfg.nextPageId()));
        cfg.addPage(createDefaultWorkoutPage(cfg.nextPageId()));
        cfg.addPage(createDefaultClimbPAge(cfg.nextPageId()));
        cfg.addPage(createDefaultMapPage(cfg.nextPageId()));
        cfg.addPage(createDefaultKickrPage(cfg.nextPageId()));
        cfg.addPage(createDefaultPlannedWorkoutPage(cfg.nextPageId()));
        if (includeSegments) {
            cfg.addPage(createDefaultSegmentPage(cfg.nextPageId()));
        }
        return cfg;
    }

    /**
     * Definitions are added in the order listed; these builders also serve getDefault(type,
     * pageId), so a change here also changes pages added later by addDefaultPage and
     * setPageIncluded.
     */
    private static CruxDisplayPage createDefaultClimbPAge(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.CLIMB, pageId, 4);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_AVG);
        displayPage.addDefn(CruxDefnType.GRADE);
        displayPage.addDefn(CruxDefnType.ASCENT);
        displayPage.addDefn(CruxDefnType.DESCENT);
        displayPage.addDefn(CruxDefnType.VERT_SPEED);
        displayPage.addDefn(CruxDefnType.ELEVATION);
        displayPage.addDefn(CruxDefnType.TEMPERATURE);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultKickrPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.KICKR, pageId, 1);
        displayPage.addDefn(CruxDefnType.POWER_CMP_AVG);
        displayPage.addDefn(CruxDefnType.DURATION_ACTIVE);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_AVG);
        displayPage.addDefn(CruxDefnType.DISTANCE);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultLapPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.LAP, pageId, 5);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_LAP_AVG);
        displayPage.addDefn(CruxDefnType.DISTANCE_LAP);
        displayPage.addDefn(CruxDefnType.LAP_NUMBER);
        displayPage.addDefn(CruxDefnType.DURATION_ACTIVE_LAP);
        displayPage.addDefn(CruxDefnType.SPEED_LAP_AVG);
        displayPage.addDefn(CruxDefnType.SPEED_LAST_LAP_AVG);
        displayPage.addDefn(CruxDefnType.DURATION_ACTIVE_LAST);
        displayPage.addDefn(CruxDefnType.SPEED_BEST_AVG);
        displayPage.addDefn(CruxDefnType.DURATION_ACTIVE_BEST);
        displayPage.addDefn(CruxDefnType.ASCENT_LAP);
        displayPage.addDefn(CruxDefnType.DESCENT_LAP);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultMapPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.MAP, pageId, 1);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_AVG);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultPlannedWorkoutPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.PLANNED_WORKOUT, pageId, 4);
        displayPage.addDefn(CruxDefnType.PLAN_TARGET_POWER);
        displayPage.addDefn(CruxDefnType.POWER_03S);
        displayPage.addDefn(CruxDefnType.PLAN_INTERVAL_REMAINING);
        displayPage.addDefn(CruxDefnType.PLAN_INTERVAL_COUNT);
        displayPage.addDefn(CruxDefnType.PLAN_WORKOUT_REMAINING);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_AVG);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultSegmentPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.SEGMENT, pageId, 4);
        displayPage.addDefn(CruxDefnType.SEGMENT_DURATION_ACTIVE);
        displayPage.addDefn(CruxDefnType.SEGMENT_AHEAD_BEHIND_TIME);
        displayPage.addDefn(CruxDefnType.SEGMENT_DURATION_TARGET);
        displayPage.addDefn(CruxDefnType.SEGMENT_DISTANCE_REMAINING);
        displayPage.addDefn(CruxDefnType.SEGMENT_DURATION_ESTIMATED);
        displayPage.addDefn(CruxDefnType.GRADE);
        displayPage.addDefn(CruxDefnType.SPEED);
        return displayPage;
    }

    private static CruxDisplayPage createDefaultWorkoutPage(int pageId) {
        CruxDisplayPage displayPage = new CruxDisplayPage(CruxDisplayPageType.WORKOUT, pageId, 5);
        displayPage.addDefn(CruxDefnType.SPEED_CMP_AVG);
        displayPage.addDefn(CruxDefnType.DISTANCE);
        displayPage.addDefn(CruxDefnType.TIME);
        displayPage.addDefn(CruxDefnType.DURATION_ACTIVE);
        displayPage.addDefn(CruxDefnType.SPEED_AVG);
        displayPage.addDefn(CruxDefnType.SPEED_MAX);
        displayPage.addDefn(CruxDefnType.ASCENT);
        displayPage.addDefn(CruxDefnType.GRADE);
        displayPage.addDefn(CruxDefnType.ELEVATION);
        displayPage.addDefn(CruxDefnType.TEMPERATURE);
        displayPage.addDefn(CruxDefnType.DESCENT);
        return displayPage;
    }

    public static CruxDisplayPage getDefault(CruxDisplayPageType type, int pageId) {
        switch (type) {
            case CLIMB:
                return createDefaultClimbPAge(pageId);
            case GRAPH:
                // GRAPH, ZOOM and the MINI_ and RNNR_ types get a page with no definitions added.
                return new CruxDisplayPage(CruxDisplayPageType.GRAPH, pageId, 4);
            case KICKR:
                return createDefaultKickrPage(pageId);
            case LAP:
                return createDefaultLapPage(pageId);
            case MAP:
                return createDefaultMapPage(pageId);
            case WORKOUT:
                return createDefaultWorkoutPage(pageId);
            case PLANNED_WORKOUT:
                return createDefaultPlannedWorkoutPage(pageId);
            case SEGMENT:
                return createDefaultSegmentPage(pageId);
            case ZOOM:
                return new CruxDisplayPage(CruxDisplayPageType.ZOOM, pageId, 5);
            case MINI_LAP:
            case MINI_WORKOUT:
            case MINI_CADENCE:
            case MINI_HEARTRATE:
            case MINI_CALORIES:
                return new CruxDisplayPage(type, pageId, 3);
            case RNNR_LAP:
            case RNNR_CADENCE:
            case RNNR_WORKOUT:
            case RNNR_CLIMB:
            case RNNR_POWER:
            case RNNR_HEARTRATE:
            case RNNR_CUSTOM:
                return new CruxDisplayPage(type, pageId, 2);
            case MINI_CUSTOM:
                return new CruxDisplayPage(type, pageId, 3);
            default:
                // An unlisted type is reported through Logger.assert_ with its name, then still
                // gets a page, so callers receive a non-null result.
                Logger.assert_(type.name());
                return new CruxDisplayPage(type, pageId, 5);
        }
    }

    private boolean exists(int id) {
        // Java monitors are reentrant, so addPage can call this while already holding ML without
        // blocking.
        synchronized (ML) {
            for (CruxDisplayPage page : ML.pages) {
                if (page.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public CruxDisplayPage addDefaultPage(CruxDisplayPageType type) {
        // A fresh id is taken first; the page is returned even if addPage rejects it because a
        // page with that id already exists.
        CruxDisplayPage page = getDefault(type, nextPageId());
        L.i("addDefaultPage", type, page);
        addPage(page);
        return page;
    }

    public boolean addPage(CruxDisplayPage page) {
        synchronized (ML) {
            // Ids stay unique: a duplicate is logged and refused with false, and the list is left
            // unchanged.
            if (!exists(page.getId())) {
                ML.pages.add(page);
                return true;
            } else {
                L.e("addPage page ID exists", page);
                return false;
            }
        }
    }

    /**
     * @return a copy of this CruxDisplayCfg
     */
    public CruxDisplayCfg copy() {
        // Builds the copy by encoding to bytes and decoding them, so it holds only what encode
        // writes; on failure it reports through Logger.assert_ and returns null.
        byte[] bytes = encode();
        Decoder decoder = new Decoder(bytes);
        try {
            return decode(decoder);
        } catch (Exception e) {
            Logger.assert_("CruxDisplayCfg copy failed");
            e.printStackTrace();
            return null;
        }
    }

    public byte[] encode() {
        Encoder encoder = new Encoder();
        encode(encoder);
        return encoder.toByteArray();
    }

    /**
     * @return unique set of CruxDisplayPage objects with given type(s)
     */
    public Collection<CruxDisplayPage> getDisplayPagesWithType(CruxDisplayPageType... displayPageTypes) {
        // A HashSet drops repeats when the same type is passed twice, and its iteration order is
        // not the argument order.
        HashSet<CruxDisplayPage> pages = new HashSet<>();
        for (CruxDisplayPageType displayPageType : displayPageTypes) {
            // Only the first page of each type is found; types with no page are logged and left
            // out.
            CruxDisplayPage page = getPage(displayPageType);
            if (page != null) {
                pages.add(page);
            } else {
                L.e("getDisplayPages page", displayPageType, "null");
            }
        }
        return pages;
    }

    public CruxDisplayPage getPage(int position) {
        synchronized (ML) {
            return ML.pages.get(position);
        }
    }

    public int getPageCount() {
        synchronized (ML) {
            return ML.pages.size();
        }
    }

    public CruxDisplayPage getPageWithId(int id) {
        synchronized (ML) {
            for (CruxDisplayPage page : ML.pages) {
                if (page.getId() == id) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Returns an array of the enabled CruxDisplayPages, excluding the page types whose include flag is false
     */
    public ReadOnlyArray<CruxDisplayPage> getPages(boolean includeKickr, boolean includeLap, boolean includeClimb, boolean includeMap,
        boolean includeSegment, boolean includePlannedWorkout) {
        synchronized (ML) {
            Array<CruxDisplayPage> pages = new Array<>();
            for (CruxDisplayPage displayPage : ML.pages) {
                CruxDisplayPageType type = displayPage.getPageType();

                // A page is dropped if its type matches any excluded category or it is disabled;
                // e.g. with includeMap false, an enabled map page is left out.
                if (type.isKickr() && !includeKickr) {
                    continue;
                }

                if (type.isLap() && !includeLap) {
                    continue;
                }

                if (type.isClimb() && !includeClimb) {
                    continue;
                }

                if (type.isSegment() && !includeSegment) {
                    continue;
                }

                if (type.isMap() && !includeMap) {
                    continue;
                }

                if (type.isPlannedWorkout() && !includePlannedWorkout) {
                    continue;
                }

                if (!displayPage.isEnabled()) {
                    continue;
                }

                pages.add(displayPage);
            }
            // Wraps a new Array built under the lock, so later changes to the list do not affect
            // it, though the page objects themselves are shared.
            return new ReadOnlyArray<CruxDisplayPage>(pages);
        }
    }

    /**
     * @return 0..n, -1 if not found
     */
    public int indexOf(CruxDisplayPageType type) {
        synchronized (ML) {
            // Yields the position of the first page with this type, e.g. 2 for CLIMB in a fresh
            // getDefault configuration, or -1 when none exists.
            int pageCount = ML.pages.size();
            for (int p = 0; p < pageCount; p++) {
                CruxDisplayPage page = ML.pages.get(p);
                if (page.getPageType() == type) {
                    return p;
                }
            }
            return -1;
        }
    }

    public void log(String heading, Logger L) {
        // Holds ML for the whole dump so getPageCount and getPage, which re-enter the same
        // monitor, see one consistent list.
        synchronized (ML) {
        L.d("==========", heading, "==========");
        int pageCount = getPageCount();
        L.d("Page Count:", pageCount);
        for (int p = 0; p < pageCount; p++) {
            CruxDisplayPage page = getPage(p);
            String pageTitle = page.getTitle();
            // Blank or whitespace-only titles print as <NoTitle>.
            if (pageTitle.trim().isEmpty()) {
                pageTitle = "<NoTitle>";
            }
            L.d("  ", pageTitle, "id=", page.getId());
            L.d("  ", page.getPageType());
            int defnCount = page.getDefnCount();
            L.d("    Defn Count:", defnCount);
            L.d("    Enabled   :", page.isEnabled());
            for (int d = 0; d < defnCount; d++) {
                L.d("    ", page.getDefn(d));
            }
        }
        L.d("=========================================");
        }
    }

    public int nextPageId() {
        synchronized (ML) {
            // Post-increment: returns the current value and then raises it, so with the counter at
            // 6 the call yields 6 and the next yields 7.
            return ML.nextPageId++;
        }
    }

    public boolean removePage(CruxDisplayPage page) {
        synchronized (ML) {
            // Leaves nextPageId unchanged, so the removed page's id is not handed out again by
            // nextPageId().
            return ML.pages.remove(page);
        }
    }

    public boolean setPageIncluded(CruxDisplayPageType type, boolean included) {
        synchronized (ML) {
            boolean changed = false;
            // Adds a default page only when no page of this type exists, appending it directly
            // without the duplicate-id check that addPage makes.
            if (included) {
                if (indexOf(type) == -1) {
                    CruxDisplayPage page = getDefault(type, nextPageId());
                    L.i("setPageIncluded adding page", page);
                    ML.pages.add(page);
                    changed = true;
                }
            } else {
                // Removes every page of the type through the iterator, whose remove keeps the loop
                // valid while elements are deleted.
                Iterator<CruxDisplayPage> it = ML.pages.iterator();
                while (it.hasNext()) {
                    CruxDisplayPage page = it.next();
                    if (page.getPageType() == type) {
                        L.i("setPageIncluded removing page", page);
                        it.remove();
                        changed = true;
                    }
                }
            }
            // True only if a page was added or removed.
            return changed;
        }
    }

    public JsonObjectValue toJson() {
        JsonObjectValue jsonObject = new JsonObjectValue();
        JsonArrayValue jsonPages = new JsonArrayValue();
        // nextPageId and the page list are read under one lock, so the JSON reflects a single
        // state; the keys match what fromJson reads.
        synchronized (ML) {
            jsonObject.put("nextPageId", ML.nextPageId);
            for (CruxDisplayPage page : ML.pages) {
                jsonPages.add(page.toJson());
            }
        }
        jsonObject.put("pages", jsonPages);
        return jsonObject;
    }

    @Override
    public String toString() {
        return new StringBuilder() //
                .append("CruxDisplayCfg [pages=") //
                .append(ML.pages.size()) //
                .append("]") //
                .toString();
    }

    public void encode(Encoder encoder) {
        // The format byte 0 is written first, since decode rejects any other value; nextPageId and
        // the page count follow in the widths decode reads.
        encoder.uint8(0);
        synchronized (ML) {
            encoder.uint16(ML.nextPageId);
            encoder.uint8(ML.pages.size());
            for (CruxDisplayPage page : ML.pages) {
                page.encode(encoder);
            }
        }
    }

    /**
     * @return null if not found
     */
    public CruxDisplayPage getPage(CruxDisplayPageType displayPageType) {
        synchronized (ML) {
            for (CruxDisplayPage page : ML.pages) {
                // Scans in list order, so with several pages of one type only the earliest is
                // returned.
                if (page.getPageType() == displayPageType) {
                    return page;
                }
            }
        }
        return null;

    }

    public CruxDisplayPage removePage(int position) {
        synchronized (ML) {
            // Yields the page that was at position.
            return ML.pages.remove(position);
        }
    }

    public boolean addPage(int position, CruxDisplayPage page) {
        synchronized (ML) {
            if (!exists(page.getId())) {
                // Inserts at position instead of appending, subject to the same duplicate-id rule
                // as addPage(page).
                ML.pages.add(position, page);
                return true;
            } else {
                L.e("addPage page ID exists", page);
                return false;
            }
        }
    }

}
