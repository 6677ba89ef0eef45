/*
 * Lists competition events for the current round's courses and lets the user join one or start a
 * new one. onCreate closes the screen when there is no current round; otherwise it sets up a
 * RecyclerView with EventAdapter. Each resume and the Refresh menu item call loadEvents, which
 * shows progress and asks the event manager for events through a HelpCallback. A new event made in
 * EditEventActivity returns through onActivityResult and is passed on as this activity's own
 * result before it closes. The adapter binds each event card and shows the join button only when
 * the rules in onBindViewHolder allow joining.
 */
package com.pelsatro.golfpad.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.HelpCallback;

import clicks.EventClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Event;

import base.BaseActivity;
import base.ProtoBundles;

import databinding.EventCardBinding;
import databinding.EventsBinding;

import eventapi.EventManager;
import eventapi.EventViewModel;

import java.util.ArrayList;
import java.util.List;

import com.pelsatro.golfpad.setup.Log;

public class EventsActivity extends BaseActivity {

    public EventsBinding binding;
    public EventAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_events);

        // Everything below depends on a current round, so the screen closes before the list is set
        // up.
        if (!getRoundManager().hasCurrentRound()) {
            Log.i("EventsActivity", "onCreate() no current round found, finishing()");
            finish();
            return;
        }

        binding.eventList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new EventAdapter();
        binding.eventList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu ids 1 and 2 are the ones onOptionsItemSelected matches.
        MenuItem item = menu.add(0, 1, 0, "Refresh");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_refresh_white);

        item = menu.add(0, 2, 0, "Help");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_help_outline_white);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 29 is the request code used by onAddEventClick.
            case 29:
                if(resultCode == RESULT_OK) {
                    Event event = (Event) ProtoBundles.readProto("extra_event",
                            data.getExtras(), Event.newBuilder());
                    // If no event can be read from the result, this screen stays open.
                    if(event != null) {
                        Intent result = new Intent();
                        // The event is passed on as bytes under the same key, so the caller reads
                        // it the same way.
                        result.putExtra("extra_event", event.toByteArray());
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case 1:
                loadEvents();
                break;
            case 2:
                openUrl("http://help.example/support/solutions/folders/6000225421");
                break;
        }

        // Returns true for every item, including ids not matched above.
        return true;
    }

    public void onAddEventClick(View view) {
        startActivityForResult(new Intent(this,
                EditEventActivity.class), 29);
    }

    public void onHelpClick(View view) {
        openUrl("http://help.example/support/solutions/folders/6000225421");
    }

    public final void loadEvents() {
        showProgress();
        CourseContainer selection = getRoundManager().getCurrentRoundService().getCourseContainer();
        // Results are delivered to a HelpCallback built on this activity.
        getContextHelper().getEventManager().listEventsForCourse(selection,
                new HelpCallback(this));
    }

    public class EventAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

        /**
         * Backing list read by getItemId, onBindViewHolder and getItemCount.
         */
        public List<Event> events = new ArrayList<>();

        public EventAdapter() {
            // Stable ids come from getItemId, letting RecyclerView keep track of cards by event.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // The id is the uid's hash, so the same uid always maps to the same id.
            return events.get(position).getUid().hashCode();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EventViewHolder(DataBindingUtil.inflate(getLayoutInflater(), R.layout.event_card,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            Event event = events.get(position);
            EventCardBinding binding = ((EventViewHolder) vh).binding;
            binding.eventInfo.setViewModel(new EventViewModel(
                    EventsActivity.this, event, false));
            // One listener serves both the whole card and the join button.
            EventClickListener clickListener =
                    new EventClickListener(this, event);
            EventManager eventManager = EventsActivity.this.getContextHelper().getEventManager();
            // Joining is possible only while registration is open; private events only for
            // their owner or players already in them, temporary public ones also until the public period ends
            long currentTimeMillis = System.currentTimeMillis();
            long registrationStartMs = event.getRegistrationStartMs();
            boolean canJoin = true;
            // Outside the registration window, start and finish included, nobody can join.
            if(currentTimeMillis >= registrationStartMs
                    && currentTimeMillis <= event.getRegistrationFinishMs()) {
                boolean isOwner = event.getOwnerIid().equals(eventManager.getInstallId());
                switch (event.getAuthType()) {
                    // Inside the window, public events can be joined by anyone.
                    case PUBLIC:
                        break;
                    case PRIVATE:
                        // Private events can be joined only by the owner or by players already in
                        // them.
                        if(!isOwner && !eventManager.joinedEvents.containsKey(event.getUid())) {
                            canJoin = false;
                        }
                        break;
                    case TEMPORARY_PUBLIC:
                        // Temporary public events are open to all until publicUntil; after that
                        // only the owner or players already in them can join. E.g. publicUntil
                        // 10:20 shuts out a new player at 10:25.
                        if(!isOwner && event.getPublicUntilMs() <= currentTimeMillis
                                && !eventManager.joinedEvents.containsKey(event.getUid())) {
                            canJoin = false;
                        }
                        break;
                    default:
                        // Unknown auth types cannot be joined.
                        canJoin = false;
                        break;
                }
            } else {
                canJoin = false;
            }
            if(canJoin) {
                binding.getRoot().setOnClickListener(clickListener);
                binding.eventInfo.joinButton.setOnClickListener(clickListener);
                binding.eventInfo.joinButton.setVisibility(View.VISIBLE);
            } else {
                // Views are recycled, so the listener is cleared; otherwise a card that was
                // joinable before could stay clickable.
                binding.getRoot().setOnClickListener(null);
                binding.eventInfo.joinButton.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }

    /**
     * Holds the card's binding so onBindViewHolder can reach its views.
     */
    public static final class EventViewHolder extends RecyclerView.ViewHolder {

        public EventCardBinding binding;

        public EventViewHolder(EventCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
