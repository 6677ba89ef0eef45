/*
 * Serializable tee set of a course, with id, colour, name, gender, rating, length, a tee id string
 * and per-hole and position string lists. Nullable fields stay null and lists stay empty when the
 * input omits them.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoCourseTeeSet (
    val teeId: Int? = null,
    val color: ProtoCommonColor? = null,
    val name: String = "",
    val gender: ProtoGender? = null,
    val teeRating: ProtoTeeRating? = null,
    val hole: List<String> = emptyList(),
    val length: Float? = null,
    val usgaTeeId: String = "",
    val position: List<String> = emptyList()
){
    @Serializable
    enum class ProtoCommonColor {
        Undefined,
        Black,
        Blue,
        White,
        Red,
        Yellow,
        Green,
        Purple,
        Gold,
        Silver,
        Bronze,
        Championship,
        Tournament,
        Members,
        Back,
        Middle,
        Front,
        TeeItForward,
        Brown,
        Gray,
        Brass,
        Burgundy,
        Magenta,
        Orange,
        Zinc,
        Pink,
        Platinum,
        Jade,
        Teal,
        Copper,
        Torquoise
    }
}
