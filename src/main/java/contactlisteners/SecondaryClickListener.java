package contactlisteners;

import android.net.Uri;
import android.view.View;

import com.pelsatro.golfpad.contacts.license.LicenseActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;

/** A screen's secondary button, chosen by its code: 1 is the licence screen's tutorial, the premium help pages. */
public final class SecondaryClickListener implements View.OnClickListener {
    private final Object mHost;
    private final int mCode;

    public SecondaryClickListener(Object host, int code) {
        mHost = host;
        mCode = code;
    }

    @Override
    public void onClick(View view) {
        if (mCode == 1) {
            ((LicenseActivity) mHost).openInBrowser(Uri.parse(GlobalConfig.PREMIUM_HELP_URL));
        }
    }
}
