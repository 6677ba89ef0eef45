package com.pelsatro.golfpad.application.repository.firebase

/** Keeps the push notification token and hands new ones to the server. */
interface PushNotificationTokenRepository {
    fun updateToken(token: String)
}
