package echo;

import android.view.View;
import android.widget.CheckBox;

import com.pelsatro.golfpad.settings.WatchesSettingsActivity;

import java.util.function.BiConsumer;

/** The Echo watch's sound box shows only while the Echo is on, checked as stored. */
public final class EchoSoundListener implements BiConsumer<CheckBox, Boolean> {
    private final WatchesSettingsActivity mActivity;
    private final CheckBox mSound;

    public EchoSoundListener(WatchesSettingsActivity activity, CheckBox sound, int id) {
        mActivity = activity;
        mSound = sound;
    }

    @Override
    public void accept(CheckBox echo, Boolean checked) {
        mSound.setVisibility(checked ? View.VISIBLE : View.GONE);
        mSound.setChecked(mActivity.getPrefs().getBoolean("isMagellanSoundEnabled", false));
    }
}
