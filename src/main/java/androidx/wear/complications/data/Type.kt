package androidx.wear.complications.data

/** Converts an [IntArray] to an array of [ComplicationType]. */
internal fun IntArray.toApiComplicationTypes(): Array<ComplicationType> =
    map { ComplicationType.fromWireType(it) }.toTypedArray()

/** Converts [ComplicationType]s to their corresponding wire types. */
internal fun Collection<ComplicationType>.toWireTypes(): IntArray =
    map { it.toWireComplicationType() }.toIntArray()
