package com.pelsatro.golfpad.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.proto.BillingInfo;
import com.pelsatro.golfpad.setup.Log;

import java.time.Period;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Singleton upgrade manager.
 *
 * getInstance sets the given context helper on the instance on every call.
 */
public class UpgradeManager extends UpgradeManagerCommon {
	
	private static UpgradeManager sInstance = null;

	/**
	 * The store's premium products (the licence view model sets the fourth apart). Placeholder
	 * ids: the store's own ids are not in this tree.
	 */
	public static final String[] productIds = {"premium_product_1", "premium_product_2", "premium_product_3", "premium_product_4"};

	private BillingClient mBillingClient;
	private boolean mPurchasePending;
	private int mTrialDays;
	private String mPrice;

	/** Reports a store purchase with its billing details, or a billing error. */
	public interface PurchaseCallback {
		void onPurchase(Purchase purchase, BillingInfo billingInfo);

		void onError(String msg);
	}

	/** Told when the trial days and price of a subscription have been read from the store. */
	public interface SubscriptionInfoListener {
		void onSubscriptionInfoObtained();
	}

	private UpgradeManager() {}
	
	/**
	 * Each call replaces the context helper on the shared instance, so the most recent caller's
	 * helper is used by everyone.
	 */
	public static synchronized UpgradeManager getInstance(ContextHelper contextHelper) {
		if (sInstance == null) {
			sInstance = new UpgradeManager();
		}
		sInstance.setContextHelper(contextHelper);
		return sInstance;
	}

	/** True while the store holds a purchase that is not paid yet. */
	public boolean getPurchasePending() {
		return mPurchasePending;
	}

	/** Free trial days of the last subscription read by requestSubscriptionTrialInfo; 0 without a trial. */
	public int trialDays() {
		return mTrialDays;
	}

	/** Formatted price of the last subscription read; null until the store answered. */
	public String getPrice() {
		return mPrice;
	}

	/** The subscription whose trial and price the upgrade screen shows. */
	public String trialInfoSku() {
		return productIds[0];
	}

	/**
	 * Reads the store's purchases again (the launcher calls this at most once an hour, stamped
	 * "last_inventory_refresh"); a purchase still in PENDING state marks the purchase pending.
	 */
	public void refresh() {
		refresh(() -> { });
	}

	/** As refresh; done runs once the store has answered or could not be reached. */
	public void refresh(Runnable done) {
		refresh(done, done);
	}

	/** As refresh(done), but failed runs instead of done when the store could not be reached. */
	public void refresh(Runnable done, Runnable failed) {
		getPrefs().putStamp("last_inventory_refresh");
		withBilling(error -> {
					Log.w(LOG_TAG, "refresh: " + error);
					failed.run();
				},
				client -> client.queryPurchasesAsync(
						QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
						(result, purchases) -> {
							boolean pending = false;
							for (Purchase p : purchases) {
								pending |= p.getPurchaseState() == Purchase.PurchaseState.PENDING;
							}
							mPurchasePending = pending;
							done.run();
						}));
	}

	/**
	 * Reads the trial period and price of the subscription sku from the store and tells listener;
	 * a store that cannot answer reports to callback.onError.
	 */
	public void requestSubscriptionTrialInfo(PurchaseCallback callback, String sku, SubscriptionInfoListener listener) {
		withProductDetails(sku, callback::onError, details -> {
			readTrialInfo(details);
			listener.onSubscriptionInfoObtained();
		});
	}

	/** Opens the store's purchase of the subscription sku (its first offer) over activity. */
	public void purchase(Activity activity, String sku, Consumer<String> onError) {
		withProductDetails(sku, onError, details -> {
			List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
			if (offers == null || offers.isEmpty()) {
				onError.accept("No offer for " + sku);
				return;
			}
			BillingResult result = mBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
					.setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
							.setProductDetails(details).setOfferToken(offers.get(0).getOfferToken()).build()))
					.build());
			if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
				onError.accept(result.getDebugMessage());
			}
		});
	}

	private void withProductDetails(String sku, Consumer<String> onError, Consumer<ProductDetails> action) {
		withBilling(onError, client -> client.queryProductDetailsAsync(
				QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
						QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
								.setProductType(BillingClient.ProductType.SUBS).build())).build(),
				(result, details) -> {
					if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
						onError.accept(result.getDebugMessage());
					} else {
						action.accept(details.get(0));
					}
				}));
	}

	/** The free phase (price 0) gives the trial days (P7D, P1W, P1M), the recurring phase the price. */
	private void readTrialInfo(ProductDetails details) {
		List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
		if (offers == null || offers.isEmpty()) {
			return;
		}
		mTrialDays = 0;
		for (ProductDetails.PricingPhase phase : offers.get(0).getPricingPhases().getPricingPhaseList()) {
			if (phase.getPriceAmountMicros() == 0) {
				Period period = Period.parse(phase.getBillingPeriod());
				mTrialDays = period.getMonths() * 30 + period.getDays();
			} else {
				mPrice = phase.getFormattedPrice();
			}
		}
	}

	/** Runs action once the store is connected; a store that cannot be reached goes to onError. */
	private void withBilling(Consumer<String> onError, Consumer<BillingClient> action) {
		if (mBillingClient == null) {
			mBillingClient = BillingClient.newBuilder(((ContextHelper) getContextHelperCommon()).getContext())
					.setListener((result, purchases) -> refresh())
					.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
					.build();
		}
		if (mBillingClient.isReady()) {
			action.accept(mBillingClient);
			return;
		}
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult result) {
				if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					action.accept(mBillingClient);
				} else {
					onError.accept(result.getDebugMessage());
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				onError.accept("Billing service disconnected");
			}
		});
	}
	
}
