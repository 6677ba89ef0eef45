/*
 * Shows the summary of a round passed in as the serialized "protoRound" extra. onResume parses it
 * into the round field, fills the course, date, duration, score and distance views, records a
 * round that is not yet saved, and builds an action list whose rows depend on whether the round
 * has a saved time. isSaved, shareRound and onButtonDiscardClick read that parsed field, so they
 * rely on onResume having run. Saving and deleting parse the extra again, mark the round finished
 * in preferences, and leave for the main menu or the previous screen. Sharing fills an HTML email
 * template from assets with the round's figures.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

public class RoundSummary extends Activity  {
	public static String TAG = "RoundSummary";
	/**
	 * Shown wherever onResume cannot fill a value. buildEmailBody reads these fields rather than
	 * recomputing them.
	 */
	String courseName = "N/A";
	String score = "N/A";
	String roundDateTime = "N/A";
	String duration = "N/A";
	String distance = "N/A";
	/**
	 * Assigned only in onResume; isSaved reads it, so that parse must have happened first.
	 */
	CourseData.Round round = null;
    final com.facebook.android.d facebook = new com.facebook.android.d("YOUR_FACEBOOK_APP_ID");
    com.facebook.android.a asyncRunner = new com.facebook.android.a(facebook);
	/**
	 * Created when the activity is instantiated, so postStatus runs its runnable on that thread's
	 * looper.
	 */
	private Handler handler = new Handler();

    /**
     * Reads the EmailLayout.html asset line by line and joins the lines with no separators, then
     * swaps each placeholder for a value. It returns null if the asset cannot be opened or read,
     * which shareRound treats as failure.
     */
    private String buildEmailBody(RoundStats stats) {
		StringBuilder built = new StringBuilder();
		try {
			InputStream            assetsStream = getAssets().open("EmailLayout.html");
		    BufferedReader reader = new BufferedReader(new InputStreamReader(assetsStream));
		    String line;
            try {
                while ((line = reader.readLine()) != null) {
                    built.append(line);
                }
            } catch (IOException bleh) {
                return null;
            } finally {
                reader.close();
            }

			// The date in the email is the moment of sharing, not the round's start time.
			final long timestamp = System.currentTimeMillis();
			String date = DateUtils.formatDateTime(this, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

			replaceToken(built, courseName, "CourseTitle");
			replaceToken(built, date, "RoundTime");
			replaceToken(built, score, "RoundScore");      // total score
			replaceToken(built, distance, "RoungDistance");
			replaceToken(built, stats.eagles.toString(), "RoundEagles");
			replaceToken(built, stats.birdies.toString(), "RoundBirdies");
			replaceToken(built, stats.pars.toString(), "RoundPars");
			replaceToken(built, stats.bogeys.toString(), "RoundBogeys");
			replaceToken(built, stats.doubles.toString(), "RoundDoubles");
			replaceToken(built, stats.triples.toString(), "RoundTriples");
	        
			return built.toString();
		} catch(IOException bleh)  {
			return null;
		}
	}

	static void postToFacebook(RoundSummary summary, String path, Bundle params, String method) {
		summary.asyncRunner.a(path, params, method, new FacebookRequestListener(summary));
	}
	
	/**
	 * Placeholders have the form <!--##Name##-->. Only the first occurrence is replaced, and a
	 * name not in the template leaves the text unchanged. Example: "RoundPars" with v "9" turns
	 * "<!--##RoundPars##-->" into "9".
	 */
	private static void replaceToken(StringBuilder builder, String v, String tokenName) {
		String token = "<!--##" + tokenName + "##-->";
		String message = "token=" + token + " value=" + v;
		int pos = builder.indexOf(token);
		if(pos >= 0) {
			builder.replace(pos, pos + token.length(), v);
		}
	}
	
	/**
	 * The extra is parsed again only for the round id; whether the round is saved comes from the
	 * round field set in onResume. An unsaved round is dropped by going to the main menu, while a
	 * saved one is removed from RoundRepository and the screen closes. A parse failure is only
	 * logged.
	 */
	final void deleteRound() {
		Bundle      extras   = getIntent().getExtras();
		CourseData.Round round    = null;
		try {
			round = CourseData.Round.parseFrom(extras.getByteArray("protoRound"));
			// Set before either branch, so the round counts as finished whether it is discarded or
			// deleted.
			AppPreferences.putBoolean(RoundSummary.this, "isRoundFinished", true);
    		if(isSaved() == false) {
    			Intent intent = new Intent(this, MainMenu.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intent);
    		} else {
    			RoundRepository.getInstance(this).delete(round.getRoundId());
    			super.onBackPressed();
    		}
		} catch(InvalidProtocolBufferException ex) {
			Log.e(TAG, "Failed to parse round for removal", ex);
		}
	}

    final boolean isSaved() {
    	// A saved time of 0 means never saved; onButtonSaveClick sets it to the current time.
    	return round.getSavedTime() != 0;
    }


	
	public final void openStatistics() {
		com.flurry.android.e.a("Start RoundStatistics");
    	Intent intent = new Intent(this, Statistics.class);
    	Bundle extras = getIntent().getExtras();
    	// The pace and the raw protoRound bytes are forwarded unchanged, not the parsed round
    	// field.
    	intent.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
    	byte[] buffer = extras.getByteArray("protoRound");
    	intent.putExtra("protoRound", buffer);
    	startActivity(intent);
	}

	final public void postStatus(String status) {
	    handler.post(new UiPostRunnable(this, status));
	}

	public final void shareRound() {
    	com.flurry.android.e.a("Share Clicked");
		Bundle extras = getIntent().getExtras();
		String scoreCardImagePath = extras.getString("scoreCardImagePath");
		// Does nothing until onResume has parsed the round.
		if(round != null) {
			RoundStats info = GeoUtil.computeStats(round, -1);
			String body = buildEmailBody(info);
			// Both the score card image path from the extras and the built body are needed; if
			// either is missing, a toast is shown instead.
			if(scoreCardImagePath != null && body != null) {
	            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	    String fullFilePath = scoreCardImagePath;
	    	    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            emailIntent.setType("text/xml");
	            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out my game at " + courseName);
	            // The HTML body becomes styled text for the message, and the image path is
	            // attached as a stream URI.
	            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
	            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fullFilePath));
	            startActivity(Intent.createChooser(emailIntent, "Choose mail application"));
			} else {
            	com.flurry.android.e.a("Can't build the email body");
                Toast toast = Toast.makeText(this, "Unable to send email. Please check GMail configuration.", Toast.LENGTH_LONG);
	            toast.show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String message = "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode;
		// Every activity result is also passed on to the facebook object.
		facebook.a(requestCode, resultCode, data);
	}
	
	public void onButtonBackClick(View v) {
		Analytics.logEvent("Finish RoundSummary", "result", "Back");
		v.setClickable(false);
		super.onBackPressed();
	}

	public void onButtonDiscardClick(View v) {
		// The button stays unclickable until the next onResume, even if the dialog is cancelled.
		v.setClickable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A round whose total score is 0 is deleted without asking. Otherwise OK in the dialog
		// goes through DeleteClickListener.
		if(GeoUtil.totalScore(round) != 0) {
		    builder.setMessage("Press OK to permanently delete this round.")
				.setCancelable(true)
       		    .setPositiveButton("OK", new DeleteClickListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this));
		    AlertDialog alert = builder.create();
		    alert.show();
		} else {
			deleteRound();
		}
	}
	public void onButtonSaveClick(View v) {
    	v.setClickable(false);
		Bundle      extras = getIntent().getExtras();
		try {
			// The round is parsed again from the extras rather than taken from the field, but
			// isSaved below still reads the field.
			final CourseData.Round inProgressRound = CourseData.Round.parseFrom(extras.getByteArray("protoRound"));
			String message = "Saving round. Course name=" + CourseFactory.describe(inProgressRound);
			AppPreferences.putBoolean(RoundSummary.this, "isRoundFinished", true);
    		if(isSaved() == false) {
	       		// A copy stamped with the current time as its saved time is stored, and
	       		// SaveCallback receives the repository.
	       		CourseData.Round savedRound = CourseData.Round.newBuilder(inProgressRound)
	             .setSavedTime(System.currentTimeMillis())
				 .build();
	    		RoundRepository rr = RoundRepository.getInstance(this);
	    		rr.save(savedRound, new SaveCallback(this, rr, this));
    		}
		} catch(InvalidProtocolBufferException ex) {
			Log.e(TAG, "Failed to parse round for saving", ex);
		}
		// The main menu opens whether the save was started, skipped because the round was already
		// saved, or abandoned after a parse error.
		Intent intent = new Intent(this, MainMenu.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window wnd = getWindow();
		wnd.getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.round_summary);
		// Get tokens from the application preferences
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		// The stored token and expiry are applied only when present: a null token or an expiry of
		// 0 is skipped.
		String access_token = mPrefs.getString("fb_access_token", null);
		long expires = mPrefs.getLong("fb_access_expires", 0);
		String message = "token=" + access_token + " expires=" + new Date(expires);
		if (access_token != null) {
			facebook.a(access_token);
		}
		if (expires != 0) {
			facebook.a(expires);
		}
	}

	
	@Override
	public void onDestroy() {
	    AdsViewLayout ads = (AdsViewLayout) findViewById(R.id.AdsView);
		if(ads != null) {
		    ads.destroyAd();
		}
	    super.onDestroy();
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each of these buttons is disabled by its own click handler, so all three are re-enabled
		// on every resume.
		findViewById(R.id.buttonBackRoundSummary).setClickable(true);
		findViewById(R.id.ButtonSave).setClickable(true);
		findViewById(R.id.ButtonDiscard).setClickable(true);
		com.flurry.android.e.a();
		Bundle extras = getIntent().getExtras();
		// Reset on each resume and replaced below only when the round's course is not empty.
		courseName    = "Uncharted Course";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String message = "onResume()  mFacebook.shouldExtendAccessToken()=" + facebook.a();

		if(facebook.b() && facebook.a()) {
			// Tokens may be expiring - attempt to refresh
			message = "old fb token=" + facebook.c();
			message = "old fb token expires=" + facebook.d();
			facebook.a(this, new FacebookLoginCallback(this, this));
		}
		try {
		    byte[] protoRound = extras.getByteArray("protoRound");
			round = CourseData.Round.parseFrom(protoRound);
		    String frontNineScore = "" + GeoUtil.frontNineScore(round);
		    String backNineScore  = "" + GeoUtil.backNineScore(round);
		    score = "" + GeoUtil.totalScore(round);
		    long startTime        = extras.getLong("startTime");
	        long now        = System.currentTimeMillis();
	        // Units come from the listUnits preference, defaulting to yards, and an empty
	        // formatted distance is shown as "N/A".
	        Units units = Units.valueOf(prefs.getString("listUnits", Units.YARDS.name()));
	        distance = GeoUtil.formatDistance(round.getDistance(), units, false, true);
	        if(distance.equals("")) {
	        	distance = "N/A";
	        }
		    TextView courseNameView = (TextView) findViewById(R.id.textViewCourseName);
		    TextView roundDateTimeView = (TextView) findViewById(R.id.textViewRoundDateTime);
		    TextView roundDurationView = (TextView) findViewById(R.id.textViewRoundDuration);
		    TextView scoreView = (TextView) findViewById(R.id.textViewScore);
		    TextView distanceView = (TextView) findViewById(R.id.textViewDistance);

		    message = "hasCourse=" + round.hashCode() + "isCourseNull=" + (round.getCourse() != null);
			if(!GeoUtil.isEmptyCourse((round.getCourse()))) {
		        courseName    = CourseFactory.describe(round).toString();
		    }
		    courseNameView.setText(courseName);

		    roundDateTime  = TimeFormatter.formatDate(startTime, getApplicationContext()) + " " + TimeFormatter.formatTime(startTime);
	        roundDateTimeView.setText(roundDateTime);

	        // Measured from the start time to this resume. Seven hours or more shows "N/A";
	        // otherwise whole minutes become h:mm. Example: 125 minutes gives 125/60 = 2 and
	        // 125%60 = 5, shown as "2:05".
	        long elapsed  = now - startTime;
	        if(elapsed < 7L * 60L * 60L * 1000L) {  //  < 7 hours
		        long minutes = elapsed / (60L * 1000L);
		        duration = String.format("%d:%02d", minutes / 60, minutes % 60);
	        } else {
	        	duration = "N/A";
	        }
	        roundDurationView.setText("Duration: " + duration);
	        scoreView.setText("Score: " + score + " (front: " + frontNineScore +", back: " + backNineScore + ")");
	        distanceView.setText("Distance: " + distance);
	        // A round not yet saved is passed to RoundRecorder on every resume.
	        if(isSaved() == false) {
	        	RoundRecorder saver = new RoundRecorder(this);
	        	saver.record(round);
	        }
		} catch(InvalidProtocolBufferException ex) {
			Log.e(RoundSummary.TAG, "", ex);
		}
		
		// Three parallel lists with the same length and order: a label, an enabled flag and an
		// icon for each action row.
		ArrayList<String>  actions = new ArrayList<String>();
		ArrayList<Boolean> isActionEnabled = new ArrayList<Boolean>();
		ArrayList<Integer> resourcesList  = new ArrayList<Integer>();
		// Saved rounds get Statistics and View, the discard button becomes Delete and Save is
		// hidden. Unsaved rounds get the two share rows and Statistics.
		if(isSaved()) {
			actions.add("Statistics");
			actions.add("View");
			isActionEnabled.add(true);
			isActionEnabled.add(true);
			resourcesList.add(R.drawable.statistics);
			resourcesList.add(R.drawable.edit_round_icon);
			((Button)findViewById(R.id.ButtonDiscard)).setText("Delete");
			findViewById(R.id.ButtonSave).setVisibility(View.GONE);
		} else {
			actions.add("Share on Facebook");
			actions.add("Share via email");
			actions.add("Statistics");
			// The Facebook row is added disabled.
			isActionEnabled.add(false);
			isActionEnabled.add(true);
			isActionEnabled.add(true);
			message = "share=" + prefs.getBoolean("shareViaFacebook", false);
			message = "mFacebook.isSessionValid()=" + facebook.b();
			// The "on" icon shows only when the shareViaFacebook preference is set and
			// facebook.b() holds. Otherwise the preference is forced to false, so the stored value
			// matches the icon.
			if(prefs.getBoolean("shareViaFacebook", false) && facebook.b()) {
				resourcesList.add(R.drawable.btn_check_on);
			} else {
				resourcesList.add(R.drawable.btn_check_off);
				AppPreferences.putBoolean(this, "shareViaFacebook", false);
			}
			resourcesList.add(R.drawable.at);
			resourcesList.add(R.drawable.statistics);
		}
		// The lists are copied into arrays because the adapter and listener take arrays.
		String   [] actionStrings   = new String   [actions.size()];
		Boolean  [] enableActions   = new Boolean  [isActionEnabled.size()];
		Integer  [] drawableResources = new Integer[resourcesList.size()];
		actions.toArray(actionStrings);
		isActionEnabled.toArray(enableActions);
		resourcesList.toArray(drawableResources);
		ListView myListView = (ListView)findViewById(R.id.listSummaryActions);
		SummaryActionAdapter listAdapter = new SummaryActionAdapter(this, this, drawableResources, actionStrings, enableActions);
		myListView.setAdapter(listAdapter);

		// The listener receives the same drawableResources array and adapter instance that the
		// list uses.
		SummaryActionClickListener listener = new
    		SummaryActionClickListener(this, this, prefs, drawableResources, listAdapter);
		myListView.setOnItemClickListener(listener);
	}
}
