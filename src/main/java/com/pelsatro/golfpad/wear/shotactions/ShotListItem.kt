/*
 * Models each row of a shot-action list as one sealed item kind; items that hold actions report
 * preSelected from those actions, and the others stay false.
 */
package com.pelsatro.golfpad.wear.shotactions

sealed interface ShotListItem {

    data class Clubs(val clubs: List<ShotListAction>) : ShotListItem {

        override val preSelected: Boolean
            get() = clubs.any { it.preSelected }
    }

    data class SkipClub(val actions: List<ShotListAction>) : ShotListItem {

        override val preSelected: Boolean
            get() = actions.any { it.preSelected }
    }

    object Spacing : ShotListItem

    data class Title(val title: Int) : ShotListItem

    data class Other(val action: ShotListAction) : ShotListItem {

        override val preSelected: Boolean
            get() = action.preSelected
    }

    /**
     * Default for Spacing and Title; the three kinds that hold actions override it.
     */
    val preSelected: Boolean
        get() = false
}
