/*
 * Holds the golf tag (NFC) settings. Static helpers read and write boolean flags in default shared
 * preferences for use by other screens, and the activity shows and edits those flags. onCreate
 * binds the check boxes, the volume bar and the putt label, and creates a SettingsHelper for
 * sound. onResume reloads every flag into the views, and updateTagsVisibility shows or hides the
 * tag options and switches NFC foreground dispatch to match the enabled flag. The check box
 * handlers write their flag immediately, so no save step is needed when leaving.
 */
package com.pelsatro.golfpad.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsatro.golfpad.AnalyticsTracker;
import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.feature.Component;
import com.pelsatro.golfpad.feature.FeatureUsage;
import com.pelsatro.golfpad.nfc.GolfTagsIntro;
import com.pelsatro.golfpad.nfc.GolfTagsSetupActivity;
import com.pelsatro.golfpad.nfc.NfcForegroundManager;
import com.pelsatro.golfpad.nfc.NfcHelper;
import com.pelsatro.golfpad.utils.AppUtils;

public class TagsSettings extends BaseActivity {
	public static boolean isNfcSupported() {
		// Treats API level 19 or newer as supported; in this class it only decides whether the
		// sound and volume controls can be shown.
		return Build.VERSION.SDK_INT >= 19;
	}
	
	 public static boolean isNfcEnabled(Context context) {
		return getBooleanPreference(context, "is_nfc_enabled", false);
	}

    private static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Uses commit, so the write has finished before the call returns and a later read in the same
     * handler sees it.
     */
    private static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    public static boolean isTagsPromptShown(Context context) {
        // Also true whenever is_tags_activated is set, so activation under that key counts as the
        // prompt having been shown.
        return getBooleanPreference(context, "is_prompt_shown", false) ||
                getBooleanPreference(context, "is_tags_activated", false);
    }

    public static boolean isTagsActivated(Context context) {
        // Either is_tags_activated_new or is_tags_activated counts as activation.
        return getBooleanPreference(context, "is_tags_activated_new", false) ||
                getBooleanPreference(context, "is_tags_activated", false);
    }

    public static boolean isPuttPosEnabled(Context context) {
        return getBooleanPreference(context, "is_putt_pos_enabled", true);
    }

    public static void activateTags(Context context) {
        // Runs only once; after activation the flags are not rewritten, so a later user choice for
        // is_nfc_enabled is kept.
        if (!isTagsActivated(context)) {
            setBooleanPreference(context, "is_tags_activated_new", true);
            setBooleanPreference(context, "is_nfc_enabled", true);
        }
    }

    public static void markPromptShown(Context context) {
        setBooleanPreference(context, "is_prompt_shown", true);
        FeatureUsage.markComponentUsed(context, Component.GOLF_TAGS);
        // Also records use of the tags component and logs an analytics event on every call.
        AnalyticsTracker.getInstance(context).trackEvent("tags: first scan");
    }
	
	private CheckBox tagsEnabledBox;
	private CheckBox soundCheckBox;
    private CheckBox puttPosCheckBox;
	private SeekBar volumeBar;

    private TextView puttPosDescription;

	private SettingsHelper soundVolumeController;
	
    private void updateTagsVisibility(boolean tagsEnabled) {
        final boolean nfcEnabled = NfcHelper.isNfcEnabled(this);
        // The NFC message needs both the device's NFC to be on and tags to be enabled. It uses
        // INVISIBLE so its space stays reserved, while the other views collapse with GONE.
        findViewById(R.id.nfcMessage).setVisibility(nfcEnabled && tagsEnabled ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tagsString).setVisibility(tagsEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.tagsHelp).setVisibility(tagsEnabled ? View.VISIBLE : View.GONE);
        soundCheckBox.setVisibility(isNfcSupported() && tagsEnabled ? View.VISIBLE : View.GONE);
        volumeBar.setVisibility(isNfcSupported() && tagsEnabled ? View.VISIBLE : View.GONE);
        puttPosCheckBox.setVisibility(tagsEnabled ? View.VISIBLE : View.GONE);
        puttPosDescription.setVisibility(tagsEnabled ? View.VISIBLE : View.GONE);

        // Called from both onResume and the tags check box handler, so dispatch is switched each
        // time the screen returns or the flag changes.
        if (tagsEnabled) {
            NfcForegroundManager.enableForegroundDispatch(this);
        } else {
            NfcForegroundManager.disableForegroundDispatch((Activity)this);
        }
	}

    private void updatePuttPosLabel() {
        puttPosDescription.setText(puttPosCheckBox.isChecked() ? R.string.tag_putt_pos_on : R.string.tag_putt_pos_off);
    }
	
	@Override
	public void onButtonBackClick(View view) {
		// Delegates to the inherited back handling; nothing needs saving here because every change
		// is written when it is made.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_nfc_settings);
        tagsEnabledBox = (CheckBox) findViewById(R.id.tagsEnabled);
        soundCheckBox = (CheckBox) findViewById(R.id.tagsSoundEnabled);
        puttPosCheckBox = (CheckBox) findViewById(R.id.puttPosEnabled);
        volumeBar = (SeekBar) findViewById(R.id.volumeBar);
        puttPosDescription = (TextView) findViewById(R.id.puttPosDescription);

        // The helper is given the sound check box and the volume bar; onPause reaches into its
        // soundPlayer to stop playback.
        soundVolumeController = new SettingsHelper(this, soundCheckBox, volumeBar);

        TextView tagDescription = (TextView)findViewById(R.id.tagDescription);
        // The description string is parsed as HTML, and LinkMovementMethod makes its links
        // tappable.
        tagDescription.setText(Html.fromHtml(getString(R.string.tags)));
        tagDescription.setMovementMethod(new LinkMovementMethod());
	}

	public void onHelpClick(View view) {
		AppUtils.openUrl(this, "http://www.fairwayapp.example/tags-usage");
	}

	@Override
    public void onNewIntent(Intent completeIntent) {
        NfcForegroundManager.handleIntent(this, completeIntent);
    }
	
	@Override
	protected void onPause() {
		super.onPause();

        // Stops any sound still playing from the helper's player when the screen leaves the
        // foreground.
        SettingsHelper.stopSound(soundVolumeController.soundPlayer);
	}

    public void onPuttPosCheckBoxClick(View view) {
        // Stores the box's state directly, then updates the description text to match it.
        setBooleanPreference(this, "is_putt_pos_enabled", puttPosCheckBox.isChecked());
        updatePuttPosLabel();
    }
	
	@Override
	public void onResume() {
		super.onResume();

        // The status text, warning icon and button label follow NfcHelper.isSetupComplete, the
        // same test that onTagButtonClick uses to choose a screen.
        boolean isNfcEnabled = NfcHelper.isSetupComplete(this);
        TextView tagsText = (TextView)findViewById(R.id.tagsText);
        if (isNfcEnabled) {
            // Clearing all four drawables removes a warning icon left over from an earlier
            // incomplete state.
            tagsText.setCompoundDrawables(null, null, null, null);
            tagsText.setText("Phone screen will stay active throughout the round");
        } else {
            tagsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            tagsText.setText("Settings must be updated");
        }

        Button tagsButton = (Button)findViewById(R.id.tagsButton);
		tagsButton.setText(isNfcEnabled ? "Info" : "Fix this");

		// Defaults to false, so tags stay off until the user checks the box or activateTags runs.
		final boolean tagsEnabled = getBooleanPreference(this, "is_nfc_enabled", false);
        updateTagsVisibility(tagsEnabled);
		tagsEnabledBox.setChecked(tagsEnabled);

        puttPosCheckBox.setChecked(getBooleanPreference(this, "is_putt_pos_enabled", true));
        updatePuttPosLabel();

        soundVolumeController.refresh();
	}
	
	public void onTagButtonClick(View view) {
		// When setup is complete, the intro opens with skip_sound; otherwise the setup screen
		// opens with the extra_from_settings flag.
		if (NfcHelper.isSetupComplete(this)) {
            final Intent intent = new Intent(this, GolfTagsIntro.class);
            intent.putExtra("skip_sound", true);
            startActivity(intent);
		} else {
            final Intent intent = new Intent(this, GolfTagsSetupActivity.class);
            intent.putExtra("extra_from_settings", true);
            startActivity(intent);
		}
	}
	
	public void onTagsCheckBoxClick(View view) {
        final boolean tagsEnabled = tagsEnabledBox.isChecked();
        // On the first toggle, activateTags also sets is_nfc_enabled to true, so the write below
        // must come after it to store the box's real state. Without that write, unchecking the box
        // on the first click would leave tags enabled.
        if (!isTagsActivated(this)) {
            activateTags(this);
        }
        setBooleanPreference(this, "is_nfc_enabled", tagsEnabled);
        updateTagsVisibility(tagsEnabled);
	}
}
