/*
 * Records the promotions completely visible after the list's first layout and updates the unseen
 * count once, then stops listening.
 */
package com.pelsatro.golfpad.promotions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import partners.PartnersPromoManager2

class VisibleItemsLayoutListener(
    private val manager: LinearLayoutManager,
    private val promotions: List<PartnersPromoManager2.Promotion>,
    private val activity: PromotionsActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so it runs only once; later changes in visibility are tracked by
        // VisibleItemsScrollListener.
        view.removeOnLayoutChangeListener(this)
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        // First is -1 (RecyclerView.NO_POSITION) when no item is fully visible; with positions 1
        // to 3 of 5 visible, subList(1, 4) adds those three items.
        if (
            first >= 0 &&
            last < promotions.size
        ) {
            activity.shownPromotions += promotions.subList(first, last + 1)
        }
        val unseen = promotions.count { promo ->
            promo.viewed.not() && promo !in activity.shownPromotions
        }
        activity.binding.setUnseenCount(unseen)
    }
}
