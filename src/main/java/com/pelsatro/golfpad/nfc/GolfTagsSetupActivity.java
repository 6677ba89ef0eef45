/*
 * Reports whether this device is ready for Golf Tags by showing one of six status panels. onResume
 * chooses the panel each time by checking NFC presence, NFC enabled, permission and lock state, in
 * that order. Click handlers open the matching system settings through NfcHelper.startSettings,
 * whose boolean result lets the lock-settings handler fall back through several intents. Other
 * handlers send a support mail prefilled with device details, switch to the intro or the tag
 * settings, or record a skip time and close.
 */
package com.pelsatro.golfpad.nfc;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.AuthProvider;
import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$RequestContext;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.feature.FeatureUsage;
import com.pelsatro.golfpad.settings.TagsSettings;
import com.pelsatro.golfpad.utils.AppUtils;

public class GolfTagsSetupActivity extends BaseActivity {

    private View noNfcView;
    private View nfcDisabledView;
    private View permissionRequiredView;
    private View screenLockView;
    private View powerLockView;
    private View allOkView;
    private View bottomActionBarView;

    /**
     * Makes only v visible among the six panels; if v is none of them, all six are hidden. The
     * bottom action bar shows for every state except no-NFC and all-OK.
     */
    private void showStatusView(View v) {
        View[] views = new View[] {noNfcView, nfcDisabledView, permissionRequiredView, 
                screenLockView, powerLockView, allOkView};
        for (View view : views) {
            view.setVisibility(view == v ? View.VISIBLE : View.GONE);
        }
        boolean actionBarVisible = (v == noNfcView || v == allOkView) ? false : true;
        bottomActionBarView.setVisibility(actionBarVisible ? View.VISIBLE : View.GONE);
    }

    public void onContactSupportClick(View v) {
        // The mail body combines fixed prompt lines with app version, support id, premium flag, OS
        // version, device model and feature list. A chooser lets the user pick the sending app.
        StringBuilder builder = new StringBuilder();
        builder.append("Please help me find out if Golf Tags are compatible with my phone\n");
        builder.append("Additional comments:\n\n");
        CourseData$RequestContext req = AuthProvider.getInstance(this).getRequestContext();
        builder.append("App version: ").append(req.getAppVersion()).append("\n");
        builder.append("Support id: ").append(AppUtils.getSupportId(this)).append("\n");
        builder.append("Premium: ").append(req.isPremium_).append("\n");
        builder.append("OS: Android ").append(req.getOsVersion()).append("\n");
        builder.append("Device model: ").append(req.getDeviceModel()).append("\n");
        builder.append("Features: ").append(FeatureUsage.getFeatureList(this)).append("\n");
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mailIntent.setType("vnd.android.cursor.item/email");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@teebox.example"});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Golf Tags compatibility inquiry");
        mailIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        startActivity(Intent.createChooser(mailIntent, "Send mail using..."));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_golf_tags_setup);
        noNfcView = findViewById(R.id.noNfcAdapter);
        nfcDisabledView = findViewById(R.id.nfcDisabled);
        permissionRequiredView = findViewById(R.id.permissionRequiredView);
        powerLockView = findViewById(R.id.powerLock);
        screenLockView = findViewById(R.id.screenLock);
        allOkView = findViewById(R.id.allOk);
        bottomActionBarView = findViewById(R.id.bottomActionBar);
        ((TextView) findViewById(R.id.tagsHints)).setText(Html.fromHtml(getString(R.string.tags_help)));

        // Defaults to false, so the link to settings stays visible unless the caller sets this
        // extra.
        boolean fromSettings = getIntent().getBooleanExtra("extra_from_settings", false);
        if (fromSettings) {
            // opened from settings, so the link to settings is not needed
            findViewById(R.id.toSettings).setVisibility(View.GONE);
        }

        // When the helper's device check matches, the auto-lock hint is replaced with an alternate
        // string.
        if (NfcHelper.isHtc(this)) {
            ((TextView) findViewById(R.id.autoLockHint)).setText(R.string.auto_lock_htc);
        }
    }

    public void onIntroClick(View v) {
        // The intro replaces this screen, and finish() keeps back from the intro from landing
        // here.
        startActivity(new Intent(this, GolfTagsIntro.class));
        finish();
    }

    /**
     * Tries lock-screen destinations in order and stops at the first one startSettings reports as
     * launched. The order is a row looked up by title in a settings-search content provider, then
     * a lock-screen action, then an explicit lock-screen activity, then the standard security
     * settings. Every attempt but the last passes toast=true.
     */
    public void onLockSettingsClick(View v) {
        boolean toast = true;
        Cursor c = getContentResolver().query(Uri.parse("content://com.sec.providers.settingsearch/searchinfo"),
                null, "title='Lock screen'", null, null);
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    // The first matching row's rowid is appended to the search URI so the settings
                    // search opens at that entry.
                    int rowId = c.getInt(c.getColumnIndex("rowid"));
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.SearchActivity");
                    intent.setAction("android.settings.REQUEST_FINDO_SEARCH_CALL_SETTING_MENU");
                    intent.setData(Uri.parse("content://com.sec.providers.settingsearch/searchinfo/rowid/" + rowId));
                    if (NfcHelper.startSettings(this, intent, toast)) {
                        return;
                    }
                }
            } finally {
                // The finally block runs on the early return as well as on fall-through, so the
                // cursor is closed on every path that opened it.
                if (c != null) {
                    c.close();
                }
            }
        }
        if (!NfcHelper.startSettings(this, new Intent("android.settings.LOCKSCREENMENU_SETTINGS"), toast)) {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$LockScreenSettingsActivity");
            if (!NfcHelper.startSettings(this, intent, toast)) {
                NfcHelper.startSettings(this, new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS), false);
            }
        }
    }

    public void onNfcSettingsClick(View v) {
        Intent intent;
        // ACTION_NFC_SETTINGS exists from API 16; older releases open the wireless settings
        // instead.
        if (Build.VERSION.SDK_INT >= 16) {
            intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
        } else {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        }
        NfcHelper.startSettings(this, intent, false);
    }

    public void onPermissionClick(View v) {
        // The package: URI scopes the overlay-permission screen to this app.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        NfcHelper.startSettings(this, intent, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run on every resume so the panel reflects changes made in system settings.
        // Checking stops at the first failing condition. For example, NFC present but disabled
        // shows the disabled panel whatever the permission or lock state.
        if (!NfcHelper.isNfcAvailable(this)) {
            showStatusView(noNfcView);
        } else if (!NfcHelper.isNfcEnabled(this)) {
            showStatusView(nfcDisabledView);
        } else if (!NfcHelper.isPermissionGranted(this)) {
            showStatusView(permissionRequiredView);
        } else {
            int lockState = NfcHelper.getLockState(this);
            // A lock state of 2 shows the power-lock panel and 1 the screen-lock panel; any other
            // value counts as all OK.
            if (lockState == 2) {
                showStatusView(powerLockView);
            } else if (lockState == 1) {
                showStatusView(screenLockView);
            } else {
                showStatusView(allOkView);
            }
        }
    }

    public void onReturnClick(View v) {
        onBackPressed();
    }

    public void onSettingsClick(View v) {
        startActivity(new Intent(this, TagsSettings.class));
        finish();
    }

    public void onSkipClick(View v) {
        // Stores the current time in milliseconds under skip_nfc_check. commit() writes
        // synchronously before the activity closes.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putLong("skip_nfc_check", System.currentTimeMillis())
            .commit();
        finish();
    }

    public void onSupportedListClick(View v) {
        AppUtils.openUrl(this, "http://www.nfcworld.com/nfc-phones-list/");
    }
}
