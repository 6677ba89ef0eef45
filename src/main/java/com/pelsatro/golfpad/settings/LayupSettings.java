/*
 * Lets the user set three layup distances, each shown as a row with a check box, a minus button, a
 * plus button and a distance label, and saves them when leaving. onResume loads the distances and
 * check states from default shared preferences into the rows. The step handlers move a label by 5
 * within 30 to 300, and updateAllRows enables or disables the step buttons of checked rows to
 * match those limits. The label text is the only working copy of each distance until
 * onButtonBackClick parses the labels and writes them back. Check states are loaded and saved only
 * for premium users; for anyone else, a checked row blocks leaving and shows an upgrade dialog.
 */
package com.pelsatro.golfpad.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.PreferenceWriter;

/** Layup settings activity, mostly consisting of 3 identical table rows */
public class LayupSettings extends BaseActivity {

	/**
	 * Refreshes the step buttons of all three rows. It is called after any check change and at the
	 * end of onResume, once the labels hold the loaded distances.
	 */
	private void updateAllRows() {
		CheckBox[] checkboxes = new CheckBox[] {
				(CheckBox) findViewById(R.id.layupCheckBox1),
				(CheckBox) findViewById(R.id.layupCheckBox2),
				(CheckBox) findViewById(R.id.layupCheckBox3)
		};
		
		for (CheckBox box : checkboxes) {
			updateRowButtons(box);
		}
	}

	/**
	 * The check box's parent is taken as the row, so the buttons and label are looked up within
	 * that row. An unchecked row is left untouched, and its buttons keep whatever enabled state
	 * they had. For a checked row, 300 or more disables plus, 30 or less disables minus, and
	 * anything between enables both; for example, 300 gives minus on and plus off.
	 */
	private static void updateRowButtons(CheckBox checkbox) {		
		View topMost = (View)checkbox.getParent();
			
		Button minusButton = (Button) topMost.findViewById(R.id.layupButtonMinus);
		Button plusButton = (Button) topMost.findViewById(R.id.layupButtonPlus);
	
		if(checkbox.isChecked()) {
			TextView distView = (TextView) topMost.findViewById(R.id.TextViewLayupDist);
			// Assumes the label holds an integer, as written by onResume and the step handlers;
			// any other text would make parseInt throw NumberFormatException.
			int dist = Integer.parseInt(distView.getText().toString());
			if(dist >= 300) {				
				minusButton.setEnabled(true);
				plusButton.setEnabled(false);
			}
			else if(dist <= 30) {
				minusButton.setEnabled(false);
				plusButton.setEnabled(true);
			}
			else {
				minusButton.setEnabled(true);
				plusButton.setEnabled(true);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sends the system back key through the same save-and-leave path as the on-screen back
		// button.
		onButtonBackClick(findViewById(R.id.imageButtonBack));
	}
	
	@Override
	public void onButtonBackClick(View view) {
		// Blocks repeat taps while saving or while the dialog is up; onResume makes the button
		// clickable again.
		view.setClickable(false);
		
		View topFirst = findViewById(R.id.LayUpRow1);
		View topSecond = findViewById(R.id.LayUpRow2);
		View topThird = findViewById(R.id.LayUpRow3);
		
		Context context = getApplicationContext();
		
		int first = Integer.parseInt(((TextView)topFirst.findViewById(R.id.TextViewLayupDist)).getText().toString());
		int second = Integer.parseInt(((TextView)topSecond.findViewById(R.id.TextViewLayupDist)).getText().toString());
		int third = Integer.parseInt(((TextView)topThird.findViewById(R.id.TextViewLayupDist)).getText().toString());

		// Distances are saved for every user, premium or not, before the premium check runs.
		PreferenceWriter.putInt(context, "firstLayup", first);
		PreferenceWriter.putInt(context, "secondLayup", second);
		PreferenceWriter.putInt(context, "thirdLayup", third);
		
		CheckBox firstCheck = (CheckBox)findViewById(R.id.layupCheckBox1);
		CheckBox secondCheck = (CheckBox)findViewById(R.id.layupCheckBox2);
		CheckBox thirdCheck = (CheckBox)findViewById(R.id.layupCheckBox3);
		
		// Only premium users get their check states stored; for everyone else the previously
		// stored states stay as they were.
		if(BillingManager.getInstance(getApplicationContext()).isPremium()) {
			PreferenceWriter.putBoolean(context, "isFirstLayupChecked", firstCheck.isChecked());		
			PreferenceWriter.putBoolean(context, "isSecondLayupChecked", secondCheck.isChecked());
			PreferenceWriter.putBoolean(context, "isThirdLayupChecked", thirdCheck.isChecked());
		}
		else {
			// A non-premium user with any row checked sees the upgrade dialog, and the method
			// returns before finish, so the activity stays open.
			if(firstCheck.isChecked() || secondCheck.isChecked() || thirdCheck.isChecked()) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Layup targets require Preimum upgrade.")
					.setCancelable(true)
					.setPositiveButton("Learn More",
							new LayupLearnMoreListener(this, this))
					.setNegativeButton("Cancel",
							new LayupCancelListener(this));
				
				AlertDialog alert = builder.create();
				alert.show();
				
				return;
			}
		}
		
		finish();
	}
	
	public void onButtonMinusClick(View view) {		
		// The button sits two levels below the row, so its grandparent is the row holding this
		// button's label and its plus button.
		View topMost = (View) view.getParent().getParent();
		
		TextView textView = (TextView) topMost.findViewById(R.id.TextViewLayupDist);			
		int dist = Integer.parseInt(textView.getText().toString());
		// Steps down by 5 and clamps at 30. From 40 the result is 35, which stays and re-enables
		// plus. From 35 the result is 30, which fails the test, so it is kept at 30 and minus is
		// disabled. From 32 the result is 27, which is raised to 30.
		dist -= 5;
		
		if(dist > 30)
			topMost.findViewById(R.id.layupButtonPlus).setEnabled(true);
		else {
			dist = 30;
			view.setEnabled(false);
		}
			
		textView.setText(Integer.toString(dist));
	}
	
	public void onButtonPlusClick(View view) {
		View topMost = (View) view.getParent().getParent();
		
		TextView textView = (TextView) topMost.findViewById(R.id.TextViewLayupDist);	
		int dist = Integer.parseInt(textView.getText().toString());
		
		// Mirrors the minus step with a ceiling of 300. From 290 the result is 295, which
		// re-enables minus. From 295 the result is 300, which is kept and disables plus. From 298
		// the result is 303, which is lowered to 300.
		dist += 5;
		if(dist < 300)
			topMost.findViewById(R.id.layupButtonMinus).setEnabled(true);
		else {
			dist = 300;
			view.setEnabled(false);
		}
			
		textView.setText(Integer.toString(dist));
	}
	
	public void onCheckBoxClick(View view) {
		updateAllRows();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the window to a 32-bit RGBA pixel format before the layout is inflated.
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;

		setContentView(R.layout.activity_layup_settings);

		AppUtils.prepareActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Restores clickability on the back and premium views, which the click handlers switch off
		// before leaving or opening another screen.
		findViewById(R.id.imageButtonBack).setClickable(true);
		findViewById(R.id.layoutPremiumInfoInner).setClickable(true);
		findViewById(R.id.buttonPremium).setClickable(true);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Units.valueOf throws IllegalArgumentException if the stored string is not a Units
		// constant; any unit other than YARDS gets the label m.
		boolean isInYards = Units.valueOf(sharedPref.getString("listUnits", "YARDS")) == Units.YARDS;
		String metricUnits = isInYards ? "yd" : "m";

		((TextView)findViewById(R.id.textViewLayupUnits1)).setText(metricUnits);
		((TextView)findViewById(R.id.textViewLayupUnits2)).setText(metricUnits);
		((TextView)findViewById(R.id.textViewLayupUnits3)).setText(metricUnits);
		
		// The defaults of 100, 150 and 200 apply until the back handler first saves the rows.
		int first = sharedPref.getInt("firstLayup", 100);
		int second = sharedPref.getInt("secondLayup", 150);
		int third = sharedPref.getInt("thirdLayup", 200);
		
		View topFirst = findViewById(R.id.LayUpRow1);
		View topSecond = findViewById(R.id.LayUpRow2);
		View topThird = findViewById(R.id.LayUpRow3);
		
		((TextView)topFirst.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(first));
		((TextView)topSecond.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(second));
		((TextView)topThird.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(third));
		
		CheckBox two = (CheckBox) findViewById(R.id.layupCheckBox2);
		CheckBox three = (CheckBox) findViewById(R.id.layupCheckBox3);
		CheckBox one = (CheckBox) findViewById(R.id.layupCheckBox1);
		
		// Non-premium users see all rows unchecked, whatever was stored, while premium users
		// default to checked.
		if(BillingManager.getInstance(getApplicationContext()).isPremium()) {
			two.setChecked(sharedPref.getBoolean("isSecondLayupChecked", true));
			three.setChecked(sharedPref.getBoolean("isThirdLayupChecked", true));
			one.setChecked(sharedPref.getBoolean("isFirstLayupChecked", true));
		}
		else {
			two.setChecked(false);
			three.setChecked(false);
			one.setChecked(false);
		}
		
		// Must come after the label and check updates, because the button states are read from
		// them.
		updateAllRows();
		
		// The premium info and premium button are shown only to non-premium users.
		findViewById(R.id.layoutPremiumInfo).setVisibility(BillingManager.getInstance(getApplicationContext()).isPremium() ? View.GONE : View.VISIBLE);
		findViewById(R.id.buttonPremium).setVisibility(BillingManager.getInstance(getApplicationContext()).isPremium() ? View.GONE : View.VISIBLE);
	}
	
	public void onRowClick(View view) {
		// Assumes the clicked row is a LinearLayout whose first child is its check box. Toggling
		// the box in code does not fire onCheckBoxClick, so the rows are refreshed here.
		CheckBox checkBox = (CheckBox)((LinearLayout)view).getChildAt(0);
		checkBox.setChecked(!checkBox.isChecked());
		updateAllRows();
	}
	
	public void onUpgradeClick(View view) {		
		// Made unclickable so repeat taps are ignored while the upgrade screen opens; onResume
		// restores clickability for the premium views.
		view.setClickable(false);
		Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
		startActivity(intent);
	}
}
