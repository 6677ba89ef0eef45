/*
 * Static helpers for an Android golf app that cover screen sizes, time and date text, time-stamped
 * preferences, GPS event protos, player and contact naming, club button graphics, launching
 * screens, and passing protobuf rounds and courses through intent extras. Player index -1 stands
 * for the "self" contact, and the two player and contact lookups convert between that sentinel and
 * the id. A recently played course list is kept as a RoundList in the "recent_courses" file; each
 * change loads the whole list, edits it and saves it back. Rounds travel between screens as
 * serialized bytes under EXTRAS_ROUND.
 */
package com.pelsatro.golfpad.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.Contact;
import com.pelsatro.golfpad.CourseData.Course;
import com.pelsatro.golfpad.CourseData.CourseList;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.Gender;
import com.pelsatro.golfpad.CourseData.GpsEvent;
import com.pelsatro.golfpad.CourseData.HolePlay;
import com.pelsatro.golfpad.CourseData.PlayerScore;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.RoundList;
import com.pelsatro.golfpad.CourseData.SharingConfig;
import com.pelsatro.golfpad.CourseData.Stroke;
import com.pelsatro.golfpad.CourseData.Stroke.StrokeType;
import com.pelsatro.golfpad.InstallContext;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.SimpleEncoder;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.billing.UpgradeManager;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.gameround.GameRoundInterface.GpsState;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.login.LogIn;
import com.pelsatro.golfpad.statistics.StatisticsMainMenu;
import com.crashlytics.android.Crashlytics;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.holoeverywhere.widget.Toast;

public class UtilsGolfPad {

    private static final String LOG_TAG = "UtilsGolfPad";

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density 1.5,
	 * 10 dp gives 15.0 + 0.5, so 15, and 3 dp gives 4.5 + 0.5, so 5.
	 */
	public static int dpToPx(Context context, int dp) {
		int result = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                            dp,
		                            context.getResources().getDisplayMetrics()) + 0.5f);
		return result;		
	}

    /**
     * A missing handler for ACTION_VIEW is caught here, so callers never see
     * ActivityNotFoundException. Instead the user gets a toast and the exception is sent to
     * Crashlytics.
     */
    public static void openBrowser(Activity activity, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity,
                    "No application can handle this request."
                            + " Please install a web browser",1).show();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Only the time of day is formatted, in the default locale's short style. The result stays
     * "N/A" if formatting throws IllegalArgumentException.
     */
    public static String getFormatedTime(long dateTimeMs) {
    	String formatedTime = "N/A";
    	try {
    	    DateFormat dateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
    	    Date storingDate = new Date(dateTimeMs);
    	    formatedTime = dateFormat.format(storingDate);
        } catch (IllegalArgumentException ex) {
            Log.e(LOG_TAG, "", ex);
        }
        return formatedTime;
    }

    /**
     * The date pattern comes from the user's system date setting for this context. The long is
     * boxed and formatted as a Number. On IllegalArgumentException the result stays "N/A".
     */
    public static String getFormatedDate(long dateTime, Context context) {
        String formatedDate = "N/A";
        try {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            formatedDate = dateFormat.format(dateTime);
        } catch (IllegalArgumentException ex) {
            Log.e(LOG_TAG, "", ex);
        }
        return formatedDate;
    }

	/**
	 * Stores the current wall-clock time in milliseconds. isTimePreferenceOlderThan reads this key
	 * from the default shared preferences, so the pair only agrees if PrefUtil writes there too.
	 */
	public static void saveTimePreference(Context ctx, String key) {
		PrefUtil.putLong(ctx, key, System.currentTimeMillis());
	}
	
	/**
	 * A missing key reads as 0, so the age becomes seconds since the epoch and the result is true
	 * for any normal ageSec. Integer division truncates and the test is strictly greater. A value
	 * saved 90,999 ms ago gives age 90, so ageSec 90 returns false.
	 */
	public static boolean isTimePreferenceOlderThan(Context ctx, String key, long ageSec) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        long value = sharedPrefs.getLong(key, 0);
        long age = (System.currentTimeMillis()-value)/1000;
        if (age > ageSec) {
            return true;
        }
        return false;
	}

	/**
	 * The timestamp is the moment this event is built, not when the position fix was taken.
	 */
	public static GpsEvent makeGpsEvent(Position pos, int accuracyMeters) {
		return GpsEvent.newBuilder()
				.setPos(pos)
				.setTimestampMs(System.currentTimeMillis())
				.setAccuracyM(accuracyMeters)
				.build();
	}

	/**
	 * A null state gives a null event, so callers must check the result. Otherwise the position
	 * and precision are copied and the event is stamped with the current time.
	 */
	public static GpsEvent makeGpsEvent(GpsState gpsState) {
		if ( gpsState == null ) {
			return null;
		}
		return GpsEvent.newBuilder()
				.setPos(gpsState.pos)
				.setAccuracyM(gpsState.precision)
				.setTimestampMs(System.currentTimeMillis())
				.build();
	}

    /**
     * Gets player ID from player's contact structure.
     */
    public static Integer getPlayerIdByContactId(Round round, String contactId) {
        // "self" is never searched in the player list; it maps to -1, the sentinel that
        // getContactIdByPlayerId turns back into "self".
        if (!("self".equals(contactId))) {
            List<PlayerScore> players = round.getPlayerList();
            // The first player with a matching contact id wins. No match returns null, not -1, so
            // callers must tell "not found" apart from "self".
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).getContact().getContactId().equals(contactId)) {
                    return i;
                }
            }
            return null;
        } else {
            return -1;
        }
    }

    public static String getContactIdByPlayerId(RoundContainer rc, int playerId) {
        // Any id other than -1 must be a valid index into the round's players, or the protobuf
        // list getter throws.
        if (playerId == -1) {
            return "self";
        } else {
            return rc.getRound().getPlayer(playerId).getContact().getContactId();
        }
    }

    public static String getFormattedHandicapIndex(Contact player) {
        // An unset handicap shows "N/A". A set one is formatted by Utils.handicapToShow with its
        // flag set to true.
        if (!player.hasHandicapIndex()) {
            return "N/A";
        } else {
            return Utils.handicapToShow(player.getHandicapIndex(), true);
        }
    }

    public static String getContactDisplayName(Context context, Contact contact) {
        return getContactDisplayName(context, contact, true);
    }
    
    /**
     * With getLatest, the contact is re-read by id from ContactManager so edits made since the
     * round show up; the passed copy is kept if that lookup returns null. For self, the name is
     * used, or "You" when the name is empty. Other contacts use the name, else the email text
     * before the first "@", else the whole email when it has no "@". The result is empty when both
     * name and email are empty, or when contact is null.
     */
    public static String getContactDisplayName(Context context, Contact contact, boolean getLatest) {
        String display = "";
        ContactManager contactManager = ContactManager.getInstance(context.getApplicationContext());
        if (contact != null && getLatest) {
            Contact freshContact = contactManager.readContact(contact.getContactId());
            if (freshContact != null) {
                contact = freshContact;
            }
        }

        if (contact != null) {
            if (contact.getContactId().equals("self")) {
                if (contact.getName().length() != 0) {
                    display = contact.getName();
                } else {
                    display = "You";
                }
            } else {
                if (contact.getName().length() != 0) {
                    display = contact.getName();
                } else if (contact.getEmail().length() != 0) {
                    int atIndex = contact.getEmail().indexOf("@");
                    display = atIndex >= 0 ? contact.getEmail().substring(0, atIndex) : contact.getEmail();
                }
            }
        }

        return display;
    }
    
    /**
     * The support id is "S" followed by the install id encoded by SimpleEncoder.
     */
    public static String generateSupportId(Context context) {
    	String installId = InstallContext.getInstance(context.getApplicationContext()).getInstallId();
    	String base64InstallId = SimpleEncoder.encode(installId);
    	return "S"+base64InstallId;
    }

    /**
     * The "listUnits" preference holds an enum constant name and defaults to YARDS when absent. An
     * unknown name makes valueOf throw; that is caught, logged, and YARDS is used.
     */
    public static Units getUnits(Context context) {
        Units units = Units.YARDS;
        try {
            units = Units.valueOf(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("listUnits", Units.YARDS.name()));
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Unable to parse units from preferences, using YARDS", ex);
        }
        return units;
    }
    
    /**
     * Maps club type codes to button backgrounds using inclusive ranges: 3–7, 1, 12–15, 22–29,
     * 31–34 and 50. Any other code, such as 2, 10, 30 or 40, keeps the default
     * club_selection_button. Code 25 falls in 22–29 and gets club_selection_bttn_bl.
     */
    public static int getClubResId(int clubType) {
    	int resourceId = R.drawable.club_selection_button;

    	
    	if (clubType >= 3 && clubType <= 7) { // WOODS
    		resourceId = R.drawable.club_selection_button_brn;
    	} else if (clubType == 1) { // DRIVER
    		resourceId = R.drawable.club_selection_bttn_dbrn;
    	} else if (clubType >= 12 && clubType <= 15) { // HYBRIDS
    		resourceId = R.drawable.club_selection_bttn_dbl;
    	} else if (clubType >= 22 && clubType <= 29) { // IRONS
    		resourceId = R.drawable.club_selection_bttn_bl;
    	} else if (clubType >= 31 && clubType <= 34) { // WEDGES
    		resourceId = R.drawable.club_selection_bttn_lbl;
    	} else if (clubType == 50) {		// PUTTER
    		resourceId = R.drawable.club_selection_bttn_grn;
    	}
    	return resourceId;
    }
    /**
     * This uses the same code-to-resource table as getClubResId but returns a loaded Drawable from
     * the application resources, so a change to the ranges must be made in both places.
     */
    @Deprecated
    public static Drawable getButtonDrawable(int clubType, Context context) {    	
    	Resources r = context.getApplicationContext().getResources();
    	Drawable d = r.getDrawable(R.drawable.club_selection_button);
    	if (clubType >= 3 && clubType <= 7) { // WOODS
    		d = r.getDrawable(R.drawable.club_selection_button_brn);
    	} else if (clubType == 1) { // DRIVER
    		d = r.getDrawable(R.drawable.club_selection_bttn_dbrn);
    	} else if (clubType >= 12 && clubType <= 15) { // HYBRIDS
    		d = r.getDrawable(R.drawable.club_selection_bttn_dbl);
    	} else if (clubType >= 22 && clubType <= 29) { // IRONS
    		d = r.getDrawable(R.drawable.club_selection_bttn_bl);
    	} else if (clubType >= 31 && clubType <= 34) { // WEDGES
    		d = r.getDrawable(R.drawable.club_selection_bttn_lbl);
    	} else if (clubType == 50) {		// PUTTER
    		d = r.getDrawable(R.drawable.club_selection_bttn_grn);
    	}
    	return d;
    }

    /**
     * Key under which putRoundToExtras stores a Round as protobuf bytes and getRoundFromExtras
     * reads it back.
     */
    public static final String EXTRAS_ROUND = "com.pelsatro.golfpad.round_extra";
	
    /**
     * The contact id is passed through the "contactId" preference, not as an intent extra. The
     * rounds bundle is copied into the intent only when non-null.
     */
    public static void showStatistics(Context context, Bundle rounds, String contactId) {
		Intent intent = new Intent(context, StatisticsMainMenu.class);
		PrefUtil.putString(context, "contactId", contactId);
		if (rounds != null) {
            intent.putExtras(rounds);
        }
		context.startActivity(intent);
	}
    
    public static boolean hasGpsShots(Round round) {
        // True if any stroke on any hole carries GPS state.
        boolean hasGpsShots = false;
        List<HolePlay> holes = round.getHoleList();
        for (HolePlay hole : holes) {
            List<Stroke> strokes = hole.getStrokeList();
            for (Stroke stroke : strokes) {
                if (stroke.hasGpsState()) {
                    hasGpsShots = true;
                    // This break only leaves the inner stroke loop, so the remaining holes are
                    // still scanned; the result does not change.
                    break;
                }
            }
        }
        return hasGpsShots;
    }
    
    
    /**
     * Only strokes on the service's current hole are checked; a null service counts as no GPS
     * shots.
     */
    public static boolean hasGPSShots(GameRoundService service) {
        if (service == null) return false;
        int holeIdx = service.getCurrentHoleIndex();
        List<Stroke> strokes = service.getStrokes(holeIdx);
        return hasGPSShots(strokes);
    }
    
    /**
     * A null list is treated as empty and gives false.
     */
    public static boolean hasGPSShots(List<Stroke> strokes) {
        if (strokes != null) {
            for (Stroke stroke : strokes) {
                if ( stroke.hasGpsState() ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Only putts with GPS state count, and only on the current hole. A null service logs a warning
     * and returns false.
     */
    public static boolean hasGPSPutts(GameRoundService service) {
        if (service != null) {
            int holeIdx = service.getCurrentHoleIndex();
            List<Stroke> strokes = service.getStrokes(holeIdx);
            for (Stroke stroke : strokes) {
                if ( stroke.getType().equals(StrokeType.PUTT) && stroke.hasGpsState() ) {
                    return true;
                }
            }
        } else {
            Log.w(LOG_TAG, "Service not running, ignoring onScoreClick, returning false");
        }
        return false;
    }

    // Does nothing; no ads are shown.
    public static void showAdsIfNecessary(Activity activity) {
    }
    
    /**
     * The result comes back to this activity's onActivityResult with request code 19. The login
     * screen receives the "login_action" and "should_logout" extras.
     */
    public static void startLogInActivity(org.holoeverywhere.app.Activity activity, String action, boolean logout) {
        Intent intent = new Intent(activity, LogIn.class);
        intent.putExtra("login_action", action);
        intent.putExtra("should_logout", logout);
        activity.startActivityForResult(intent,19);
    }
    
    public static boolean isPremium(Context context) {
    	return UpgradeManager.getInstance(context).isPremium();
    }

    /**
     * The file is loaded once, each course in the list is merged in, and the whole list is written
     * back once at the end.
     */
    public static void saveCourseToRecentlyPlayed(Context context, CourseList courses) {
        RoundList.Builder recentlyPlayedRounds = RoundList.newBuilder();
        ProtoUtils.loadFromFile(context, "recent_courses", recentlyPlayedRounds);

        for (Course newCourse : courses.getCourseList()) {

            // The new-style course id is preferred, with the legacy id as fallback; the chosen id
            // becomes the entry's courseId.
            String courseId;
            if (newCourse.hasNewCourseId()) {
                courseId = newCourse.getNewCourseId();
            } else {
                courseId = newCourse.getLegacyCourseId();
            }

            // Each recent entry is a minimal Round that holds only the current start time, the
            // course and its id.
            Round humanRound = Round.newBuilder()
                .setStartTimestampMs(System.currentTimeMillis())
                .setCourse(newCourse)
                .setCourseId(courseId)
                .build();
            boolean replaced = false;
            for (int i = 0; i < recentlyPlayedRounds.getRoundCount(); i++) {
                Course recentCourse = recentlyPlayedRounds.getRound(i).getCourse();
                // A stored course matches on new id, legacy id or case-insensitive name. Every
                // matching entry is overwritten, not only the first, so existing entries keep
                // their positions.
                if (Utils.isEqualId(recentCourse.getNewCourseId(), courseId)
                    || Utils.isEqualId(recentCourse.getLegacyCourseId(), newCourse.getLegacyCourseId())
                    || recentCourse.getName().equalsIgnoreCase(newCourse.getName())) {
                    recentlyPlayedRounds.setRound(i, humanRound);
                    replaced = true;
                }
            }
            // A course is appended only when no stored entry matched it.
            if (!replaced) {
                recentlyPlayedRounds.addRound(humanRound);
            }
        }
        ProtoUtils.saveToFile(context, "recent_courses", recentlyPlayedRounds.build());
    }
    
    
    /**
     * Only new-style course ids are compared. Because the loop runs to the end, the last matching
     * index is removed, and only that one entry. The file is rewritten only when something was
     * removed.
     */
    public static void removeFromRecent(Context context, String courseId) {
        RoundList.Builder recentlyPlayedRounds = RoundList.newBuilder();
        ProtoUtils.loadFromFile(context, "recent_courses", recentlyPlayedRounds);
        int indexToRemove = -1;
        for (int i = 0; i < recentlyPlayedRounds.getRoundCount(); i++) {
            Course recentCourse = recentlyPlayedRounds.getRound(i).getCourse();
            if (Utils.isEqualId(recentCourse.getNewCourseId(), courseId)) {
                indexToRemove = i;
            }
        }
        if ( indexToRemove != -1 ) {
        	recentlyPlayedRounds.removeRound(indexToRemove);
        	ProtoUtils.saveToFile(context, "recent_courses", recentlyPlayedRounds.build());
        }
    }

    public static void showToast(final org.holoeverywhere.app.Activity activity, Handler handler, final String msg) {
        // Posting to the handler runs the toast on that handler's looper thread, so this can be
        // called from a background thread when the handler belongs to the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Moves a round's duration onto a new start time. An unfinished round, with finish 0, measures
     * from newStartTime until now; a finished one uses finish minus start. Taking the duration
     * modulo one day keeps it under 24 hours. A 10:00–14:30 round gives 16,200,000 ms, which stays
     * unchanged, so the result is newStartTime plus 4.5 hours. A 26-hour duration would become 2
     * hours.
     */
    public static long getFinishTime(long newStartTime, Round r) {
        long ret;
        if (r.getFinishTimestampMs() == 0L) {
            ret = System.currentTimeMillis() - newStartTime;
        } else {
            ret = r.getFinishTimestampMs() - r.getStartTimestampMs();
        }

        final long MILLIS_PER_DAY = 1000L * 60 * 60 * 24;
        ret %= MILLIS_PER_DAY;
        ret += newStartTime;
        return ret;
    }

    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    /**
     * Returns the name of the first Google account on the device, or null when there is no account
     * manager or no such account.
     */
    public static String getUserEmail(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager != null) {
            Account[] accounts;
            accounts = accountManager.getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            if (accounts != null && accounts.length > 0 && accounts[0] != null) {
                return accounts[0].name;
            }
        }
        return null;
    }

    public static CourseData.SharingConfig.Builder createSharingConfig(Context context,
                                              SharingConfig roundPlayers, boolean isHistoricalRound) {
        //arrange players for sharing
        CourseData.SharingConfig.Builder sharingConfigBuilder = CourseData.SharingConfig.newBuilder();
        // Historical rounds get an empty builder with no recipients and no sender.
        if (!isHistoricalRound) {
            // A previously saved "contact_to_share_with" config supplies the recipients. Only when
            // none is stored is the list built from contacts.
            CourseData.SharingConfig sharingConfig = (CourseData.SharingConfig) PrefUtil.getProto(context, "contact_to_share_with",
                    CourseData.SharingConfig.newBuilder());
            if (sharingConfig != null) {
                sharingConfigBuilder.addAllRecipient(sharingConfig.getRecipientList());
            } else {
                //get contacts from contact manager
                ContactManager cmgr = ContactManager.getInstance(context);
                //get self
                Contact self = cmgr.readContact("self");
                //self is added only when it has an email
                if (self.getEmail().length() > 0) {
                    // Index 0 puts self at the front. The builder is still empty here, so this
                    // behaves like an append.
                    sharingConfigBuilder.addRecipient(0, self);
                }
                //add recipient list
                for (Contact contact : roundPlayers.getRecipientList()) {
                    // Round players without an email cannot receive a share and are skipped.
                    if (contact.getEmail().length() > 0) {
                        Log.d(LOG_TAG, "fillActionsList() add contact withEmail=" + contact.getEmail());
                        sharingConfigBuilder.addRecipient(contact);
                    }
                }
            }
            //add active recipients and sender
            SharingConfig activeConfig = ContactManager.getInstance(context).getActiveSharingConfig(roundPlayers.getRecipientList());
            // The active sharing config's recipients are appended after those gathered above, and
            // its sender becomes the sender of the result.
            sharingConfigBuilder.addAllRecipient(activeConfig.getRecipientList()).setSender(activeConfig.getSender());
        }
        return sharingConfigBuilder;
    }

    public static String getGenderName(Gender gender, boolean addBraces) {
        String val = "";
        // Genders other than MALE and FEMALE give an empty string.
        switch (gender) {
            case MALE:
                val = "Men";
                break;
            case FEMALE:
                val = "Ladies";
                break;
        }
        // Braces are added only around a non-empty name, so MALE with addBraces gives "(Men)" and
        // an unmapped gender stays "".
        if (!val.isEmpty() && addBraces) {
            val = "(" + val + ")";
        }

        return val;
    }

    /**
     * The extras key is chosen by the caller. The result is null when extras are null, the key is
     * absent, or the bytes fail to parse; parse errors are only logged.
     */
    public static Course getCourseFromExtras(String courseForStatistics, Bundle extras) {
        Course course = null;
        if (extras != null) {
            byte[] newCourseBytes = extras.getByteArray(courseForStatistics);
            if (newCourseBytes != null) {
                try {
                    course = Course.parseFrom(newCourseBytes);
                } catch (InvalidProtocolBufferException e) {
                    Log.e(LOG_TAG, "Cannot parse course: " + e.getMessage());
                }
            }
        }
        return course;
    }

    /**
     * Returns a mutable builder parsed from EXTRAS_ROUND. It is null under the same conditions as
     * getCourseFromExtras.
     */
    public static Round.Builder getRoundFromExtras(Bundle extras) {
        Round.Builder round = null;
        if (extras != null) {
            byte[] roundBytes = extras.getByteArray(EXTRAS_ROUND);
            if (roundBytes != null) {
                try {
                    round = Round.parseFrom(roundBytes).toBuilder();
                } catch (InvalidProtocolBufferException e) {
                    Log.e(LOG_TAG, "Cannot parse round: " + e.getMessage());
                }
            }
        }
        return round;
    }

    public static void putRoundToExtras(Round round, Intent intent) {
        // A null round leaves the intent unchanged, so getRoundFromExtras later returns null.
        if (round != null) {
            intent.putExtra(EXTRAS_ROUND, round.toByteArray());
        }
    }

    public static void putRoundToExtras(Round round, Bundle extras) {
        // A null round leaves the bundle unchanged, as with the Intent overload.
        if (round != null) {
            extras.putByteArray(EXTRAS_ROUND, round.toByteArray());
        }
    }

    /**
     * A CONGU standard scratch score is shown when set; otherwise the USGA rating and slope are
     * shown. The rating uses one decimal in the default locale, so 71.25 shows as "71.3" and some
     * locales use a comma. A null tee set gives "".
     */
    public static String getCourseRatingString(CourseTeeSet courseTeeSet) {
        String additionalText = "";
        if (courseTeeSet != null) {
            if (courseTeeSet.getTeeRating().hasConguSss()) {
                additionalText = "Standard Scratch Score: " + courseTeeSet.getTeeRating().getConguSss();
            } else {
                additionalText = "Rating: " + String.format("%.1f", courseTeeSet.getTeeRating().getUsgaRating())
                        + " Slope: " + courseTeeSet.getTeeRating().getUsgaSlope();
            }
        }
        return additionalText;
    }

}
