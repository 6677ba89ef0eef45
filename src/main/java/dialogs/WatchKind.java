package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelsatro.golfpad.R;

/** The Golf Tags intro dialog: how scanning a tag with the phone's NFC works. */
public class WatchKind extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.tags_help)
                .setMessage(R.string.tags_settings_how_does_it_work_nfc)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
