/*
 * Shows golf events as one sectioned RecyclerView list: optional panel rows, a highlighted current
 * event, then Today, Upcoming and Past sections of up to three rows each, each closed by a
 * trailing row. populateEvents turns the event list into flat EventListItem objects and hands them
 * to a freshly built HandicapAdapter. The start/end fields record where each section sits in that
 * list, and the expanded flags feed each section header. onCreate builds the list once and calls
 * startRefresh. onResume resets the flags and runs refreshRunnable; on the first resume, when a
 * scene root exists, that run goes through a fade into sceneOne. scheduleRefreshTimer repeats the
 * same runnable every refreshIntervalMillis.
 */
package com.pelsatro.golfpad.events;

import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Constants;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.share.SharingHelper;
import com.pelsatro.golfpad.utils.ShellUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityEventExtentedListBinding;

import eventdata.EventFormat;

import eventclick.EventItemClickListener;

import eventlist.ActivityClickListener;
import eventlist.EmptyHeaderBinder;
import eventlist.EventListCallback;
import eventlist.EventListItem;
import eventlist.EventRowClickListener;
import eventlist.EventViewHolderFactory;
import eventlist.PanelClickListener;
import eventlist.PastEventClickListener;
import eventlist.PastHeaderBinder;
import eventlist.PastSeeAllClickListener;
import eventlist.SceneTransitionListener;
import eventlist.SeeAllClickListener;
import eventlist.TodayHeaderBinder;

import filters.TournamentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import listeners.ActivityActionListener;
import listeners.ActivityButtonListener;
import listeners.ActivityPanelListener;
import listeners.ActivityToggleListener;

import predicates.ActiveTournamentPredicate;

import recycler.HandicapAdapter;

import sections.SectionToggleListener;

import strings.Strings2;

import util.TextHelper;

import timers.TimerUtils;

public class EventExtendedListActivity extends BaseActivity {
    private static final String TAG = "EventListActivity";
    /**
     * Index given to createTournament for blank trailing rows and for the Today "see all" row.
     */
    public static final int defaultIndex = 0;
    /**
     * Assigned in the static block to 60 minutes; used as both the initial delay and the period of
     * the refresh timer.
     */
    public static final long refreshIntervalMillis;
    public ActivityEventExtentedListBinding binding;
    /**
     * These flags are read into the section headers when the list is built. pastExpanded is
     * recomputed as true only when no event matches ActiveTournamentPredicate.
     */
    public boolean pastExpanded = false;
    public boolean upcomingExpanded = true;
    public boolean todayExpanded = true;
    /**
     * Half-open [start, end) ranges of each section within the adapter items. A range is only
     * written when its section is built, so a section left out of a later build keeps its earlier
     * values.
     */
    public int pastStart = 0, pastEnd = 0;
    public int upcomingStart = 0, upcomingEnd = 0;
    public int todayStart = 0, todayEnd=0;
    public HandicapAdapter adapter;
    public boolean firstResume = true;
    /**
     * The list that populateEvents last rendered. Its size decides whether the next call rebuilds
     * anything.
     */
    public List<EventTournament> events = new ArrayList<>();
    public final EventListRefresh refreshRunnable = new EventListRefresh(this, 4);
    public ViewGroup sceneRoot;
    public Scene sceneOne, sceneTwo, listScene;

    static {
        String unusedConstant = Constants.DEFAULT_VALUE;
        refreshIntervalMillis = TimeUnit.MINUTES.toMillis(60);
    }

    /**
     * Pads the root layout by the top and bottom system-bar insets. From API 30 it reads
     * getInsets(systemBars()); older versions use the stable insets. The insets are returned as
     * received, so child views can still apply them.
     */
    public static WindowInsets applyWindowInsets(EventExtendedListActivity activity, View root, WindowInsets windowInsets) {
        root.onApplyWindowInsets(windowInsets);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets systemInsets = windowInsets.getInsets(WindowInsets.Type.systemBars());
            activity.binding.rootLayout.setPadding(0, systemInsets.top, 0, systemInsets.bottom);
        } else {
            activity.binding.rootLayout.setPadding(0, windowInsets.getStableInsetTop(), 0, windowInsets.getStableInsetBottom());
        }
        return windowInsets;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate...");
        super.onCreate(savedInstanceState);
        binding = (ActivityEventExtentedListBinding) DataBindingUtil.setContentView(this, R.layout.activity_event_extented_list);
        // With no item animator, rebuilding the adapter does not animate rows.
        binding.eventList.setItemAnimator(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(this, v, insets));

        // Listeners receive the activity and an integer code; what each code does lives in the
        // listener classes.
        binding.actionButton.setOnClickListener(new ActivityClickListener(this, 0));
        pastExpanded = getEventDataProvider().getEvents().stream()
                .noneMatch(ActiveTournamentPredicate.INSTANCE);
        upcomingExpanded = todayExpanded = true;
        Log.d(TAG, "loadEvents: 0...");
        this.populateEvents(getEventDataProvider().getEvents());
        startRefresh();
        // Not every layout has a scene root. The scenes are only created when it exists, and
        // onResume checks for it before using sceneOne.
        sceneRoot = findViewById(R.id.scene_root);
        if (sceneRoot != null) {
            sceneOne = Scene.getSceneForLayout(sceneRoot, R.layout.activity_event_transition_scene_1, this);
            sceneTwo = Scene.getSceneForLayout(sceneRoot, R.layout.activity_event_transition_scene_2, this);
            listScene = new Scene(sceneRoot, (ViewGroup) findViewById(R.id.list_layout));
        }
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume...");
        super.onResume();
        pastExpanded = getEventDataProvider().getEvents().stream()
                .noneMatch(ActiveTournamentPredicate.INSTANCE);
        upcomingExpanded = todayExpanded = true;

        // Only the first resume plays the fade into sceneOne, with the refresh handed to the
        // transition listener. Later resumes refresh straight away.
        if(firstResume) {
            View listLayout = findViewById(R.id.list_layout);
            EventListRefresh runnable = this.refreshRunnable;
            if (sceneRoot == null) {
                if(runnable != null)
                    runnable.run();
            } else {
                Transition transition = new Fade();
                transition.addListener(new SceneTransitionListener(this, runnable, listLayout));
                TransitionManager.go(sceneOne, transition);
            }
            firstResume = false;
        }
        else
            this.refreshRunnable.run();
    }

    @Override
    public final Timer scheduleRefreshTimer() {
        // Refreshes hourly, starting one interval after scheduling.
        return TimerUtils.schedule(this, refreshIntervalMillis, refreshIntervalMillis, refreshRunnable);
    }

    /**
     * Logs a "share" analytics event with is_leaderboard set to "true", then passes a subject, a
     * plain-text body and an HTML body with the same link as an anchor to the sharing shell.
     */
    public void onShareClick(View view) {
        Bundle params = new Bundle();
        params.putString("is_leaderboard", "true");
        FirebaseAnalytics.getInstance(this).logEvent("share", params);
        SharingHelper sharingHelper = getSharingHelper();
        String html = "<html>" + "Check out Birdiebox Tourneys, the free golf tournament management software:" + "<br/> <br/> "
                + String.format("%s",
                ShellUtils.makeAnchor("https://birdiebox.example/events", "https://birdiebox.example/events"))
                + "<br/> </html>";
        sharingHelper.getShell().share("Check out Birdiebox Tourneys",
                "Check out Birdiebox Tourneys, the free golf tournament management software:\nhttps://birdiebox.example/events #BirdieboxTourneys",
                html);
    }

    public void onCheckoutClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://birdiebox.example/events"));
        // FLAG_ACTIVITY_NEW_TASK opens the link in its own task rather than on top of this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onDiscoverClick(View view) {
        // Only the discover button reacts; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_discover_event) {
            Intent discoverInfo = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.birdiebox.example/articles/what-is-birdiebox-tourneys"));
            startActivity(discoverInfo);
        }
    }

    /**
     * Returns without rebuilding when the input is null, or when it has the same non-zero size as
     * the list already shown. For example, 5 shown events replaced by 5 different ones are not
     * redrawn. An empty current list always allows a rebuild.
     */
    public final void populateEvents(List<EventTournament> srcEvents) {
        List<EventTournament> nEvents = srcEvents;
        if (nEvents == null || (this.events.size() != 0 && nEvents.size() == this.events.size()))
            return;
        List<Object> items = new ArrayList<>();
        EventTournament todayEvent = null;
        String name;
        // Adding the local zone offset lets the modulo on the next step cut the time back to a
        // local-day boundary.
        long today = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Start of the current local day
        today = today - today%EventFormat.DAY_MILLIS;
        List<EventTournament> l = EventFormat.findActiveEvents(getHistoryManager(),nEvents);
        // Among the active events, the one that sorts first by START_COMPARATOR becomes the
        // highlighted event.
        if (l.size() > 0)
            todayEvent = Collections.min(l, EventFormat.START_COMPARATOR);
        if (todayEvent != null) {
            // The "-today" suffix gives the highlighted copy a uid that differs from the event's
            // own uid.
            todayEvent.setUid(todayEvent.getUid() + "-today");
            nEvents = nEvents.stream().filter(new TournamentFilter(todayEvent, 1)).collect(Collectors.toList());
        }
        if (nEvents != null) {
            List<EventTournament> upcomingEvents = new ArrayList<>();
            List<EventTournament> pastEvents = new ArrayList<>();
            List<EventTournament> todayEvents = new ArrayList<>();
            // With today at day start D: a start before D is past, a start at or after D plus one
            // day is upcoming, and anything in between is today.
            for (EventTournament evt : nEvents) {
                long eventDate = EventFormat.getStartTime(evt);
                if (eventDate < today)
                    pastEvents.add(evt);
                else if (eventDate >= today + EventFormat.DAY_MILLIS)
                    upcomingEvents.add(evt);
                else
                    todayEvents.add(evt);
            }
            // When there are fewer than three past events, two panel rows (types 1 and 2) head the
            // list.
            if (pastEvents.size() < 3) {
                EventListItem extendedListItem = newListItem();
                extendedListItem.initPanel(1, new ActivityActionListener(this, 7));
                items.add(extendedListItem);
                EventListItem extendedListItem2 = newListItem();
                extendedListItem2.initPanel(2, new ActivityButtonListener(this, 4));
                items.add(extendedListItem2);
            }
            if (todayEvent != null) {
                EventListItem li = newListItem();
                li.initEvent(4, todayEvent);
                items.add(li);
            }
            if (todayEvents.size() > 0) {
                todayStart = items.size();
                // The header says "other today" when one of today's events is already highlighted
                // above it.
                name = getString(todayEvent != null ? R.string.other_today : R.string.today);
                EventListItem header = newListItem();
                header.initHeader(name, todayExpanded, new ActivityToggleListener(this, 3));
                header.headerBinder = new TodayHeaderBinder(this, 0);
                items.add(header);
                Collections.sort(todayEvents, EventFormat.START_COMPARATOR);
                for (int i = 0; i < Math.min(todayEvents.size(), 3); i++) {
                    EventTournament evt = todayEvents.get(i);
                    EventListItem li = newListItem();
                    li.initEvent(5, evt);
                    li.clickListener = new EventItemClickListener(this, 1);
                    items.add(li);
                }
                EventTournament moreEvent;
                // With three or fewer events the trailing row has an empty name and uid. Otherwise
                // it is a "see all" row.
                if (todayEvents.size() <= 3)
                    moreEvent = createTournament("", 0);
                else
                    moreEvent = createTournament(getString(R.string.see_all), defaultIndex);
                EventListItem li = newListItem();
                li.initEvent(5, moreEvent);
                li.clickListener = new EventRowClickListener(this, 0);
                items.add(li);
                todayEnd = items.size();
            }
            // The Upcoming section also appears when nothing is highlighted; with no upcoming
            // events, it then holds a single type-3 panel instead of rows.
            if (upcomingEvents.size() > 0 || todayEvent == null) {
                name = getString(R.string.upcoming);
                upcomingStart = items.size();
                EventListItem header = newListItem();
                header.initHeader(name, upcomingExpanded, new SectionToggleListener(this, 3));
                header.headerBinder = new EventListCallback(this, 0);
                items.add(header);
                if (upcomingEvents.size() > 0) {
                    // The list is reversed from input order before the first three are taken, so
                    // the input order decides which rows show.
                    Collections.reverse(upcomingEvents);
                    for (int i = 0; i < Math.min(upcomingEvents.size(), 3); i++) {
                        EventTournament evt = upcomingEvents.get(i);
                        EventListItem li = newListItem();
                        li.initEvent(5, evt);
                        li.clickListener = new EventRowClickListener(this, 1);
                        items.add(li);
                    }
                    EventTournament moreEvent;
                    if (upcomingEvents.size() <= 3)
                        moreEvent = createTournament("", defaultIndex);
                    else
                        moreEvent = createTournament(getString(R.string.see_all), 1);
                    EventListItem li = newListItem();
                    li.initEvent(5, moreEvent);
                    li.clickListener = new SeeAllClickListener(this, 0);
                    items.add(li);
                } else {
                    EventListItem li = newListItem();
                    li.initPanel(3, new ActivityPanelListener(this, 5));
                    li.clickListener = new PanelClickListener(this, 0);
                    items.add(li);
                }
                upcomingEnd = items.size();
            }
            if (pastEvents.size() > 0) {
                // Past rows are the first three events in input order, with no sorting.
                pastStart = items.size();
                name = getString(R.string.past);
                EventListItem header = newListItem();
                header.initHeader(name, pastExpanded, new ActivityClickListener(this, 1));
                header.headerBinder = new PastHeaderBinder(this);
                items.add(header);
                if (pastEvents.size() > 0) {
                    for (int i = 0; i < Math.min(pastEvents.size(), 3); i++) {
                        EventTournament evt = pastEvents.get(i);
                        EventListItem li = newListItem();
                        li.initEvent(5, evt);
                        li.clickListener = new PastEventClickListener(this, 0);
                        items.add(li);
                    }
                    EventTournament moreEvent;
                    if (pastEvents.size() <= 3)
                        moreEvent = createTournament("", defaultIndex);
                    else
                        moreEvent = createTournament(getString(R.string.see_all), -1);
                    EventListItem li = newListItem();
                    li.initEvent(5, moreEvent);
                    li.clickListener = new PastSeeAllClickListener(this);
                    items.add(li);
                } else {
                    EventListItem li = newListItem();
                    name = getString(R.string.no_past_events);
                    li.viewType = 5;
                    li.uid = "";
                    li.title = "";
                    li.text = name;
                    li.subtitle = "";
                    li.timestamp = 0L;
                    li.data = null;
                    li.extra = null;
                    li.payload = null;
                    li.icon = null;
                    li.image = null;
                    li.headerBinder = EmptyHeaderBinder.INSTANCE;
                    li.tag = null;
                    li.expanded = false;
                    li.clickListener = new EventListCallback(this, 1);
                    items.add(li);
                }
                pastEnd = items.size();
            }
        }

        // A new adapter and layout manager replace the old ones on every rebuild, rather than
        // updating the existing adapter.
        adapter = new HandicapAdapter(getRecycler(), new EventViewHolderFactory(this));

        adapter.submitItems(items);
        binding.eventList.setVisibility(View.VISIBLE);
        binding.eventList.setAdapter(adapter);
        binding.eventList.setLayoutManager(new LinearLayoutManager(EventExtendedListActivity.this, LinearLayoutManager.VERTICAL, false));
        // The unfiltered input is kept, so the next size check compares against the raw count and
        // not against the rows shown.
        this.events = srcEvents;
    }

    public final EventListItem newListItem() {
        return EventListItem.getInstance(getContextHelper());
    }

    /**
     * An empty name gives an empty uid. Otherwise the uid joins the name and the index, which
     * keeps "see all" rows from different sections apart.
     */
    public static EventTournament createTournament(String name, int index) {
        String uid;
        if (TextHelper.isEmpty(name))
            uid = "";
        else
            uid = Strings2.concat(name, index);
        return EventTournament.newInstance().setUid(uid).setName(name);
    }

}
