/*
 * Builds one RequestContext builder at setup and stamps the current feature list onto it each time
 * a context is requested. The builder holds platform hooks supplied by subclasses, the app version
 * (with a Tournament Edition suffix when the preference is set), the device id, and premium state.
 * Position, country and state come from the first round in ascending sort order whose course is
 * not uncharted, or from proto defaults when there is none.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.history.HistoryManagerCommon;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Address;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.utils.Utils;

abstract public class UsageTrackerCommon extends BaseSingletonCommon {

  protected static final String LOG_TAG = "UsageTracker";
  private RequestContext.Builder mRequestContext;
  private String mDeviceHash = "NA";
  private String mVersion = "NA";

  protected abstract RequestContext.Platform getPlatform();

  protected abstract String getAppVersion();

  public abstract String getOsVersion();

  public abstract String getDeviceModel();

  public abstract String getManufacturer();

  protected abstract String getDeviceId();

  protected String getGearWatchAppVersion() {
    return getPreferencesManager().getString("gear_watch_app_version", "N/A");
  }

  @Override
  protected void setupCommon() {
    mVersion = getAppVersion();
    if (getPreferencesManager().getIsTournamentEdition()) {
      mVersion += " Tournament Edition";
    }
    String deviceId = getDeviceId();
    // An empty device id keeps the "NA" placeholder.
    if (deviceId.length() > 0) {
      mDeviceHash = deviceId;
    }
    // Position and address are read only here, so rounds added later do not change the context.
    Address addr = getAddress();
    mRequestContext = RequestContext.newBuilder()
        .setPlatform(getPlatform())
        .setAppVersion(mVersion)
        .setDeviceId(mDeviceHash)
        .setDeviceModel(getDeviceModel())
        .setOsVersion(getOsVersion())
        .setIsPremium(isPremium())
        .setUserPosition(getPositionOrDefault(Position.getDefaultInstance()))
        .setUserCountry(addr.getCountry())
        .setUserState(addr.getState())
        .setGearWatchAppVersion(getGearWatchAppVersion());
  }

  /**
   * Builds the request context with the currently enabled features.
   */
  @Override
  public RequestContext getRequestContext() {
    // Requires setupCommon to have run; the shared builder's features are cleared and refilled on
    // every call, so each context reflects the features enabled at that moment.
    return mRequestContext.clearFeatures()
        .addAllFeatures(getFeaturesController().getFeatures())
        .build();
  }

  public String getVersion() {
    return mVersion;
  }

  private Position getPositionOrDefault(Position defaultPosition) {
    RoundContainer r = getRoundContainer();
    return r != null ? r.getOwnerCourseContainer().getPos() : defaultPosition;
  }

  private Address getAddressOrDefault(Address defaultAddress) {
    RoundContainer r = getRoundContainer();
    return r != null ? r.getOwnerCourseContainer().getAddress() : defaultAddress;
  }

  public Address getAddress() {
    return getAddressOrDefault(Address.getDefaultInstance());
  }

  /**
   * Returns null when there are no rounds or every round is on an uncharted course.
   */
  private RoundContainer getRoundContainer() {
    for (RoundContainer rc : getHistoryManager().getRounds(new HistoryManagerCommon.Options()
        .setSortOrder(Utils.SortOrder.ASC))) {
      if (!rc.getOwnerCourseContainer().isUncharted()) {
        return rc;
      }
    }
    return null;
  }
}
