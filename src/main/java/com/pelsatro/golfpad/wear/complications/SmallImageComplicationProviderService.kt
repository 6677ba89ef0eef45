/*
 * Supplies a small-image watch complication that shows the app icon whatever the game state. Only
 * SMALL_IMAGE requests are answered, and other types get null.
 */
package com.pelsatro.golfpad.wear.complications

import android.app.PendingIntent
import android.graphics.drawable.Icon
import androidx.wear.complications.data.ComplicationData
import androidx.wear.complications.data.ComplicationType
import androidx.wear.complications.data.PlainComplicationText
import androidx.wear.complications.data.SmallImage
import androidx.wear.complications.data.SmallImageComplicationData
import androidx.wear.complications.data.SmallImageType
import androidx.wear.complications.datasource.ComplicationRequest
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseComplicationProviderService

class SmallImageComplicationProviderService : BaseComplicationProviderService() {
    override suspend fun onComplicationRequest(request: ComplicationRequest): ComplicationData? {
        return when (request.complicationType) {
            ComplicationType.SMALL_IMAGE -> {
                // The live complication opens the app's launcher activity when tapped.
                getComplicationData(shell.createLauncherActivityIntent())
            }
            else -> {
                null
            }
        }
    }

    /**
     * Previews use the same icon but carry no tap action.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData {
        return getComplicationData(null)
    }

    private fun getComplicationData(tapAction: PendingIntent?): ComplicationData {
        // Built from a drawable resource on each request, and nothing here depends on the current
        // round.
        val icon = Icon.createWithResource(this, R.drawable.ic_icon_golfpad_light)

        val smallImage = SmallImage.Builder(
            image = icon,
            type = SmallImageType.ICON
        ).build()

        // Build ComplicationData
        return SmallImageComplicationData.Builder(
            smallImage = smallImage,
            contentDescription = PlainComplicationText.Builder(text = "GolfPad").build()
        )
            .setTapAction(tapAction)
            .build()
    }
}
