package com.pelsatro.golfpad.wear

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

const val PrefUserDeniedNotifications = "user_denied_notifications"

internal fun Context.hasPermission(permission: String) =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

private fun Activity.getPermissionState(permission: String): PermissionState {
    return PermissionState(
        granted = hasPermission(permission),
        showHint = shouldShowRequestPermissionRationale(permission),
    )
}

@Composable
fun rememberPermissionRequester(
    activity: ComponentActivity,
    permissions: List<String>,
    onResult: (permissions: List<String>) -> Unit,
): () -> Unit {
    var state by remember { mutableStateOf(emptyMap<String, PermissionState>()) }
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // If no permission's state changed and none would show a rationale, the request is
            // treated as not shown, and the app's details settings screen is opened instead.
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
            // onResult receives the requested permission list, not the grant results.
            onResult(permissions)
        }
    return {
        // This snapshot is taken just before launching so the result callback can compare against
        // it.
        state = permissions.associateWith { activity.getPermissionState(it) }
        launcher.launch(permissions.toTypedArray())
    }
}
