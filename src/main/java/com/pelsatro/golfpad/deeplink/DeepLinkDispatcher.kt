package com.pelsatro.golfpad.deeplink

import android.content.Intent

/** Routes the deep link an intent carries, if any. */
interface DeepLinkDispatcher {
    suspend fun dispatch(intent: Intent)
}
