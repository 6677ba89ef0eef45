package mapbase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;
import elevationui.ElevationShowHelper;

/** Base of the map screens: the round's state at opening, premium, the ad slot, the elevation panel, dialogs over the map. */
public class BaseMapActivity extends BaseActivity {
    private boolean mFocusLost;

    /** What the map changes in the round from here on can be taken back (revertHole). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRoundManager().hasCurrentRound()) {
            getRoundManager().getCurrentRoundService().markRevertPoint();
        }
    }

    /** The slot for a banner: a premium user's screen has none. */
    public final class AdSlot {
        public void attach(ViewGroup container) {
            container.setVisibility(hasPremium() ? View.GONE : View.VISIBLE);
        }
    }

    public boolean hasPremium() {
        return isPremium();
    }

    /** Remove ads: the upgrade offer. */
    public void removeAds() {
        showUpgrade();
    }

    public AdSlot getAdManager() {
        return new AdSlot();
    }

    /** The context's elevation panel helper. */
    public ElevationShowHelper getElevationShowHelper() {
        return getContextMixinDelegate().getElevationShowHelper();
    }

    /** True while a dialog over the screen has its focus. */
    public boolean isDialogOpen() {
        return mFocusLost;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mFocusLost = !hasFocus && isInForeground();
    }
}
