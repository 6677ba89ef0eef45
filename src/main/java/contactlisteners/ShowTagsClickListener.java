package contactlisteners;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.license.EnterCodeViewModel;
import com.pelsatro.golfpad.contacts.license.LicenseActivity;

/**
 * A screen's button that asks for input, chosen by its code: 2 is the licence screen's "enter
 * code", which asks for a licence code and has the screen's code model check it with the licence
 * server; a refusal is the screen's error.
 */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final Object mHost;
    private final int mCode;

    public ShowTagsClickListener(Object host, int code) {
        mHost = host;
        mCode = code;
    }

    @Override
    public void onClick(View view) {
        if (mCode != 2) {
            return;
        }
        LicenseActivity activity = (LicenseActivity) mHost;
        EnterCodeViewModel model = new ViewModelProvider(activity).get(EnterCodeViewModel.class);
        EditText input = new EditText(activity);
        input.setId(R.id.licenseCodeInput);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(model.getLicenseCode().getValue());
        new AlertDialog.Builder(activity)
                .setMessage(R.string.enter_license_code_guide)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    model.getLicenseCode().setValue(input.getText().toString());
                    // The error line is set last on either answer ("" on success); an earlier
                    // answer is handed to a new observer at once: it is not this code's.
                    boolean[] earlier = {model.getLicenseKeyError().getValue() != null};
                    model.getLicenseKeyError().observe(activity, new androidx.lifecycle.Observer<String>() {
                        @Override
                        public void onChanged(String error) {
                            if (earlier[0]) {
                                earlier[0] = false;
                                return;
                            }
                            model.getLicenseKeyError().removeObserver(this);
                            if (!Boolean.TRUE.equals(model.getLicenseKeyValidationSuccess().getValue())) {
                                activity.onError(error);
                            }
                        }
                    });
                    model.useLicenseKey();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
