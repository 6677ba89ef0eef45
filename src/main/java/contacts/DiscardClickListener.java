package contacts;

import android.view.View;

import com.pelsatro.golfpad.customviews.MoreOptionsButtonView;

/** A tap on a more-options button: flips its expanded state, then hands the tap on to the button's own listener. */
public final class DiscardClickListener implements View.OnClickListener {
    private final MoreOptionsButtonView mButton;
    private final View.OnClickListener mListener;

    public DiscardClickListener(MoreOptionsButtonView button, View.OnClickListener listener, int id) {
        mButton = button;
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        mButton.setExpanded(!mButton.getExpanded());
        if (mListener != null) {
            mListener.onClick(view);
        }
    }
}
