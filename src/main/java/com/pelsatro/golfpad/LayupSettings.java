/*
 * Edits three layup distances, each in a row with a checkbox, a value text and minus/plus buttons
 * that step by 5 within 30 to 300. onResume fills the rows from shared preferences (defaults 100,
 * 150 and 200, all unchecked) and labels the units as yd or m. Leaving through the back button or
 * back key saves the distances every time, and saves the checkbox states only for premium users. A
 * non-premium user with any row checked gets an upgrade dialog and stays on the screen.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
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
import android.widget.TextView;

import com.pelsatro.golfpad.billing.BillingManager;

public class LayupSettings extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.layup_settings);
	}
	
	@Override
	public void onDestroy() {
		// Release the ad view if one exists
        AdsViewLayout adsView = (AdsViewLayout)findViewById(R.id.AdsView);
        if(adsView != null)
        	adsView.destroyAd();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void refreshLayupRows() {
	    CheckBox firstCB = (CheckBox)findViewById(R.id.layupCheckBox1);
	    CheckBox secondCB = (CheckBox)findViewById(R.id.layupCheckBox2);
	    CheckBox thirdCB = (CheckBox)findViewById(R.id.layupCheckBox3);    	

	    updateRowButtons(firstCB);
	    updateRowButtons(secondCB);
	    updateRowButtons(thirdCB);
	}
	
	/**
	 * The row is the checkbox's parent view. At 300 or more only minus is enabled, at 30 or less
	 * only plus, otherwise both; an unchecked row has both disabled.
	 */
	private static void updateRowButtons(CheckBox cb) {
	    View row = (View)cb.getParent();	    
	    Button minusButton = (Button)row.findViewById(R.id.layupButtonMinus);
	    Button plusButton = (Button)row.findViewById(R.id.layupButtonPlus);
	    
	    if (cb.isChecked()) {
	    	int val = Integer.parseInt(((TextView)row.findViewById(R.id.TextViewLayupDist)).getText().toString());
	    	
	    	if (val >= 300) {
	    		minusButton.setEnabled(true);
	    		plusButton.setEnabled(false);
	    	} else if (val <= 30) {
	    		minusButton.setEnabled(false);
	    		plusButton.setEnabled(true);
	    	} else {
	    		minusButton.setEnabled(true);
	    		plusButton.setEnabled(true);	    	            		
	    		}
	    		
		} else {
				minusButton.setEnabled(false);
				plusButton.setEnabled(false);
		}
	}
	
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Allow the back button to be pressed
		findViewById(R.id.buttonBack).setClickable(true);
		// Re-enabled because onUpgradeClick disables it when tapped.
		findViewById(R.id.layoutPremiumInfoInner).setClickable(true);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Any stored unit other than YARDS is labelled in metres.
		Units units = Units.valueOf(prefs.getString("listUnits", "YARDS"));
		
		String unitString;
		
		if (units == Units.YARDS)
			unitString = "yd";
		else
			unitString = "m";
		
		TextView u = (TextView)findViewById(R.id.textViewLayupUnits1);
		u.setText(unitString);
		u = (TextView)findViewById(R.id.textViewLayupUnits2);
		u.setText(unitString);
		u = (TextView)findViewById(R.id.textViewLayupUnits3);
		u.setText(unitString);		

		final int defaultLayup1 = 100;
		final int defaultLayup2 = 150;
		final int defaultLayup3 = 200;
		
		int firstLayup = prefs.getInt("firstLayup", defaultLayup1);
		int secondLayup = prefs.getInt("secondLayup", defaultLayup2);
		int thirdLayup = prefs.getInt("thirdLayup", defaultLayup3);			

	    View row1 = (View)findViewById(R.id.LayUpRow1);
	    View row2 = (View)findViewById(R.id.LayUpRow2);
	    View row3 = (View)findViewById(R.id.LayUpRow3);
	    
	    ((TextView)row1.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(firstLayup));
	    ((TextView)row2.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(secondLayup));
	    ((TextView)row3.findViewById(R.id.TextViewLayupDist)).setText(Integer.toString(thirdLayup));

	    CheckBox secondCB = (CheckBox)findViewById(R.id.layupCheckBox2);
	    CheckBox thirdCB = (CheckBox)findViewById(R.id.layupCheckBox3);
	    
	    secondCB.setChecked(prefs.getBoolean("isSecondLayupChecked", false));
	    thirdCB.setChecked(prefs.getBoolean("isThirdLayupChecked", false));

	    CheckBox firstCB = (CheckBox)findViewById(R.id.layupCheckBox1);
	    // All three checkbox states are set before refreshLayupRows so the button states match
	    // them.
	    firstCB.setChecked(prefs.getBoolean("isFirstLayupChecked", false));
	    
	    refreshLayupRows();

	    Context context = this;
	    BillingManager billingMgr = BillingManager.getInstance(context);
	    boolean paying = billingMgr.isPremium();
	    // The premium info panel is hidden for paying users.
	    findViewById(R.id.layoutPremiumInfo).setVisibility(paying ? View.GONE : View.VISIBLE);
	}

    public void onButtonBackClick(View view) {
    	
    	// Don't allow multiple taps of the back button!
    	view.setClickable(false);
    	
        View row1 = (View)findViewById(R.id.LayUpRow1);
        View row2 = (View)findViewById(R.id.LayUpRow2);
        View row3 = (View)findViewById(R.id.LayUpRow3);
        
        // Distances are read back from the row texts, which hold only values set by this class.
        int firstDist = Integer.parseInt(((TextView)row1.findViewById(R.id.TextViewLayupDist)).getText().toString()); 
        int secondDist = Integer.parseInt(((TextView)row2.findViewById(R.id.TextViewLayupDist)).getText().toString());
        int thirdDist = Integer.parseInt(((TextView)row3.findViewById(R.id.TextViewLayupDist)).getText().toString());
        AppPreferences.saveInt(this, "firstLayup", firstDist);
        AppPreferences.saveInt(this, "secondLayup", secondDist);
        AppPreferences.saveInt(this, "thirdLayup", thirdDist);
        
	    CheckBox firstCB = (CheckBox)findViewById(R.id.layupCheckBox1);
	    CheckBox secondCB = (CheckBox)findViewById(R.id.layupCheckBox2);
	    CheckBox thirdCB = (CheckBox)findViewById(R.id.layupCheckBox3);    	        

	    Context context = this;
	    BillingManager billingMgr = BillingManager.getInstance(context);
	    boolean paying = billingMgr.isPremium();
	    // A non-premium user with nothing checked just finishes, and the stored checkbox states
	    // stay as they were.
	    if (paying) {
		    AppPreferences.saveBoolean(this, "isFirstLayupChecked", firstCB.isChecked());
		    AppPreferences.saveBoolean(this, "isSecondLayupChecked", secondCB.isChecked());
		    AppPreferences.saveBoolean(this, "isThirdLayupChecked", thirdCB.isChecked());
	    } else if (firstCB.isChecked() || secondCB.isChecked() ||
	    		thirdCB.isChecked()){
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Layup targets require Preimum upgrade.")
				       .setCancelable(true)
				       .setPositiveButton("Learn More", new LearnMoreListener(this, this) )
				       .setNegativeButton("Cancel", new CancelDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
	    	
	    	// Returning without finish keeps the screen open behind the dialog.
	    	return;
	    }
	    
    	finish();
    }
    
    public void onCheckBoxClick(View view) 
    {
    	refreshLayupRows();
    }  
    
    public void onButtonMinusClick(View view) {
    	// The button's grandparent is the layup row.
    	View layupRow = (View)(view.getParent().getParent());
    	TextView textView = ((TextView)layupRow.findViewById(R.id.TextViewLayupDist));	
    	
    	int intValue = Integer.parseInt(textView.getText().toString());
    	
    	// E.g. 35 becomes 30, which is not above 30, so minus is disabled and 30 is shown; 33
    	// becomes 28 and is raised to 30.
    	intValue = intValue - 5;
    	if (intValue > 30 ){    		
    		((Button)layupRow.findViewById(R.id.layupButtonPlus)).setEnabled(true);
    	} else {
    		view.setEnabled(false);
    		    		
    		intValue = 30;
    	}
    	
    	textView.setText(Integer.toString(intValue));
    }
    
    public void onButtonPlusClick(View view) {
    	View layupRow = (View)(view.getParent().getParent());
    	TextView textView = ((TextView)layupRow.findViewById(R.id.TextViewLayupDist));	
    	
    	int intValue = Integer.parseInt(textView.getText().toString());
    	
    	// E.g. 295 becomes 300, so plus is disabled and 300 is shown; below that, minus is
    	// re-enabled.
    	intValue = intValue + 5;
    	if (intValue < 300 ){    		
    		((Button)layupRow.findViewById(R.id.layupButtonMinus)).setEnabled(true);
    	} else {
    		view.setEnabled(false);
    		    		
    		intValue = 300;
    	}
    	
    	textView.setText(Integer.toString(intValue));
    }

    @Override
    public void onBackPressed() {
    	// The hardware back key goes through the same save and premium check as the on-screen
    	// button.
    	onButtonBackClick(findViewById(R.id.buttonBack));
    }


    public void onUpgradeClick(View view)
    {
    	// Disabled so repeated taps do not open the upgrade screen more than once.
    	view.setClickable(false);
    	
        Intent intent = new Intent(this, Upgrade.class);
        startActivity(intent);
  
    }	
	
}
