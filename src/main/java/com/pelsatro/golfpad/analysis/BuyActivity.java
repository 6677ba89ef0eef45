/*
 * Sells a video analysis through PurchaseManager and then registers the video as a new analysis.
 * buyOrSkip is the entry point: when a session id extra is present it saves the analysis straight
 * away, and otherwise it opens this activity for the video uri. A purchase first queries the
 * inventory and consumes any leftover purchase of the same product, then requests a new one. On
 * success the analysis is saved with the billing info and MainMenu is started to show the sessions
 * list. The busy layer stays visible from the send click until the purchase finishes or fails, and
 * it blocks back meanwhile.
 */
package com.pelsatro.golfpad.analysis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.AmazonServices;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.MainMenu;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController;
import com.pelsatro.golfpad.billing.Inventory;
import com.pelsatro.golfpad.billing.Purchase;
import com.pelsatro.golfpad.billing.PurchaseManager;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;

/**
 * Activity in which user can buy video analysis.
 * When the purchase is done, the video is added as a new analysis and the sessions list is shown.
 * If a session id is already given, the video is added directly without buying.
 */
public class BuyActivity extends Activity {
	private static final String LOG_TAG = "BuyActivity";
	/**
	 * Passed to requestPurchase; the billing result comes back through onActivityResult, which
	 * hands it to PurchaseManager with this code.
	 */
	private static final int PURCHASE_REQUEST_CODE = 1;
	/**
	 * The same product id is looked up in the inventory, purchased, and consumed again after a
	 * successful purchase.
	 */
	private static final String SWING_ANALYSIS_PRODUCT_ID = "golf_pad_video_lesson1";

	private Uri mVideoUri;
	private View mBusyLayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    Log.d(LOG_TAG, "onCreate()");
	    ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);

		// The uri from the launching intent is kept so the purchase callback can save it as the
		// analysis video.
		mVideoUri = getIntent().getData();
		if (mVideoUri == null) {
		    Log.e(LOG_TAG, "Video uri cannot be null");
			finish();
		}

		setContentView(R.layout.activity_buy_analysis);
		mBusyLayer = findViewById(R.id.busyLayer);
		
		// Recorded only on first creation, not when the activity is recreated with saved state.
		if (savedInstanceState == null) {
		    AmazonServices.getInstance(this).addEvent("swing:buyActivityShown");
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
        // Queued events are submitted every time the activity leaves the foreground.
        AmazonServices.getInstance(this).getEventClient().submitEvents();
	}
	
	public void onButtonBackClick(View v) {
        onBackPressed();
	}

	@Override
	public void onBackPressed() {
	    // back is blocked while the busy layer is shown
        if (mBusyLayer.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    public void onSendClick(View v) {
		Log.d(LOG_TAG, "Buying analysis..");
        AmazonServices.getInstance(this).addEvent("swing:buyButtonClicked");
        consumeAndOptionallyStartPurchase(true);
	}
	
	/**
	 * With startPurchase true, every branch (no leftover purchase, consume success, consume
	 * failure, inventory query error) ends in purchase(), so a failed cleanup never stops a new
	 * purchase. With false, only a leftover purchase is consumed and nothing else follows;
	 * finishPurchase uses this to consume the purchase it has just received.
	 */
	private void consumeAndOptionallyStartPurchase(final boolean startPurchase) {
	    if (startPurchase) {
	        // Shown only when a purchase will follow, because purchase() is the step that hides it
	        // again.
	        mBusyLayer.setVisibility(View.VISIBLE);
	    }
	    final PurchaseManager pm = PurchaseManager.getInstance(BuyActivity.this);
	    pm.requestInventory(new PurchaseManager.InventoryListener() {
            @Override
            public void finishQuery(Inventory inv) {
                final Purchase purchase = inv.getPurchase(SWING_ANALYSIS_PRODUCT_ID);
                if (purchase == null) {
                    Log.i(LOG_TAG, "Did not find unconsumed swing analysis purchase");
                    if (startPurchase) {
                        BuyActivity.this.purchase();
                    }
                } else {
	                Log.i(LOG_TAG, "Found swing analysis purchase, consuming...");
                    pm.consumePurchase(purchase, new PurchaseManager.ConsumeListener() {
                        @Override
                        public void finishConsume() {
                            Log.i(LOG_TAG, "Swing analysis purchase consumed successfully");
                            if (startPurchase) {
                                BuyActivity.this.purchase();
                            }
                        }

                        @Override
                        public void error(String message) {
                            Log.i(LOG_TAG, "Unable to consume swing analysis purchase, ignoring");
                            if (startPurchase) {
                                BuyActivity.this.purchase();
                            }
                        }
                    });
	            }
            }

            @Override
            public void error(String message) {
                Log.i(LOG_TAG, "Unable to query existing inventory, ignoring");
                if (startPurchase) {
                    BuyActivity.this.purchase();
                }
            }
        });
	}
	
	/**
	 * Completion depends on onActivityResult forwarding the billing result; either callback hides
	 * the busy layer.
	 */
	private void purchase() {
	    final PurchaseManager purchaseManager = PurchaseManager.getInstance(this);
        purchaseManager.requestPurchase(BuyActivity.this, SWING_ANALYSIS_PRODUCT_ID,
                PURCHASE_REQUEST_CODE, new PurchaseManager.PurchaseListener() {
                    
                    @Override
                    public void finishPurchase(Purchase p, CourseData.BillingInfo bi) {
                        AmazonServices.getInstance(BuyActivity.this).addEvent("swing:lessonPurchased");
                        Log.i(LOG_TAG, "Analysis has been paid successfully");
                        // A null session id means a fresh analysis, paid for with the returned
                        // billing info.
                        BuyActivity.saveSession(BuyActivity.this, bi, mVideoUri, null);
                        mBusyLayer.setVisibility(View.GONE);
                        // Consumes the purchase just made without starting another, leaving no
                        // unconsumed purchase of this product behind.
                        consumeAndOptionallyStartPurchase(false);
                    }
                    
                    @Override
                    public void error(String error) {
                        Log.w(LOG_TAG, "Buying analysis error: " + error);
                        Toast.makeText(BuyActivity.this, error, Toast.LENGTH_LONG)
                                .show();
                        // Hiding the layer re-enables back and lets the user press send again.
                        mBusyLayer.setVisibility(View.GONE);
                    }
                });
	}

	/**
	 * The id returned by addNewAnalysis is passed on so the sessions list can open that analysis.
	 */
	private static void saveSession(Context ctx, CourseData.BillingInfo billingInfo, Uri videoUri,
	        String sessionId) {
	    String id = AnalysisController.getInstance(ctx).addNewAnalysis(billingInfo,
	            videoUri, sessionId);
	    returnToList(ctx, id);
	}
	
	/**
	 * Throws IllegalArgumentException if the intent carries no data uri. With a session id extra
	 * the video is saved at once with null billing info and no purchase; without it BuyActivity is
	 * started for the uri.
	 */
	public static void buyOrSkip(Context ctx, Intent i) {
	    String sessionId = i.getStringExtra("com.pelsatro.golfpad.session_id");
	    Uri videoUri = i.getData();
	    if (videoUri == null) {
	        throw new IllegalArgumentException("Uri cannot be null");
	    }

	    if (sessionId != null) {
	        saveSession(ctx, null, videoUri, sessionId);
	    } else {
	        Intent intent = new Intent(ctx, BuyActivity.class);
	        intent.setData(videoUri);
	        ctx.startActivity(intent);
	    }
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP makes an existing MainMenu in the task come forward with the
	 * activities above it finished. The extras name the sessions list activity to launch and the
	 * analysis id.
	 */
	private static void returnToList(Context ctx, String analysisId) {
	    Intent intent = new Intent(ctx, MainMenu.class);
	    intent.putExtra("justLaunchScorecard", SessionsListActivity.class.getName());
	    intent.putExtra("com.pelsatro.golfpad.session_id", analysisId);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    ctx.startActivity(intent);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
	        Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Lets PurchaseManager finish the purchase flow it started with PURCHASE_REQUEST_CODE.
       PurchaseManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
    }
}
