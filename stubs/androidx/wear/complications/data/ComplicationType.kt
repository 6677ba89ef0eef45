// Stand-in for androidx.wear.complications.data.ComplicationType of androidx.wear:wear-complications-data
// (not served): the complication types and their wire numbers (android.support.wearable.complications.ComplicationData.TYPE_*).
package androidx.wear.complications.data

enum class ComplicationType(private val wireType: Int) {
    NO_DATA(10),
    EMPTY(2),
    NOT_CONFIGURED(1),
    SHORT_TEXT(3),
    LONG_TEXT(4),
    RANGED_VALUE(5),
    MONOCHROMATIC_IMAGE(6),
    SMALL_IMAGE(7),
    PHOTO_IMAGE(8),
    NO_PERMISSION(9);

    fun toWireComplicationType(): Int = wireType

    companion object {
        @JvmStatic
        fun fromWireType(wireType: Int): ComplicationType =
            values().firstOrNull { it.wireType == wireType }
                ?: throw IllegalArgumentException("Unknown complication wire type: $wireType")
    }
}
