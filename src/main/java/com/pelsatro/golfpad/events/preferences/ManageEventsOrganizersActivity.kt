/*
 * Lists the event organizers, marking each one as selected when its id is among the provider's
 * selected organizer ids. The items are built first, then wrapped in an OrganizersAdapter whose
 * listener holds this activity. Only then is the lazy binding touched, which inflates the layout
 * and sets it as content. Pressing back simply finishes the activity.
 */
package com.pelsatro.golfpad.events.preferences

import android.os.Bundle
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity2
import bindings.ActivityManageEventsOrganizersBinding
import com.pelsatro.golfpad.R
import organizer.OrganizerItem
import organizer.OrganizersAdapter
import organizer.OrganizersListener
import ui.ListDividerDecoration

class ManageEventsOrganizersActivity : BaseActivity2() {
	/**
	 * setContentView runs on first access, which happens in onCreate after super.onCreate and
	 * after the list items are built.
	 */
	private val binding by lazy {
		DataBindingUtil.setContentView<ActivityManageEventsOrganizersBinding>(
			this,
			R.layout.activity_manage_events_organizers
		)
	}
	private lateinit var organizers: List<OrganizerItem>
	private lateinit var organizersAdapter: OrganizersAdapter

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		organizers =
			eventDataProvider.organizers().map {
				// selectedOrganizerIds() is called and copied to a list once per organizer, so
				// with n organizers the lookup runs n times.
				OrganizerItem(it, eventDataProvider.selectedOrganizerIds().toList()
					.contains(it.id))
			}.toList()
		organizersAdapter = OrganizersAdapter(organizers)
		organizersAdapter.listener = OrganizersListener(this)
		val recyclerView = binding.organizersList
		// The list is not declared fixed-size, so a change in its contents may trigger a new
		// layout pass.
		recyclerView.setHasFixedSize(false)
		recyclerView.context
		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
		recyclerView.addItemDecoration(ListDividerDecoration(
			recyclerView.context,
			R.drawable.styleguide_list_divider_1dp
		))
		recyclerView.adapter = organizersAdapter
		// The callback is tied to this activity's lifecycle and makes back simply close the
		// screen.
		onBackPressedDispatcher.addCallback(this) {
			finish()
		}
	}

	companion object {
		const val INITIAL_POSITION = 0
	}
}
