package base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.BaseActivityEngine;

/**
 * Base of the phone app's screens: a BaseActivityEngine whose context helper is the phone's
 * ContextHelper2, created on first use.
 */
public class BaseActivity2 extends BaseActivityEngine {
    private ContextHelper2 mContextHelper;

    @Override
    public ContextHelper2 getContextHelperCommon() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelper2.getInstance(this);
        }
        return mContextHelper;
    }

    @Override
    public ContextHelper2 getContextHelper() {
        return getContextHelperCommon();
    }

    /** Uses the layout's R.id.toolbar, when it has one, as the action bar. */
    public void setupToolbar() {
        setToolbar(findViewById(R.id.toolbar));
    }

    public void setToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /** Whether the user holds a license; the licence checks of LicenseManager decide it. */
    public boolean hasLicense() {
        return isPremium();
    }

    public int dpToPx(int dp) {
        return getPlatformHelper().dpToPx(dp);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private ProgressDialog mProgress;

    /** Shows an indeterminate, non-cancelable progress dialog until dismissProgress. */
    public void showProgress() {
        if (mProgress == null) {
            mProgress = ProgressDialog.show(this, null, null, true, false);
        }
    }

    /** True when a progress dialog was showing. */
    public boolean dismissProgress() {
        if (mProgress == null) {
            return false;
        }
        mProgress.dismiss();
        mProgress = null;
        return true;
    }

    /** False once the activity is finishing or destroyed. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
