/*
 * Immutable pair of a float rating and an int slope with value equality. The three-argument
 * constructor takes the mask in the middle position; it is the serializer path and requires both
 * presence bits.
 */
package app.club15.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import models.TeeRatingCompanion;
import models.TeeRatingSerializer;

import kotlinx.serialization.Serializable;

@Serializable(with = TeeRatingSerializer.class)
public final class TeeRating {

    public final float rating;
    public final int slope;

    /**
     * No validation: any rating and slope are stored.
     */
    public TeeRating(float rating, int slope) {
        this.rating = rating;
        this.slope = slope;
    }

    // Used by the generated serializer; both fields are required.
    public TeeRating(float rating, int seen, int slope) {
        // Example: seen 2 fails because 2 & 3 = 2, not 3.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, TeeRatingSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rating = rating;
        this.slope = slope;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeeRating)) {
            return false;
        }
        TeeRating other = (TeeRating) o;
        float rating = other.rating;
        // Float.compare makes NaN equal NaN; slope is compared only when the ratings match.
        if (Float.compare(this.rating, rating) != 0) {
            return false;
        }
        return slope == other.slope;
    }

    @Override
    public final int hashCode() {
        // Combines as h(rating) * 31 + slope, since Integer.hashCode returns the int itself.
        int i = Float.hashCode(rating) * 31;
        return Integer.hashCode(slope) + i;
    }

    @Override
    public final String toString() {
        return "TeeRating(rating=" + rating + ", slope=" + slope + ")";
    }

    public static final TeeRatingCompanion Companion = new TeeRatingCompanion();;
}
