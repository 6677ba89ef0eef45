package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pelsatro.golfpad.context.BaseActivityEngine;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.nfc.NfcProcessor;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.ClientRpc2;
import com.pelsatro.golfpad.setup.FeaturesController2;
import com.pelsatro.golfpad.setup.InstallContext2;
import com.pelsatro.golfpad.setup.PreferenceManager2;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.PropertyManager2;
import com.pelsatro.golfpad.setup.RemoteConfig;
import com.pelsatro.golfpad.setup.Props2;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.setup.Shell2;
import com.pelsatro.golfpad.setup.SignalBus2;
import com.pelsatro.golfpad.setup.UsageTracker2;

import nfc.NfcCompatibilityChecker;
import eventdata.EventDataProvider;
import eventdata.EventHelper;
import introtips.IntroTipsManager;
import link.LinkController;
import partners.PartnersPromoManager2;

/**
 * Base of the phone app's screens: a ShellActivity whose context helper is the phone's
 * ContextHelper2, created on first use.
 */
public class BaseActivity2 extends ShellActivity {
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

    /** The phone's mixin delegate: the phone helper itself. */
    public ContextMixinDelegate getContextMixinDelegate() {
        return getContextHelper();
    }

    // The phone's kinds of the shared objects, from the phone's helper.

    @Override
    public Analytics getAnalytics() {
        return getContextHelper().getAnalytics();
    }

    @Override
    public ClientRpc2 getClientRpc() {
        return getContextHelper().getClientRpc();
    }

    @Override
    public EventDataProvider getEventDataProvider() {
        return getContextHelper().getEventDataProvider();
    }

    public LinkController getLinkController() {
        return getContextHelper().getLinkController();
    }

    @Override
    public EventHelper getEventHelper() {
        return getContextHelper().getEventHelper();
    }

    @Override
    public NfcProcessor getNfcProcessor() {
        return getContextHelper().getNfcProcessor();
    }

    public NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return getContextHelper().getNfcCompatibilityChecker();
    }

    @Override
    public PartnersPromoManager2 getPartnersPromoManager() {
        return getContextHelper().getPartnersPromoManager();
    }

    @Override
    public FeaturesController2 getFeaturesController() {
        return getContextHelper().getFeaturesController();
    }

    @Override
    public InstallContext2 getInstallContext() {
        return getContextHelper().getInstallContext();
    }

    public IntroTipsManager getIntroTipsManager() {
        return getContextHelper().getIntroTipsManager();
    }

    @Override
    public PreferenceManager2 getPreferenceManager() {
        return getContextHelper().getPreferenceManager();
    }

    @Override
    public Prefs2 getPrefs() {
        return getContextHelper().getPrefs();
    }

    @Override
    public PropertyManager2 getPropertyManager() {
        return getContextHelper().getPropertyManager();
    }

    @Override
    public Props2 getProps() {
        return getContextHelper().getProps();
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return getContextHelper().getRemoteConfig();
    }

    @Override
    public Shell2 getShell() {
        return getContextHelper().getShell();
    }

    @Override
    public SignalBus2 getSignalBus() {
        return getContextHelper().getSignalBus();
    }

    @Override
    public UsageTracker2 getUsageTracker() {
        return getContextHelper().getUsageTracker();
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

    /** The screen's action bar, where its title shows. */
    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    /** Whether the user holds a license; the licence checks of LicenseManager decide it. */
    public boolean hasLicense() {
        return isPremium();
    }

    /** The fragment manager of the screen's own fragments. */
    public FragmentManager getScreenFragmentManager() {
        return getSupportFragmentManager();
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public int dpToPx(int dp) {
        return getPlatformHelper().dpToPx(dp);
    }

    /** True on a tablet: a screen at least 600dp wide in both orientations. */
    public boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public uihelpers.UiHelper getUiHelper() {
        return getContextHelper().getInstance(uihelpers.UiHelper.class);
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

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    /** The phone's settings: the preferences, as the store the settings screens edit. */
    public Prefs2 getSettingsStore() {
        return getPrefs();
    }

    /** True while this screen is the shell's foreground screen. */
    public boolean isInForeground() {
        return getShell().getForegroundActivity() == this;
    }

    public void openUri(String uri) {
        openUrl(uri);
    }

    public void showUpgrade() {
        getShell().startUpgradeActivity();
    }

    /** Hides the match opponent's popup if one shows over the screen; no screen in the build shows one yet. */
    public void hideOpponentPopupIfNeeded() {
    }

    /** False once the activity is finishing or destroyed. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    private final ViewHelper mViewHelper = new ViewHelper();

    public ViewHelper getViewHelper() {
        return mViewHelper;
    }

    /**
     * A start of the given screen; its setup(value) is handed to the screen's own setupExtras,
     * which puts the value into the intent.
     */
    @SuppressWarnings("unchecked")
    public <A extends BaseActivityEngine> Shell.ExtIntentMaker<BaseActivity2, Object, Object> activityStarter(Class<A> activityClass) {
        return (Shell.ExtIntentMaker<BaseActivity2, Object, Object>) getShell().makeIntentFor(activityClass);
    }

    /** Where the screen's hints are shown: its content view. */
    public View getHintHost() {
        return findViewById(android.R.id.content);
    }

    /**
     * Shows an info button and wires its taps. The hint count and host are the callers' own; no
     * hint for them is in the tree, so nothing else is shown.
     */
    public void setupInfoView(View infoView, int hintCount, View hintHost, View.OnClickListener onClick) {
        infoView.setVisibility(View.VISIBLE);
        infoView.setOnClickListener(onClick);
    }
}
