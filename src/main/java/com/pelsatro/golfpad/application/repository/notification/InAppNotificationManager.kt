package com.pelsatro.golfpad.application.repository.notification

/** Shows messages inside the app while it is open. */
interface InAppNotificationManager
