package com.pelsatro.golfpad.events.preferences

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData as b0_2
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.events.EventExtendedListActivity
import com.pelsatro.golfpad.events.EventJoinActivity
import config.FeatureFlags

class EventsPreferencesSettingsViewModel(application: Application) : BaseViewModel(application) {
	val eventsButtonEnabled: b0_2<Boolean>
	val manageOrganizersButtonEnabled: b0_2<Boolean>

	/**
	 * Read once when the view model is created, so later changes to the round state are not
	 * reflected here.
	 */
	val isRoundInProgress: Boolean = roundManager.isInProgress

	init {
		// Events are offered when the feature flag is on or there already are event ids
		val eventsAvailable = FeatureFlags.getInstance().getBoolean("android_is_new_events_enabled") || eventDataProvider.eventIds()
			.size > 0
		eventsButtonEnabled = b0_2(eventDataProvider.hasEvents(eventsAvailable))
		// Enabled only when at least one organizer exists, and evaluated once at construction.
		manageOrganizersButtonEnabled = b0_2(!eventDataProvider.organizers().isEmpty())
	}

	fun onEventsButtonEnabledChanged(enabled: Boolean) {
		eventsButtonEnabled.k(enabled)
		// The observable value is updated first, then the choice is stored under
		// "event_enabled_key".
		eventDataProvider.props.putBoolean("event_enabled_key", enabled)
	}

	fun onGoToMyEventsButtonClicked() {
		shell.intentTo(EventExtendedListActivity::class.java).start()
	}

	fun onJoinEventButtonClicked() {
		shell.intentTo(EventJoinActivity::class.java).start()
	}

	fun onLearnMoreClicked() {
		shell.openUri(Uri.parse("https://sportsapp.example/events"))
	}

	fun onManageOrganizersButtonClicked() {
		shell.intentTo(ManageEventsOrganizersActivity::class.java).start()
	}
}
