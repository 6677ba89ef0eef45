package com.pelsatro.golfpad.settings.tags

import android.media.AudioManager
import android.view.WindowManager
import com.pelsatro.golfpad.utils.PlatformHelper

/**
 * Screen mode of the foreground screen while tags are written: full-screen mode keeps it on and
 * full screen; the volume work-around lets the volume keys set the media volume the tag sounds
 * play at.
 */
fun PlatformHelper.setScreenMode(fullScreenMode: Boolean, volumeWorkAround: Boolean) {
    val activity = shell.foregroundActivity ?: return
    val flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN
    if (fullScreenMode) activity.window.addFlags(flags) else activity.window.clearFlags(flags)
    activity.volumeControlStream =
        if (volumeWorkAround) AudioManager.STREAM_MUSIC else AudioManager.USE_DEFAULT_STREAM_TYPE
}
