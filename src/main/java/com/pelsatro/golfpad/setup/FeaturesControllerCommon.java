/*
 * Records which request features have been used, as boolean flags in two preference stores: one
 * kept across rounds and one for the current round, which clearRoundFeatures empties. Flags are
 * only ever set to true here. Reading walks every Feature value and keeps those whose flag is set,
 * so the results follow the enum's declaration order.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.proto.RequestContext;

import java.util.ArrayList;
import java.util.List;

public class FeaturesControllerCommon extends BaseSingletonCommon {
    private static final String PREF_NAME = "Features";
    private static final String PREF_NAME_ROUND = "RoundFeatures";

    protected FeaturesControllerCommon() { }

    /**
     * Returns a separate store named by the prefix. On Android, setPrefix opens its own
     * SharedPreferences file.
     */
    protected PreferencesManagerCommon getPreferencesManager(String name) {
        return getPreferencesManager().setPrefix(name);
    }

    public void setFeatureExist(RequestContext.Feature feature) {
        if (feature == null) {
            return;
        }
        // The cross-round flag is always written. The round flag is written only while a round is
        // in progress, so a feature used between rounds is not credited to the next one.
        getPreferencesManager(PREF_NAME).putBoolean(feature.name(), true);
        if (getRoundManager().hasCurrentRound()) {
            getPreferencesManager(PREF_NAME_ROUND).putBoolean(feature.name(), true);
        }
    }

    public void setFeatureExistWithRoundEvent(RoundEventSource source) {
        // Sources other than NFC and LINK record nothing.
        if (source == RoundEventSource.NFC) {
            setFeatureExist(RequestContext.Feature.GOLF_TAGS);
        }
        if (source == RoundEventSource.LINK) {
            setFeatureExist(RequestContext.Feature.LINK);
        }
    }

    public void clearRoundFeatures() {
        getPreferencesManager(PREF_NAME_ROUND).clear();
    }

    public List<RequestContext.Feature> getFeatures() {
        return getFeaturesList(PREF_NAME);
    }

    public List<RequestContext.Feature> getRoundFeatures() {
        return getFeaturesList(PREF_NAME_ROUND);
    }

    private List<RequestContext.Feature> getFeaturesList(String prefName) {
        PreferencesManagerCommon preferencesManager = getPreferencesManager(prefName);
        List<RequestContext.Feature> result = new ArrayList<>();
        for (RequestContext.Feature feature : RequestContext.Feature.values()) {
            boolean isExist = preferencesManager.getBoolean(feature.name(), false);
            if (isExist) {
                result.add(feature);
            }
        }
        return result;
    }

    public String getFeaturesAsString() {
        return getFeaturesListAsString(PREF_NAME);
    }

    public String getRoundFeaturesAsString() {
        return getFeaturesListAsString(PREF_NAME_ROUND);
    }

    /**
     * Joins names with ", " and trims the trailing separator. For example, [GOLF_TAGS, LINK] gives
     * "GOLF_TAGS, LINK", and no features gives an empty string.
     */
    private String getFeaturesListAsString(String prefName) {
        List<RequestContext.Feature> features = getFeaturesList(prefName);
        StringBuilder result = new StringBuilder();
        for (RequestContext.Feature feature : features) {
            result.append(feature.name()).append(", ");
        }
        if (result.length() > 2) {
            result.delete(result.length() - 2, result.length());
        }
        return result.toString();
    }

    /**
     * Reads only the cross-round store, never the round store. A null feature throws here, whereas
     * setFeatureExist ignores null.
     */
    public boolean hasFeature(RequestContext.Feature feature) {
        return getPreferencesManager(PREF_NAME).getBoolean(feature.name(), false);
    }
}
