/*
 * Shows the premium upgrade screen and drives a purchase through the shared UpgradeManager
 * singleton. Each resume makes the FAQ and buy views clickable again and redraws one of three
 * states read from the manager: premium, purchase pending, or the offer. A buy click disables the
 * button and asks the manager for an annual subscription. On success the login prompt opens under
 * request code 3, and its result closes this screen; on an error the message is shown and the
 * screen redrawn. Other activity results go to the manager first, because the billing flow returns
 * through this activity.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.pelsatro.golfpad.billing.UpgradeManager;
import com.crashlytics.android.Crashlytics;

public class Upgrade extends Activity {
	public static final String LOG_TAG = "Upgrade";

	//---------------------------------------------------------
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is added, so this has to come before
        // setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
        setContentView(R.layout.activity_upgrade);
        Log.d(LOG_TAG, "OnCreate()");
    }

	//---------------------------------------------------------
    @Override
    public void onResume() {
	    super.onResume();
        // Both views disable themselves when clicked to block repeat taps. Returning here, for
        // example from the browser opened for the FAQ, must make them usable again.
        makeAllButtonsClickable();
        Log.d(LOG_TAG, "OnResume()");

        // Initialize rendering state of the screen.
	    refreshStatusUi();
    }

    //---------------------------------------------------------
	private void makeAllButtonsClickable() {
        View faqView = findViewById(R.id.TextViewUpgradeFAQ);
        faqView.setClickable(true);

        View buyView = findViewById(R.id.imageButtonUpgrade);
        buyView.setClickable(true);
	}

	//---------------------------------------------------------
	private void refreshStatusUi() {
		// runOnUiThread runs the body at once on the main thread and posts it from any other
		// thread, so the billing callbacks can call this from whichever thread they arrive on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UpgradeManager um = UpgradeManager.getInstance(getApplicationContext());
				boolean isPremium = um.isPremium();
				boolean inProgress = um.isPurchaseInProgress();
				View buyView = findViewById(R.id.imageButtonUpgrade);
				View promoFooter = findViewById(R.id.textViewPromoFooter);
				View unableView = findViewById(R.id.textViewUnableUpgrade);
				View successView = findViewById(R.id.upgradeSuccess);
				View inProgressView = findViewById(R.id.textViewUpgradeInProgress);

				// This is what makes the buy button usable again after a failed purchase, because
				// the error callback calls this method.
				buyView.setClickable(true);

				// Premium status wins over a purchase still in progress. The unable-to-upgrade
				// view is hidden in every branch.
				if (isPremium) {
					Log.i(LOG_TAG, "Rendering upgrade congrats UI");
					buyView.setVisibility(View.GONE);
					promoFooter.setVisibility(View.GONE);
					unableView.setVisibility(View.GONE);
					successView.setVisibility(View.VISIBLE);
					inProgressView.setVisibility(View.GONE);
				}
				else if (inProgress) {
					Log.i(LOG_TAG, "Rendering purchase pending UI");
					buyView.setVisibility(View.GONE);
					promoFooter.setVisibility(View.GONE);
					unableView.setVisibility(View.GONE);
					successView.setVisibility(View.GONE);
					inProgressView.setVisibility(View.VISIBLE);
				}
				else {
					Log.i(LOG_TAG, "Rendering purchase UI");
					buyView.setVisibility(View.VISIBLE);
					promoFooter.setVisibility(View.VISIBLE);
					unableView.setVisibility(View.GONE);
					successView.setVisibility(View.GONE);
					inProgressView.setVisibility(View.GONE);
				}
			}
		});
	}

	//---------------------------------------------------------
	public void onButtonBackClick(View view) {
		Log.flurry(LOG_TAG, "action", "Hardware back");
        finish();
	}


	//---------------------------------------------------------
	public void onFaqClick(View view) {
		Log.flurry(LOG_TAG, "action", "FAQ");
        // Stays disabled until the next onResume, so a double tap cannot open two browser views.
        view.setClickable(false);
		try {
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.SUPPORT_URL + "#premium"));
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		} catch (ActivityNotFoundException e) {
	       Toast.makeText(this, "No application can handle this request,"
	              + " Please install a webbrowser",  Toast.LENGTH_LONG).show();
		   Crashlytics.logException(e);
		}
		
	}
	
	//---------------------------------------------------------
	public void onButtonUpgradeClick(View view) {
		Log.flurry(LOG_TAG, "action", "Upgrade");
        // Stays unclickable while the purchase runs. Both callbacks call refreshStatusUi, which
        // either hides it or re-enables it.
        view.setClickable(false);

        UpgradeManager um =
        		UpgradeManager.getInstance(getApplicationContext());
        um.requestAnnualSubscriptionPurchase(this, new UpgradeManager.CompletionListener() {
			@Override
			public void success() {
				// Once upgraded, prompt user to login.
		        Intent intent = new Intent(Upgrade.this, LoginPrompt.class);
		        // onActivityResult checks for request code 3 and closes this screen when the login
		        // prompt returns.
		        startActivityForResult(intent,
		        		3);

				try {
					// Wrapped so that a redraw failure cannot escape the billing callback. The
					// login prompt has already been started by then.
					refreshStatusUi();
				}
				catch (Exception e) {
			        Log.e(LOG_TAG, "Exception refreshing UI in purchase success handler");
				}
			}
			
			@Override
			public void error(String userVisibleMessage) {
	    		try {
	    			Toast.makeText(Upgrade.this, userVisibleMessage, Toast.LENGTH_LONG).show();
	    			// Make buy button clickable again.
					refreshStatusUi();
				}
				catch (Exception e) {
			        Log.e(LOG_TAG, "Exception refreshing UI in purchase failure handler");
				}
			}
		});
	}

	//---------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// If the login prompt activity has been started, then just 
		// end UpgradeActivity.
		if (requestCode == 3) {
			finish();
		}
		else {
			// Let the billing code get first chance to handle this activity result.
			UpgradeManager um = UpgradeManager.getInstance(getApplicationContext());
			// A true result means the manager recognized the request code and consumed the result,
			// so the super call is skipped.
			if (um.handleActivityResult(requestCode, resultCode, data)) {
				Log.d(LOG_TAG, "Activity result handled by billing code");
				return;
			}
		}

		Log.d(LOG_TAG, "Activity result not handled by billing code");
		super.onActivityResult(requestCode, resultCode, data);		
	}
}
