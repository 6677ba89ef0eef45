package listeners;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import dialogs.GuideContract;

/**
 * "Enter code" on the premium code question at the end of the LINK guide: the licence code guide
 * opens; the guide screen hears when it closes.
 */
public final class EnterPremiumCodeListener implements DialogInterface.OnClickListener {
    private final FragmentActivity mActivity;

    public EnterPremiumCodeListener(FragmentActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new GuideContract().show(mActivity.getSupportFragmentManager(), "license_code_guide");
    }
}
