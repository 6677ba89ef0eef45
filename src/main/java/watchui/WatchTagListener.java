package watchui;

import android.widget.CheckBox;

import com.pelsatro.golfpad.settings.WatchesSettingsActivity;
import com.pelsatro.golfpad.watch.WatchManagerCommon;

import java.util.function.BiConsumer;

/** A watch kind's check box tapped: the kind is switched on or off as the box now shows. */
public final class WatchTagListener implements BiConsumer<CheckBox, Boolean> {
    private final WatchesSettingsActivity mActivity;
    private final WatchManagerCommon.WatchType mWatch;

    public WatchTagListener(WatchesSettingsActivity activity, WatchManagerCommon.WatchType watch) {
        mActivity = activity;
        mWatch = watch;
    }

    @Override
    public void accept(CheckBox box, Boolean checked) {
        mActivity.getWatchManager().getHelper(mWatch).setEnabled(checked);
        mActivity.bindEchoCheckBox();
    }
}
