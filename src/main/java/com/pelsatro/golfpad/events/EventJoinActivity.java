/*
 * Lets the user join an event by typing a five-character invite code or by scanning a QR code. The
 * join button is enabled only at exactly five characters, and a join click shows progress and
 * reads the code's document from "/invite-codes" through the data provider. The scan path checks
 * camera permission, asks for it under request code 38 when missing, and opens the scanner under
 * request code 39, whose successful result goes to the event helper.
 */
package com.pelsatro.golfpad.events;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import actions.DismissClickListener;
import actions.InviteCodeListener;
import actions.ViewClickListener;

import base.BaseActivity2;

import bindings.EventJoinBinding;

import callbacks.InviteCodeCallback;

import clicks.ScanClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.qr.QRScannerActivity;

import eventdata.EventDataProvider;

import listeners.PlayerCursor2;
import listeners.QrClickListener;

import java.util.Objects;

public class EventJoinActivity extends BaseActivity2 {

    public EventJoinBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_join);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.errorText.setVisibility(View.GONE);
        binding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous error, and the button is enabled with the primary
                // style only at length 5: "ABCD" is grey and disabled, "ABCDE" enabled, "ABCDEF"
                // disabled again.
                boolean enabled = s.length() == 5;
                binding.errorText.setVisibility(View.GONE);
                binding.joinButton.setBackgroundResource(enabled ?
                        R.drawable.rounded_corner5_button_primary :
                        R.drawable.rounded_corner5_button_grey);
                binding.joinButton.setEnabled(enabled);
            }
        });

        binding.joinButton.setOnClickListener(new ScanClickListener(this, 6));
        binding.scanButton.setOnClickListener(new QrClickListener(this, 5));
        binding.infoButton.setOnClickListener(new ViewClickListener(this, 5));

        binding.closeButton.setOnClickListener(new DismissClickListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void openQrScanner() {
        // Without permission the scanner is not opened here; onRequestPermissionsResult opens it
        // once the camera is granted.
        boolean permissionGranted = getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            Intent intent = new Intent(this, QRScannerActivity.class);
            ActivityCompat.startActivityForResult(this, intent, 39, null);
        } else {
            String[] permissions = {Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, 38);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scanner request is handled; a cancelled scan or any
        // other request is ignored.
        if (requestCode == 39 && resultCode == RESULT_OK) {
            getEventHelper().handleScanResult(data, new PlayerCursor2(this, 6));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 38) {
            return;
        }
        // Looping to the shorter array's length keeps both indexes in range; the first granted
        // camera entry opens the scanner once, and a denial leaves the screen as it is.
        for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Intent qrIntent = new Intent(this, QRScannerActivity.class);
                ActivityCompat.startActivityForResult(this, qrIntent, 39, null);
                return;
            }
        }
    }

    private void onJoinButtonClick(View view) {
        final Editable code = binding.codeEdit.getText();
        // With no text, nothing is read and no progress is shown.
        if (code == null) {
            return;
        }

        showProgress();

        String codeStub = code.toString();

        EventDataProvider eventDataProvider = getEventDataProvider();
        InviteCodeListener codeListener = new InviteCodeListener(this, codeStub, 2);

        Objects.requireNonNull(eventDataProvider);
        // The typed code is the document id under "/invite-codes" and is also given to the
        // callback and the listener.
        eventDataProvider.readDocument(
                "/invite-codes",
                codeStub,
                new InviteCodeCallback(eventDataProvider, codeStub, codeListener, 1));
    }

    // entry point for the join button's click listener
    public static void onJoinClick(EventJoinActivity activity, View view) {
        activity.onJoinButtonClick(view);
    }
}
