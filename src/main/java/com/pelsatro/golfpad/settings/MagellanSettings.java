/*
 * Screen that lets a premium user switch a Magellan watch link on or off, along with its
 * putt-position and sound options, each stored as a boolean in the default shared preferences.
 * onCreate applies the theme and layout. onResume reads the three flags back into the check boxes
 * every time the screen shows, and greys out the two sub-options while the main switch is off.
 * Each click handler flips its stored flag according to the stored value, not the box's state. The
 * main switch also unlocks or locks the sub-boxes and either shows the watch intro or disconnects
 * the Magellan adapter, while non-premium users get an upgrade dialog instead.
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
import com.pelsatro.golfpad.watch.MagellanAdapter;
import com.pelsatro.golfpad.watch.WatchService;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.CheckBox;

public class MagellanSettings extends Activity {
	
	/**
	 * These keys differ from the Pebble screen's keys, so the two devices keep separate putt
	 * settings; a missing key reads as false on this screen.
	 */
	public static String IS_MAGELLAN_ENABLED = "isMagellanEnabled";
	public static String IS_PUTT_POSITION_ENABLED = "isMagellanPuttPositionEnabled";
	public static String IS_SOUND_ENABLED = "isMagellanSoundEnabled";
	
	/**
	 * Held as fields because the main-switch handler must enable and disable these boxes after
	 * onResume has looked them up.
	 */
	private CheckBox mPuttsCheckBox;
	private CheckBox mSoundCheckBox;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is replaced before super.onCreate and setContentView so the window is built
		// with the no-action-bar light theme.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_magellan_settings);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Views are looked up and synced here rather than in onCreate, so the boxes reflect
		// preferences and premium status again whenever the user returns, for example from the
		// Upgrade screen.
		mPuttsCheckBox = (CheckBox) findViewById(R.id.checkBoxMagellanPutts);
		CheckBox enabledCheckBox = (CheckBox) findViewById(R.id.checkBoxMagellan);
		mSoundCheckBox = (CheckBox) findViewById(R.id.checkBoxMagellanSound);
		
		if (UtilsGolfPad.isPremium(getApplicationContext()) == true) {
			findViewById(R.id.PremiumMessageContainer).setVisibility(View.GONE);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Sub-options keep their stored checked state but are disabled while the main flag is
			// off. For example, enabled=false and sound=true gives an unchecked main box and a
			// checked but disabled sound box.
			if (prefs.getBoolean(IS_MAGELLAN_ENABLED, false) == true) {
				enabledCheckBox.setChecked(true);
				mPuttsCheckBox.setEnabled(true);
				mSoundCheckBox.setEnabled(true);
			} else {
				mPuttsCheckBox.setEnabled(false);
				mSoundCheckBox.setEnabled(false);
			}
			if (prefs.getBoolean(IS_PUTT_POSITION_ENABLED, false) == true) {
				mPuttsCheckBox.setChecked(true);
			} else {
				mPuttsCheckBox.setChecked(false);
			}
			if (prefs.getBoolean(IS_SOUND_ENABLED, false) == true) {
				mSoundCheckBox.setChecked(true);
			} else {
				mSoundCheckBox.setChecked(false);
			}
		} else {
			// Without premium, every box shows unchecked and the sub-options cannot be used,
			// whatever the preferences hold.
			enabledCheckBox.setChecked(false);
			mPuttsCheckBox.setChecked(false);
			mPuttsCheckBox.setEnabled(false);
			mSoundCheckBox.setChecked(false);
			mSoundCheckBox.setEnabled(false);
		}
		
		makeAllButtonsClickable();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the showWatchIntro call in onMagellanCheckBoxClick so the intro does not
		// outlive this screen.
		WatchService.closeWatchIntro(this);		
	}	
	
	/**
	 * For a premium user the stored flag decides the direction. True means store false, lock both
	 * sub-boxes and disconnect the Magellan adapter. False means store true, show the watch intro
	 * and unlock them.
	 */
	public void onMagellanCheckBoxClick(View v) {
		if (UtilsGolfPad.isPremium(getApplicationContext()) == true) {
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs.getBoolean(IS_MAGELLAN_ENABLED, false) == true ) {
				// needs to be disabled now.
				mPuttsCheckBox.setClickable(false);
				mPuttsCheckBox.setEnabled(false);
				mSoundCheckBox.setClickable(false);
				mSoundCheckBox.setEnabled(false);
				PrefUtil.putBoolean(getApplicationContext(), IS_MAGELLAN_ENABLED, false);
				WatchService.disconnect(MagellanAdapter.class);
			} else {
				// needs to be enabled now
				PrefUtil.putBoolean(getApplicationContext(), IS_MAGELLAN_ENABLED, true);
				WatchService.showWatchIntro(this, MagellanAdapter.class);
				mPuttsCheckBox.setClickable(true);
				mPuttsCheckBox.setEnabled(true);
				mSoundCheckBox.setClickable(true);
				mSoundCheckBox.setEnabled(true);
			}
		} else {
			((CheckBox)v).setChecked(false);
			// The clicked box, already toggled on by the click, is reset to unchecked just above
			// before the upgrade offer appears.
			showUpsellDialog();
		}
	}
	
	/**
	 * Flips the stored putt-position flag using the stored value rather than the box's checked
	 * state; onResume realigns the box with the flag on each return.
	 */
	public void onMagellanPuttsCheckBoxClick(View view) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(IS_PUTT_POSITION_ENABLED, false) == true ) {
			// needs to be disabled now.
			PrefUtil.putBoolean(getApplicationContext(), IS_PUTT_POSITION_ENABLED, false);
		} else {
			// needs to be enabled now
			PrefUtil.putBoolean(getApplicationContext(), IS_PUTT_POSITION_ENABLED, true);
		}
	}
	
	/**
	 * Same stored-value toggle as the putts handler, applied to the sound flag.
	 */
	public void onMagellanSoundCheckBoxClick(View view) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(IS_SOUND_ENABLED, false) == true ) {
			// needs to be disabled now.
			PrefUtil.putBoolean(getApplicationContext(), IS_SOUND_ENABLED, false);
		} else {
			// needs to be enabled now
			PrefUtil.putBoolean(getApplicationContext(), IS_SOUND_ENABLED, true);
		}
	}

	public void onButtonBackClick(View view) {
		super.onBackPressed();
	}	
	
	public void onLearnMoreClick(View view) {
		// Opens the Magellan help page under the configured server base URL.
		UtilsGolfPad.openBrowser(this, GlobalConfig.SERVER_URL_BASE + "magellan-echo.html");
	}


	public void onPremiumLinkClick(View view) {
		// The link is made unclickable so repeated taps do not start several Upgrade screens;
		// makeAllButtonsClickable restores it on the next onResume.
		view.setClickable(false);
		Intent upgrade = new Intent (getApplicationContext(), Upgrade.class );
		startActivity(upgrade);
	}	
	

	/**
	 * Builds a cancelable dialog in which "Learn More" starts Upgrade and "Cancel" only closes it.
	 * settings captures the activity because "this" inside the listeners is the listener.
	 */
	private void showUpsellDialog() {
		AlertDialog.Builder builder;
		final MagellanSettings settings = this;
		builder = new AlertDialog.Builder(this);
				 
				builder.setMessage("Magellan Echo is available in Golf Pad Premium")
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
		builder.setTitle("Magellan Echo");
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Restores clickability of the help link, premium banner and text on every resume, undoing the
	 * lock set by onPremiumLinkClick.
	 */
	private void makeAllButtonsClickable() {
		View infoLink = findViewById(R.id.textViewMagellanHelp);
		View premiumLink = findViewById(R.id.PremiumMessageContainer);
		infoLink.setClickable(true);
		premiumLink.setClickable(true);
		findViewById(R.id.TextViewMagellanText).setClickable(true);
	}

}
