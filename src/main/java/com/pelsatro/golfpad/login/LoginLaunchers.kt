package com.pelsatro.golfpad.login

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Opens the login screen to log in; its result goes to launcher. */
fun startLogin(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(LoginActivity.createIntent(activity, LoginHelper.LoginMode.LOG_IN))
}

/** Opens the login screen to create an account; its result goes to launcher. */
fun startRegistration(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(LoginActivity.createIntent(activity, LoginHelper.LoginMode.SIGN_UP))
}
