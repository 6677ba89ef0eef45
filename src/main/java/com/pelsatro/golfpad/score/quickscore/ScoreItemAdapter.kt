/*
 * Lists the rows of one Quickscore hole page and turns taps into quick scores. `submit` hands the
 * adapter one `ScoreItem` per player, and each `Holder` observes its item's cursor `LiveData` and
 * redraws from it. The plus and minus buttons and the sand box go through `enter`, which makes the
 * page's hole the round's current hole, writes the quick score and then posts a new cursor so the
 * observer redraws the row. Which rows show their extras is kept in the activity's expanded set,
 * where -1 stands for every player.
 */
package com.pelsatro.golfpad.score.quickscore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.customviews.MoreOptionsButtonView
import com.pelsatro.golfpad.gameround.RoundEventSource
import com.pelsatro.golfpad.gameround.RoundService
import com.pelsatro.golfpad.model.HoleCursor
import com.pelsatro.golfpad.model.PlayerCursor
import com.pelsatro.golfpad.utils.Utils

/** A player of the round that each Quickscore page lists. */
class ScorableItem(val player: PlayerCursor) {
    /**
     * Each call makes a new row model with its own empty cursor, so rows made for different pages
     * share no state.
     */
    fun createRowModel(): ScoreItem = ScoreItem(player)
}

/** One player's row on one hole page: the hole it shows and the shot signal that changed it. */
class ScoreItem(val player: PlayerCursor) {
    /**
     * Holds no value at first; the row is drawn from it only once a cursor is posted, and `enter`
     * posts a fresh one after every change.
     */
    val cursor: MutableLiveData<HoleCursor> = MutableLiveData()
    var shotSignal: RoundService.ShotSignal? = null
}

/**
 * The rows of one hole page: per player the strokes, and under "More" the putts, penalties and
 * sand. A change is entered as the player's quick score of that hole.
 */
class ScoreItemAdapter(
    private val activity: QuickScoreActivity,
    private val moreOptionsListener: QuickScoreActivity.MoreOptionsListener
) : RecyclerView.Adapter<ScoreItemAdapter.Holder>() {

    private var items: List<ScoreItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row, whatever changed.
     */
    fun submit(list: List<ScoreItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.quick_score_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById<TextView>(R.id.quickScorePlayerName)!!
        private val strokes: TextView = view.findViewById<TextView>(R.id.quickScoreStrokes)!!
        private val putts: TextView = view.findViewById<TextView>(R.id.quickScorePutts)!!
        private val penalties: TextView = view.findViewById<TextView>(R.id.quickScorePenalties)!!
        private val sand: CheckBox = view.findViewById<CheckBox>(R.id.quickScoreSand)!!
        private val more: MoreOptionsButtonView = view.findViewById<MoreOptionsButtonView>(R.id.quickScoreMoreOptions)!!
        private val extras: View = view.findViewById<View>(R.id.quickScoreExtras)!!
        // The item this holder shows, so a later `bind` can detach the observer from it.
        private var item: ScoreItem? = null
        // One observer per holder, so the same instance can be removed from the old item's cursor
        // and added to the new one.
        private val observer = Observer<HoleCursor> { show(it) }

        init {
            more.setCollapsedText(R.string.quick_score_more)
            more.setExpandedText(R.string.quick_score_less)
            more.setOnExpandedChangeListener { _, expanded -> onExpandedChanged(expanded) }
            view.findViewById<View>(R.id.quickScoreStrokesPlus)!!.setOnClickListener { changeStrokes(1) }
            view.findViewById<View>(R.id.quickScoreStrokesMinus)!!.setOnClickListener { changeStrokes(-1) }
            view.findViewById<View>(R.id.quickScorePuttsPlus)!!.setOnClickListener { changePutts(1) }
            view.findViewById<View>(R.id.quickScorePuttsMinus)!!.setOnClickListener { changePutts(-1) }
            view.findViewById<View>(R.id.quickScorePenaltiesPlus)!!.setOnClickListener { changePenalties(1) }
            view.findViewById<View>(R.id.quickScorePenaltiesMinus)!!.setOnClickListener { changePenalties(-1) }
            // A sand toggle re-enters the hole's current strokes, putts and penalties with only
            // the sand flag changed; nothing happens while no cursor is set.
            sand.setOnClickListener { hole()?.let { enter(it, it.strokes, it.putts, it.penalties, sand.isChecked) } }
        }

        fun bind(item: ScoreItem) {
            // Without this, a recycled holder would also be redrawn by changes to the row it
            // showed before.
            this.item?.cursor?.removeObserver(observer)
            this.item = item
            name.text = Utils.getNameOrMock(item.player.contact, false)
            val expandedSet = activity.uiHelper.getExpandedSet()
            // The row is expanded if every player is (-1) or this player's index is in the set.
            val expanded = expandedSet.contains(-1) || expandedSet.contains(item.player.playerIndex)
            more.setExpandedSkipAnimation(expanded)
            extras.visibility = if (expanded) View.VISIBLE else View.GONE
            // Observing with the activity as owner delivers changes only while it is started and
            // drops the observer when it is destroyed.
            item.cursor.observe(activity, observer)
        }

        private fun hole(): HoleCursor? = item?.cursor?.value

        private fun show(hole: HoleCursor?) {
            // A hole counts as scored once it has strokes or the ball was picked up; otherwise the
            // three counts show blank rather than 0.
            val scored = hole != null && (hole.strokes > 0 || hole.isBallPickedUp)
            strokes.text = if (scored) hole!!.strokes.toString() else ""
            putts.text = if (scored) hole!!.putts.toString() else ""
            penalties.text = if (scored) hole!!.penalties.toString() else ""
            sand.isChecked = hole != null && hole.sand
        }

        private fun onExpandedChanged(expanded: Boolean) {
            val player = item?.player ?: return
            moreOptionsListener.showDefaultMoreOptions()
            extras.visibility = if (expanded) View.VISIBLE else View.GONE
            val expandedSet = activity.uiHelper.getExpandedSet()
            // Removing -1 reports whether it was there; only then is the set spelled out player by
            // player before this row's change.
            if (expandedSet.remove(-1)) {
                // "Every player" becomes the list of the round's players; this one is then added
                // or taken out.
                activity.scoreService.roundContainer.forEachPlayer { expandedSet.add(it.playerIndex) }
            }
            if (expanded) expandedSet.add(player.playerIndex) else expandedSet.remove(player.playerIndex)
            activity.uiHelper.putExpanded("quickscore_expanded_extras_players", expandedSet)
        }

        /** An unscored hole takes the hole's par first; then each tap adds or takes one stroke. */
        private fun changeStrokes(delta: Int) {
            val hole = hole() ?: return
            // An unscored hole takes its par whichever button is tapped (par 4 gives 4; a par of 0
            // gives 1), and strokes never drop below 1. Putts, then penalties, are cut to fit:
            // strokes 5, putts 3, penalties 2, minus gives total 4, putts min(3, 2) = 2 and
            // penalties min(2, 2) = 2.
            val total = if (hole.strokes == 0) maxOf(1, hole.par) else maxOf(1, hole.strokes + delta)
            val putts = minOf(hole.putts, total - hole.penalties).coerceAtLeast(0)
            enter(hole, total, putts, minOf(hole.penalties, total - putts), hole.sand)
        }

        private fun changePutts(delta: Int) {
            val hole = hole() ?: return
            if (hole.strokes == 0) return
            val putts = hole.putts + delta
            // Putts and penalties together may not exceed strokes: with strokes 4 and penalties 2,
            // a third putt is refused and nothing is entered.
            if (putts < 0 || putts + hole.penalties > hole.strokes) return
            enter(hole, hole.strokes, putts, hole.penalties, hole.sand)
        }

        private fun changePenalties(delta: Int) {
            val hole = hole() ?: return
            if (hole.strokes == 0) return
            val penalties = hole.penalties + delta
            // Same bound as for putts: a change that would go below 0 or make putts plus penalties
            // exceed strokes is dropped.
            if (penalties < 0 || hole.putts + penalties > hole.strokes) return
            enter(hole, hole.strokes, hole.putts, penalties, hole.sand)
        }

        private fun enter(hole: HoleCursor, total: Int, putts: Int, penalties: Int, sand: Boolean) {
            val service = activity.scoreService
            // A quick score is entered on the round's current hole: the page's hole becomes it.
            if (service.currentHoleIndex != hole.index) {
                service.setCurrentHoleIndex(hole.index, RoundEventSource.APP_QUICK_SCORE)
            }
            // The hole's fairway hit type is passed through unchanged.
            service.setQuickScore(
                hole.playerCursor.playerIndex, total, putts, penalties, sand,
                hole.fairwayStatus.hitType, false
            )
            // A new cursor for the same player and hole is posted, which fires the observer and
            // redraws the row.
            item?.cursor?.value = HoleCursor(hole.playerCursor, hole.index)
        }
    }
}
