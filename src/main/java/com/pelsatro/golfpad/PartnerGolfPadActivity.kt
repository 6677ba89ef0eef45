/*
 * Shows a fixed list of partner program offers in a vertical RecyclerView. Each PartnerItem
 * carries a title, a description and an action-button factory that gets the item view. The items
 * are turned into Recycler.Item values by the activity's recycler and handed to a HandicapAdapter,
 * which uses PartnerItemDelegate for layouts and binding.
 */
package com.pelsatro.golfpad

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import layoutbindings.ActivityPartnerGolfPadBinding
import partners.AffiliateAction
import partners.ProductAction
import recycler.HandicapAdapter
import com.pelsatro.golfpad.utils.MiscHelper
import decoration.ListDivider
import uihelpers.PartnerItem
import uihelpers.Recycler
import java.util.Arrays

class PartnerGolfPadActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val binding:ActivityPartnerGolfPadBinding = DataBindingUtil.setContentView(this, R.layout.activity_partner_golf_pad);

        val recyclerView:RecyclerView = binding.partnerProgramList
        val handicapAdapter = HandicapAdapter(recycler, PartnerItemDelegate())
        // Copied to a local so the action lambdas capture this helper instead of reading the
        // property later.
        val helper: MiscHelper = miscHelper

        // List order is display order: product advertising first, then reselling and affiliates.
        val partnerItems:List<PartnerItem> = Arrays.asList(
            PartnerItem.builder("Grow your product sales", "Do you offer products of services for golfers? Advertise to Golf Pad users and accelerate your growth.")
                .setActionButton({ itemView -> ProductAction(helper, itemView) })
                .build(),
            PartnerItem.builder("Make money selling Golf Pad products", "Become a distributor, reseller or an affiliate. Make money selling Golf Pad's popular TAGS tracking system.")
                .setActionButton({ itemView -> AffiliateAction(helper, itemView)})
                .build()
        );

        // setItems takes a mutable list, so the mapped result is copied into one.
        val itemVMs:MutableList<Recycler.Item> = partnerItems
            .map { recycler.toListItem(it) }
            .toMutableList();

        // Items are set before the adapter is attached, so the first layout pass already has both
        // rows.
        handicapAdapter.setItems(itemVMs)
        recyclerView.setAdapter(handicapAdapter)
        recyclerView.addItemDecoration(ListDivider(this))
        // The layout is vertical and not reversed, so the first item appears at the top.
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    }
}
