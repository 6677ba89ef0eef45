/*
 * Declares the configuration channel to a connected device. Send methods issue get or set requests
 * and return a boolean, and replies come back through Listener callbacks that carry the same
 * field, tag, sensor id or map pack id. Config keys are the enums BBoltCfg, BCompCfg and
 * BSensorCfg; each maps a constant to an integer code through getCode and back through fromCode,
 * which returns null for unknown codes. Map tile packs are described by BMapTilePackStatus
 * snapshots and a BMapTilePackSyncState, and partition queries yield free and total bytes.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.crux.plan.CruxPlanId;
import com.ralrevio.crux.plan.CruxPlanManager;
import com.ralrevio.crux.product_specific.bolt.CruxBoltPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import java.util.TimeZone;

public interface BoltCfg extends Capability {

    public boolean sendDisplayCfgReset();

    public boolean sendGetAllBoltOwnedCfg_V2(int requestId);

    public boolean sendGetBoltCfg_V1(BBoltCfg field);

    /**
     * Returns Object because each field has its own value type, so callers cast according to the
     * field. The same holds for getCompCfg and for the Object values passed to the set methods.
     */
    public Object getBoltCfg(BBoltCfg field);

    public boolean sendSetBoltCfg_V1(BBoltCfg field, Object value);

    public boolean sendGetCompCfg_V1(BCompCfg field);

    public Object getCompCfg(BCompCfg field);

    /**
     * Unlike the bolt-level setter, this also takes a TimeInstant, matching onCompCfg_V1, which
     * reports a time with each value.
     */
    public boolean sendSetCompCfg_V1(BCompCfg field, Object value, TimeInstant time);

    public boolean sendSetCruxBoltPrefs(int resetVersion, CruxBoltPrefs cruxBoltPrefs);

    /**
     * The page definition travels as raw bytes under a tag, the same byte[] shape that
     * onCruxDisplayCfg_V1 delivers.
     */
    public boolean sendSetDisplayCfg_V1(int tag, byte[] pageDefn);

    public boolean sendGetPlanId(int planTag);

    /**
     * The matching callback, onSetPlanIdRsp, reports a CruxPlanManagerSelectPlanResult rather than
     * a StdBlobResultCode.
     */
    public boolean sendSetPlanId(int planTag, CruxPlanId planId);

    public boolean sendSetRouteInfo(int routeInfoTag, byte[] routeData);

    public boolean sendGetRouteInfo(int routeInfoTag);

    public boolean sendGetDisplayCfg_V1(int pageTag);

    public boolean sendGetSensorCfg_V1(BSensorCfg field, int id);

    /**
     * The V2 form selects a sensor by id and labels the request with a caller-supplied requestId,
     * instead of naming one BSensorCfg field as the V1 form does.
     */
    public boolean sendGetSensorCfg_V2(int sensorId, int requestId);

    public boolean sendSetSensorCfg_V1(int id, BSensorCfg field, Object value);

    public boolean sendGetPartitionInfo(BPartitionInfoCfg partitionInfoCfg);

    /**
     * Returns a boxed Long, so an implementation may return null. Unboxing without a null check
     * can throw NullPointerException; the same applies to getTotalSpaceBytes.
     */
    public Long getFreeSpaceBytes(BPartitionInfoCfg partitionInfoCfg);

    public Long getTotalSpaceBytes(BPartitionInfoCfg partitionInfoCfg);

    public Set<Long> getActiveMapTilePackIds();

    public BMapTilePackStatus getMapTilePackStatus(long id);

    public BMapTilePackSyncState getMapTilePackSyncState();

    /**
     * The long id names a map tile pack, the same kind of id held by BMapTilePackStatus and passed
     * to onMapActionRsp.
     */
    public boolean sendMapAction(BMapAction action, long id);

    public boolean sendUpgradeAction(int action);

    public void addListener(Listener listener);

    public void removeListener(Listener listener);

    /**
     * No callback has a default body, so any implementer must supply all seventeen methods, even
     * when it needs only one.
     */
    public static interface Listener {

        public void onSetDisplayCfgRsp_V1(int tag, StdBlobResultCode result);

        public void onSetPlanIdRsp(int tag, CruxPlanManager.CruxPlanManagerSelectPlanResult result);

        /**
         * Route info results arrive as a plain int, while the display config and prefs responses
         * use StdBlobResultCode.
         */
        public void onSetRouteInfoRsp(int tag, int result);

        public void onCruxBoltPrefs_V2(int tag, CruxBoltPrefs cruxBoltPrefs);

        public void onCruxBoltPrefsRsp_V2(int tag, StdBlobResultCode result);

        public void onCruxDisplayCfg_V1(int tag, byte[] pageDefn);

        public void onPlanId(int planTag, CruxPlanId planId);

        public void onRouteInfo(int routeInfoTag, byte[] routeData);

        public void onDisplayCfgResetRsp(StdBlobResultCode result);

        /**
         * The result is an Object whose type depends on the field, cast the same way as a
         * getBoltCfg value.
         */
        public void onBoltCfg_V1(BBoltCfg field, Object result);

        public void onCompCfg_V1(BCompCfg field, Object result, TimeInstant bolttime);

        public void onSensorCfg_V1(BSensorCfg field, int id, Object result);

        /**
         * Delivers primitive longs, whereas getFreeSpaceBytes and getTotalSpaceBytes return boxed
         * Long.
         */
        public void onPartitionInfoRsp(BPartitionInfoCfg partitionInfoCfg, long free, long total);

        public void onMapTileSyncStateChanged(BMapTilePackSyncState state);

        /**
         * Receives both the previous and the new status, so a listener can react to a transition
         * such as DOWNLOADING to SAVED without keeping its own copy.
         */
        public void onMapTilePackStatus(BMapTilePackStatus prevMapPackStatus, BMapTilePackStatus mapPackStatus);

        public void onMapActionRsp(BMapAction action, long id, Object result);

        public void onUpgradeActionRsp(int request, boolean rspCode);

    }

    @SuppressWarnings("unused")
    public enum BCompCfg {
        BOLT_TIME(23),
        BOLT_TIME_ZONE(24),
        BOLT_TIME_INFO(43),
        DOB(3),
        HEIGHT_CM(1),
        HR_BURN_RATE(19),
        HR_BURST_RATE(20),
        HR_MAX(13),
        HR_RESTING(8),
        HR_ZONE_1_CEIL(9),
        HR_ZONE_2_CEIL(10),
        HR_ZONE_3_CEIL(11),
        HR_ZONE_4_CEIL(12),
        LIFESTYLE(15),
        LOCALE(6),
        MALE(4),
        METRIC_SPEED_DISTANCE(5),
        METRIC_ELEVATION(35),
        METRIC_TEMPERATURE(36),
        METRIC_WEIGHT(37),
        PHONE_BATTERY(22),
        POWER_FTP(7),
        PWR_ZONE_1_CEIL(29),
        PWR_ZONE_2_CEIL(30),
        PWR_ZONE_3_CEIL(31),
        PWR_ZONE_4_CEIL(32),
        PWR_ZONE_5_CEIL(38),
        PWR_ZONE_6_CEIL(39),
        PWR_ZONE_7_CEIL(40),
        PWR_ZONE_COUNT(42),
        SPD_ZONE_1_CEIL(25),
        SPD_ZONE_2_CEIL(26),
        SPD_ZONE_3_CEIL(27),
        SPD_ZONE_4_CEIL(28),
        TIME_FMT(17),
        USER_PROFILE(34),
        LOG_LEVEL(44),
        WEIGHT_HG(2),
        FIRST_DAY_OF_WEEK(45),
        AUTO_UPLOAD_MASK(46),
        TARGET_DAILY_STEPS(47),
        TARGET_DAILY_DISTANCE(48),
        TARGET_DAILY_CALORIES(49),
        TARGET_WEEKLY_STEPS(50),
        TARGET_WEEKLY_DISTANCE(51),
        TARGET_WEEKLY_CALORIES(52),
        TARGET_WEEKLY_ACTIVE_TIME(53),
        ;


        private final int code;

        private BCompCfg(int code) {
            this.code = code;
        }

        /**
         * Splits all 47 constants into two groups, 17 returning true and 30 returning false.
         * Because every current constant is listed, the code after the switch runs only for a
         * constant added without updating this method.
         */
        public boolean isMini() {
            switch (this) {
                case POWER_FTP:
                case USER_PROFILE:
                case LOG_LEVEL:
                case AUTO_UPLOAD_MASK:
                case BOLT_TIME:
                case BOLT_TIME_ZONE:
                case FIRST_DAY_OF_WEEK:
                case HR_BURN_RATE:
                case HR_BURST_RATE:
                case LIFESTYLE:
                case PHONE_BATTERY:
                case PWR_ZONE_1_CEIL:
                case PWR_ZONE_2_CEIL:
                case PWR_ZONE_3_CEIL:
                case PWR_ZONE_4_CEIL:
                case PWR_ZONE_5_CEIL:
                case PWR_ZONE_6_CEIL:
                case PWR_ZONE_7_CEIL:
                case PWR_ZONE_COUNT:
                case SPD_ZONE_1_CEIL:
                case SPD_ZONE_2_CEIL:
                case SPD_ZONE_3_CEIL:
                case SPD_ZONE_4_CEIL:
                case TARGET_DAILY_STEPS:
                case TARGET_DAILY_DISTANCE:
                case TARGET_DAILY_CALORIES:
                case TARGET_WEEKLY_STEPS:
                case TARGET_WEEKLY_DISTANCE:
                case TARGET_WEEKLY_CALORIES:
                case TARGET_WEEKLY_ACTIVE_TIME:
                    return false;
                case BOLT_TIME_INFO:
                case DOB:
                case HEIGHT_CM:
                case HR_MAX:
                case HR_RESTING:
                case HR_ZONE_1_CEIL:
                case HR_ZONE_2_CEIL:
                case HR_ZONE_3_CEIL:
                case HR_ZONE_4_CEIL:
                case LOCALE:
                case MALE:
                case METRIC_ELEVATION:
                case METRIC_SPEED_DISTANCE:
                case METRIC_TEMPERATURE:
                case METRIC_WEIGHT:
                case TIME_FMT:
                case WEIGHT_HG:
                    return true;
            }
            // Reports the unlisted constant through the logger, then falls back to false.
            Logger.assert_(this);
            return false;
        }

        /**
         * values() builds a new array on each call, so it is cached once here. It must stay above
         * the static block, which reads it during class initialization in textual order and would
         * otherwise see null.
         */
        public final static BCompCfg[] VALUES = values();

        //@formatter:off
        private static SparseArray<BCompCfg> CODE_LOOKUP = new SparseArray<>();
        static {
            for (BCompCfg x : VALUES) {
                // A duplicate code throws AssertionError during class initialization, which leaves
                // the enum unusable, instead of letting a later constant replace an earlier one in
                // the lookup.
                if (CODE_LOOKUP.indexOfKey(x.code)>=0) throw new AssertionError("Non unique code " + x.code);
                CODE_LOOKUP.put(x.code, x); 
            }            
        }
        //@formatter:on

        public static BCompCfg fromCode(int code) {
            // SparseArray lookup by code; an unused code such as 14 yields null.
            return CODE_LOOKUP.get(code);
        }

        /**
         * Returns true only for POWER_FTP, USER_PROFILE and LOG_LEVEL, all three of which isMini
         * marks false. Every other constant, including any added later, reaches false through
         * default.
         */
        public boolean isElemntModifiable() {
            switch (this) {
                case POWER_FTP:
                case USER_PROFILE:
                case LOG_LEVEL:
                    return true;
                default:
                    return false;
            }
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    /**
     * Pairs a device time with its zone, exposing the zone both as an offset in seconds and as a
     * TimeZone.
     */
    public static interface BBoltTimeInfo {

        public int getTimeZoneOffsetSec();

        public TimeInstant getTime();

        public TimeZone getTimeZone();

    }

    @SuppressWarnings("unused")
    public static class BLedMode {
        public static final int OFF = 0;
        public static final int SPD_COMPARE = 1;
        public static final int PWR_COMPARE = 2;
        public static final int HR_COMPARE = 3;
        public static final int SPD_ZONE = 4;
        public static final int PWR_ZONE = 5;
        public static final int HR_ZONE = 6;
        @Retention(RetentionPolicy.SOURCE) public
        @interface BLedModeEnum {}
    }

    @SuppressWarnings("unused")
    public static class BLedModeOverride {
        public static final int OFF = 0;
        public static final int SEGMENTS_AHEAD_BEHIND = 1;
        public static final int PLANNED_WORKOUT = 2;
        @Retention(RetentionPolicy.SOURCE) public
        @interface BLedModeOverrideEnum {}
    }

    /**
     * The order is not off-first: ON is 0 and OFF is 2, so a zero value maps to ON.
     */
    public static class BBacklightCfg {
        public static final int ON = 0;
        public static final int BUTTON = 1;
        public static final int OFF = 2;
        @Retention(RetentionPolicy.SOURCE) public
        @interface BBacklightCfgEnum {}
    }

    @SuppressWarnings("unused")
    public enum BFirstRunState {
        NOT_DONE(0),       // 0
        COMPLETE(1),       // 1
        ;

        //@formatter:off
        public boolean isComplete() {return this==COMPLETE;}
        //@formatter:on
        private final int code;

        private BFirstRunState(int code) {
            this.code = code;
        }

        public final static BFirstRunState[] VALUES = values();

        public static BFirstRunState fromCode(int byCode) {
            for (BFirstRunState v : VALUES) {
                if (v.code == byCode) return v;
            }
            return null;
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    @SuppressWarnings("unused")
    public enum BBoltCfg {
        SEGMENTS_ENABLED(33),
        SEGMENTS_AUTO_PAGE_CHANGE(34),
        SEGMENTS_NOTIF_ON_OTHER_PAGES(35),
        SEGMENTS_LEDS(36),
        SEGMENTS_MUTED(37),
        UPGRADE_STATE(28),
        UPGRADE_DOWNLOAD_PERCENT(29),
        DND_END_TIME(30),
        DND_INTERVAL(31),
        AUTO_LAP_CFG(24),
        AUTO_LAP_DIST(25),
        AUTO_LAP_TIME(26),
        ALERT_EMAIL(15),
        ALERT_MSG(14),
        ALERT_PHONE(13),
        AUTO_PAUSE_SPEED(12),
        AUTO_SHUTDOWN_DURATION(17),
        AUTO_UPLOAD_ENABLED(1),
        BACKLIGHT(0),
        BACKLIGHT_DURATION_SEC(27),
        BOLT_BATTERY(2),
        BOLTAPP_VERSION(19),
        BUZZ_MARIO(11),
        BUZZ_NAV(10),
        BUZZ_NOTIF(9),
        BUZZ_WORKOUT(8),
        FIRST_RUN_STATE(23),
        FOLLOW_WITH_HEADING(32),
        KICKR_MODE_OVERRIDE_ALLOWED(20),
        LED_MODE(4),
        LED_MODE_OVERRIDE(21),
        MUTE(18),
        TOP_LED_NAV(7),
        TOP_LED_NOTIF(6),
        TOP_LED_WORKOUT(5),
        ZOOM_MIN_LEVEL(22),
        WORKOUT_TYPE(38),
        USER_OUTDOOR_MODE(39),
        PAGE_DEFN(41),
        WIFI_NW_COUNT(42),
        INCLUDE_ZERO_IN_AVG_CADENCE(43),
        INCLUDE_ZERO_IN_AVG_POWER(49),
        PLANS_NOTIF_ON_OTHER_PAGES(44),
        PLANS_BUZZER(45),
        PLANS_LEDS(46),
        SEGMENTS_DURING_PLAN(47),
        PLAN_AUTO_LAP_ON_INTERVAL(48),
        PROFILE_IDS(50),
        PROFILE_ID(51),
        PROFILE_NAME(52),
        DISPLAY_CFG(53),
        WATCHFACE_CFG(57),
        POOL_LENGTH_CM(58),
        THEME_COLOR(59),
        LOG_MASK(62),
        PROFILE_ID_NEXT(63),
        GPS_OVERRIDE(64),
        LAST_LOCATION_LAT(60),
        LAST_LOCATION_LON(61),
        ENABLE_OPTICAL_HR(65),
        APP_PROFILE(66),
        RUNNING_MODE(67),
        RACE_LENGTH(68),
        TRACK_LENGTH(69),
        AUTO_UPDATE(56),
        LAST_INTERACTION_TIME_SEC(70),
        ;

        private final int code;

        private BBoltCfg(int code) {
            this.code = code;
        }

        /**
         * Returns true for 13 constants. Every other constant, whether listed in the false group
         * or not listed at all (such as LED_MODE and PROFILE_ID), gets false; unlike
         * BCompCfg.isMini, no assertion is raised for unlisted ones.
         */
        public boolean isMini() {
            switch (this) {
                case ALERT_EMAIL:
                case ALERT_MSG:
                case ALERT_PHONE:
                case AUTO_LAP_CFG:
                case AUTO_LAP_DIST:
                case AUTO_LAP_TIME:
                case AUTO_PAUSE_SPEED:
                case AUTO_SHUTDOWN_DURATION:
                case BOLT_BATTERY:
                case BOLTAPP_VERSION:
                case DND_END_TIME:
                case DND_INTERVAL:
                case PAGE_DEFN:
                    return true;
                case AUTO_UPLOAD_ENABLED:
                case BACKLIGHT:
                case BACKLIGHT_DURATION_SEC:
                case BUZZ_MARIO:
                case BUZZ_NAV:
                case BUZZ_NOTIF:
                case BUZZ_WORKOUT:
                case FIRST_RUN_STATE:
                case FOLLOW_WITH_HEADING:
                case KICKR_MODE_OVERRIDE_ALLOWED:
                case LED_MODE_OVERRIDE:
                case MUTE:
                case SEGMENTS_AUTO_PAGE_CHANGE:
                case SEGMENTS_ENABLED:
                case SEGMENTS_LEDS:
                case SEGMENTS_MUTED:
                case SEGMENTS_NOTIF_ON_OTHER_PAGES:
                case TOP_LED_NAV:
                case TOP_LED_NOTIF:
                case TOP_LED_WORKOUT:
                case UPGRADE_DOWNLOAD_PERCENT:
                case UPGRADE_STATE:
                case ZOOM_MIN_LEVEL:
                case WORKOUT_TYPE:
                case USER_OUTDOOR_MODE:
                case WIFI_NW_COUNT:
                case INCLUDE_ZERO_IN_AVG_CADENCE:
                case PLANS_BUZZER:
                case PLANS_LEDS:
                case PLANS_NOTIF_ON_OTHER_PAGES:
                case PLAN_AUTO_LAP_ON_INTERVAL:
                case SEGMENTS_DURING_PLAN:
                case INCLUDE_ZERO_IN_AVG_POWER:
                case WATCHFACE_CFG:
                case GPS_OVERRIDE:
                case LOG_MASK:
                case ENABLE_OPTICAL_HR:
                case RUNNING_MODE:
                    return false;
            }
            return false;
        }

        /**
         * Cached copy of values(). The static block below reads it, so it must stay declared
         * before that block.
         */
        public final static BBoltCfg[] VALUES = values();

        //@formatter:off
        private static SparseArray<BBoltCfg> CODE_LOOKUP = new SparseArray<>();
        static {
            for (BBoltCfg x : VALUES) {
                // Fails class initialization on a duplicate code. The message does not name the
                // code, so the colliding constants must be found by comparing codes.
                if (CODE_LOOKUP.indexOfKey(x.code)>=0) throw new AssertionError("Non unique code");
                CODE_LOOKUP.put(x.code, x); 
            }            
        }
        //@formatter:on

        public static BBoltCfg fromCode(int code) {
            // Returns null for codes with no constant, for example 3 or 40.
            return CODE_LOOKUP.get(code);
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    /**
     * Codes run from 0 to 6 with no gaps. fromCode is a linear scan over seven constants and
     * returns null for anything else, such as 7.
     */
    enum BSensorCfg {
        DISPLAY_NAME(1),
        WHEEL_CIRC_MM(0),
        WHEEL_CIRC_AUTO_CAL(2),
        FRONT_GEAR_CFG(3),
        REAR_GEAR_CFG(4),
        CRANK_LENGTH_M(5),
        SENSOR_LOCATION(6),
        ;

        private final int code;

        private BSensorCfg(int code) {
            this.code = code;
        }

        public final static BSensorCfg[] VALUES = values();

        public static BSensorCfg fromCode(int code) {
            for (BSensorCfg x : VALUES) {
                if (x.code == code) return x;
            }
            return null;
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    /**
     * Has no integer code or fromCode, unlike the other enums here. Values are returned by
     * getMapTilePackSyncState and passed to onMapTileSyncStateChanged.
     */
    public static enum BMapTilePackSyncState {
        NOT_SYNCED,
        SYNC_IN_PROGRESS,
        SYNCED
    }

    /**
     * Codes 0 to 5 currently equal declaration order, but fromCode compares getCode, so reordering
     * the constants would not change decoding.
     */
    public static enum BMapTilePackState {
        NONE(0),
        SAVED(1),
        FAILED(2),
        DOWNLOADING(3),
        QUEUED(4),
        LOADING(5),
        ;

        static public final BMapTilePackState[] VALUES = values();

        private final int code;

        private BMapTilePackState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static BMapTilePackState fromCode(int code) {
            for (BMapTilePackState x : VALUES) {
                if (x.getCode() == code) return x;
            }
            return null;
        }
    }

    /**
     * CANCEL_DOWNLOAD has code 6 but is declared fourth, so its ordinal is 3, while DELETE has
     * code 3. Decoding by ordinal would turn 3 into CANCEL_DOWNLOAD instead of DELETE.
     */
    public static enum BMapAction {
        GET_ALL_STATUSES(0),
        FINISHED_GET_ALL_STATUSES(1),
        DOWNLOAD(2),
        CANCEL_DOWNLOAD(6),
        DELETE(3),
        STATUS(4),
        MAP_PACK_VERSION(5),
        ;

        static public final BMapAction[] VALUES = values();

        private final int code;

        private BMapAction(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static BMapAction fromCode(int code) {
            for (BMapAction x : VALUES) {
                if (x.getCode() == code) return x;
            }
            return null;
        }
    }

    /**
     * Codes start at 1, so fromCode(0) returns null. The constant selects the partition that
     * sendGetPartitionInfo and the space getters refer to.
     */
    public static enum BPartitionInfoCfg {
        APP_DATA_DIR(1),
        MAPS_DIR(2),
        ;


        private BPartitionInfoCfg(int code) {
            this.code = code;
        }

        private final int code;

        static public final BPartitionInfoCfg[] VALUES = values();

        public static BPartitionInfoCfg fromCode(int code) {
            for (BPartitionInfoCfg x : VALUES) {
                if (x.getCode() == code) return x;
            }
            return null;
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    /**
     * Immutable snapshot of one map tile pack: all four fields are final and are set only in the
     * constructor.
     */
    public static class BMapTilePackStatus {

        private final long tilePackId;
        private final BMapTilePackState state;
        /**
         * A signed byte holding -128 to 127; toString prints it followed by a percent sign.
         */
        private final byte progress;
        private final int version;

        /**
         * Arguments come as version then progress, the reverse of the field declaration order.
         */
        public BMapTilePackStatus(long id, BMapTilePackState state, int version, byte progress) {
            this.tilePackId = id;
            this.state = state;
            this.progress = progress;
            this.version = version;
        }

        @Override
        public String toString() {
            // For id 7, DOWNLOADING, version 3 and progress 42, this yields "BMapTilePackStatus
            // [id=7 DOWNLOADING version=3 progress=42%]".
            StringBuilder sb = new StringBuilder();
            sb.append("BMapTilePackStatus [");
            sb.append("id=").append(tilePackId).append(" ");
            sb.append(state).append(" ");
            sb.append("version=").append(version).append(" ");
            sb.append("progress=").append(progress);
            sb.append("%]");
            return sb.toString();
        }

        public byte getProgress() {
            return progress;
        }

        public BMapTilePackState getState() {
            return state;
        }

        public long getTilePackId() {
            return tilePackId;
        }

        public int getVersion() {
            return version;
        }

        /**
         * FAILED counts as active along with DOWNLOADING, QUEUED and LOADING; only NONE and SAVED
         * are inactive. state must be non-null, because a switch on a null enum throws
         * NullPointerException.
         */
        public boolean isActive() {
            switch (state) {
                case FAILED:
                case DOWNLOADING:
                case QUEUED:
                case LOADING:
                    return true;
                case NONE:
                case SAVED:
                    return false;
            }
            // Reached only if a state is added to BMapTilePackState without a matching case here.
            return false;
        }

        public boolean isSaved() {
            return state == BMapTilePackState.SAVED;
        }


    }


}
