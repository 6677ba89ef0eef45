/*
 * App-level helpers that reach other services only through getters inherited from
 * ContextObjectCommon. They schedule throttled server syncs, format an interval label, resolve a
 * handicap index, and build an HTML support-info block and partner menu items; they also find a
 * layup point on a hole. The class keeps no state of its own; sync throttling is decided per task
 * by getPrefs().isTimeUp under a preference name.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.utils.func.Pair;
import com.pelsatro.golfpad.utils.func.TriConsumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class MiscHelper extends ContextObjectCommon {

	protected static final String LOG_TAG = MiscHelper.class.getSimpleName();

	private MiscHelper() {}

	/**
	 * Each task runs if forced or if isTimeUp reports its interval has passed. It is posted to the
	 * UI thread after limits[0] seconds, with no delay when forced. Example: an unforced property
	 * sync waits 4 s and is eligible only once isTimeUp sees 12 hours passed.
	 */
	public void syncToServer(boolean force) {

		// limits: [0] = start delay in seconds, [1] = minimum interval between runs in millis
		TriConsumer<long[], String, Runnable> syncer = (limits, prefName, action) -> {
			if (force || getPrefs().isTimeUp(prefName, limits[1]))
				runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(force ? 0 : limits[0]), action);
		};

		syncer.accept(new long[] {0, TimeUnit.DAYS.toMillis(30)}, "last_club_update_time", () -> getClubHelper().loadClubs());
		// Club loading above runs even when logged out; the account tasks below need a login
		// unless forced.
		if (!force && !isLoggedIn())
			return;

		syncer.accept(new long[] {0, TimeUnit.DAYS.toMillis(1)}, "last_run_time", () -> getHistoryUpdater().processRounds());
		syncer.accept(new long[] {4, TimeUnit.HOURS.toMillis(12)}, "lastPropSync", () -> getPropertyManager().syncToServer(force));
		syncer.accept(new long[] {6, TimeUnit.HOURS.toMillis(12)}, "lastHistorySync", () -> getHistoryManager().syncToServer());
	}


	/**
	 * A zero start timestamp means a custom range; a zero end means open-ended, giving "<start
	 * date> - Now".
	 */
	public String getIntervalName(Interval interval) {
		if (interval.getStartTs() == 0)
			return "Custom range";

		String s = getPlatformHelper().getFormattedDate(interval.getStartTs()) + " - ";
		if (interval.getEndTs() == 0)
			return s + "Now";

		return s + getPlatformHelper().getFormattedDate(interval.getEndTs());
	}

	/**
	 * Uses the profile's stored index when its handicap source isn't NONE and either there is no
	 * current round or that round is neither historical nor a started live round. An absent index,
	 * or one below -10, gives null. Otherwise strHandicap is parsed and must be non-null.
	 */
	public Float getHandicapIndex(ContactOrBuilder profile, String strHandicap) {
		if (profile.getDeprecatedHandicapSource() != HandicapSystem.NONE &&
			(!getRoundManager().hasCurrentRound() ||
			(!getRoundManager().getCurrentRoundService().isHistoricalRound() && !getRoundManager().getLiveRoundService().wasStarted()))) {
			if (profile.hasHandicapIndex() && profile.getHandicapIndex() >= -10)
				return profile.getHandicapIndex();
			else
				return null;
		}
		else {
			// Plus handicaps become negative and decimal commas become points, so "+2,5" parses as
			// -2.5 before boundHandicap limits it; unparseable text returns null.
			strHandicap = strHandicap.replace('+', '-');
			strHandicap = strHandicap.replace(',', '.');
			try {
				Float handicap = Utils.boundHandicap(Float.parseFloat(strHandicap));
				return handicap;
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	public String getSupportInfo() {
		String s = "<br>Support id: " + getInstallContext().generateSupportId() +
							  "<br>Version: " + getUsageTracker().getVersion() +
							  "<br>Manufacturer: " + getPlatformHelper().getManufacturer() +
							  "<br>Device model: " + getPlatformHelper().getDeviceModel() +
							  "<br>OS version: " + getPlatformHelper().getOsVersion() +
							  "<br>License: " + getLicenseManager().getLicenseMessage() +
							  "<br>Features: " + getFeaturesController().getFeaturesAsString() +
							  "<br>AutoAdvance: " + getNfcProcessor().isAutoAdvanceEnabled() + "<br>";

		// The link line is added only when a link address is saved.
		if (getNfcHelper().hasSavedLinkAddress())
			s += "Link: " + getNfcHelper().getLinkAddress() + " (fw: " + getNfcHelper().getLinkFirmware() + ")<br>";
		s += "<br>Tags:" + getNfcProcessor().getIncompatibleTags() + "<br>";
		return s;
	}

	public List<ShellItem> getPartnerItems() {

		Consumer<String> handler = topic -> getShell().sendEmail(GlobalConfig.PARTNER_EMAIL(), "Interested in " + topic, "Please tell me about " + topic);

		return Arrays.asList(
				ShellItem.make("Grow your product sales", "Do you offer products of services for golfers? Advertise to Fairway Pal users and accelerate your growth.").setHandler(() -> handler.accept("advertising with Fairway Pal")).build(),
				ShellItem.make("Make money selling Fairway Pal products", "Become a distributor, reseller or an affiliate. Make money selling Fairway Pal's popular TAGS tracking system.").setHandler(() -> handler.accept("selling Fairway Pal products")).build()
		);
	}

	public Pair<Double, Position> findLayupPoint(HoleLayup type, Hole hole) {
		// Applies only to holes of par 4 or more with that layup type enabled, converting the
		// stored distance to meters using getUnits(). Otherwise returns (-1, null).
		if (hole != null && hole.getPar() >= 4 && getPrefs().isLayupEnabled(type)) {
			double dist = Utils.getDistanceInMeters(getPrefs().getLayupDistance(type), getUnits());
			return Pair.of(dist, GeoUtils.findCenterLinePointFromGreen(hole, dist));
		}
		return Pair.of(-1d, null);
	}
}
