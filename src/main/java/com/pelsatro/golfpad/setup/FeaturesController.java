/*
 * Records which app features have been used, as boolean flags named "feature." plus the Feature
 * name. Flags always go to the main preferences. While a live round is current they also go to the
 * live-round preferences, so features can be listed for the install or for the round. Each
 * recording also sets an analytics user property and rebuilds the usage tracker's context.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.proto.RequestContext.Feature;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.common.base.Joiner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class FeaturesController extends ContextObjectCommon {

    /**
     * Memoized so each prefixed Archive is built only once, on first use.
     */
    private final Supplier<Archive> mMainPrefs = Funcs.memoize(()-> Archive.makePrefixed(getPrefs(), "feature."));
    /**
     * Calls super.getLivePrefs because this class overrides getLivePrefs to return this supplier's
     * value, so calling the override here would recurse.
     */
    private final Supplier<Archive> mLivePrefs = Funcs.memoize(()-> Archive.makePrefixed(super.getLivePrefs(), "feature."));

    protected FeaturesController() {
    }

    public Archive getMainPrefs() {
        return mMainPrefs.get();
    }

    public Archive getLivePrefs() {
        return mLivePrefs.get();
    }

    public void setFeatureExist(Feature feature) {
        if (feature == null) {
            return;
        }

        // Flags are only ever set to true here, and nothing in this class clears them.
        getMainPrefs().putBoolean(feature.name(), true);

        if (getRoundManager().hasCurrentLiveRound()) {
            getLivePrefs().putBoolean(feature.name(), true);
        }

        getAnalytics().setUserProperty(feature.name(), "true");
        getUsageTracker().rebuildContext();
    }

    /**
     * Maps round event sources to features; sources other than NFC and LINK record nothing.
     */
    public void setFeatureExist(RoundEventSource source) {
        if (source == RoundEventSource.NFC) {
            setFeatureExist(Feature.GOLF_TAGS);
        }
        if (source == RoundEventSource.LINK) {
            setFeatureExist(Feature.LINK);
        }
    }

    /** Whether the feature was ever used on this install (its flag set by setFeatureExist). */
    public boolean isEnabled(Feature feature) {
        return getMainPrefs().getBoolean(feature.name(), false);
    }

    public List<Feature> getFeatures() {
        return getFeaturesList(getMainPrefs());
    }

    public List<Feature> getRoundFeatures() {
        return getFeaturesList(getLivePrefs());
    }

    /**
     * Results follow the declaration order of Feature, not the order in which features were first
     * used.
     */
    private List<Feature> getFeaturesList(Archive prefs) {
        return Arrays.stream(Feature.values())
                .filter(feature -> prefs.getBoolean(feature.name(), false))
                .collect(Collectors.toList());
    }

    public String getFeaturesAsString() {
        return getFeaturesListAsString(getMainPrefs());
    }

    public String getRoundFeaturesAsString() {
        return getFeaturesListAsString(getLivePrefs());
    }

    /**
     * Example: with GOLF_TAGS and LINK set this gives "GOLF_TAGS, LINK"; with none set it gives an
     * empty string.
     */
    private String getFeaturesListAsString(Archive prefs) {
        return Joiner.on(", ").join(getFeaturesList(prefs).stream()
                .map(feature -> feature.name())
                .collect(Collectors.toList()));
    }

    /**
     * Performs the same check as isEnabled.
     */
    public boolean hasFeature(Feature feature) {
        return getMainPrefs().getBoolean(feature.name(), false);
    }
}
