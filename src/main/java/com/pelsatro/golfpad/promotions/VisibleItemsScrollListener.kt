/*
 * Adds the promotions completely visible after each scroll to shownPromotions and refreshes the
 * unseen count on the binding.
 */
package com.pelsatro.golfpad.promotions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import partners.PartnersPromoManager2

class VisibleItemsScrollListener(
    private val manager: LinearLayoutManager,
    private val promotions: List<PartnersPromoManager2.Promotion>,
    private val activity: PromotionsActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        if (
            first >= 0 &&
            last < promotions.size
        ) {
            activity.shownPromotions += promotions.subList(first, last + 1)
        }
        // Counts promotions neither viewed earlier nor seen now: with five promotions, two of them
        // viewed and two others in the set, one remains.
        val unseen = promotions.count { promo ->
            promo.viewed.not() && promo !in activity.shownPromotions
        }
        activity.binding.setUnseenCount(unseen)
    }
}
