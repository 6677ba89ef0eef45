/*
 * Typed front end over PropertyManager. It stores strings, booleans and protos as Property records
 * stamped with a modTs so they sync, and reads them back with defaults. Proto values are written
 * by Proto.toString; a value that does not read as base-16 is retried as legacy UTF-8 and
 * rewritten. A cache of per-key (deleted, overrideDeleted) pairs is maintained through
 * PropCacheMixin. Club bootstrap distances are rounded to 5 and kept between 30 and 350.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.HomeCourse;
import com.pelsatro.golfpad.proto.LicenseDetails;
import com.pelsatro.golfpad.proto.ProfileAcl;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.TagCondition;
import com.pelsatro.golfpad.proto.TagConditionList;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.protobuf.MessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class Props extends ContextObjectCommon implements PropCacheMixin<Map<String, Pair<Boolean, Boolean>>> {
    protected static final String LOG_TAG = "Props";

    /**
     * Bootstrap distances go in steps of 5 from 30 up to 30 + 5 × 64 = 350.
     */
    public static final int BS_STEP_COUNT = 64;
    public static final int BS_STEP = 5;
    public static final int BS_MIN_VALUE = 30;

    protected Props() { }

    /**
     * A null key rebuilds every entry, deleted keys included, because excludeDeleted is false. Any
     * other key refreshes only that one. A key with no property maps to (false, false).
     */
    @Override
    public Map<String, Pair<Boolean, Boolean>> makeValueForPropCache(
            Map<String, Pair<Boolean, Boolean>> propCache, String key) {

        propCache = (propCache != null) ? propCache : Collections.synchronizedMap(new HashMap<>());

        Function<String, Pair<Boolean, Boolean>> extractStatePair = prop -> {
            Property property = getPropertyManager().getProperty(prop);

            return Pair.of(property != null && property.getDeleted(), property != null && property.getOverrideDeleted());
        };

        if (key != null) {
            propCache.put(key, extractStatePair.apply(key));
        } else {
            // The keys come from a Set, so Collectors.toMap never sees a duplicate.
            propCache.putAll(getPropertyManager().getAllKeysStartsWith("", false).stream()
                    .collect(Collectors.toMap(prop -> prop, extractStatePair::apply)));
        }


        return propCache;
    }

    @Override
    public String getPropCacheKeyPrefix() {
        return "";
    }

    /**
     * Reads the cached pair; a key missing from the cache counts as not deleted.
     */
    public boolean isDeleted(String key) {
        Pair<Boolean, Boolean> pair = getPropCache().getValue().get(key);

        return pair != null ? pair.key : false;
    }

    public boolean isOverrideDeleted(String key) {
        Pair<Boolean, Boolean> pair = getPropCache().getValue().get(key);

        return pair != null ? pair.val : false;
    }

    /**
     * Stores a tombstone with a modTs and no value, so the deletion reaches the server instead of
     * only vanishing locally.
     */
    public void deleteValue(String key) {
        setValue(key, null, System.currentTimeMillis(), true);
    }

    /**
     * Excludes deleted keys, including ones whose deletion is still pending.
     */
    public Set<String> getAllKeysStartsWith(String prefix) {
        return getPropertyManager().getAllKeysStartsWith(prefix, true);
    }

    public Set<String> getAllKeys() {
        return getAllKeysStartsWith("");
    }

    private void setValue(String key, String value, long modTS, boolean isDeleted) {
        setValue(key, value, modTS, isDeleted, false);
    }

    /**
     * With isNotForSync set, no modTs is written and any existing commitTs is copied, so
     * preparePropsForSync sends the property without its value, like a committed one. A null value
     * leaves the value unset.
     */
    private void setValue(String key, String value, long modTS, boolean isDeleted, boolean isNotForSync) {
        Property.Builder builder = Property.newBuilder()
                .setKey(key)
                .setDeleted(isDeleted);

        if (isNotForSync) {
            Log.i(LOG_TAG, "property with KEY=" + key + " will not be synced to server");

            Property property = getPropertyManager().getProperty(key);

            if (property != null ) {
                builder.setCommitTs(property.getCommitTs());
                Log.i(LOG_TAG, "property with KEY=" + key + " commitTS set to=" + property.getCommitTs());
            }
        } else {
            builder.setModTs(modTS);
        }

        if (value != null) {
            builder.setValue(value);
        }

        getPropertyManager().setProperty(builder.build());
    }

    public void setString(String key, String value) {
        setValue(key, value, System.currentTimeMillis(), false);
    }

    public String getString(String key) {
        Property p = getPropertyManager().getProperty(key);

        return (p != null && !p.getDeleted()) ? p.getValue(): null;
    }

    /**
     * PROFILE_ACL is stored as a ProfileAcl proto carrying the hidden flag; other keys are stored
     * as "true" or "false".
     */
    public void setBoolean(String key, boolean value) {
        if (key.equals(PropKeys.PROFILE_ACL)) {
            setProto(key, ProfileAcl.newBuilder().setHidden(value).build());
        } else {
            setString(key, String.valueOf(value));
        }
    }

    /**
     * A missing or deleted key yields false, since Boolean.parseBoolean(null) is false.
     */
    public boolean getBoolean(String key) {
        if (key.equals(PropKeys.PROFILE_ACL)) {
            ProfileAcl acl = getProto(key, ProfileAcl.newBuilder());
            return acl != null && acl.getHidden();
        } else {
            return Boolean.parseBoolean(getString(key));
        }
    }

    public void setProto(String key, MessageLite ml) {
        setProto(key, ml, false);
    }

    public void setProto(String key, MessageLite ml, boolean isDeleted, boolean isNotForSync) {
        setValue(key, Proto.toString(ml), System.currentTimeMillis(), isDeleted, isNotForSync);
    }

    public void setProto(String key, MessageLite ml, boolean isDeleted) {
        setValue(key, Proto.toString(ml), System.currentTimeMillis(), isDeleted);
    }

    /**
     * Uses the caller's modTS instead of the current time.
     */
    public void setProto(String key, MessageLite ml, long modTS) {
        setValue(key, Proto.toString(ml), modTS, false);
    }

    /**
     * A legacy UTF-8 value is written back via setProto, so this read can save the file and
     * schedule a sync.
     */
    private <T extends MessageLite> T getProto(String key, MessageLite.Builder mlBuilder) {
        String value = getString(key);
        if (value == null)
            return null;

        MessageLite ml = Proto.read(value, mlBuilder);
        if (ml != null)
            return (T) ml;

        Log.i(LOG_TAG, "Unable to read proto property " + key + " as base-16, will try to parse as legacy utf-8");

        ml = Proto.readUtf8(value, mlBuilder);
        if (ml != null) {
            Log.i(LOG_TAG, "Parsed proto property " + key + " as legacy UTF-8, will overwrite in base-16");
            setProto(key, ml);
        } else {
            Log.w(LOG_TAG, "Invalid proto data for key: " + key);
        }

        return (T) ml;
    }

    /**
     * The default is used when the key is missing or deleted, or when its value parses neither
     * way.
     */
    private <T extends MessageLite> T getProtoOrDefault(String key, MessageLite.Builder builder, Supplier<T> defaultValue) {
        MessageLite ml = getProto(key, builder);

        return (T) ((ml == null) ? defaultValue.get() : ml);
    }

    /**
     * The default is whatever the passed builder builds.
     */
    private <T extends MessageLite> T getProtoOrDefault(String key, MessageLite.Builder builder) {
        return getProtoOrDefault(key, builder, () -> (T) builder.build());
    }

    public LicenseDetails getClientLicense() {
        return getProto(PropKeys.CLIENT_APPSTORE_LICENSE, LicenseDetails.newBuilder());
    }

    public LicenseDetails getServerLicense() {
        return getProto(PropKeys.SERVER_EFFECTIVE_LICENSE, LicenseDetails.newBuilder());
    }

    public Course getCourse(String key) {
        return getProto(key, Course.newBuilder());
    }

    public Contact getContact(String key) {
        // Migration::of runs only on a contact that parsed; otherwise the result is null.
        return Optional.ofNullable((Contact) getProto(key, Contact.newBuilder())).map(Migration::of).orElse(null);
    }

    public List<Club> getClubList() {
        return getProtoOrDefault(PropKeys.CLUB_BAG,
                ClubList.newBuilder(),
                () -> ClubUtils.getDefaultBag()).getClubList();
    }

    public List<TagCondition> getTagConditionList() {
        return ((TagConditionList) getProtoOrDefault(PropKeys.TAG_BLACKLIST,
                TagConditionList.newBuilder())).getConditionList();
    }

    public HomeCourse getHomeCourse() {
        return getProto(PropKeys.HOME_COURSE, HomeCourse.newBuilder());
    }

    /**
     * Also pushes the settings to the active round's service when a round is running.
     */
    public void setScoringSettings(ScoringSettings settings) {
        setProto(PropKeys.GAME_SETTINGS, settings);
        if (getRoundManager().hasActiveRound()) {
            getCurrentRoundService().setScoringSettings(settings);
        }
    }

    public ScoringSettings getScoringSettings() {
        return getProtoOrDefault(PropKeys.GAME_SETTINGS, ScoringSettings.newBuilder(), () -> ScoringSettings.getDefaultInstance());
    }

    /**
     * The active round's settings take priority over the stored ones.
     */
    public ScoringSettings getActiveScoringSettings() {
        return getActiveRSop().map(RoundService::getScoringSettings).orElse(getScoringSettings());
    }

    public Bootstrap getBootstrap() {
        return getProto(PropKeys.BOOTSTRAP, Bootstrap.newBuilder());
    }

    /**
     * Worked example for imperial units with no stored values: the driver becomes 220 and iron 6
     * becomes 155 × 220 / 220 = 155. Iron 6 uses the already adjusted driver length, so a driver
     * of 250 gives an iron 6 default of 38750 / 220 = 176 under integer division.
     */
    public Bootstrap getBootstrapDefaults() {
        Bootstrap bp = getBootstrap();

        Bootstrap.Builder bootstrapDefaults = (bp != null) ? bp.toBuilder() : Bootstrap.newBuilder();

        if (isMetricSystem()) {
            bootstrapDefaults.setDriverLength(getBootstrapValue(bootstrapDefaults.getDriverLength(), 200));
            bootstrapDefaults.setPwLength(getBootstrapValue(bootstrapDefaults.getPwLength(), 100));

            bootstrapDefaults.setIron6Length(getBootstrapValue(bootstrapDefaults.getIron6Length(),
                    140 * bootstrapDefaults.getDriverLength() / 200));
        } else {
            bootstrapDefaults.setDriverLength(getBootstrapValue(bootstrapDefaults.getDriverLength(), 220));
            bootstrapDefaults.setPwLength(getBootstrapValue(bootstrapDefaults.getPwLength(), 110));

            bootstrapDefaults.setIron6Length(getBootstrapValue(bootstrapDefaults.getIron6Length(),
                    155 * bootstrapDefaults.getDriverLength() / 220));
        }

        return bootstrapDefaults.build();
    }

    protected int getBootstrapValue(int value, int defaultValue) {
        // A stored nonzero value goes through Utils.getDistance for the current units and is
        // rounded to the nearest multiple of 5; for example, 212.4 / 5 = 42.48 rounds to 42,
        // giving 210. A zero takes the default as given.
        value = (value != 0) ? (int) Math.round(Utils.getDistance(value, getUnits()) / (double) BS_STEP) * BS_STEP : defaultValue;

        // Defaults pass through Utils.bound too, with limits 30 and 350.
        value = Utils.bound(value, BS_MIN_VALUE, BS_MIN_VALUE + BS_STEP * BS_STEP_COUNT);

        return value;
    }

    public void setIsBallPickupAllowed(boolean value) {
        setBoolean(PropKeys.BALL_PICKUP_ALLOWED, value);
    }

    public boolean getIsBallPickupAllowed() {
        return getBoolean(PropKeys.BALL_PICKUP_ALLOWED);
    }

    public void setBallPickUpRule(ScoringHelper.BallPickUpRule pickUpRule) {
        // Stored by enum name, so renaming a constant changes what stored values match.
        setString(PropKeys.BALL_PICKUP_RULE, pickUpRule.name());
    }

    public ScoringHelper.BallPickUpRule getBallPickUpRule() {
        String pickUpRule = getString(PropKeys.BALL_PICKUP_RULE);

        // With no value stored, the result is EXCLUDE_FROM_STATS; a stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        return pickUpRule !=null ? ScoringHelper.BallPickUpRule.valueOf(pickUpRule) : ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS;
    }
}
