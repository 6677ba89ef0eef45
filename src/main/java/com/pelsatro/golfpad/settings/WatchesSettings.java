/*
 * Lets premium users turn each supported smartwatch on or off, storing the choice in default
 * shared preferences and starting or stopping its adapter through WatchBridge. The Watch enum ties
 * each watch to its check box, preference key, default, adapter class and help icon. onResume uses
 * the enum to set this activity as each box's click listener, with the constant as the view tag,
 * so onClick can look the watch back up. After any change, updateCheckBoxes derives the putt and
 * sound boxes from the watch boxes. Non-premium users see every watch box unchecked, and a click
 * shows an upgrade dialog instead of saving.
 */
package com.pelsatro.golfpad.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.HelpUrls;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.PreferenceWriter;
import com.pelsatro.golfpad.watch.PebbleAdapter;
import com.pelsatro.golfpad.watch.WatchAdapter;
import com.pelsatro.golfpad.watch.WatchBridge;
import com.pelsatro.golfpad.watch.WearAdapter;
import com.pelsatro.golfpad.watch.gear.GearAdapter;
import com.pelsatro.golfpad.watch.magellan.MagellanAdapter;

public class WatchesSettings extends BaseActivity implements View.OnClickListener {
	/**
	 * Reads the watch boxes on screen rather than the preferences, so it must run after they are
	 * set. The putts box is usable only when a watch box is checked, and then shows its stored
	 * flag; the sound box follows the ECHO box in the same way.
	 */
	private void updateCheckBoxes(SharedPreferences sharedPref) {		
		boolean isWatchActive = false;
		// The short-circuit || stops looking up boxes once one is found checked.
		for(Watch watch : Watch.values())
			isWatchActive = isWatchActive || ((CheckBox)findViewById(watch.checkBoxId)).isChecked();
		
		CheckBox putts = (CheckBox) findViewById(R.id.checkBoxPutts);
		putts.setEnabled(isWatchActive);
		putts.setChecked(isWatchActive ? sharedPref.getBoolean("isPuttPositionEnabled", false) : false);
		
		CheckBox sound = (CheckBox) findViewById(R.id.checkBoxEchoSound);
		CheckBox echo = (CheckBox)findViewById(R.id.checkBoxEcho);
		if(echo.isChecked()) {
			sound.setEnabled(true);
			sound.setChecked(sharedPref.getBoolean("isMagellanSoundEnabled", false));
		}
		else {
			sound.setEnabled(false);
			sound.setChecked(false);
		}
	}

    public static boolean isGearServiceInstalled(Context context) {
        // Gear support needs its companion service package to be installed.
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // installed false.
            context.getPackageManager().getPackageInfo("com.pelsatro.golfpad.golfpadgearservice", 0);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException no) {
            //do nothing, its not found
        }
        return installed;
    }

    public static boolean isWatchEnabled(Context context, Watch watch) {
        // GEAR reports disabled without its service, regardless of the stored flag, so onResume
        // shows it unchecked even for premium users.
        if (watch == Watch.GEAR && !isGearServiceInstalled(context)) {
            return false;
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Each watch falls back to its own default: ECHO is off by default, and the others are on.
        return sharedPref.getBoolean(watch.settingName, watch.isEnabledByDefault);
    }

    public static void enableWatch(Context context, Watch watch) {
        // Only stores the flag; the adapter is not started here.
        PreferenceWriter.putBoolean(context, watch.settingName, true);
    }

    @Override
	public void onButtonBackClick(View view) {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {		
		// The tag is set to the Watch constant in onResume, which must run before any click.
		Watch watch = (Watch) view.getTag();

        final CheckBox checkBox = (CheckBox) findViewById(watch.checkBoxId);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// For premium users, the box's new state is stored and the adapter is enabled or disabled
		// to match. Other users have the box reset to unchecked and see an upgrade dialog, and
		// nothing is saved.
		if (BillingManager.getInstance(getApplicationContext()).isPremium()) {
            if (!checkBox.isChecked()) {
                PreferenceWriter.putBoolean(getApplicationContext(), watch.settingName, false);
                WatchBridge.disableAdapter(watch.adapter);
            } else {
                PreferenceWriter.putBoolean(getApplicationContext(), watch.settingName, true);
                WatchBridge.enableAdapter(this, watch.adapter);
            }
		} else {
			((CheckBox)view).setChecked(false);
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Smartwatches")
					.setMessage("Smartwatches are available in Fairway Premium")
					.setCancelable(true)
					.setPositiveButton("Learn More", new WatchesLearnMoreListener(this, this))
					.setNegativeButton("Cancel", new WatchesCancelListener(this))
					.show();
		}
		
		// Runs in both branches, so the putt and sound boxes follow the changed watch box.
		updateCheckBoxes(sharedPref);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_watches_settings);

        Bundle extras = getIntent().getExtras();
        // The show_intro extra must name a Watch constant, because valueOf throws
        // IllegalArgumentException otherwise; that watch's adapter is started without storing its
        // flag.
        if (extras != null && extras.containsKey("show_intro")) {
            final Watch watch = Watch.valueOf(extras.getString("show_intro"));
            WatchBridge.enableAdapter(this, watch.adapter);
        }
	}	

	public void onHelpClick(View view) {
        AppUtils.openUrl(this, HelpUrls.getUrl("smartwatch"));
	}

	@Override
	protected void onPause() {
		super.onPause();
        WatchBridge.onSettingsPaused(this);
	}
	
	public void onPremiumLinkClick(View view) {
		// Made unclickable so repeat taps are ignored; onResume makes it clickable again.
		view.setClickable(false);
		Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
		startActivity(intent);
	}
	
	public void onPuttsCheckBoxClick(View view) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Flips the stored flag instead of reading the box, which relies on updateCheckBoxes
		// having set the box from that flag.
		if(sharedPref.getBoolean("isPuttPositionEnabled", false))
			PreferenceWriter.putBoolean(getApplicationContext(), "isPuttPositionEnabled", false);
		else
			PreferenceWriter.putBoolean(getApplicationContext(), "isPuttPositionEnabled", true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		View upgradeView = findViewById(R.id.textViewPremiumMessage);
		upgradeView.setClickable(true);
		
		boolean isPremium = BillingManager.getInstance(getApplicationContext()).isPremium();
		upgradeView.setVisibility(isPremium ? View.GONE : View.VISIBLE);
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		for(Watch watch : Watch.values()) {
			CheckBox checkBox = (CheckBox) findViewById(watch.checkBoxId);			
			// The listener and tag are reattached on every resume, and onClick depends on the tag
			// being present.
			checkBox.setOnClickListener(this);
			checkBox.setTag(watch);
			
			final boolean isEnabled = isWatchEnabled(this, watch);
			// Non-premium users see the box unchecked, whatever is stored.
			checkBox.setChecked(isPremium ? isEnabled : false);
			findViewById(watch.mHelpIconId).setOnClickListener(new WatchHelpClickListener(this, watch));
		}
		
		// Runs after the loop so the putt and sound boxes see the watch boxes just set.
		updateCheckBoxes(sharedPref);
	}
	
	public void onSoundClick(View view) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Flips the stored flag for the ECHO sound box, in the same way as the putts handler.
		if(sharedPref.getBoolean("isMagellanSoundEnabled", false))
			PreferenceWriter.putBoolean(getApplicationContext(), "isMagellanSoundEnabled", false);
		else
			PreferenceWriter.putBoolean(getApplicationContext(), "isMagellanSoundEnabled", true);
	}	

	/**
	 * Each constant binds a check box id, a preference key, a default state, a WatchAdapter class,
	 * a help icon id and a help string. onResume wires each help icon to a WatchHelpClickListener
	 * for its constant.
	 */
	public enum Watch {
		WEAR(R.id.checkBoxWear, "isWearEnabled", true, WearAdapter.class, R.id.wearHelpIcon, "6000002582"),
		GEAR(R.id.checkBoxGear, "isGearEnabled", true, GearAdapter.class, R.id.gearHelpIcon, "6000002584"),
		PEBBLE(R.id.checkBoxPebble, "isPebbleEnabled", true, PebbleAdapter.class, R.id.pebbleHelpIcon, "6000002579"),
		ECHO(R.id.checkBoxEcho, "isMagellanEnabled", false, MagellanAdapter.class, R.id.echoHelpIcon, "6000002580");

		public int checkBoxId;
		public String settingName;
		public boolean isEnabledByDefault;
		public Class<? extends WatchAdapter> adapter;
	    final int mHelpIconId;
	    final String mHelpUrl;
		
		Watch(int checkBoxId, String settingName, boolean isEnabledByDefault, Class<? extends WatchAdapter> adapter, int helpIconId, String helpUrl) {
			this.checkBoxId = checkBoxId;
			this.settingName = settingName;
			this.isEnabledByDefault = isEnabledByDefault;
			this.adapter = adapter;
	        mHelpIconId = helpIconId;
	        mHelpUrl = helpUrl;
		}
	}
}
