/*
 * Screen asking the user to allow notifications. The grant button runs the system permission
 * request, and the deny button stores the refusal so shouldShow stops offering the screen. The
 * permission helpers snapshot each permission's granted and rationale flags before a request and
 * compare them afterwards. If nothing changed and no rationale is due, they open the app's details
 * settings instead. The activity finishes once the permission is held, whether after the request
 * or on resume.
 */
package com.pelsatro.golfpad.wear

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

    /**
     * Resolved on first use, from the deny button or after a granted request.
     */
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
                // Checks the permission again after the request. If granted, it refreshes the
                // shell UI and closes the screen; otherwise it records the denial in the denied
                // state.
                val requester = rememberPermissionRequester(
                    activity = this,
                    permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
                    onResult = {
                        if (hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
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
                    // The list scrolls with rotary input through the focus requester and centers
                    // on its first item.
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
                        // Stores the refusal so shouldShow returns false from now on, then closes.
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
                    // Runs once on first composition so rotary input reaches the list.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }

            }
        }
    }

    /**
     * Also covers returning from the settings screen with the permission now granted.
     */
    override fun onResume() {
        super.onResume()
        if (hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            finish()
        }
    }

    private fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        })
    }

    private fun saveUserDenied() {
        contextHelper.prefs.putBoolean(PREF_USER_DENIED_NOTIFICATIONS, true)
    }

    companion object {
        private const val PREF_USER_DENIED_NOTIFICATIONS = "user_denied_notifications"

        /**
         * True only on API 33 or later, where notifications need a runtime permission, and only
         * while that permission is missing and the user has not pressed deny here.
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

/**
 * Same key string as the private PREF_USER_DENIED_NOTIFICATIONS, exposed at top level.
 */
const val PrefUserDeniedNotifications = "user_denied_notifications"

internal fun Context.hasPermission(permission: String) =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/**
 * Snapshot compared before and after a request to detect whether the system dialog changed
 * anything.
 */
private fun Activity.getPermissionState(permission: String): PermissionState {
    return PermissionState(
        granted = hasPermission(permission),
        showHint = shouldShowRequestPermissionRationale(permission),
    )
}

/**
 * Returns a lambda that snapshots every permission's state and then launches the multi-permission
 * request. The result handler compares against that snapshot.
 */
@Composable
fun rememberPermissionRequester(
    activity: ComponentActivity,
    permissions: List<String>,
    onResult: (permissions: List<String>) -> Unit,
): () -> Unit {
    var state by remember { mutableStateOf(emptyMap<String, PermissionState>()) }
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // True only if every permission is unchanged and none now shows a rationale. Example:
            // before and after both {granted=false, showHint=false} opens settings; a rationale
            // appearing after the request does not.
            val launchedSettings =
                permissions.all {
                    val old = state[it]
                    val new = activity.getPermissionState(it)
                    old == new && !new.showHint
                }
            if (launchedSettings) {
                Intent().run {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(this)
                }
            }
            // Called after every request, even when settings were opened.
            onResult(permissions)
        }
    return {
        // Taken before launching, so the result handler compares against the state from just
        // before this request.
        state = permissions.associateWith { activity.getPermissionState(it) }
        launcher.launch(permissions.toTypedArray())
    }
}
