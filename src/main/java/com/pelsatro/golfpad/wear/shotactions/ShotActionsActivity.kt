/*
 * Hosts the shot actions screen on Wear: it creates the view model inside the Material theme,
 * collects its events, reloads data on each resume and renders ShotActionsView. A PuttOut event
 * opens PuttOutActivity; every event then finishes this activity.
 */
package com.pelsatro.golfpad.wear.shotactions

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.wear.compose.material.MaterialTheme
import com.pelsatro.golfpad.wear.PuttOutActivity
import com.pelsatro.golfpad.wear.utils.OnLifecycleEvent
import kotlinx.coroutines.flow.collectLatest

class ShotActionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val viewModel = viewModel<ShotActionsViewModel>()

                // Keyed on Unit, so collection starts once and survives recompositions;
                // collectLatest cancels unfinished handling if a newer event arrives.
                LaunchedEffect(Unit) {
                    viewModel.eventFlow.collectLatest {
                        when (it) {
                            ShotListEvent.PuttOut -> startActivity(Intent(this@ShotActionsActivity, PuttOutActivity::class.java))
                            ShotListEvent.Other -> {}
                        }
                        // Any event closes this screen
                        finish()
                    }
                }

                OnLifecycleEvent { _, event ->
                    when (event) {
                        // Reloading on every resume, not only at creation, keeps the shown data
                        // current after returning to this screen.
                        Lifecycle.Event.ON_RESUME -> viewModel.updateData()
                        else -> {}
                    }
                }

                ShotActionsView(viewModel)
            }
        }
    }
}
