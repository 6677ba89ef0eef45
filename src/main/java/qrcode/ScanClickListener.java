package qrcode;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.contacts.license.LicenseActivity;
import com.pelsatro.golfpad.qr.QRScannerActivity;

/** A screen's scan button, chosen by its code: 2 is the licence screen's, which opens the code scanner. */
public final class ScanClickListener implements View.OnClickListener {
    private final Object mHost;
    private final int mCode;

    public ScanClickListener(Object host, int code) {
        mHost = host;
        mCode = code;
    }

    @Override
    public void onClick(View view) {
        if (mCode == 2) {
            LicenseActivity activity = (LicenseActivity) mHost;
            activity.startActivity(new Intent(activity, QRScannerActivity.class));
        }
    }
}
