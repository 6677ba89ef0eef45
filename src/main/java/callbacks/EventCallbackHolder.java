package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.events.EditEventActivity;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Event;

/**
 * The event editor's save: a typed owner name becomes the own contact's name, and the saved event goes back to the
 * editor's caller under "extra_event"; a failed save keeps the editor open.
 */
public final class EventCallbackHolder {
    private final EditEventActivity mActivity;
    private final String mOwnerName;

    public EventCallbackHolder(EditEventActivity activity, View view, String ownerName) {
        mActivity = activity;
        mOwnerName = ownerName;
    }

    public void onEventSaved(Event event) {
        mActivity.dismissProgress();
        if (event == null) {
            Toast.makeText(mActivity, "The event could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOwnerName != null) {
            Contact self = mActivity.getContextHelper().getContactManager().readContact("self", true);
            mActivity.getContextHelper().getContactManager().writeContact(self.toBuilder().setName(mOwnerName).build());
        }
        Intent result = new Intent();
        result.putExtra("extra_event", event.toByteArray());
        mActivity.setResult(Activity.RESULT_OK, result);
        mActivity.finish();
    }
}
