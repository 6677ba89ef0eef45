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
import clubs.ClubNames
import colors.StrokeColors
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.proto.Club
import com.pelsatro.golfpad.proto.HolePlay
import com.pelsatro.golfpad.proto.Stroke
import filter.RoundFilter
import java.util.Objects
import metrics.StrokesGainedMetric
import org.apmem.tools.layouts.FlowLayout
import rows.HoleRow
import scoring.HoleScore
import scoring.ScoreRules
import stats.HoleStrokes
import strokesgained.StrokesGainedCalculator
import strokesgained.StrokesGainedResult
import style.AppTheme
import theme.ScoreBadge
import theme.ThemeColors
import ui.Drawables

open class StrokesGainedDetailActivity : BaseActivity() {

    /**
     * Builds one row per hole: the hole's total strokes gained, then one coloured label per
     * stroke.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strokes_gained_detail)
        findViewById<ImageView>(R.id.btnCloseStrokesGainedDetail).setOnClickListener { finish() }
        val roundHolder = session().roundHolder
        val round = roundHolder.round()
        // totalResult is reused for every hole. Its sum and count are reset after each hole so
        // values don't carry over.
        val totalResult = StrokesGainedMetric.TOTAL.createResult(null, 0) as StrokesGainedResult
        val calculator = StrokesGainedCalculator()
        calculator.add(totalResult)
        val holeRound = roundHolder.round()
        val rows = ArrayList<HoleRow>()
        val holePlays = holeRound.playerRound(-1).holePlays()
        // One row per hole; holes without strokes get an empty row
        for (hole in 0 until 18) {
            // A hole with zero strokes gets a row with no labels, and the render loop skips that
            // row.
            val strokes = HoleStrokes.count(hole, holePlays)
            if (strokes == 0) {
                rows.add(HoleRow(0, null, null, null))
            } else {
                calculator.calculate(round, RoundFilter(hole, 2, 0.toByte()))
                val title = "#" + (hole + 1)
                val score = "$strokes"
                val strokesGained: String
                // With no value the text is " N/A ", padded with spaces. A NaN total shows "N/A"
                // without padding.
                if (!totalResult.hasValue()) {
                    strokesGained = " N/A "
                } else {
                    val total = totalResult.value.total
                    strokesGained = if (total.isNaN()) {
                        "N/A"
                    } else if (Math.round(total * 100.0f) / 100.0f == 0.0f) {
                        "0"
                    } else {
                        // Uses the default locale, so the decimal separator may be a comma.
                        String.format("%.2f", total)
                    }
                }
                val color = StrokeColors.forResult(totalResult, true)
                val row = HoleRow(color, title, score, strokesGained)
                val strokeRound = roundHolder.round()
                val holeFilter = RoundFilter(hole, 2, 0.toByte())
                for (strokeIndex in 0 until strokes) {
                    val type = (strokeRound.playerRound(-1).holePlays()[hole] as HolePlay).getStroke(strokeIndex).type
                    // Penalty strokes get the "Pn" label on a flat, unfilled background, and no
                    // strokes-gained value is calculated for them.
                    if (type == Stroke.StrokeType.PENALTY) {
                        val penaltyColor = StrokeColors.forIndex(8)
                        row.labels.add("Pn")
                        row.colors.add(penaltyColor)
                        row.filled.add(false)
                    } else {
                        // Each other stroke gets its own result and calculator, filtered to this
                        // stroke index inside the hole filter.
                        val strokeFilter = RoundFilter(strokeIndex, 1, 0.toByte())
                        val strokeResult = StrokesGainedMetric.TOTAL.createResult(strokeFilter, 0) as StrokesGainedResult
                        val strokeCalculator = StrokesGainedCalculator()
                        strokeCalculator.add(strokeResult)
                        strokeCalculator.calculate(strokeRound, holeFilter)
                        val stroke = (strokeRound.playerRound(-1).holePlays()[hole] as HolePlay).getStroke(strokeIndex)
                        var clubName = ClubNames.shortName(stroke.club)
                        // A stroke with no club name falls back to the putter's short name for
                        // putts. Other strokes get three spaces so the label still has text.
                        if (clubName.length == 0) {
                            clubName = if (stroke.type == Stroke.StrokeType.PUTT) {
                                ClubNames.shortName(Club.newBuilder().setType(Club.ClubType.PUTTER).build() as Club)
                            } else {
                                "   "
                            }
                        }
                        val strokeColor = StrokeColors.forResult(strokeResult, false)
                        row.labels.add(clubName)
                        row.colors.add(strokeColor)
                        row.filled.add(true)
                    }
                }
                rows.add(row)
                // Clears the shared total before the next hole is calculated.
                totalResult.sum = 0.0f
                totalResult.count = 0
            }
        }
        val inflater = layoutInflater
        val container = findViewById<LinearLayout>(2131362134)
        container.removeAllViews()
        val currentRound = sessionManager.currentRoundHolder().round()
        if (ThemeColors.scoreColors.size < 0) {
            throw IllegalArgumentException("Unknown theme")
        }
        // Rows were added for all 18 holes in order, so the row index is also the hole index
        // passed to HoleScore.
        for (index in rows.indices) {
            val row = rows[index]
            if (row.labels.size != 0) {
                val view = inflater.inflate(2131558557, container, false)
                val titleView = view.findViewById<TextView>(2131362137)
                val scoreView = view.findViewById<TextView>(2131362369)
                titleView.text = row.title
                val badge = ScoreBadge(this, scoreView)
                val playerRound = currentRound.playerRound(-1)
                val holeScore = HoleScore(playerRound, index)
                val strokes = holeScore.strokes()
                val scoreColors = ThemeColors.scoreColors
                // 4 is the neutral (par) score type
                var scoreType = 4
                // Picked-up holes get their own background and highlight text colour. Scored holes
                // with a positive par get a score type. That type stays 4 when the round's format
                // hides score to par.
                if (strokes != 0 && holeScore.par() > 0 || holeScore.isPickedUp()) {
                    if (holeScore.isPickedUp()) {
                        val drawable = Drawables.load(this, 2131231086)
                        badge.container.background = drawable
                        val theme = AppTheme.current
                        val textColor = theme.colorFor(theme.highlight)
                        badge.label!!.setTextColor(textColor)
                    } else {
                        val score = holeScore.score()
                        if (!ScoreRules.hidesScoreToPar(playerRound.settings().format)) {
                            scoreType = com.google.android.recaptcha.internal.a_2.b(score - holeScore.par(), 1, 7)
                        }
                        badge.show(scoreType, true)
                        val textColor = scoreColors[0][if (Math.abs(com.google.android.recaptcha.internal.a_2.d(scoreType)) > 1) 0 else 1]
                        badge.label!!.setTextColor(textColor)
                    }
                } else {
                    // A hole with no strokes or no par shows the neutral badge.
                    badge.show(4, true)
                    val textColor = scoreColors[0][2]
                    badge.label!!.setTextColor(textColor)
                }
                scoreView.text = row.score
                val strokesGainedView = view.findViewById<TextView>(2131362435)
                val background = resources.getDrawable(2131231669) as GradientDrawable
                background.setColor(row.color)
                strokesGainedView.setBackgroundDrawable(background)
                strokesGainedView.text = row.strokesGained
                val clubsLayout = view.findViewById<FlowLayout>(2131362394)
                Objects.toString(clubsLayout)
                val labels = row.labels
                labels.size
                for (labelIndex in 0 until labels.size) {
                    val labelView = TextView(this)
                    labelView.gravity = 17
                    labelView.setPadding(10, 0, 10, 0)
                    // Each label is a 35dp square. Its padding and margins are raw pixel values.
                    val size = dpToPx(35)
                    val params: ViewGroup.MarginLayoutParams = FlowLayout.LayoutParams(size, size)
                    params.setMargins(10, 5, 0, 0)
                    labelView.layoutParams = params
                    val filled = row.filled[labelIndex]
                    val colors = row.colors
                    if (filled) {
                        val circle = resources.getDrawable(2131230911) as GradientDrawable
                        circle.setColor(colors[labelIndex])
                        labelView.setBackgroundDrawable(circle)
                    } else {
                        labelView.setBackgroundColor(colors[labelIndex])
                    }
                    labelView.text = labels[labelIndex]
                    clubsLayout.addView(labelView)
                }
                view.setOnClickListener { }
                view.findViewById<View>(2131362356).visibility = View.VISIBLE
                container.addView(view)
                val divider = View(this)
                divider.layoutParams = LinearLayout.LayoutParams(-1, 1)
                divider.setBackgroundColor(ContextCompat.getColor(this, 2131099848))
                container.addView(divider)
            }
        }
    }

    public final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The restore is posted so it runs after layout, when the ScrollView can accept the
        // offset. The key must match the one in onSaveInstanceState.
        val position = savedInstanceState.getInt("SCROLL_POSITION", 0)
        val scrollView = findViewById<ScrollView>(R.id.strokesGainedDetailScrollView)
        scrollView.post { scrollView.scrollY = position }
    }

    public final override fun onResume() {
        super.onResume()
        // Checked on every resume, so the button hides once a purchase finishes elsewhere. The
        // safe call lets layouts without the button work.
        findViewById<View>(R.id.btnUpgradeToPremium)?.visibility = if (isPremium()) View.GONE else View.VISIBLE
    }

    open fun onUpgradeClick(view: View) {
        openUpgrade()
    }

    public final override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val scrollView = findViewById<ScrollView>(R.id.strokesGainedDetailScrollView)
        savedInstanceState.putInt("SCROLL_POSITION", scrollView.scrollY)
    }
}
