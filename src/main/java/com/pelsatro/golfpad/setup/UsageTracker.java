/*
 * Keeps a RequestContext builder describing the app version, device, user position and country,
 * and premium state. It is rebuilt at setup, when a live round STARTs and on any premium signal.
 * The position and address come from the live round on a wearable, and from the first history
 * round on a charted course elsewhere. getRequestContext refreshes the premium flag and, off a
 * wearable, the paired watch and feature data on the shared builder before building.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Address;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.eventbus.Subscribe;

import java.util.Optional;

public class UsageTracker extends ContextObjectCommon {
    protected final static String LOG_TAG = "UsageTracker";

    /**
     * Null until rebuildContext runs from setupCommon, so getRequestContext must not be called
     * before setup. getRequestContext changes this builder in place, so its changes carry over to
     * later builds.
     */
    private RequestContext.Builder mRequestContext;
    private String mDeviceHash = "NA";
    private String mVersion = "NA";

    protected UsageTracker() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        rebuildContext();
    }

    public void rebuildContext() {
        mVersion = getPlatformHelper().getAppVersion();
        String id = getPlatformHelper().getDeviceId();
        // An empty device id keeps the previous value, which starts as "NA".
        if(id.length() > 0) mDeviceHash = id;
        Address address = getAddress();
        // With no round container, the position falls back to Position.getDefaultInstance, and
        // getAddress falls back to Address.getDefaultInstance.
        mRequestContext = RequestContext.newBuilder()
                .setPlatform(getPlatformHelper().getPlatform())
                .setProduct(RequestContext.Product.GOLF_PAD)
                .setAppVersion(mVersion)
                .setDeviceId(mDeviceHash)
                .setDeviceModel(getPlatformHelper().getDeviceModel())
                .setOsVersion(getPlatformHelper().getOsVersion())
                .setUserPosition(getRoundContainerOpt()
                    .map(r -> r.getOwnerCourseContainer().getPos())
                    .orElse(Position.getDefaultInstance()))
                .setUserCountry(address.getCountry())
                .setUserState(address.getState())
                .setIsPremium(isPremium());
    }

    public RequestContext getRequestContext() {
        // The premium flag is set again on each call, since it may have changed since the last
        // rebuild.
        RequestContext.Builder context = mRequestContext.setIsPremium(isPremium());
        if(!isRunningOnWearable()) {
            // Features are cleared before they are added, so repeated calls do not pile up
            // duplicates.
            context.setPairedWatchesInfo(getWatchManager().getDeviceSummary())
                    .clearFeatures()
                    .addAllFeatures(getFeaturesController().getFeatures());
        }
        return context.build();
    }

    public String getVersion() {
        return mVersion;
    }

    public Address getAddress() {
        return getRoundContainerOpt()
                .map(r -> r.getOwnerCourseContainer().getAddress())
                .orElse(Address.getDefaultInstance());
    }

    /**
     * On a wearable only the current live round service counts; an empty Optional means there is
     * no live service.
     */
    private Optional<RoundContainer> getRoundContainerOpt() {
        if(isRunningOnWearable()) {
            return getLiveRSop().map(RoundService::getRoundContainer);
        }
        else {
            // Elsewhere the history is sorted in ascending order and the first round whose course
            // is not uncharted is used.
            return getHistoryManager().getRounds(
                    new HistoryManager.Options().setSortOrder(Utils.SortOrder.ASC))
                    .stream().filter(r -> !r.getOwnerCourseContainer().isUncharted())
                    .findFirst();
        }
    }

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        // Only START triggers a rebuild; other live round signals are ignored.
        if(signal == LiveRoundService.ServiceSignal.START) {
            rebuildContext();
        }
    }

    @Subscribe
    private void onLicenseManagerSignal(LicenseManager.PremiumSignal signal) {
        rebuildContext();
    }
}
