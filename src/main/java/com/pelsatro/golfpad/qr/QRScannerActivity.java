/*
 * Hosts a camera-backed QR scanner. onCreate inflates the bound layout, creates a
 * ZXingScannerView, nests it inside the layout's zxscan view and wires the scan button. The camera
 * runs only between onResume and onPause.
 */
package com.pelsatro.golfpad.qr;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import shared.ClickListener;
import base.BaseActivity;
import databinding.QrScannerBinding;

/**
 * Handles QR code scanning using ZXing library.
 *
 */
public class QRScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Created in onCreate and used by onPause and onResume, so those callbacks rely on onCreate
     * having run first.
     */
    public ZXingScannerView scannerView;
    public QrScannerBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_scanner);

        ZXingScannerView zxView = (ZXingScannerView) findViewById( R.id.zxscan );
        scannerView = new ZXingScannerView(this);
        zxView.addView(scannerView);

        binding.scanButton.setOnClickListener(new ClickListener(this, 12));
    }

    @Override
    public final void onPause() {
        super.onPause();
        scannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The handler is registered again on every resume, before the camera starts delivering
        // results.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
    }
}
