package eventlist;

import android.app.Activity;
import android.content.Intent;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;

/**
 * The screens the event list opens. The simple list of one section (mode 0 today, 1 upcoming,
 * -1 past) is opened by class name.
 */
public final class EventScreens {
    private EventScreens() {
    }

    public static void openInfo(Activity activity, EventListItem item) {
        if (item.uid != null && !item.uid.isEmpty()) {
            EventInfoActivity.launch(activity, item.uid);
        }
    }

    /** The whole section; the trailing row of a short section (empty uid) opens nothing. */
    public static void openSection(Activity activity, EventListItem item, int mode) {
        if (item.uid != null && !item.uid.isEmpty()) {
            activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.events.EventSimpleListActivity")
                    .putExtra("mode", mode));
        }
    }

    public static void openJoin(Activity activity) {
        activity.startActivity(new Intent(activity, EventJoinActivity.class));
    }
}
