/*
 * Binds the rows of a plain event list for the recycler: every view type uses the same row layout,
 * and each row shows the item's title, subtitle and text.
 */
package scoring;

import android.app.Activity;

import com.pelsatro.golfpad.R;

import bindings.EventListRowBinding;
import eventlist.EventListItem;
import uihelpers.Recycler;

/** Rows of a plain event list: name, course and date; a tap calls the row's click listener. */
public final class EventItemMapper implements Recycler.Callbacks {
    public EventItemMapper(Activity activity) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.event_list_row;
    }

    @Override
    public void onBindHolder(Recycler.Holder holder, int position, Object object) {
        EventListItem item = (EventListItem) object;
        EventListRowBinding row = (EventListRowBinding) holder.binding;
        row.rowTitle.setText(item.title);
        row.rowSubtitle.setText(item.subtitle);
        row.rowDate.setText(item.text);
        // A row whose item has no click listener gets a null listener, so a recycled view drops
        // the listener of the item it showed before.
        row.getRoot().setOnClickListener(item.clickListener == null ? null : v -> item.clickListener.accept(item));
    }
}
