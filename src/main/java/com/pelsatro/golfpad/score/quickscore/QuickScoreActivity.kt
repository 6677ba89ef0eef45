/*
 * Runs the quick-score screen: a ViewPager2 shows one page per hole of the current round's hole
 * range, each page a RecyclerView of player rows, with one tab per page in a TabLayout strip. The
 * view model holds the current page index; a swipe writes it, and its observer moves the pager and
 * selects the matching tab. Each PageHolder turns the view model's scorable items into row models
 * and pushes a HoleCursor for its page's hole into every row, plus any shot signal for that hole.
 * Back and the save menu item both lead to onSaveRequested, which for event rounds asks by dialog
 * whether to send scores and then calls finishScoring to send, finish the round and close. A
 * top-level extension moves the pager to a page by fake-dragging it with an eased animation.
 */
package com.pelsatro.golfpad.score.quickscore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.customviews.MoreOptionsButtonView
import com.pelsatro.golfpad.events.dto.EventContact
import com.pelsatro.golfpad.events.dto.EventTeam
import com.pelsatro.golfpad.events.dto.EventTournament
import com.pelsatro.golfpad.proto.Round
import com.pelsatro.golfpad.setup.DialogBuilder
import com.pelsatro.golfpad.setup.Log
import com.google.android.material.tabs.TabLayout
import com.pelsatro.golfpad.model.HoleCursor
import databinding.ActivityQuickScoreBinding
import events.WINDOW
import events.now
import events.startTime
import java.util.HashSet
import quickscore.ScrollSync
import com.pelsatro.golfpad.gameround.RoundService as ScoreService
import base.BaseActivity2
import util.EventRoundService
import views.PageView

/**
 * Quickscore UI to enter scores, one page per hole.
 */
class QuickScoreActivity : BaseActivity2() {
    /**
     * The content view is set on first access, which happens in onCreate at setSupportActionBar;
     * if onCreate returns early for lack of a round, the layout is never inflated.
     */
    private val binding: ActivityQuickScoreBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_quick_score
        )
    }
    /**
     * Activity-scoped view model; it owns the page index, the scorable items and the shot signals
     * that the pages observe.
     */
    private val viewModel by viewModels<QuickScoreViewModel>()

    /**
     * Read from the launching intent; when true, finishScoring clears the round's event data and
     * passes the flag to finishCurrentRound or pauseRound.
     */
    @JvmField
    var finishOnExit = false

    /**
     * Stays null until the event listener delivers or the intent supplies it; saveScores sends
     * nothing while it is null.
     */
    private var contacts: List<EventContact>? = null
    private var teams: List<EventTeam>? = null
    /**
     * Non-null only when an event_id extra was given; it decides whether saving goes through a
     * dialog or finishes at once.
     */
    private var event: EventTournament? = null

    /**
     * Flag for team scramble round
     */
    private var teamScramble = false

    /**
     * Target page queued by Interpolator while a fake drag is running; it is consumed when that
     * drag's animation ends.
     */
    var pendingPage: Int? = null

    val scoreService by lazy { viewModel.service }

    /** Scroll state shared by the page lists. */
    private val scoreObserver = ScrollSync(this)

    /**
     * Shared by the back callback and the save menu item.
     */
    private fun onSaveRequested() {
        val e = event
        if (e != null) {
            val startTimeMs = startTime(e)
            val now = now()
            when {
                // The send prompt is offered only when the event start time lies from now - WINDOW
                // to now + WINDOW, both ends included. An earlier start, or one further out than
                // the window, gets the already-finished dialog.
                startTimeMs in (now - WINDOW)..(now + WINDOW) -> {
                    // Skips the dialog if the activity is already finishing.
                    if (!isFinishing) {
                        DialogBuilder(shell)
                            .title(R.string.send_scores_question)
                            .cancelable(false)
                            .positive(context.getString(R.string.yes)) {
                                // Both buttons here use the default finishRoundBecauseEventIsOver
                                // = true, so the round is finished either way; only the positive
                                // button sends scores.
                                finishScoring(this, saveScores = true)
                            }
                            .negative(R.string.don_t_save_scores) {
                                finishScoring(this, saveScores = false)
                            }
                            .create()
                            .show()
                    }
                }

                else -> {
                    if (!isFinishing) {
                        // Neither button in this dialog sends scores, and both reach
                        // finishCurrentRound, since the flag is true explicitly or by default.
                        DialogBuilder(shell)
                            .title(R.string.event_already_finished)
                            .cancelable(false)
                            .positive(context.getString(R.string.yes)) {
                                finishScoring(this, saveScores = false)
                            }
                            .negative(R.string.don_t_save_scores) {
                                finishScoring(this, saveScores = false, finishRoundBecauseEventIsOver = true)
                            }
                            .create()
                            .show()
                    }
                }
            }
        } else {
            // no event, finish immediately
            finishScoring(this)
        }
    }

    /**
     * Sends nothing unless contacts have arrived and, in a team scramble, teams have arrived too;
     * the team path sends per team, the other per contact.
     */
    private fun saveScores(finishRound: Boolean) {
        if (contacts != null && (!teamScramble || teams != null)) {
            if (teamScramble) {
                eventRoundService.sendTeamScores(contacts!!, teams!!, finishRound, true)
            } else {
                eventRoundService.sendScores(contacts!!, finishRound, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a current round nothing here can work, so the activity closes before touching
        // the binding.
        if (!roundManager.hasCurrentRound()) {
            Log.log("QuickScoreActivity", "onCreate() no current round found, finishing()")
            finish()
            return
        }

        // Optionally expand extras panel if requested
        if (intent.extras?.getBoolean("scroll_to_extras", false) == true) {
            uiHelper.getExpandedSet().apply {
                add(-1)
                uiHelper.putExpanded("quickscore_expanded_extras_players", this)
            }
        }

        // False when extras are missing or the key is absent.
        finishOnExit = intent.extras?.getBoolean("finishOnExit", false) ?: false

        // Flag for team scramble round
        teamScramble = currentRoundService.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
        // In the case of a tournament round start or resume, fetch contacts
        val eventId = intent.extras?.getString("event_id", null)
        // Contacts and teams arrive through listener callbacks, so they may still be null when the
        // user saves.
        if (eventId != null) {
            eventDataProvider.listenContacts(eventId) {
                contacts = it
            }
            if (teamScramble) {
                eventDataProvider.listenTeams(eventId) {
                    teams = it
                }
            }
            event = eventDataProvider.getEvent(eventId)
        } else {
            // If not from a tournament/event, retrieve contacts from the intent extras
            contacts = intent.extras?.getSerializable("contacts") as? List<EventContact>
            if (teamScramble) {
                teams = intent.extras?.getSerializable("teams") as? List<EventTeam>
            }
        }

        // Hide the action bar for this activity
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.hide()

        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        // One tab per pager page: for a range with startIndex 0 and endIndex 18 this builds 18
        // tabs.
        var adapter = PageAdapter()
        binding.pager.adapter = adapter
        val itemCount = adapter.itemCount
        for (i in 0..<itemCount) {
            val tab = binding.tabs.newTab()
            // The first tab added becomes selected, but the selection listener is registered only
            // further down, so the indicator backgrounds are set by hand here from the view
            // model's page.
            binding.tabs.addTab(tab, binding.tabs.tabCount == 0)
            val tabBackground = if (i == viewModel.currentPageIndexValue)
                R.drawable.tab_indicator_selected
            else
                R.drawable.tab_indicator_default

            tab.view.setBackgroundResource(tabBackground)
        }
        // Jumps without animation to the page kept in the view model.
        binding.pager.setCurrentItem(viewModel.currentPageIndexValue, false)


        // Moves the pager and the tab together whenever the view model's page index changes.
        viewModel.currentPageIndex.observe(this) { pageIndex ->
            binding.pager.setCurrentItem(pageIndex, false)
            binding.tabs.getTabAt(pageIndex)?.select()
        }

        // With the observer above this makes a two-way link: a swipe writes the index to the view
        // model, whose observer then selects the matching tab.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setCurrentPageIndex(position)
            }
        })


        // Tab selection swaps the tab's indicator background
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.tab_indicator_selected)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.tab_indicator_default)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Apply margins for 18-hole rounds immediately
        applyHoleMargins()

        // Back never closes the screen directly; the save flow decides.
        onBackPressedDispatcher.addCallback(this) {
            onSaveRequested()
        }
    }

    /**
     * Item id 1 must match the id checked in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Replace SAVE with a checkmark icon at the end of the action bar
        val item = menu.add(Menu.NONE, 1, 1, R.string.save)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setIcon(R.drawable.ic_checkmark)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 /* SAVE */ -> {
                // perform the same save/finish flow as the back button
                onSaveRequested()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-apply the margins on 18-hole layouts.
        applyHoleMargins()

        // Refreshes the scorable items, which every PageHolder observes to rebuild its rows.
        viewModel.updateScorableItems()
    }

    /**
     * Only event rounds refresh the event service, send scores, clear event data and finish or
     * pause the round; every path then sets RESULT_OK, notifies the view model and closes the
     * activity.
     */
    private fun finishScoring(
        activity: QuickScoreActivity,
        saveScores: Boolean = false,
        finishRoundBecauseEventIsOver: Boolean = true
    ) {
        if (activity.event != null) {
            val roundService = EventRoundService.getInstance(activity)
            if (roundService != null) {
                roundService.refresh()
            }
            // Runs before the event id is reset and the event data cleared below; sent with
            // finishRound false.
            if (saveScores && activity.roundManager.hasCurrentRound()) {
                activity.saveScores(false)
            }
            if (activity.finishOnExit && activity.roundManager.hasCurrentRound()) {
                activity.currentRoundService.resetNewEventId()
                Log.log("QuickScoreActivity", "Clearing round's event...")
                val roundState = activity.scoreService.roundOwner

                val teamEid = roundState.contactEid
                
                val isTeamScramble = activity.currentRoundService.teamMode == Round.TeamMode.TEAM_SCRAMBLE
                // Clears with an empty set and ignores both result callbacks.
                activity.eventDataProvider.clear(
                    activity.event!!.uid,
                    teamEid,
                    roundState.name,
                    HashSet(),
                    isTeamScramble,
                    {
                    },
                    {
                    }
                )
            }
            if (finishRoundBecauseEventIsOver) {
                activity.roundManager.finishCurrentRound(activity.finishOnExit)
            } else {
                activity.roundManager.pauseRound(activity.finishOnExit)
            }
        }
        // Set for non-event rounds as well, whose round is left untouched.
        activity.setResult(RESULT_OK)
        activity.viewModel.onFinish()
        activity.finish()
    }

    /**
     * On 18-hole rounds, add a gap between the 9th and 10th hole tabs to separate
     * the front nine from the back nine.
     */
    private fun applyHoleMargins() {
        val range = scoreService.getHoleRange()
        // Only an exact 18-hole range gets the gap: startIndex 0 and endIndex 18 give 18 and
        // proceed, while 0 and 9 give 9 and return.
        if (range.endIndex - range.startIndex != 18) return
        // The TabLayout's first child is the strip holding the tab views; children 8 and 9 are the
        // 9th and 10th tabs, so the tabs must already exist.
        val headerRow = binding.tabs.getChildAt(0) as ViewGroup
        val gapPx = dpToPx(10)
        (headerRow.getChildAt(8).layoutParams as LinearLayout.LayoutParams).marginEnd = gapPx
        (headerRow.getChildAt(9).layoutParams as LinearLayout.LayoutParams).marginStart = gapPx
    }

    interface MoreOptionsListener {
        fun showMoreOptions(duration: Int)
        fun showDefaultMoreOptions()
    }

    /**
     * One holder per pager page; its item view is the RecyclerView listing player rows for that
     * page's hole.
     */
    inner class PageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        createView(parent)
    ) {
        /**
         * Pager position of this holder, null until the first bind; updateScoreItems does nothing
         * while it is null.
         */
        val currentPage: MutableLiveData<Int> = MutableLiveData()
        /**
         * Each page has its own row adapter; the listener animates row changes on this page's
         * list.
         */
        val adapter = ScoreItemAdapter(this@QuickScoreActivity, object : MoreOptionsListener {
            override fun showMoreOptions(duration: Int) {
                // Animate the row changes, leaving the more-options buttons out of the transition
                val transition = AutoTransition()
                transition.excludeTarget(MoreOptionsButtonView::class.java, true)
                transition.duration = duration.toLong()
                TransitionManager.beginDelayedTransition(recyclerView, transition)
            }

            override fun showDefaultMoreOptions() {
                showMoreOptions(resources.getInteger(R.integer.quick_score_default_animation_speed))
            }
        })
        val items: MutableLiveData<List<ScoreItem>?> = MutableLiveData()

        /**
         * createView builds a PageView, so this cast holds only because PageView is a
         * RecyclerView.
         */
        val recyclerView: RecyclerView
            get() = itemView as RecyclerView

        /**
         * Each new holder registers its own observers on the activity's view-model data, so every
         * page rebuilds rows and cursors independently.
         */
        init {
            // Observe ViewModel items and forward them into PageHolder's items LiveData
            viewModel.scorableItems.observe(this@QuickScoreActivity) { list ->
                items.value = list.map { it.createRowModel() }
                updateScoreItems(null)
            }
            // Observe shot signal events and forward them to updateScoreItems.
            viewModel.shotSignal.observe(this@QuickScoreActivity) { signal ->
                updateScoreItems(signal)
            }

            // Fires on every bind, including rebinding a recycled holder to another position, so
            // cursors follow the new hole.
            currentPage.observeForever { page ->
                updateScoreItems(null)
            }

            val rv = recyclerView
            rv.adapter = adapter
            // With default item animations off, row changes animate only through the transition
            // started in showMoreOptions.
            rv.itemAnimator = null

            // Submits only once the holder is bound to a page; items that arrived earlier are
            // submitted by onBindViewHolder on first bind.
            items.observe(this@QuickScoreActivity) {
                if (currentPage.value != null) {
                    items.value?.let { adapter.submit(it) }
                }
            }
        }

        /**
         * Push the current hole cursor to each player row. A non-null [signal] is handed
         * to the rows only when its hole is the hole of this page; otherwise they get null.
         */
        fun updateScoreItems(signal: ScoreService.ShotSignal?) {
            val page = currentPage.value ?: return
            // The page position is mapped to a hole index by the view model; that index goes into
            // the cursors and is matched against the signal's hole.
            val currentPageReal = viewModel.getHoleIndexForPage(page)

            items.value?.forEach { model ->
                val shouldSend = signal != null && signal.hole?.index == currentPageReal
                model.shotSignal = if (shouldSend) signal else null
                // A new HoleCursor is assigned on every call, so cursor observers run even when
                // player and hole are unchanged.
                model.cursor.value = HoleCursor(model.player, currentPageReal)
            }
        }
    }

    inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int {
            val range = scoreService.getHoleRange()
            // Page count is the hole range length, recomputed on each call.
            return range.endIndex - range.startIndex
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val oldPos = holder.currentPage.value
            holder.currentPage.value = position
            // A null old position means this holder's first bind, so rows that arrived before
            // binding are submitted here.
            if (oldPos == null) {
                holder.items.value?.let { holder.adapter.submit(it) }
                holder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                })
                scoreObserver.scrollOffset.observe(scoreObserver.owner) {
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            return PageHolder(parent)
        }
    }

    /**
     * ViewPager2 requires each page to fill the pager, hence MATCH_PARENT in both directions.
     */
    private fun createView(parent: ViewGroup): View {
        val view = PageView(parent.context)
        view.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return view
    }
}

/**
 * Moves the pager to a page with an eased fake drag instead of setCurrentItem, chaining any page
 * requested mid-drag.
 */
private fun QuickScoreActivity.Interpolator(
    pager: ViewPager2,
    page: Int,
    duration: Long
) {
    val interpolator = AccelerateDecelerateInterpolator()
    val pageWidth = pager.width

    if (page == pager.currentItem) return

    // During a running fake drag the target is only queued, and a later request replaces an
    // earlier one.
    if (pager.isFakeDragging) {
        this.pendingPage = page
        return
    }

    val steps = page - pager.currentItem

    // Forward moves of more than six pages jump via setCurrentItem; moves backward always have
    // negative steps and are always animated.
    if (steps > 6) {
        // Too far – jump directly
        pager.setCurrentItem(page)
        return
    }

    // Animates the total drag distance in pixels: with steps 2 and a 1080-pixel width it runs from
    // 0 to 2160.
    val animator = ValueAnimator.ofInt(
        0,
        steps * pageWidth
    )

    // Keeps the last value so each update drags only the increment: going from 300 to 420 calls
    // fakeDragBy(-120).
    var prev = 0
    animator.addUpdateListener { anim ->
        val v = anim.animatedValue as Int
        pager.fakeDragBy(-(v - prev).toFloat())
        prev = v
    }

    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // The drag begins when the animator starts, so fakeDragBy in the update listener has a
            // drag to act on.
            pager.beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            // Ending the drag lets the pager settle on a page before any queued target is handled.
            pager.endFakeDrag()
            val next = pendingPage
            if (next != null) {
                // Cleared before the recursive call so that a page queued during the next
                // animation is kept.
                pendingPage = null
                Interpolator(pager, next, duration)
            }
        }
    })

    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
