/*
 * Shows a checklist of device settings the tags depend on, with an ok or warning view for each:
 * NFC, lock timeout, overlay permission, device configuration and screen pinning. onResume sets
 * the one-off indicators and calls refreshStatusViews. It also starts a five-second repeating
 * timer, built on this activity, that onPause cancels. Click handlers open the matching system
 * settings through the NFC checker, start screen pinning or compose a support email with device
 * details. The menu leads to tag settings or a skip that records its time in preferences.
 */
package com.pelsatro.golfpad.nfc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

import java.util.Timer;

import base.BaseActivity;
import base.ContextHolder;
import base.NfcCompatibilityChecker;

import databinding.NfcSetupBinding;

import helpers.ActivityHelper;

import listeners.NfcStatusRefreshTask;

import util.Logger;

/**
 * Golf Tags Setup Activity
 */
public class NfcSetupActivity extends BaseActivity {
    public static final int defaultCode = 0;

    public NfcSetupBinding binding;
    /**
     * Non-null only between onResume and onPause; each place that replaces or clears it cancels
     * the old timer first.
     */
    public Timer refreshTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_golf_tags_setup);

        // HTC devices are recognized by their launcher package
        NfcCompatibilityChecker checker = getNfcChecker();
        // Detected by whether one launcher package is installed; a NameNotFoundException leaves
        // the flag false and the default auto-lock text in place.
        boolean htcDevice = false;
        try {
            checker.getActivity().getPackageManager().getPackageInfo("com.htc.launcher", 0);
            htcDevice = true;
        } catch (PackageManager.NameNotFoundException e) {
            // no HTC launcher installed
        }

        if(htcDevice) {
            binding.autoLockText.setText(R.string.auto_lock_htc);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("NfcSetupActivity","startTimer");
        // Cancels any leftover timer so two resumes without a pause cannot leave two refresh tasks
        // running.
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        Logger.debug("NfcSetupActivity","timer stopped");

        // The first run is delayed 5000 ms and later runs repeat every 5000 ms.
        refreshTimer = startTimer(5000L, 5000L, new NfcStatusRefreshTask(this));

        // Hardware support is read through the package manager of the context held by the device
        // state; this item has a warning view but no ok view.
        if(!((ContextHolder) getDeviceState().holder).context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            binding.noNfcWarning.setVisibility(View.VISIBLE);
        }
        else {
            binding.noNfcWarning.setVisibility(View.GONE);
        }

        if(!getDeviceState().isConfigured()) {
            binding.deviceStateWarning.setVisibility(View.VISIBLE);
            binding.deviceStateOk.setVisibility(View.GONE);
        }
        else {
            binding.deviceStateWarning.setVisibility(View.GONE);
            binding.deviceStateOk.setVisibility(View.VISIBLE);
        }

        if(!getNfcChecker().canDrawOverlays()) {
            binding.overlayWarning.setVisibility(View.VISIBLE);
            binding.overlayOk.setVisibility(View.GONE);
        }
        else {
            binding.overlayWarning.setVisibility(View.GONE);
            binding.overlayOk.setVisibility(View.VISIBLE);
        }

        // The NFC, lock and pin rows are computed in this public method, which can be called again
        // to update them apart from the one-off checks around it.
        refreshStatusViews();

        if(getNfcChecker().isScreenPinned()) {
            binding.pinnedNotice.setVisibility(View.VISIBLE);
        }
        else {
            binding.pinnedNotice.setVisibility(View.GONE);
        }
    }

    public final void refreshStatusViews() {
        // A lock type of 0 counts as no lock, and having no lock marks the lock row ok.
        boolean lockSet = getNfcChecker().getLockType() != 0;
        boolean nfcEnabled = getNfcChecker().isNfcEnabled();

        // NFC setting
        if(nfcEnabled && (Build.VERSION.SDK_INT >= 29 || !getNfcChecker().isNfcRestricted())) {
            binding.nfcOk.setVisibility(View.VISIBLE);
            binding.nfcWarning.setVisibility(View.GONE);
        }
        else {
            // setting not ok
            binding.nfcOk.setVisibility(View.GONE);
            binding.nfcWarning.setVisibility(View.VISIBLE);
        }

        // Lock setting
        if(lockSet) {
            boolean properTimeoutSet;
            // Huawei devices from API 28 on are treated as ok
            if(getNfcChecker().getLockTimeout() > 100L || (Build.VERSION.SDK_INT >= 28 && Build.MANUFACTURER.equalsIgnoreCase("HUAWEI"))) {
                Logger.debug("NfcCompatibilityChecker","isProperTimeoutSet() KeyGuard is ok");
                properTimeoutSet = true;
            }
            else {
                properTimeoutSet = false;
            }

            // Restricted NFC also marks the lock row ok, even when the timeout check failed.
            if(properTimeoutSet || getNfcChecker().isNfcRestricted()) {
                // setting ok
                binding.lockWarning.setVisibility(View.GONE);
                binding.lockOk.setVisibility(View.VISIBLE);
            }
            else {
                // setting not ok
                binding.lockWarning.setVisibility(View.VISIBLE);
                binding.lockOk.setVisibility(View.GONE);
            }
        }
        else {
            binding.lockWarning.setVisibility(View.GONE);
            binding.lockOk.setVisibility(View.VISIBLE);
        }

        // PIN setting
        boolean pinningEnabled = Build.VERSION.SDK_INT >= 21;
        // The warning needs all three: not pinned, API 21 or above, and NFC unrestricted; below
        // API 21 this row always shows ok.
        if(!getNfcChecker().isScreenPinned() && pinningEnabled && !getNfcChecker().isNfcRestricted()) {
            // setting not ok
            binding.pinWarning.setVisibility(View.VISIBLE);
            binding.pinOk.setVisibility(View.GONE);
        }
        else {
            // setting ok
            binding.pinWarning.setVisibility(View.GONE);
            binding.pinOk.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(21)
    public void onPinClick(View view) {
        if(Build.VERSION.SDK_INT >= 21) {
            // startLockTask exists only from API 21, so this runtime guard sits alongside the
            // annotation.
            startLockTask();
        }
    }

    public void onIntroClick(View view) {
        startActivity(new Intent(NfcSetupActivity.this, GolfTagsIntroActivity.class));
        // Finishing here means back from the intro does not return to this screen.
        finish();
    }

    public void onContactSupportClick(View view) {
        RequestContext rcb = getRequestContextFactory().createRequestContext();

        String appVersion = rcb.getAppVersion();
        String supportId = getSupportIds().getSupportId();
        boolean isPremium = rcb.getIsPremium();
        String osVersion = rcb.getOsVersion();
        String deviceModel = rcb.getDeviceModel();
        String debugInfo = getFeatures().describe();

        // The body leaves room for comments, then lists app version, support id, premium flag, OS
        // version, device model and the features description, one per line.
        String selectText = "Please help me find out if Golf Tags are compatible with my phone" +
                "\nAdditional comments:\n\n" +
                "App version: " + appVersion + "\n" +
                "Support id: " + supportId + "\n" +
                "Premium: " + isPremium + "\n" +
                "OS: Android " + osVersion + "\n" +
                "Device model: " + deviceModel + "\n" +
                "Features: " + debugInfo + "\n";

        Intent mIntent = new Intent(Intent.ACTION_SEND);
        // Adds the FLAG_ACTIVITY_NEW_TASK flag
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setType("vnd.android.cursor.item/email");
        mIntent.putExtra(Intent.EXTRA_EMAIL, new String[]
                {"support@mail.example"});
        mIntent.putExtra(Intent.EXTRA_SUBJECT, "Golf Tags compatibility inquiry");
        mIntent.putExtra(Intent.EXTRA_TEXT, selectText);
        // Wrapped in a chooser so the user picks the app that sends it.
        startActivity(Intent.createChooser(mIntent, "Send mail using..."));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic refresh while the screen is in the background; onResume starts a new
        // timer.
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        Logger.debug("NfcSetupActivity","timer stopped");
    }

    public void onLockSettingsClick(View view) {
        getNfcChecker().openLockSettings();
    }

    public void onNfcSettingsClick(View view) {
        ActivityHelper helper = getNfcChecker();
        BaseActivity activity = helper.getActivity();
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        // The checker prepares its own activity before launching the NFC settings intent through
        // the same helper.
        helper.prepareActivity(activity);
        helper.launchIntent(activity, intent, false);
    }

    public void onPermissionClick(View view) {
        ActivityHelper helper = getNfcChecker();
        Activity activity = helper.getActivity();
        helper.prepareActivity(activity);
        // The package URI points the overlay permission screen at this app's own entry.
        helper.launchIntent(activity,
                new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())),
                false);
    }

    public void onReturnClick(View view) {
        onBackPressed();
    }

    public void onSupportedListClick(View view) {
        String url = "http://www.nfcworld.com/nfc-phones-list/";
        getNavigator().openUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Defaults to false, so a normal launch shows both menu items.
        boolean fromSettings = getIntent().getBooleanExtra("extra_from_settings", false);
        if(!fromSettings) {
            // settings menu is not shown when opened from settings
            menu.add(0, 1, 0, "Golf Tags Settings");
        }
        // skip menu
        menu.add(0, 2, 0, "Skip");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 1 and 2 match the items added in onCreateOptionsMenu; other ids go to the base
        // class.
        switch (item.getItemId()) {
            case 1: {
                // start GolfTagsSettingsActivity
                startActivity(new Intent(NfcSetupActivity.this, GolfTagsSettingsActivity.class));
                // Finishing means settings replaces this screen instead of stacking above it.
                finish();
                return true;
            }
            case 2: {
                // on skip, store the time of skipping and finish
                getAppServices().getPreferences().putLong("skip_nfc_check", System.currentTimeMillis());
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
