/*
 * Hosts the events preferences screen by binding its layout to a view model scoped to this
 * activity, with binding updates tied to the activity lifecycle; back simply finishes.
 */
package com.pelsatro.golfpad.events.preferences

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import base.BaseActivity2
import databinding.ActivityEventsPreferencesSettingsBinding

class EventsPreferencesSettings : BaseActivity2() {
    val binding by lazy { DataBindingUtil.setContentView<ActivityEventsPreferencesSettingsBinding>(this, R.layout.activity_events_preferences_settings) }

    /**
     * The viewModels delegate keeps the same instance across configuration changes.
     */
    val viewModel: EventsPreferencesSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so observable data in the binding refreshes while this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
