/*
 * Home screen. On creation it starts crash reporting, schedules a license refresh and applies
 * first-run defaults. It may then forward the user at once to an unfinished round, a historical
 * edit, a requested sessions list or a login prompt. The layout is inflated in onStart and emptied
 * in onStop, so each return to the screen rebuilds it. onResume then re-enables the buttons and
 * refreshUI re-applies the premium and isNimbusVodafone styling. Most button handlers disable
 * their own button before launching a screen, and makeAllButtonsClickable undoes this on resume.
 */
package com.pelsatro.golfpad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.pelsatro.golfpad.analysis.CaptureActivity;
import com.pelsatro.golfpad.analysis.SessionsListActivity;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController;
import com.pelsatro.golfpad.billing.UpgradeManager;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.history.History;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.round.RoundSettings;
import com.pelsatro.golfpad.score.ScoreCard;
import com.pelsatro.golfpad.score.ScoreEntry;
import com.pelsatro.golfpad.utils.CrashlyticsUtils;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.Toast;

public class MainMenu extends Activity {
	public static final String LOG_TAG = "MainMenu";
	
	public static final String EXTRAS_JUST_SAVED_COMPLETED_ROUND = "justSavedCompletedRound";
	public static final String JUST_LAUNCH_ANOTHER_ACTIVITY = "justLaunchScorecard";

	/**
	 * Constant false, so whenever the 12-hour branch in onCreate is reached it always starts
	 * LoginPrompt.
	 */
	public static final boolean HIDE_FIRST_RUN_LOGIN = false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
        
		super.onCreate(savedInstanceState);
		
		// Starts crash reporting and attaches fixed keys before the rest of onCreate runs.
		Crashlytics.start(this);
		CrashlyticsUtils.setFixedKeys(getApplicationContext());		
		
    	Log.d(LOG_TAG, "onCreate()");
		
    	// Requests a 32-bit RGBA window surface.
    	getWindow().getAttributes().format = PixelFormat.RGBA_8888;
    	refreshInventoryIfNeeded();
    	
		//Check for first run
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing isFirstRun key counts as true, so a fresh install takes this branch once and
        // the flag is then cleared.
        if (sp.getBoolean("isFirstRun",true)) 
		{
        	//Set default display based on locale
        	if (Locale.getDefault().getCountry().equals("GB") || Locale.getDefault().getCountry().equals("US")) //Great Britain
        	{
        		// Only countries GB and US default to YARDS; any other country, for example DE,
        		// gets METERS.
        		PrefUtil.putString(this,"listUnits", "YARDS");
        	}else
        	{
        		PrefUtil.putString(this,"listUnits", "METERS");
        	}

			PrefUtil.putBoolean(this,"isFirstRun",false);
			
			//show first run login screen for new user
			Intent intent = new Intent(this, FirstRun.class);
			// FirstRun is started on top, but onCreate keeps going, so the checks below still run
			// and may start further activities.
			startActivity(intent);
		}
        
        Bundle extras = getIntent().getExtras();
        
        // A missing isRoundFinished key counts as finished; only an explicit false resumes
        // ScoreCard. The three branches exclude each other, so a resumed round skips both the
        // historical editor and the login prompt.
        if (!sp.getBoolean("isRoundFinished", true)) //checks to see if a previous round in progress needs to be continued.
        {
        	//start scorecard
        	Log.d(LOG_TAG,"onCreate() starting ScoreCard...");
        	Intent i = new Intent(getApplicationContext(), ScoreCard.class);
        	// CLEAR_TOP with SINGLE_TOP reuses an existing ScoreCard in the task instead of
        	// stacking a new instance.
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	startActivity(i);             
        }
        else if (sp.getBoolean("isEditingHistorical", false))
        {
        	Log.d(LOG_TAG,"onCreate() starting edit Historical");
        	Intent i = new Intent(getApplicationContext(), ScoreEntry.class);
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	startActivity(i);             
        }
        else 
        {
        	// After a completed round is saved, the review alert may appear; the login-prompt
        	// check further down still runs in this case.
        	if (extras != null && extras.getBoolean(EXTRAS_JUST_SAVED_COMPLETED_ROUND, false))
        	{
	        	WarningDialog warningDialog = new WarningDialog(this);
	        	warningDialog.showReviewAlertIfNeeded();
        	}
        	else if (extras !=null 
        			&& savedInstanceState == null
        			&& SessionsListActivity.class.getName().equals(extras.getString(JUST_LAUNCH_ANOTHER_ACTIVITY)))
        	{
        		// The incoming intent is reused with only its class switched, so its extras reach
        		// the target; the savedInstanceState null check stops a recreated MainMenu from
        		// launching it again.
        		String clsName = extras.getString(JUST_LAUNCH_ANOTHER_ACTIVITY);
				Intent i = getIntent();
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i.setClassName(this,clsName);

				try {
					startActivity(i);
					// Both outcomes return early, skipping the login prompt and the service stop
					// below.
					return;
				} catch (ActivityNotFoundException e) {
					Log.e(LOG_TAG,"", e);
					Toast.makeText(this, "Cannot start activity",Toast.LENGTH_SHORT).show();
					return;
				}
        	}
            // Milliseconds since the prompt was last skipped; with nothing stored the default 0
            // makes diff the full epoch time, so it exceeds 12 hours.
            long diff = System.currentTimeMillis() - sp.getLong("last_login_prompt", 0l);
            
            // Only users on an unexpired limited-time premium who have not synced a login id can
            // be prompted; everyone else is logged and skipped.
            if (!UpgradeManager.getInstance(getApplicationContext()).isUnexpiredLimitedTimePremium()
            		|| LoginHelper.isLoginIdSynced(this))
            {
            	Log.d(LOG_TAG, "Not showing login prompt - no subscription or already looged in");
            }
            else if (diff > 43200000L ) // 12 hours
            {
                // The limit is 12 × 3600 × 1000 = 43,200,000 ms; a skip 13 hours ago gives diff
                // 46,800,000, which is above it, so the prompt is shown.
                if (!HIDE_FIRST_RUN_LOGIN)
                {
                	Intent i= new Intent(this, LoginPrompt.class);
                	startActivity(i);
                }
            }
            else
            {
            	// Reached when the last skip was within 12 hours, for example 5 hours ago gives
            	// diff 18,000,000.
            	Log.d(LOG_TAG, "onCreate() prompt was  already shown today diff="+diff);
            }
            
        	//Release any connection made to the service.
        	GameRoundServiceConnection.stopService(this);
        }
	}
	
	private void refreshInventoryIfNeeded() 
	{
        // Refreshes only when last_inventory_refresh is older than the given age.
        if (UtilsGolfPad.isTimePreferenceOlderThan(this, "last_inventory_refresh", 3600L)){
        	// postDelayed waits 2000 ms before running; the Handler is created on the UI thread,
        	// so the refresh is started from there.
        	new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
			        UpgradeManager.getInstance(MainMenu.this).startClientAppstoreLicenseRefresh(new UpgradeManager.CompletionListener() {
			            @Override
			            public void success() {
			        		// The timestamp is saved only on success and errors are ignored, so a
			        		// failed refresh is tried again on the next onCreate.
			        		UtilsGolfPad.saveTimePreference(MainMenu.this, "last_inventory_refresh");
			            }
	
			            @Override
			            public void error(String userVisibleMessage_) {}
				        });				
				}
			}, 2000);
        }
	}

	@Override
	public void onStart() 
	{
        super.onStart();
        Log.d(LOG_TAG, "onStart()");
        // Inflated on every start because onStop empties the layout; anything reading views must
        // run after this, as onResume does.
        setContentView(R.layout.activity_main_menu);
	}
	
	@Override
	public void onStop() 
	{
	    super.onStop();
	    Log.d(LOG_TAG, "onStop()");
	    LinearLayout root = (LinearLayout) findViewById(R.id.mainLayout);
	    // Releases the child views and background drawable while the screen is hidden; onStart
	    // rebuilds them.
	    root.removeAllViews();
	    root.setBackgroundDrawable(null);
	}
	
	@Override
	public void onResume() 
	{
	    super.onResume();
	    Log.d(LOG_TAG, "onResume()");
	    // Re-enables the buttons that click handlers disabled before leaving this screen.
	    makeAllButtonsClickable();
	    refreshUI();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Submits the queued analytics events, including swing:swingButtonShown, when the menu
		// leaves the foreground.
		AmazonServices.getInstance(this).getEventClient().submitEvents();
	}
	
	public void refreshUI()
	{
		Log.d(LOG_TAG, "refreshUI()");
		UpgradeManager um = UpgradeManager.getInstance(getApplicationContext());
		boolean isPremium = um.isPremium();
		boolean isNimbusVodafone = um.isNimbusVodafone();
		
		// isNimbusVodafone and isPremium are checked separately, so both can apply; either one
		// hides the upgrade button.
		if (isNimbusVodafone)
		{
			findViewById(R.id.mainLayout).setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg_vdfn));
			View upgradeButton = findViewById(R.id.ImageButtonUpgrade);
			upgradeButton.setVisibility(View.GONE);
			findViewById(R.id.textViewPoweredBy).setVisibility(View.VISIBLE);
			//readjust padding
			View button = findViewById(R.id.imageButtonNewRound);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams)button.getLayoutParams();
			float d = getResources().getDisplayMetrics().density;
			// Margins are given in dp and scaled by density: at density 2.0 the top becomes 80 px
			// and the bottom 20 px.
			lp.setMargins(0,(int)(40 * d), 0 , (int)(10 * d));
			button.setLayoutParams(lp);
		}
		if (isPremium)
		{
			View upgradeButton = findViewById(R.id.ImageButtonUpgrade);
			upgradeButton.setVisibility(View.GONE);
		}
		
		//SDK version of the device
		boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		
		// The swing analysis button is set up only for premium users on API 11 (HONEYCOMB) or
		// later; otherwise its visibility stays as the freshly inflated layout defines it.
		if (isPremium && isNewVersion) {
			// swing analysis button is enabled remotely
	        AmazonServices amazon = AmazonServices.getInstance(this);
			// A remotely set variable decides whether the button shows; the event is recorded only
			// when it does.
			boolean isEnabled = amazon.getBooleanVariable("SwingAnalysis", "isSwingAnalysisEnabled");
			if (isEnabled){
				amazon.addEvent("swing:swingButtonShown");
			}
			initSwingAnalysisButton(isEnabled);
		}
	}
	
	private void initSwingAnalysisButton(boolean enable) {
		View analysisButton = findViewById(R.id.layoutAnalysis);
		
		if (enable) {
			// The later check overrides the earlier one, so with new results and waiting sessions
			// both present the error icon wins. Resource ids are positive, so -1 fails the > 0
			// test and hides the icon.
			int statusRes = -1; // -1 indicate to hide the status icon
			if (AnalysisController.getInstance(this).hasNewAnalyzed()) {
				statusRes = R.drawable.ic_new_analysis;
			}
			if (AnalysisController.getInstance(this).hasWaitingSessions()) {
				statusRes = R.drawable.ic_error;
			}
			
			ImageView status = (ImageView)findViewById(R.id.statusIcon);
			if (statusRes > 0) {
				status.setVisibility(View.VISIBLE);
				status.setImageResource(statusRes);
			} else {
				status.setVisibility(View.GONE);
			}
			analysisButton.setVisibility(View.VISIBLE);			
		} else {
			analysisButton.setVisibility(View.GONE);
		}
		analysisButton.requestLayout();
	}

	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		Log.d(LOG_TAG, "onPrepareOptionsMenu called");
		// Premium users lose the remove-ads item; premium status here comes from UtilsGolfPad
		// rather than UpgradeManager.
		if (UtilsGolfPad.isPremium(getApplicationContext()))
		{
			menu.removeItem(R.id.itemRemoveAds);	
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Handles the Main Menu when an item is chosen.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Log.flurry("Menu", "item", (String)item.getTitle());
		boolean result = true;
		// Handled items return true; any other item goes to the superclass, and its result is
		// returned.
		switch (item.getItemId()) 
		{
		case R.id.itemExit:
			finish();
			return true;
		case R.id.itemRemoveAds:
			Intent upgrade = new Intent(getApplicationContext(), Upgrade.class);
			startActivity(upgrade);
			return true;
		case R.id.preferences:
			Intent i = new Intent(getApplicationContext(), Preferences.class);
			startActivity(i);
			return true;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	/**
	 * Makes all buttons on Main Menu clickable.
	 */
	private void makeAllButtonsClickable() 
	{	
		View newRoundButton = findViewById(R.id.imageButtonNewRound);
		newRoundButton.setClickable(true);
		View playingHistoryButton = findViewById(R.id.ImageButtonHistory);
		playingHistoryButton.setClickable(true);
		View statisticsButton = findViewById(R.id.ImageButtonStats);
		statisticsButton.setClickable(true);
		View settingsButton = findViewById(R.id.ImageButtonSettings);
		settingsButton.setClickable(true);
		View mainUpgradeButton = findViewById(R.id.ImageButtonUpgrade);
		mainUpgradeButton.setClickable(true);
		View mainExitButton = findViewById(R.id.imageButtonExit);
		mainExitButton.setClickable(true);		
	}	
	
	/**
	 * Button that starts a scorecard for a new round.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onStartNewRoundButtonClick(View view) 
	{		
		Log.flurry("MainMenu Button Clicked", "button", "StartNewRound");
		// Unlike most buttons here, this one stays clickable while RoundSettings starts.
		Intent intent = new Intent(this, RoundSettings.class);
		startActivity(intent);
	}

	/**
	 * Button that starts the Playing History.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onPlayingHistoryButtonClick(View view) 
	{
		Log.flurry("MainMenu Button Clicked", "button", "PlayingHistory");
		// Disabling the button stops a second tap from starting History twice;
		// makeAllButtonsClickable restores it on resume.
		view.setClickable(false);
		Intent i = new Intent(getApplicationContext(), History.class);
		startActivity(i);
	}

	/**
	 * Button that starts the Statistics Console.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onStatisticsButtonClick(View view) 
	{
		Log.flurry("MainMenu Button Clicked", "button", "Statistics");
		view.setClickable(false);
		UtilsGolfPad.showStatistics(this,null,"self");
	}

	/**
	 * Button that displays the Settings screen.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onSettingsButtonClick(View view) 
	{
		Log.flurry("MainMenu Button Clicked", "button", "Settings");
		view.setClickable(false);
		Intent i = new Intent(getApplicationContext(), Preferences.class);
		startActivity(i);
	}

	/**
	 * Button that displays the Upgrade screen.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onUpgradeButtonClick(View view) 
	{
		Log.flurry("MainMenu Button Clicked", "button", "Upgrade");
		view.setClickable(false);
		Intent i = new Intent(getApplicationContext(), Upgrade.class);
		startActivity(i);
	}

	/**
	 * Button that closes the application.
	 * 
	 * @param view
	 *            the current view
	 */
	public void onExitButtonClick(View view) 
	{
		Log.flurry("MainMenu Button Clicked", "button", "Exit");
		view.setClickable(false);
		finish();
	}
	
	public void onAnalysisButtonClick(View view) 
	{
		Intent intent;

		// Users who already have sessions go to the sessions list; others go straight to capture.
		if (AnalysisController.getInstance(this).hasSessions()) {
			intent = new Intent(this, SessionsListActivity.class);
		} else {
			intent = new Intent(this, CaptureActivity.class);
		}

		startActivity(intent);
	}

}
