// Stand-in for androidx.wear.watchface:watchface-complications-data (not served by any registry): the
// complication texts, images and data classes (the types are in ComplicationType.kt) the watch's complication services build.
package androidx.wear.complications.data

import android.app.PendingIntent
import android.content.res.Resources
import android.graphics.drawable.Icon
import java.time.Instant

/** A text a complication shows. */
interface ComplicationText {
    fun getTextAt(resources: Resources, instant: Instant): CharSequence
}

class PlainComplicationText private constructor(private val text: CharSequence) : ComplicationText {
    override fun getTextAt(resources: Resources, instant: Instant): CharSequence = text

    class Builder(private val text: CharSequence) {
        fun build(): PlainComplicationText = PlainComplicationText(text)
    }
}

class MonochromaticImage private constructor(val image: Icon) {
    class Builder(private val image: Icon) {
        fun build(): MonochromaticImage = MonochromaticImage(image)
    }
}

enum class SmallImageType { ICON, PHOTO }

class SmallImage private constructor(val image: Icon, val type: SmallImageType) {
    class Builder(private val image: Icon, private val type: SmallImageType) {
        fun build(): SmallImage = SmallImage(image, type)
    }
}

/** What a complication data source answers: its type, what a tap opens, and what it says to screen readers. */
abstract class ComplicationData internal constructor(
    val type: ComplicationType,
    val tapAction: PendingIntent?,
    val contentDescription: ComplicationText?,
)

class RangedValueComplicationData private constructor(
    val value: Float,
    val min: Float,
    val max: Float,
    val monochromaticImage: MonochromaticImage?,
    val title: ComplicationText?,
    val text: ComplicationText?,
    tapAction: PendingIntent?,
    contentDescription: ComplicationText?,
) : ComplicationData(ComplicationType.RANGED_VALUE, tapAction, contentDescription) {

    class Builder(
        private val value: Float,
        private val min: Float,
        private val max: Float,
        private val contentDescription: ComplicationText,
    ) {
        private var monochromaticImage: MonochromaticImage? = null
        private var title: ComplicationText? = null
        private var text: ComplicationText? = null
        private var tapAction: PendingIntent? = null

        fun setMonochromaticImage(monochromaticImage: MonochromaticImage?): Builder = apply { this.monochromaticImage = monochromaticImage }
        fun setTitle(title: ComplicationText?): Builder = apply { this.title = title }
        fun setText(text: ComplicationText?): Builder = apply { this.text = text }
        fun setTapAction(tapAction: PendingIntent?): Builder = apply { this.tapAction = tapAction }

        fun build(): RangedValueComplicationData {
            require(value in min..max) { "value must be between min and max" }
            return RangedValueComplicationData(value, min, max, monochromaticImage, title, text, tapAction, contentDescription)
        }
    }
}

class SmallImageComplicationData private constructor(
    val smallImage: SmallImage,
    tapAction: PendingIntent?,
    contentDescription: ComplicationText?,
) : ComplicationData(ComplicationType.SMALL_IMAGE, tapAction, contentDescription) {

    class Builder(private val smallImage: SmallImage, private val contentDescription: ComplicationText) {
        private var tapAction: PendingIntent? = null

        fun setTapAction(tapAction: PendingIntent?): Builder = apply { this.tapAction = tapAction }

        fun build(): SmallImageComplicationData = SmallImageComplicationData(smallImage, tapAction, contentDescription)
    }
}
