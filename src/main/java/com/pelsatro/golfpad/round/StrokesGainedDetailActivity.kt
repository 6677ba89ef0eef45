/*
 * Builds a per-hole strokes-gained breakdown of the player's own round. For each of 18 holes it
 * computes a hole total and a figure per stroke with StrokesGainedStatComputer, storing them in
 * StrokesGainedStatRow objects. It then inflates one row view per played hole with a score cell, a
 * coloured total and a flow of coloured club labels. All data comes from the round container that
 * statsHelper returns. The row list is complete before any view is made, and its index always
 * equals the hole number. Scroll position survives recreation, and the upgrade button follows
 * isPremium() on every resume.
 */
package com.pelsatro.golfpad.round

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.clubs.ClubUtils
import com.pelsatro.golfpad.model.round.RoundContainer
import com.pelsatro.golfpad.proto.Club
import com.pelsatro.golfpad.proto.HolePlay
import com.pelsatro.golfpad.proto.Stroke
import com.pelsatro.golfpad.scorecard.ScorecardDecorator
import com.pelsatro.golfpad.scoring.ScoringHelper
import com.pelsatro.golfpad.stats.club.base.StrokeFilter
import com.pelsatro.golfpad.stats.club.computer.ShotStats
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer
import com.pelsatro.golfpad.stats.common.HoleFilter
import com.pelsatro.golfpad.stats.round.StrokesGainedStatRow
import java.util.Objects
import org.apmem.tools.layouts.FlowLayout
import scorecard.ScoreCell

open class StrokesGainedDetailActivity : BaseActivity() {

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strokes_gained_detail)
        findViewById<ImageView>(R.id.btnCloseStrokesGainedDetail)!!.setOnClickListener { finish() }
        val roundHolder = statsHelper
        val round = roundHolder.getRoundContainer(false)
        // The filter-free GAINED_TOTAL stat is registered once and reused for every hole; each
        // process call fills it for one hole filter, and reset at the end of that hole's branch
        // clears it for the next.
        val totalResult = ShotStats.GAINED_TOTAL.create(null, null) as StrokesGainedStat
        val calculator = StrokesGainedStatComputer()
        calculator.addStat(totalResult)
        val holeRound = roundHolder.getRoundContainer(false)
        val rows = ArrayList<StrokesGainedStatRow>()
        val holePlays = holeRound.owner.holePlays
        // One row per hole; holes without strokes get an empty row
        for (hole in 0 until 18) {
            val strokes = ScoringHelper.getStrokes(holePlays, hole)
            if (strokes == 0) {
                rows.add(StrokesGainedStatRow(null, null, null, 0))
            } else {
                // Only the hole filter narrows this pass, so totalResult holds the whole hole's
                // strokes gained.
                calculator.process(round, RoundContainer.SELF_INDEX, HoleFilter.HoleNumberFilter(hole))
                // Hole numbers are zero-based in the loop but one-based on screen, e.g. hole 0
                // becomes "#1".
                val title = "#" + (hole + 1)
                val score = "$strokes"
                val strokesGained: String
                if (!totalResult.isAvailable) {
                    strokesGained = " N/A "
                } else {
                    val total = totalResult.value.value
                    // Values that round to zero at two decimals print "0"; for example -0.004
                    // gives round(-0.4) = 0, so "0" shows instead of "-0.00". A value of 1.237
                    // prints "1.24". An unavailable stat gives " N/A " with spaces, while NaN
                    // gives "N/A" without them.
                    strokesGained = if (total.isNaN()) {
                        "N/A"
                    } else if (Math.round(total * 100.0f) / 100.0f == 0.0f) {
                        "0"
                    } else {
                        String.format("%.2f", total)
                    }
                }
                val color = roundHolder.getStrokesGainedColor(totalResult, true)
                val row = StrokesGainedStatRow(title, score, strokesGained, color)
                val strokeRound = roundHolder.getRoundContainer(false)
                val holeFilter = HoleFilter.HoleNumberFilter(hole)
                for (strokeIndex in 0 until strokes) {
                    val type = (strokeRound.owner.holePlays[hole] as HolePlay).getStroke(strokeIndex).type
                    // Penalty strokes get no strokes-gained figure; they are labelled "Pn" with a
                    // fixed colour and a false decor flag.
                    if (type == Stroke.StrokeType.PENALTY) {
                        val penaltyColor = roundHolder.getStrokesGainedColor(8)
                        row.addStroke("Pn", penaltyColor, false)
                    } else {
                        // Each stroke gets its own stat and computer, filtered by both stroke
                        // index and hole. The result covers that single stroke and is never added
                        // to the hole total.
                        val strokeFilter = StrokeFilter.StrokeIndexFilter(strokeIndex)
                        val strokeResult = ShotStats.GAINED_TOTAL.create(strokeFilter, null) as StrokesGainedStat
                        val strokeCalculator = StrokesGainedStatComputer()
                        strokeCalculator.addStat(strokeResult)
                        strokeCalculator.process(strokeRound, RoundContainer.SELF_INDEX, holeFilter)
                        val stroke = (strokeRound.owner.holePlays[hole] as HolePlay).getStroke(strokeIndex)
                        var clubName = ClubUtils.getTypeName(stroke.club)
                        // A stroke with no club name falls back to the putter's type name when it
                        // is a putt. Otherwise it gets three spaces, so the label keeps some
                        // width.
                        if (clubName.length == 0) {
                            clubName = if (stroke.type == Stroke.StrokeType.PUTT) {
                                ClubUtils.getTypeName(Club.newBuilder().setType(Club.ClubType.PUTTER).build() as Club)
                            } else {
                                "   "
                            }
                        }
                        val strokeColor = roundHolder.getStrokesGainedColor(strokeResult, false)
                        row.addStroke(clubName, strokeColor, true)
                    }
                }
                rows.add(row)
                // Reset happens only for holes that were processed; holes without strokes never
                // touch totalResult.
                totalResult.reset()
            }
        }
        val inflater = layoutInflater
        val container = findViewById<LinearLayout>(2131362134)!!
        // Clearing first makes sure the list shows only the rows built below.
        container.removeAllViews()
        val currentRound = roundHolder.getRoundContainer(false)
        // The score cell is decorated as the scorecard's black theme does it: the score image by
        // par (par for holes with no strokes or no par), the pickup mark for picked-up holes.
        val decorator = ScorecardDecorator(ScorecardDecorator.THEME_BLACK)
        // Rows were added for all 18 holes in order, so the row index is also the hole index
        // of the hole cursor.
        for (index in rows.indices) {
            val row = rows[index]
            // Only rows with strokes get a view and a divider. The skipped placeholders still hold
            // their list slot, which keeps index valid as the hole index.
            if (row.strokeCount != 0) {
                // Passing the container with attachToRoot false gives the view its layout params
                // without attaching it; addView below attaches it after it is filled.
                val view = inflater.inflate(2131558557, container, false)
                val titleView = view.findViewById<TextView>(2131362137)!!
                val scoreView = view.findViewById<TextView>(2131362369)!!
                titleView.text = row.index
                val holeScore = currentRound.getPlayerCursor(RoundContainer.SELF_INDEX).getHoleCursor(index)
                decorator.decorate(ScoreCell(scoreView), holeScore)
                scoreView.text = row.score
                val strokesGainedView = view.findViewById<TextView>(2131362435)!!
                // mutate() gives this row its own drawable state, so setColor does not recolour
                // other users of the same resource.
                val background = resources.getDrawable(2131231669).mutate() as GradientDrawable
                background.setColor(row.valueColor)
                strokesGainedView.setBackgroundDrawable(background)
                strokesGainedView.text = row.value
                val clubsLayout = view.findViewById<FlowLayout>(2131362394)!!
                Objects.toString(clubsLayout)
                for (labelIndex in 0 until row.strokeCount) {
                    val labelView = TextView(this)
                    labelView.gravity = 17
                    labelView.setPadding(10, 0, 10, 0)
                    // Each label is a square of 35 dp. Padding and margins are raw pixel values
                    // and are not scaled.
                    val size = dpToPx(35)
                    val params: ViewGroup.MarginLayoutParams = FlowLayout.LayoutParams(size, size)
                    params.setMargins(10, 5, 0, 0)
                    labelView.layoutParams = params
                    // A true decor flag draws the label on a tinted copy of a circle drawable;
                    // false paints the colour straight onto the label. Above, club strokes were
                    // added with true and penalties with false.
                    val filled = row.getStrokeDecor(labelIndex)
                    if (filled) {
                        val circle = resources.getDrawable(2131230911).mutate() as GradientDrawable
                        circle.setColor(row.getStrokeColor(labelIndex))
                        labelView.setBackgroundDrawable(circle)
                    } else {
                        labelView.setBackgroundColor(row.getStrokeColor(labelIndex))
                    }
                    labelView.text = row.getStrokeTitle(labelIndex)
                    clubsLayout.addView(labelView)
                }
                view.setOnClickListener { }
                view.findViewById<View>(2131362356)!!.visibility = View.VISIBLE
                container.addView(view)
                // A 1-pixel divider follows every shown row, the last one included.
                val divider = View(this)
                divider.layoutParams = LinearLayout.LayoutParams(-1, 1)
                divider.setBackgroundColor(ContextCompat.getColor(this, 2131099848))
                container.addView(divider)
            }
        }
    }

    public final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The default of 0 applies when no position was saved.
        val position = savedInstanceState.getInt("SCROLL_POSITION", 0)
        val scrollView = findViewById<ScrollView>(R.id.strokesGainedDetailScrollView)!!
        // This runs after onCreate has built the rows. Posting defers the scroll until the view
        // has laid them out, so the saved offset is not clamped against an empty scroll range.
        scrollView.post { scrollView.scrollY = position }
    }

    public final override fun onResume() {
        super.onResume()
        // The button is looked up with ?. and is left alone when the layout has none. Checking on
        // every resume updates it when the user returns to this screen, for example from the
        // upgrade flow.
        findViewById<View>(R.id.btnUpgradeToPremium)?.visibility = if (isPremium()) View.GONE else View.VISIBLE
    }

    open fun onUpgradeClick(view: View) {
        showUpgrade()
    }

    public final override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val scrollView = findViewById<ScrollView>(R.id.strokesGainedDetailScrollView)!!
        // The saved scrollY is the same pixel offset that onRestoreInstanceState reapplies.
        savedInstanceState.putInt("SCROLL_POSITION", scrollView.scrollY)
    }
}
