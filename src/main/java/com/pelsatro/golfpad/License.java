/*
 * Lets a user without premium enter a license key and check it with the server, or shows a notice
 * instead when premium or isNimbusVodafone applies. onOkButtonClick stores the install id, device
 * id, client time and a random token in fields. It sends them with the key through ClientRpc and
 * shows a progress dialog. ValidateLicenseReplyHandler later compares the echoed ids and token
 * with those fields before handing the license details to UpgradeManager. updateUI chooses the
 * visible views and runs on resume and on any message to sHandler. Every failure path in the reply
 * handler ends in showAlert.
 */
package com.pelsatro.golfpad;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelsatro.golfpad.CourseData.ValidateLicenseReply;
import com.pelsatro.golfpad.CourseData.ValidateLicenseRequest;
import com.pelsatro.golfpad.billing.UpgradeManager;

import java.security.SecureRandom;
import java.util.Random;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;

public class License extends Activity 
{
	public static final String LOG_TAG = "License";

	private static Handler sHandler; 
	private long mToken;
	private String mInstallId="";
	private String mDeviceId="";
	private long mCurTimeMs;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        // The theme is swapped before super.onCreate so that the window and the layout inflated
        // afterwards use the light theme without an action bar.
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

	    super.onCreate(savedInstanceState);
	    
	    Window mWindow = getWindow();
	    mWindow.getAttributes().format = PixelFormat.RGBA_8888; 
	    
	    setContentView(R.layout.activity_license);
		
		// Created on the UI thread, so its messages are handled there; any message, whatever its
		// what or content, only re-runs updateUI.
		sHandler= new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	updateUI(); //All messages means update UI
            }
       };	   
	}
	
	@Override
    protected void onResume() 
	{
		super.onResume();
		updateUI();
	}
	
	public void updateUI()
	{
		Log.d(LOG_TAG,"updateUI()");
		UpgradeManager upgradeManager = UpgradeManager.getInstance(getApplicationContext());
		// Exactly one branch applies and the isNimbusVodafone check wins over premium; only the
		// last branch leaves the Free views alone and opens the keyboard on the key field.
		if (upgradeManager.isNimbusVodafone())
		{
			findViewById(R.id.Free).setVisibility(View.GONE);   
			findViewById(R.id.textViewBranded).setVisibility(View.VISIBLE);
		}
		else if(upgradeManager.isPremium())
		{
			findViewById(R.id.Free).setVisibility(View.GONE);   
			findViewById(R.id.textViewPremium).setVisibility(View.VISIBLE);
		}
		else
		{
			Log.d(LOG_TAG,"updateUI() show licence input field");
			EditText licenceEdit = (EditText) findViewById(R.id.editTextLicense);
			// The AllCaps filter upper-cases typed characters, so a key typed as abc-12 is read
			// and sent as ABC-12.
			licenceEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps() }); //make all input field text caps 

			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard open and then requests it for the license field, so it
			// appears without the user tapping the field.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			imm.showSoftInput(licenceEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	public void onButtonBackClick(View v) 
	{
		UpgradeManager upgradeManager = UpgradeManager.getInstance(getApplicationContext());
		if (upgradeManager.isNimbusVodafone())
		{
			// Only the isNimbusVodafone case reports RESULT_OK to the caller; otherwise the
			// activity finishes with whatever result was set, RESULT_CANCELED by default.
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	public void onOkButtonClick(View v)
	{
		final ProgressDialog progress = new ProgressDialog(this);

		EditText licenceEditText = (EditText)findViewById(R.id.editTextLicense);
		final String license = licenceEditText.getText().toString();

		// A blank field never reaches the server; it is reported with an alert instead.
		if (license != null && license.length() != 0)
		{
			ValidateLicenseRequest.Builder licenseRequest = ValidateLicenseRequest.newBuilder();

			//To validate the response a random number and install id will be passed to the server
			mInstallId = InstallContext.getInstance(getApplicationContext()).getInstallId();
			// Kept in fields rather than locals because the reply handler later checks that the
			// server echoed the same device id, install id and token.
			mCurTimeMs = System.currentTimeMillis();
			mDeviceId = UsageTracker.getInstance(getApplicationContext()).getRequestContext().getDeviceId();

			Random random = new SecureRandom();
			// A fresh 64-bit token on every press ties a reply to the latest request; a late reply
			// to an earlier press carries an older token and fails the check.
			mToken = random.nextLong();

			licenseRequest.setContext(UsageTracker.getInstance(getApplicationContext()).getRequestContext())
			.setInstallId(mInstallId)
			.setClientTimeMs(mCurTimeMs)
			.setRandomToken(mToken)
			.setLicenseKey(license);

			// Returns at once; the reply arrives later in ValidateLicenseReplyHandler, which is
			// given the progress dialog so it can close it.
			new ClientRpc(GlobalConfig.servletUrl("lic")).executeAsync(
					licenseRequest.build(),
					ValidateLicenseReply.newBuilder(),
					new ValidateLicenseReplyHandler(progress));

			Log.d(LOG_TAG,"licenseRequest.getDeviceId()="+licenseRequest.getContext().getDeviceId());
			Log.d(LOG_TAG,"licenseRequest.getInstallId()="+licenseRequest.getInstallId());
			Log.d(LOG_TAG,"licenseRequest.getRandomToken()="+licenseRequest.getRandomToken());
			
	        progress.setMessage("Validating license key...");
	        progress.show();	
		} 
		else 
		{
			showAlert("Licence key is empty");
		}
	}

	/**
	 * Handle reply from http transaction
	 */
	private class ValidateLicenseReplyHandler implements ClientRpc.ReplyHandler<ValidateLicenseReply> 
	{
		/**
		 * Dialog shown while the request is pending; it is dismissed in the finally block whatever
		 * the outcome.
		 */
		ProgressDialog mProgressDialog;
		ValidateLicenseReplyHandler(ProgressDialog progressDialog) {
			mProgressDialog = progressDialog;
		}
		
		@Override
		public void onReply(ValidateLicenseReply replyOrNull) 
		{
			try 
			{
				if (replyOrNull != null) 
				{
					Log.d(LOG_TAG, ProtoPrinter.validateLicenseReply(replyOrNull));

					// Success needs both the server flag and matching device id, install id and
					// token; a reply that claims success but echoes other values falls to the last
					// branch.
					if (replyOrNull.getSuccess() && mDeviceId.equals(replyOrNull.getDeviceId()) &&
							mInstallId.equals(replyOrNull.getInstallId()) && replyOrNull.getRandomToken() == mToken)
					{
						//Success - license key is valid
						UpgradeManager.getInstance(getApplicationContext()).setTemporaryLicense(replyOrNull.getLicenseDetails());
						finish();
						showToast("License key validated successfully");
						Log.d(LOG_TAG,"License key validated successfully");
					} 
					else if (!replyOrNull.getSuccess()) 
					{
						showAlert(replyOrNull.getFailureReason());
					} 
					else 
					{
						// An empty message makes showAlert fall back to its default text, License
						// validation failed.
						showAlert("");
						Log.d(LOG_TAG,"License validation failed");
					}

				} 
				else 
				{
					// A null reply is treated as a connection failure.
					showAlert("Unable to connect to server. Please check your Internet connection");
					Log.d(LOG_TAG,"Unable to connect to server. Please check your Internet connection");
				}
			}
			catch (Exception e) 
			{
				// Any exception while handling the reply, including one from the license update,
				// is logged and shown as a generic failure.
				Log.e(LOG_TAG,"Error validating license'", e);
				showAlert("License validation failed");

			} finally 
			{
				if (mProgressDialog != null && mProgressDialog.isShowing()) 
				{
					// Errors from dismiss are swallowed so they cannot escape from the reply
					// callback.
					try 
					{
						mProgressDialog.dismiss();
					} 
					catch (Exception e) 
					{
						// ignore
					}
				}
			}
		}
	} //end ValidateLicenseReplyHandler

	/**
	 * Displays the error message as Alert
	 * @param message if blank, set a default message indicating License validation failed
	 */
	public void showAlert(String message)
	{
		String defaultMessage = "License validation failed";
		AlertDialog.Builder builder = new AlertDialog.Builder(License.this);

		if (message == null || message.equals(""))
		{
			message = defaultMessage;
		}

		builder.setMessage(message)
		.setCancelable(true)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// OK only closes the dialog; the alert changes no state.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showToast(String toastMessage)
	{
		Toast toast = Toast.makeText(License.this, toastMessage, Toast.LENGTH_LONG);
		toast.show();
	}
	
	public void onPurchasePremiumButtonClick(View view)
	{
		// Opens Upgrade on top of this screen; License stays in the back stack.
		Intent intent = new Intent(License.this, Upgrade.class);
		startActivity(intent);		
	}
	
}
