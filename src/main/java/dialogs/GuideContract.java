package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.pelsatro.golfpad.R;

/**
 * Guide dialog on entering a licence code. When it closes, a host activity implementing
 * GuideCloseListener is told, so it can recheck the licence.
 */
public class GuideContract extends DialogFragment {

    public interface GuideCloseListener {
        void onGuideClosed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.enter_license_code_guide)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof GuideCloseListener) {
            ((GuideCloseListener) getActivity()).onGuideClosed();
        }
    }
}
