/*
 * Hosts a TagConfirmationSettingsFragment with its sound settings shown, inside a FrameLayout
 * built in code with 32dp of top padding.
 */
package com.pelsatro.golfpad.settings.tags

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commit
import base.BaseActivity2
import com.pelsatro.golfpad.R

class NotificationSettingsActivity: BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = FrameLayout(this)
        container.setPadding(0, dpToPx(32), 0, 0)
        // The container needs this id so the fragment manager can place the fragment in it and
        // restore it later.
        container.id = R.id.confirmation_settings_fragment_container
        setContentView(container)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                TagConfirmationSettingsFragment.newInstance(
                    showSound = true
                ).also { f ->
                    add(R.id.confirmation_settings_fragment_container, f, "")
                }
            }
        }
    }
}
