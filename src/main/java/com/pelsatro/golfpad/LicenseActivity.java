/*
 * Collects a license key and sends it off for validation. The OK handler rejects an empty key and
 * then builds a ValidateLicenseRequest. The request carries the user context, the install id, the
 * client time, a fresh random token and the key. It shows progress and enqueues the call with a
 * LicenseResponseCallback, which gets the same user id and token. Each resume either closes the
 * screen, when premium is already active, or forces the soft keyboard up for the key field.
 * showError shows failures in a dialog that can be dismissed.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.proto.ValidateLicenseRequest;

import base.BaseActivity;

import databinding.ActivityLicenseBinding;

import java.security.SecureRandom;

import listeners.DismissListener;
import listeners.LicenseResponseCallback;

import services.IdGenerator;

public class LicenseActivity extends BaseActivity {

    public ActivityLicenseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_license);
    }

    public void onOkButtonClick(View view) {
        // The keyboard is hidden first, so it goes away whether the key is rejected below or sent.
        hideKeyboard();
        String licenseKey = binding.licenseKeyInput.getText().toString();
        // Only a zero-length key is rejected; text made of spaces alone still goes through.
        if(licenseKey.length() == 0) {
            Toast.makeText(this, "Licence key is empty", Toast.LENGTH_LONG).show();
            return;
        }

        // The user id is read before the asynchronous call and handed to the callback with the
        // token.
        String userId = getUser().getUserId();
        // The same token goes into the request and to the callback, so the callback holds exactly
        // the value that was sent.
        long rndToken = new SecureRandom().nextLong();
        ValidateLicenseRequest request = ValidateLicenseRequest.newBuilder()
                .setContext(getUser().getUserContext())
                .setInstallId(getInstallId())
                .setClientTimeMs(System.currentTimeMillis())
                .setRandomToken(rndToken)
                .setLicenseKey(licenseKey)
                .build();

        // Progress is shown before the call is enqueued.
        showProgress();
        // ApiCall is an inner class of the object getApi returns, hence the getApi().new form;
        // IdGenerator.create("lic") supplies the call id.
        getApi().new ApiCall(
                IdGenerator.create("lic"),
                request
        ).enqueue(new LicenseResponseCallback(this, userId, rndToken));
    }

    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The key field's window token identifies which window's keyboard to hide; flags 0 means
        // no special behaviour.
        inputManager.hideSoftInputFromWindow(binding.licenseKeyInput.getWindowToken(), 0);
    }

    public void onBuyClick(View view) {
        hideKeyboard();
        openPremiumPage();
        // Finishing here means going back from the premium page does not return to this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a user who became premium elsewhere is sent out of this
        // screen on return.
        focusLicenseInput();
    }

    public final void showError(String errorMessage) {
        // A null or empty message falls back to a generic failure text.
        if(errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = "License validation failed";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMessage)
                .setCancelable(true)
                .setPositiveButton("OK", new DismissListener(this));
        builder.create().show();
    }

    public final void focusLicenseInput() {
        if(isPremium()) {
            // finish only schedules the close, so this activity is still usable as the toast's
            // Context on the next line.
            finish();
            Toast.makeText(this, "Existing premium upgrade detected", Toast.LENGTH_LONG).show();
            return;
        }
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up and then asks for it on the key field itself.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        inputManager.showSoftInput(binding.licenseKeyInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
