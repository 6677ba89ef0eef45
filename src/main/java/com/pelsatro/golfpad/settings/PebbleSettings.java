/*
 * Pebble counterpart of the Magellan settings screen, with only an enable switch and a
 * putt-position option kept in the default shared preferences. onResume rebuilds the box states
 * from the preferences and premium status. The enable handler flips the stored flag, shows the
 * watch intro or disconnects the Pebble adapter, and locks or unlocks the putts box. Non-premium
 * users see an upsell dialog instead.
 */
package com.pelsatro.golfpad.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.PebbleAdapter;
import com.pelsatro.golfpad.watch.WatchService;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.CheckBox;

/**
 * Mini-Version of the Setting activity with only 2 settings.
 */
public class PebbleSettings extends Activity {
	
	/**
	 * A missing enable flag reads as true everywhere in this class, so a premium user who never
	 * touched the switch sees Pebble on; the putt flag defaults to false.
	 */
	public static String IS_PEBBLE_ENABLED = "isPebbleEnabled";
	public static String IS_PUTT_POSITION_ENABLED = "isPuttPositionEnabled";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Theme is set before super.onCreate and the layout so the window uses the no-action-bar
		// light theme.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_pebble_settings);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Looked up as locals on each resume; no field holds them, so the enable handler finds the
		// putts box again itself.
		CheckBox puttsCheckBox = (CheckBox) findViewById(R.id.checkBoxPebblePutts);
		CheckBox pebbleCheckBox = (CheckBox) findViewById(R.id.checkBoxPebble);
	
		if (UtilsGolfPad.isPremium(getApplicationContext()) == true) {			
			
			findViewById(R.id.PremiumMessageContainer).setVisibility(View.GONE);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Example: on a fresh install nothing is stored, so the default true checks the switch
			// and unlocks the putts box.
			if (prefs.getBoolean(IS_PEBBLE_ENABLED, true) == true) {
				pebbleCheckBox.setChecked(true);
				puttsCheckBox.setEnabled(true);
			} else {
				puttsCheckBox.setEnabled(false);
			}
			if (prefs.getBoolean(IS_PUTT_POSITION_ENABLED, false) == true) {
				puttsCheckBox.setChecked(true);
			} else {
				puttsCheckBox.setChecked(false);
			}
			
		} else {
			// Without premium, both boxes show unchecked and putts is disabled regardless of the
			// stored flags.
			pebbleCheckBox.setChecked(false);
			puttsCheckBox.setChecked(false);
			puttsCheckBox.setEnabled(false);
		}
		
		makeAllButtonsClickable();
			
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the showWatchIntro call in onPebbleCheckBoxClick1.
		WatchService.closeWatchIntro(this);		
	}
	
	/**
	 * The direction comes from the stored flag with the same true default as onResume, so the
	 * first tap on a fresh install stores false, locks putts and disconnects the Pebble adapter.
	 */
	public void onPebbleCheckBoxClick1(View v) {
		
		if (UtilsGolfPad.isPremium(getApplicationContext()) == true) {
			CheckBox puttsCheckBox = (CheckBox) findViewById(R.id.checkBoxPebblePutts);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs.getBoolean(IS_PEBBLE_ENABLED, true) == true) {
				// needs to be disabled now.
				puttsCheckBox.setClickable(false);
				puttsCheckBox.setEnabled(false);
				PrefUtil.putBoolean(getApplicationContext(), IS_PEBBLE_ENABLED, false);
				
				WatchService.disconnect(PebbleAdapter.class);
				
			} else {
				// needs to be enabled now
				PrefUtil.putBoolean(getApplicationContext(), IS_PEBBLE_ENABLED, true);
				
				WatchService.showWatchIntro(this, PebbleAdapter.class);
				puttsCheckBox.setClickable(true);
				puttsCheckBox.setEnabled(true);
			}
		} else {
			((CheckBox)v).setChecked(false);
			// The clicked box was reset to unchecked just above, undoing the click's toggle,
			// before the upgrade offer appears.
			showUpsellDialog();
		}
	}
	
	/**
	 * Flips the stored putt flag from its current stored value; the box's own state is not read.
	 */
	public void onPebblePuttsCheckBoxClick(View view) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(IS_PUTT_POSITION_ENABLED, false) == true ) {
			// needs to be disabled now.
			PrefUtil.putBoolean(getApplicationContext(), IS_PUTT_POSITION_ENABLED, false);
		} else {
			// needs to be enabled now
			PrefUtil.putBoolean(getApplicationContext(), IS_PUTT_POSITION_ENABLED, true);
		}
	}

	public void onButtonBackClick(View view) {
		super.onBackPressed();
	}
	
	public void onLearnMorePebbleClick(View view) {
		// Opens the Pebble help page under the configured server base URL.
		UtilsGolfPad.openBrowser(this, GlobalConfig.SERVER_URL_BASE + "pebble.html");
	}
	
	public void onPremiumLinkClick(View view) {
		// Blocks repeat taps from launching several Upgrade screens until onResume makes the link
		// clickable again.
		view.setClickable(false);
		Intent upgrade = new Intent (getApplicationContext(), Upgrade.class );
		startActivity(upgrade);
	}
	
	/**
	 * Cancelable dialog: "Learn More" starts Upgrade through the captured activity, "Cancel" only
	 * closes it.
	 */
	private void showUpsellDialog() {
		AlertDialog.Builder builder;
		final PebbleSettings settings = this;
		builder = new AlertDialog.Builder(this);
				 
				builder.setMessage("Pebble is available in Golf Pad Premium")
						.setCancelable(true)
						.setPositiveButton("Learn More", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent upgrade = new Intent (settings, Upgrade.class );
								startActivity(upgrade);
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.setTitle("Pebble");
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Re-enables the help link, premium banner and text on every resume, undoing
	 * onPremiumLinkClick's lock.
	 */
	private void makeAllButtonsClickable() {
		View pebbleInfoLink = findViewById(R.id.textViewPebbleHelp);
		View premiumLink = findViewById(R.id.PremiumMessageContainer);
		pebbleInfoLink.setClickable(true);
		premiumLink.setClickable(true);
		findViewById(R.id.TextViewPebbleText).setClickable(true);
	}
	
}
