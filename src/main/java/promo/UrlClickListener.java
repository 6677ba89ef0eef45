package promo;

import android.view.View;

import com.pelsatro.golfpad.launcher.MainActivity;

/** Tap on the main menu's promo link: opens its URL. */
public final class UrlClickListener implements View.OnClickListener {
    private final MainActivity mActivity;
    private final String mUrl;

    public UrlClickListener(MainActivity activity, String url, int id) {
        mActivity = activity;
        mUrl = url;
    }

    @Override
    public void onClick(View view) {
        mActivity.openUri(mUrl);
    }
}
