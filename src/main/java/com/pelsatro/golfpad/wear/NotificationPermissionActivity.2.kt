package com.pelsatro.golfpad.wear

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.wear.compose.material.AutoCenteringParams
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.ScalingLazyColumn
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.rememberScalingLazyListState
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.ContextHelperWear
import com.pelsatro.golfpad.setup.Prefs
import com.pelsatro.golfpad.wear.utils.rotaryScrollable

class NotificationPermissionActivity : ComponentActivity() {

    private val contextHelper: ContextHelperWear by lazy {
        ContextHelperWear.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                val listState = rememberScalingLazyListState()
                // Set when the permission request was answered without granting
                var denied by remember { mutableStateOf(false) }
                val requester = rememberPermissionRequester(
                    context = this,
                    permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
                    onResult = {
                        if (hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            // Refreshes the shell so it reflects the new grant before this screen
                            // closes.
                            contextHelper.shell.updateUI()
                            finish()
                        } else {
                            denied = true
                        }
                    }
                )

                Scaffold(
                    positionIndicator = {
                        PositionIndicator(listState)
                    }
                ) {
                    val focusRequester = remember { FocusRequester() }
                    // Centering item 0 starts the list on the explanation text instead of the
                    // buttons.
                    ScalingLazyColumn(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxSize()
                            .rotaryScrollable(focusRequester, listState),
                        state = listState,
                        autoCentering = AutoCenteringParams(itemIndex = 0)
                    ) {
                        item {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 12.dp),
                                text = getString(R.string.notification_permission_explanation),
                                textAlign = TextAlign.Center
                            )
                        }
                        item {
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 4.dp),
                                onClick = requester,
                            ) {
                                Text(getString(R.string.grant))
                            }
                        }
                        item {
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                onClick = {
                                    saveUserDenied()
                                    finish()
                                },
                                colors = ButtonDefaults.secondaryButtonColors()

                            ) {
                                Text(getString(R.string.deny))
                            }
                        }
                    }
                    // Runs once per composition. Rotary input only reaches the list after its
                    // focus requester takes focus.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }

            }
        }
    }

    /**
     * Closes the screen when the grant arrives while the activity was in the background, for
     * example from the system settings, because onResult does not fire in that case.
     */
    override fun onResume() {
        super.onResume()
        if (hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            finish()
        }
    }

    private fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        })
    }

    /**
     * This preference is written only here and never cleared in this class, so after one tap on
     * Deny, shouldShow returns false for good.
     */
    private fun saveUserDenied() {
        contextHelper.prefs.putBoolean(PREF_USER_DENIED_NOTIFICATIONS, true)
    }

    companion object {
        private const val PREF_USER_DENIED_NOTIFICATIONS = "user_denied_notifications"

        /**
         * True only on API 33 and later, where notifications need a runtime grant, while the grant
         * is missing and the Deny button has never been tapped. A denial in the system dialog does
         * not set the preference, so this can stay true after it.
         */
        @JvmStatic
        fun shouldShow(context: Context, prefs: Prefs): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED &&
                    !prefs.getBoolean(PREF_USER_DENIED_NOTIFICATIONS, false)
    }
}
