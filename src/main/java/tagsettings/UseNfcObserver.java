package tagsettings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/** Shows the NFC section of the Golf Tags settings while the phone's NFC is the reader used. */
public final class UseNfcObserver implements Observer<Boolean> {
    private final GolfTagsSettingsActivity mActivity;

    public UseNfcObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Boolean useNfc) {
        mActivity.getBinding().nfcSection.setVisibility(Boolean.TRUE.equals(useNfc) ? View.VISIBLE : View.GONE);
    }
}
