package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.license.EnterCodeViewModel;

/**
 * Guide dialog on entering a licence code: the code typed goes to the host's code model, which
 * checks it with the licence server; a refusal shows on the field and the dialog stays, an accepted
 * code closes it. When it closes, a host activity implementing GuideCloseListener is told, so it
 * can recheck the licence.
 */
public class GuideContract extends DialogFragment {

    public interface GuideCloseListener {
        void onGuideClosed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EnterCodeViewModel model = new ViewModelProvider(requireActivity()).get(EnterCodeViewModel.class);
        EditText input = new EditText(requireContext());
        input.setId(R.id.licenseCodeInput);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.getLicenseCode().setValue(s.toString());
            }
        });
        // Set through the watcher, so the code model holds the field's code from the start.
        input.setText(model.getLicenseCode().getValue());
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.enter_license_code_guide)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // OK is enabled for a code typed (the dialog is shown by then).
        model.getButtonEnabled().observe(this, enabled -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(Boolean.TRUE.equals(enabled)));
        // "" clears the error after an accepted code.
        model.getLicenseKeyError().observe(this, error -> input.setError(error == null || error.isEmpty() ? null : error));
        model.getLicenseKeyValidationSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) dismiss();
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // OK checks the code with the code model instead of closing the dialog.
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> new ViewModelProvider(requireActivity()).get(EnterCodeViewModel.class).useLicenseKey());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof GuideCloseListener) {
            ((GuideCloseListener) getActivity()).onGuideClosed();
        }
    }
}
