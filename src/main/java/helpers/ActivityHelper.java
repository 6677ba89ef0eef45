package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.protobuf.MessageLite;
import base.ContextHelper2;
import com.pelsatro.golfpad.context.ContextUtils;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Position;

/** Small steps the screens share: setting up a screen, reading a proto extra, units, links. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The screen's action bar, if it has one, leads back up to the screen that opened it. */
    public static void setUp(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public static void initialize(Activity activity) {
        setUp(activity);
    }

    public static void applyTheme(Activity activity) {
        setUp(activity);
    }

    public static void setupActivity(Activity activity) {
        setUp(activity);
    }

    /** The proto stored under key as bytes (null bundle: null). */
    public static <T extends MessageLite> T readProto(String key, Bundle bundle, MessageLite.Builder builder) {
        return ContextUtils.getProtoFromExtras(key, bundle, builder);
    }

    public static <T extends MessageLite> T readMessage(String key, Bundle bundle, MessageLite.Builder builder) {
        return readProto(key, bundle, builder);
    }

    /** Logs the screen as seen to the app's analytics. */
    public static void logScreenView(String screen, Context context) {
        ContextHelper2.getInstance(context).getAnalytics().makeEvent("screen_view").putString("screen_name", screen).log();
    }

    /** The distance units the user chose. */
    public static Units getDistanceUnits(Context context) {
        return ContextHelper2.getInstance(context).getPrefs().getUnits();
    }

    public static Units getUnits(Context context) {
        return getDistanceUnits(context);
    }

    public static Units getStatContext(Context context) {
        return getDistanceUnits(context);
    }

    public static boolean isPremium(Context context) {
        return ContextHelper2.getInstance(context).getLicenseManager().isPremium();
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The statistics filter a screen shows: the player the statistics are for. */
    public static String getFilterDescription(Context context, Contact player) {
        return ContextHelper2.getInstance(context).getContactHelper().getContactDisplayName(player);
    }

    /** Metres between two positions. */
    public static double distance(Position a, Position b) {
        return GeoUtils.distance(a, b);
    }

    /** Opens the web page in the browser. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
