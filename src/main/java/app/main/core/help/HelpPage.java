package app.main.core.help;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import base.BaseActivity2;
import introtips.IntroTipsManager;

/**
 * A screen's help page: a dimmed layer over the screen, shown from its help icon through the intro
 * tips manager (one set of tips or help shows at a time); a tap or back takes it away.
 */
public class HelpPage implements IntroTipsManager.Tips {
    private BaseActivity2 mActivity;
    private View mLayer;

    /** The screen the page shows over. */
    public void attach(BaseActivity2 activity) {
        mActivity = activity;
    }

    /** Opened from the help icon, the page always shows. */
    @Override
    public boolean show(boolean force) {
        FrameLayout layer = new FrameLayout(mActivity);
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        layer.setOnClickListener(view -> mActivity.getIntroTipsManager().dismiss());
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayer = layer;
        return true;
    }

    @Override
    public void dismiss() {
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).removeView(mLayer);
        mLayer = null;
    }
}
