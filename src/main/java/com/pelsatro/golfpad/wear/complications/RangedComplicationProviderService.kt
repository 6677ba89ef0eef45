/*
 * Supplies a ranged-value watch complication showing round progress: finished holes fill a 0 to 18
 * range, total strokes appear as the title and score relative to par as the text. Requests for
 * other complication types get null, and previews reuse the same data without a tap action.
 */
package com.pelsatro.golfpad.wear.complications

import android.app.PendingIntent
import android.graphics.drawable.Icon
import androidx.wear.complications.data.ComplicationData
import androidx.wear.complications.data.ComplicationType
import androidx.wear.complications.data.MonochromaticImage
import androidx.wear.complications.data.PlainComplicationText
import androidx.wear.complications.data.RangedValueComplicationData
import androidx.wear.complications.datasource.ComplicationRequest
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseComplicationProviderService

class RangedComplicationProviderService : BaseComplicationProviderService() {
    override suspend fun onComplicationRequest(request: ComplicationRequest): ComplicationData? {
        return when (request.complicationType) {
            ComplicationType.RANGED_VALUE -> {
                // Tapping the live complication opens the app's launcher activity.
                getComplicationData(shell.createLauncherActivityIntent())
            }
            else -> {
                null
            }
        }
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData {
        return getComplicationData(null)
    }

    private fun getComplicationData(tapAction: PendingIntent?): ComplicationData {
        // A null owner means no round is running, and every field then falls back to 0 holes or a
        // "--" placeholder.
        val gameOwner = gameHelper.getOwner()

        // Score to par
        val progress = gameOwner?.overParString ?: "--"

        // For example, 9 finished holes gives value 9 of max 18, half the range.
        val holes = (gameOwner?.finishedHolesCountAll ?: 0).toFloat()
        val totalStrokes = gameOwner?.totalStrokesAll ?: "--"

        // Build ComplicationData
        val builder = RangedValueComplicationData.Builder(
            value = holes,
            min = 0f,
            max = 18f,
            contentDescription = PlainComplicationText.Builder("Golf Pad").build()
        )

        // If no round is started, show an image
        if (gameOwner == null) {
            builder.setMonochromaticImage(
                MonochromaticImage.Builder(
                    Icon.createWithResource(
                        applicationContext,
                        R.drawable.ic_golf_ball_bw
                    )
                ).build()
            )
        }

        // String concatenation turns either the stroke count or the placeholder into text.
        builder.setTapAction(tapAction)
            .setTitle(
                PlainComplicationText.Builder(
                    text = "" + totalStrokes
                ).build()
            )
            .setText(
                PlainComplicationText.Builder(
                    text = progress
                ).build()
            )

        return builder.build()
    }
}
