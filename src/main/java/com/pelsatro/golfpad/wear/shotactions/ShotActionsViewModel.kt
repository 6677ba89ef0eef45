/*
 * Builds the shot action list shown on the watch. The position feeds hasLocation, and each value
 * from hasLocation rebuilds the items from clubHelper.watchItems. pairShotActions then groups
 * those items under titles. Tapping an action runs its handler and then sends a ShotListEvent on
 * eventFlow. preselectedItem is set only as a side effect of building the items, so
 * activatePreselected acts on whatever the latest build chose.
 */
package com.pelsatro.golfpad.wear.shotactions

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.Position
import com.pelsatro.golfpad.wear.utils.corutines.mapValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ShotActionsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts from the position at construction. MutableStateFlow ignores an assignment equal to
     * its current value, so updateData with an unchanged position emits nothing.
     */
    private val location = MutableStateFlow(getPosition())
    /**
     * Written only while items are built. If several actions are selected, the last one mapped
     * wins.
     */
    private var preselectedItem: ShotListAction? = null

    val hasLocation = location.mapValue { it != null }

    /**
     * The boolean is ignored: the live round state is rechecked on every value from hasLocation.
     * Without a live round, the preselection is also cleared, so activatePreselected does nothing.
     */
    val shotListItems = hasLocation.mapValue { _ ->
        when {
            !roundManager.hasLiveRound() -> {
                preselectedItem = null
                emptyList<ShotListItem>()
            }
            else -> getItems()
        }
    }

    /**
     * This is an index into the paired list, which starts with a Title entry, so it matches
     * displayed rows rather than watchItems. The -1 from indexOfFirst becomes null.
     */
    val preselectedItemPosition = shotListItems.mapValue { items ->
        items.indexOfFirst { it.preSelected }.takeIf { it != -1 }
    }

    /**
     * The default capacity is rendezvous, so each send suspends until a collector receives it.
     * receiveAsFlow delivers each event to only one collector.
     */
    internal val eventChannel = Channel<ShotListEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun updateData() {
        location.value = getPosition()
    }

    fun activatePreselected() {
        // Does nothing before a build with a selected action, or after a build without one.
        preselectedItem?.onClick?.invoke()
    }

    private fun getItems(): List<ShotListItem> {
        // Cleared first so that an action from an earlier build cannot survive when nothing is
        // selected now.
        preselectedItem = null
        return pairShotActions(
            clubHelper.watchItems
                .filter { it.key != -9 }
                .map { item ->
                    val isEnabled = item.selected
                    // Keys -8 to -1 get localized titles; every other key keeps the club item's
                    // own title.
                    ShotListAction(
                        key = item.key,
                        title = when (item.key) {
                            -8 -> resources.getString(R.string.undo)
                            -7 -> resources.getString(R.string.pick_up)
                            -6 -> resources.getString(R.string.putt_out)
                            -5 -> resources.getString(R.string.mark_flag)
                            -4 -> resources.getString(R.string.add_penalty)
                            -3 -> resources.getString(R.string.putter_fringe)
                            -2 -> resources.getString(R.string.track_putt)
                            -1 -> resources.getString(R.string.track_shot)
                            else -> item.title
                        },
                        preSelected = isEnabled,
                        onClick = {
                            item.handler.run()
                            viewModelScope.launch {
                                // Launched in a coroutine because send can suspend. The handler
                                // has already run synchronously by this point.
                                eventChannel.send(
                                    if (item.key == -6) ShotListEvent.PuttOut
                                    else ShotListEvent.Other
                                )
                            }
                        }
                    )
                }
                .map { action ->
                    if (action.preSelected) preselectedItem = action
                    // Keys -1 and -2 become SkipClub, and non-negative keys and -3 become Clubs.
                    // Everything else stands alone as Other, which lets pairShotActions merge
                    // neighbours of the same kind.
                    when (action.key) {
                        -1, -2 -> ShotListItem.SkipClub(listOf(action))
                        in 0..Int.MAX_VALUE -> ShotListItem.Clubs(listOf(action))
                        -3 -> ShotListItem.Clubs(listOf(action))
                        else -> ShotListItem.Other(action)
                    }
                }
        )
    }

    private fun getPosition(): Position? {
        // Outside a live round there is no position, which makes hasLocation false.
        return if (roundManager.hasLiveRound()) gameHelper?.position else null
    }
}

/**
 * Merges at most two adjacent Clubs, or two adjacent SkipClub entries, into one row. For example,
 * SkipClub(-1), SkipClub(-2), Clubs(3), Clubs(5), Clubs(7), Other(-4), Other(-8) yields
 * Title(track), SkipClub(-1,-2), Clubs(3,5), Clubs(7), Other(-4), Title(finish_hole), Spacing,
 * Other(-8).
 */
fun pairShotActions(items: List<ShotListItem>): List<ShotListItem> {
    val result = mutableListOf<ShotListItem>()
    var index = 0

    result.add(ShotListItem.Title(R.string.track))

    while (index < items.size) {
        val currentItem = items[index]
        val hasNext = (index + 1) < items.size
        val nextItem = if (hasNext) items[index + 1] else null

        val newItem: ShotListItem
        when {
            currentItem is ShotListItem.Clubs && nextItem is ShotListItem.Clubs -> {
                newItem = ShotListItem.Clubs(currentItem.clubs + nextItem.clubs)
                // Skips the consumed partner; the increment at the end of the loop then moves past
                // the pair.
                index++
            }

            currentItem is ShotListItem.SkipClub && nextItem is ShotListItem.SkipClub -> {
                newItem = ShotListItem.SkipClub(currentItem.actions + nextItem.actions)
                index++
            }

            else -> {
                val isUndo = currentItem is ShotListItem.Other && currentItem.action.key == -8

                newItem = currentItem
                if (isUndo) result.add(ShotListItem.Spacing)
            }
        }
        result.add(newItem)
        // Checked against the unmerged current item, so only a standalone key -4 action is
        // followed by the finish hole title.
        if (currentItem is ShotListItem.Other && currentItem.action.key == -4) {
            result.add(ShotListItem.Title(R.string.finish_hole))
        }
        index++
    }
    return result
}
