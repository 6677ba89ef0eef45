/*
 * Maps a number to a kotlinx serializer. 3 gives the sealed TagAction serializer, 4 to 6 each give
 * one of its object subtypes, and any other number throws IllegalArgumentException.
 */
package tagging

import app.club15.tags.AddShotDescriptors
import app.club15.tags.TagAction
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import modelserial.SingletonSerializer

/**
 * Builds the serializer of a tag action on first use, by its number.
 */
class TagActionSerializerFactory(private val id: Int) : () -> KSerializer<*> {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<*> = when (id) {
        // The class array and the serializer array are matched by index, so AddShot pairs with
        // AddShotDescriptors. Keep both arrays in the same order when a subtype is added.
        3 -> SealedClassSerializer(
            "app.club15.tags.TagAction",
            TagAction::class,
            arrayOf(TagAction.AddPenalty::class, TagAction.AddShot::class, TagAction.Auto::class, TagAction.SetFlag::class),
            arrayOf(
                TagAction.AddPenalty.INSTANCE.serializer() as KSerializer<out TagAction>, AddShotDescriptors,
                TagAction.Auto.INSTANCE.serializer() as KSerializer<out TagAction>, TagAction.SetFlag.INSTANCE.serializer() as KSerializer<out TagAction>,
            ),
        )
        // Each of 4, 5 and 6 wraps one object instance under its full serial name.
        4 -> SingletonSerializer("app.club15.tags.TagAction.AddPenalty", TagAction.AddPenalty.INSTANCE)
        5 -> SingletonSerializer("app.club15.tags.TagAction.Auto", TagAction.Auto.INSTANCE)
        6 -> SingletonSerializer("app.club15.tags.TagAction.SetFlag", TagAction.SetFlag.INSTANCE)
        else -> throw IllegalArgumentException("No tag action $id")
    }
}
