package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventInviteActivity;

/** Secondary button of a screen; on an event invitation, Decline closes it. */
public final class ButtonClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ButtonClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventInviteActivity) {
            ((EventInviteActivity) mTarget).finish();
        }
    }
}
