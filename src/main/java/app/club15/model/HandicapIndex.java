/*
 * Immutable float wrapper with value semantics, where ZERO is a shared 0.0 instance. The
 * two-argument constructor is the serializer path and rejects a mask lacking bit 0.
 */
package app.club15.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import models.HandicapIndexCompanion;

import kotlinx.serialization.Serializable;

@Serializable(with = models.HandicapIndexSerializer.class)
public final class HandicapIndex {

    public final float value;

    public static final HandicapIndexCompanion Companion = new HandicapIndexCompanion();
    public static final HandicapIndex ZERO = new HandicapIndex(0.0F);

    public HandicapIndex(float value) {
        this.value = value;
    }

    // Used by the generated serializer; value is required.
    public HandicapIndex(int seen, float value) {
        // Example: seen 0 throws here, while seen 1 stores the value.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, models.HandicapIndexSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandicapIndex)) {
            return false;
        }
        HandicapIndex index = (HandicapIndex) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so new
        // HandicapIndex(-0.0f) does not equal ZERO; hashCode follows the same rule.
        return Float.compare(value, index.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public final String toString() {
        return "HandicapIndex(value=" + value + ")";
    }
}
