/*
 * Backs the events preferences screen: on construction it computes the starting states of the
 * events toggle and the manage-organizers button and exposes them as LiveData for the view to
 * observe. Toggle changes flow back through onEventsButtonEnabledChanged, which both updates the
 * LiveData and persists the value. Every other handler only navigates, to another activity or an
 * external browser page.
 */
package com.pelsatro.golfpad.events.preferences

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.events.EventExtendedListActivity
import com.pelsatro.golfpad.events.EventJoinActivity

class EventsPreferencesSettingsViewModel(application: Application) : BaseViewModel(application) {
	val eventsButtonEnabled: MutableLiveData<Boolean>
	val manageOrganizersButtonEnabled: MutableLiveData<Boolean>

	/**
	 * Read once when the ViewModel is created, so it will not reflect a round that starts or ends
	 * later.
	 */
	val isRoundInProgress: Boolean = roundManager.hasActiveRound()

	init {
		// Events are offered when the feature flag is on or there already are event ids
		val eventsAvailable = remoteConfig.getBoolean("android_is_new_events_enabled") || eventDataProvider.savedEvents
			.size > 0
		eventsButtonEnabled = MutableLiveData(eventDataProvider.isEventsEnabled(eventsAvailable))
		// Enabled only when at least one organizer exists; like the toggle, this is evaluated once
		// at construction.
		manageOrganizersButtonEnabled = MutableLiveData(!eventDataProvider.organizers().isEmpty())
	}

	fun onEventsButtonEnabledChanged(enabled: Boolean) {
		eventsButtonEnabled.value = enabled
		// The LiveData is set before the value is written to props under "event_enabled_key".
		eventDataProvider.props.setBoolean("event_enabled_key", enabled)
	}

	fun onGoToMyEventsButtonClicked() {
		shell.makeIntentFor(EventExtendedListActivity::class.java).start()
	}

	fun onJoinEventButtonClicked() {
		shell.makeIntentFor(EventJoinActivity::class.java).start()
	}

	fun onLearnMoreClicked() {
		shell.openBrowser("https://sportsapp.example/events")
	}

	fun onManageOrganizersButtonClicked() {
		shell.makeIntentFor(ManageEventsOrganizersActivity::class.java).start()
	}
}
