package listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;

/** The public id row of the event info screen: shares the event's public id. */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final EventInfoActivity mActivity;

    public ShowTagsClickListener(EventInfoActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mActivity.publicIdLabel == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, mActivity.publicIdLabel);
        mActivity.startActivity(Intent.createChooser(send, null));
    }
}
