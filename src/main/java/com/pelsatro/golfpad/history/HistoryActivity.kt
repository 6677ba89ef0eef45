/*
 * Lists the user's stored rounds and lets the user open, back up or export them. populateRounds
 * fills the adapter from historyManager.roundsSorted on every resume, shows the empty view when
 * there are no rounds and hides the loading layout. scrollPosition is saved in onPause and
 * restored right after the list is repopulated. Tapping a row starts that round as a historical
 * round in the round manager and opens its summary. The sync menu item and pull-to-refresh both go
 * through syncHistory, and the menu branch with id 2 runs a diagnostic over all rounds that only
 * writes to the log.
 */
package com.pelsatro.golfpad.history

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.dataexport.DataExportActivity
import com.pelsatro.golfpad.model.CourseContainer
import com.pelsatro.golfpad.model.round.RoundContainer
import com.pelsatro.golfpad.proto.HolePlay
import com.pelsatro.golfpad.proto.Round
import com.pelsatro.golfpad.proto.RoundList
import com.pelsatro.golfpad.proto.Stroke
import com.pelsatro.golfpad.round.RoundSummaryActivity
import com.pelsatro.golfpad.setup.GlobalConfig
import com.pelsatro.golfpad.setup.Log
import contactlisteners.ContactsListener
import base.BaseActivity
import java.util.Collections
import java.util.Date
import java.util.Random
import decoration.DividerDecoration
import layoutbindings.ActivityHistoryBinding
import layoutbindings.HistoryItemBinding
import autoadvance.HoleDumper
import uihelpers.Recycler

class HistoryActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The first access inflates the layout and sets it as content; onCreate triggers this through
     * binding.run.
     */
    val binding: ActivityHistoryBinding by lazy {
        DataBindingUtil.setContentView<ActivityHistoryBinding>(this, R.layout.activity_history)
    }

    private val adapter: Recycler.ItemAdapter by lazy {
        // Rows are bound to their item and call editRound on tap; because of the cast, every item
        // handed to setItems must be a RoundContainer.
        recycler.HandicapAdapter { parent, round ->
            HistoryItemBinding.inflate(layoutInflater, parent, false).also {
                it.setItem(round)
                it.root.setOnClickListener { editRound(round as RoundContainer) }
            }
        }
    }

    /** A tapped round is edited as a historical round of the round manager, on its summary (as the main menu opens one). */
    fun editRound(round: RoundContainer) {
        // The full round is looked up again from historyManager by roundId and started in the
        // round manager before the summary activity is launched.
        roundManager.startHistoricalRound(historyManager.getRound(round.roundId), false)
        startActivity(Intent(this, RoundSummaryActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Force dark is switched off for the root view on Android 10 (API 29) and later, where the
        // setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById<View>(android.R.id.content)!!.rootView.isForceDarkAllowed = false
        }

        binding.run {
            recycler.layoutManager = LinearLayoutManager(applicationContext)
            recycler.addItemDecoration(DividerDecoration(context, R.drawable.styleguide_list_divider_1dp))
            // Pull-to-refresh runs a non-forced sync; syncHistory stops the spinner at once when
            // the user is not logged in.
            refresh.setOnRefreshListener { syncHistory(false) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item ids 1 and 3 are matched in onOptionsItemSelected. The sync icon is chosen each time
        // the menu is created and shows the problem icon when the user is not logged in.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.history_backup)).also { sync ->
            sync.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            when {
                !isLoggedIn() -> sync.setIcon(R.drawable.ic_sync_problem)
                else -> sync.setIcon(R.drawable.ic_sync_white)
            }
        }

        menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.data_export)).also { backup ->
            backup.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            backup.setIcon(R.drawable.ic_file_download_white)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                syncHistory(true)
            }
            3 -> {
                startActivity(Intent(this, DataExportActivity::class.java))
            }
            // Runs over every round from historyManager.getRoundList(null). For each round,
            // strokes are gathered hole by hole, in a shuffled hole order when a random int is
            // even, with each stroke's club id set to its hole index. Only rounds that are not
            // deleted and have at least one stroke with a GPS position are counted. For those, a
            // copy with its holes cleared and padded back to 18 empty holes is compared hole by
            // hole with the original.
            2 -> {
                // Logs how the auto-advance algorithm reassigns the strokes of each round to its holes.
                val dumper = HoleDumper()
                val testrounds = historyManager.getRoundList(null)
                val testStart = System.currentTimeMillis()
                val algorithmStrokes = IntArray(2)
                val results = RoundList.newBuilder()
                var strokesCount = 0
                var roundCount = 0
                var roundErrors = 0
                var holeErrors = 0
                testrounds.forEach { testRound ->
                    val orderArr = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17)
                    if (Random().nextInt() % 2 == 0) {
                        Collections.shuffle(orderArr)
                    }
                    val testRoundStrokes = orderArr.fold(listOf<Stroke>()) { acc, value ->
                        if (value < testRound.ownerHoleCount) {
                            acc + testRound.getOwnerHole(value).strokeList.map { it.toBuilder().setClubId(value).build() }
                        } else {
                            acc
                        }
                    }

                    if (!testRoundStrokes.none { it.hasGpsState() && it.gpsState.hasPos() } &&!testRound.deleted) {
                        val roundBuilder = Round.newBuilder(testRound.toBuilder().clearOwnerHole().build())
                        for (i in roundBuilder.ownerHoleCount until 18) {
                            roundBuilder.addOwnerHole(HolePlay.newBuilder())
                        }
                        RoundContainer.Single(roundBuilder)
                        roundCount++
                        val before = "${CourseContainer.fromRound(testRound)} ${Date(testRound.finishTimestampMs)}"
                        strokesCount+=testRoundStrokes.size
                        val holeErrorStr = buildString {
                            for (testHole in 0..17) {
                                // A hole matches when the stroke counts agree and every stroke has
                                // the same GPS state and club type; otherwise both holes are
                                // dumped into the log text and holeErrors goes up by one.
                                if (testRound.getOwnerHole(testHole).strokeCount == roundBuilder.getOwnerHole(testHole).strokeCount
                                        && testRound.getOwnerHole(testHole).strokeList.indices.all { i -> testRound.getOwnerHole(testHole).strokeList[i].gpsState == roundBuilder.getOwnerHole(testHole).strokeList[i].gpsState && testRound.getOwnerHole(testHole).strokeList[i].club.type == roundBuilder.getOwnerHole(testHole).strokeList[i].club.type }) {

                                } else {
                                    append(
                                        " hole ${testHole + 1} origStrokes=${testRound.getOwnerHole(testHole).strokeCount} resStrokes=${roundBuilder.getOwnerHole(testHole).strokeCount}:\n" +
                                                "\t\t[${dumper.dump(testRound.getOwnerHole(testHole))}]," +
                                                ":\n\t\t[${dumper.dump(roundBuilder.getOwnerHole(testHole))}]\n")
                                    holeErrors++
                                }
                            }
                        }
                        val roundErrorsStr = buildString {
                            if (holeErrorStr.isNotEmpty()) {
                                append(", ${GlobalConfig.roundWebLink(roundBuilder.roundToken, false)}\n ERROR: \n$holeErrorStr")
                            }
                        }
                        // A round with any differing hole counts as one round error and is added
                        // to results.
                        if (holeErrorStr.isNotEmpty()) {
                            roundErrors++
                            results.addRound(testRound)
                        }
                        Log.d("AutoAdvanceTest", (before + roundErrorsStr))
                    }
                }

                // The elapsed time is in whole seconds, truncated by the integer division.
                val elapsed = (System.currentTimeMillis() - testStart) / 1000L
                Log.d("AutoAdvanceTest", "processed ${testrounds.size} courses, ($roundCount with gps shots) $strokesCount strokes, time=${elapsed}sec")

                // This is the percentage of counted rounds with errors, e.g. 3 error rounds out of
                // 12 counted gives 25; the text is empty only when there were no rounds at all.
                val testErrorsPercent = when (testrounds.size) {
                    0 -> ""
                    else -> {
                        String.format("(%d%% errors)", Math.round(100f.times(roundErrors).div(roundCount)))
                    }
                }
                // Hole errors are divided by 18 holes per counted round, e.g. 9 differing holes
                // over 10 rounds gives 9 * 100 / 180 = 5.
                val autoadvAccuracyPercent = when (testrounds.size) {
                    0 -> ""
                    else -> {
                        String.format("(%d%% errors)", Math.round(100f.times(holeErrors).div(roundCount * 18)))
                    }
                }
                Log.d("AutoAdvanceTest", "${holeErrors} diffs on holes$autoadvAccuracyPercent${roundErrors} courses$testErrorsPercent total strokes: ${algorithmStrokes[1]} correctly placed ${algorithmStrokes[0]}")
                results.build()
            }
        }
        return true
    }

    /**
     * forced is true from the menu and false from pull-to-refresh, and completion is reported to a
     * ContactsListener. When the user is not logged in, a non-forced sync clears the refresh
     * spinner here at once, while a forced one leaves it as it is.
     */
    fun syncHistory(forced: Boolean) {
        historyHelper.syncHistory(forced).listenOnce(ContactsListener(this, 10))
        if (!isLoggedIn() && !forced) {
            binding.refresh.isRefreshing = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Remembers the first visible row so that onResume can return to it after the list is
        // rebuilt.
        scrollPosition = (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    override fun onResume() {
        super.onResume()
        populateRounds()
        // Scrolls after populateRounds has replaced the items, to the position saved in onPause,
        // which is 0 on the first start.
        binding.recycler.layoutManager!!.scrollToPosition(scrollPosition)
    }

    /**
     * Starts at DEFAULT_INDEX (0), the top of the list.
     */
    var scrollPosition = DEFAULT_INDEX

    fun populateRounds() {
        val courses = historyManager.roundsSorted
        binding.run {
            empty.visibility = if (courses.size > 0) View.GONE else View.VISIBLE
            // The adapter is assigned again on every call, after its items have been replaced.
            recycler.adapter = adapter.also { it.setItems(courses) }
            loadingLayout.loading.visibility = View.GONE
        }
    }
}
