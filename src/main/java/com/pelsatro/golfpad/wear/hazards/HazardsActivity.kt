package com.pelsatro.golfpad.wear.hazards

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.wear.compose.material.MaterialTheme

class HazardsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // Inside these lambdas `this` is still the activity, since neither has a receiver.
                HazardsContent(this)
            }
        }
    }
}
