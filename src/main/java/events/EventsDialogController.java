package events;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.Shell2;

import databinding.EventsDialogView;

/**
 * The "events today" dialog, one per context: shows the dialog of a DialogBuilder's layout and
 * theme over the foreground screen, and keeps the event chosen in it (the only one when there is one).
 */
public class EventsDialogController extends ContextObjectCommon {
    public EventsDialogView dialogView;
    public DialogInterface.OnDismissListener onDismissListener;
    /** The event of the row last tapped. */
    public EventTournament selected;
    private Dialog mDialog;

    public static EventsDialogController getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(EventsDialogController.class);
    }

    @Override
    public Shell2 getShell() {
        return (Shell2) super.getShell();
    }

    /** Shows the builder's layout as a dialog; returns the layout's binding. */
    public ViewDataBinding showDialog(DialogBuilder builder) {
        Activity activity = getShell().getCurrentActivity();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), builder.layoutId, null, false);
        mDialog = new Dialog(activity, builder.themeId);
        mDialog.setContentView(binding.getRoot());
        mDialog.setCancelable(builder.cancelable);
        mDialog.setOnDismissListener(dialog -> {
            mDialog = null;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
        mDialog.show();
        return binding;
    }

    public boolean isShowing() {
        return mDialog != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** The chosen event; with no row chosen, the dialog's only event (null when neither). */
    public EventTournament getChosen() {
        return selected != null ? selected : dialogView.event;
    }
}
