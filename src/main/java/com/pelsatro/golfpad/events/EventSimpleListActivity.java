/*
 * Lists event tournaments for one of three modes passed in the "mode" extra, each with its own
 * title: today (0), past (-1) or upcoming (1). onCreate shows the events the data provider already
 * holds, then starts the periodic refresh. The refresh timer runs refreshTask, which asks the
 * provider to reload and then calls showEvents again. showEvents filters events against the start
 * of the local day, maps them to list items and installs a fresh adapter.
 */
package com.pelsatro.golfpad.events;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Log;

import handlers.EventMapper;

import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

import eventdata.EventFormat;

import scoring.EventFilter;
import scoring.EventItemMapper;

import timers.TimerUtils;

public class EventSimpleListActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    /**
     * One hour, 3,600,000 ms, between refreshes.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(60L);

    public int mode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.info("EventSimpleListActivity", "onCreate...");

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.warn("EventSimpleListActivity", "NULL extras on create. finish activity.");
            finish();
            return;
        }

        // Any value other than 0, -1 or 1 leaves the activity's default title in place.
        mode = extras.getInt("mode", EventSimpleListActivity.DEFAULT_MODE);
        if (mode == DEFAULT_MODE) {
            setTitle(getString(R.string.today_events));
        } else if (mode == -1) {
            setTitle(getString(R.string.past_events));
        } else if (mode == 1) {
            setTitle(getString(R.string.upcoming_events));
        }

        setContentView(R.layout.activity_event_simple_list);

        Log.info("EventSimpleListActivity", "loadEvents: " + mode + "...");
        // Shows what the provider already holds so the list is filled before the first refresh
        // completes.
        showEvents(getEventDataProvider().getEvents());
        startRefresh();
    }

    @Override
    public final Timer scheduleRefreshTimer() {
        // Hands refreshTask and the one-hour interval to TimerUtils; the returned Timer goes back
        // to the base class.
        return TimerUtils.schedule(this, 0L, REFRESH_INTERVAL_MS, refreshTask);
    }

    /** Reads the joined events from the server again, then shows them. */
    public final Runnable refreshTask = () -> getEventDataProvider().refreshEvents(() -> showEvents(getEventDataProvider().getEvents()));

    public final void showEvents(List<EventTournament> events) {
        // Adds the default zone's offset to UTC time so the day cut below falls on local midnight
        // rather than UTC midnight.
        long todayInMillis = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Drops the remainder of the day; e.g. a time two and a half days past the epoch becomes
        // exactly two days past it.
        long todayInDays = todayInMillis - (todayInMillis % EventFormat.DAY_MILLIS);
        // The mapper yields untyped items, so a raw List is collected and handed to the adapter.
        List filterEvents = (List) events.stream()
                .filter(new EventFilter(this, todayInDays))
                .map(new EventMapper(this, 3))
                .collect(Collectors.toList());

        // DataBinding with events
        RecyclerView recyclerView = findViewById(R.id.listEvents);
        recyclerView.setVisibility(View.VISIBLE);
        Recycler recycler = getRecycler();
        // A new adapter is created on each call and replaces the previous one, so each refresh
        // rebuilds the whole list.
        Recycler.ItemsAdapter<Object, ViewDataBinding> adapter = new HandicapAdapter(recycler, new EventItemMapper(this));
        adapter.setItems(filterEvents);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
