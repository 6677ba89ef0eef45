/*
 * Recycler callbacks that inflate the same row layout for every view type and bind each row to the
 * event at its position. The chosen row is kept in a one-element array shared with whoever built
 * the binder, and the chosen event in the controller's selected field, so a tap updates both.
 */
package events;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.List;

import databinding.EventRow;
import uihelpers.Recycler;

/** Rows of the events-today dialog: a tapped row becomes the chosen event (one at a time). */
public final class EventRowBinder implements Recycler.Callbacks {
    private final EventsDialogController mController;
    private final List<EventTournament> mEvents;
    private final EventRow[] mChosenRow;

    public EventRowBinder(EventsDialogController controller, List<EventTournament> events, EventRow[] chosenRow) {
        mController = controller;
        mEvents = events;
        mChosenRow = chosenRow;
    }

    @Override
    public int layoutFor(int viewType) {
        return R.layout.dialog_events_today_row;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object item) {
        EventRow row = (EventRow) binding;
        row.setEvent(mEvents.get(position));
        // Matched by identity, so a rebound row that shows the selected event becomes the chosen
        // row again and a later tap can unmark it.
        row.setChosen(row.event == mController.selected);
        if (row.event == mController.selected) {
            mChosenRow[0] = row;
        }
        row.getRoot().setOnClickListener(view -> {
            if (mChosenRow[0] != null) {
                mChosenRow[0].setChosen(false);
            }
            mChosenRow[0] = row;
            mController.selected = row.event;
            row.setChosen(true);
        });
    }
}
