package callbacks;

import com.pelsatro.golfpad.settings.WatchesSettingsActivity;
import com.pelsatro.golfpad.watch.WatchManagerCommon;

import java.util.function.Consumer;

/** Shows each watch kind's stored on/off on its check box; the box carries its kind and taps go to the screen. */
public final class EventCallback implements Consumer<WatchManagerCommon.WatchType> {
    private final WatchesSettingsActivity mActivity;

    public EventCallback(WatchesSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(WatchManagerCommon.WatchType watch) {
        mActivity.applyCheckBoxChange(watch, (box, checked) -> {
            box.setTag(watch);
            box.setChecked(mActivity.getWatchManager().getHelper(watch).isEnabled());
            box.setOnClickListener(mActivity);
        });
    }
}
