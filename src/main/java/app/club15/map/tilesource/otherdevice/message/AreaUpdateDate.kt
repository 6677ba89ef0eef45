/*
 * Serializable pair of instants. The verification date is required and the update date may be
 * null. Equality compares both fields by value, so two messages with the same dates compare and
 * hash alike.
 */
package app.club15.map.tilesource.otherdevice.message

import kotlinx.serialization.Serializable

import kotlinx.datetime.Instant

@Serializable
public class AreaUpdateDate(public val updateDate: Instant?, public val verificationDate: Instant) {

    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is AreaUpdateDate) return false

        if (updateDate != other.updateDate) return false
        if (verificationDate != other.verificationDate) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        // A null updateDate contributes 0. For example, a null update date with a verification
        // hash of h gives 31*0+h = h.
        var result = updateDate?.hashCode() ?: 0
        result = 31 * result + verificationDate.hashCode()
        return result
    }

    public override fun toString(): kotlin.String {
        return "AreaUpdateDate(updateDate=$updateDate, verificationDate=$verificationDate)"
    }
}
