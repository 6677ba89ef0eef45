/*
 * Holds one club type together with its dispersion data as a serializable value that is compared
 * and hashed over both fields. The bit-mask constructor is for deserialization and requires both
 * properties. The two-argument constructor builds an entry directly.
 */
package app.club15.club.dispersion.usage;

import app.club15.club.dispersion.ClubDispersionData;
import app.club15.model.ClubType;

import unnamed.ClubDispersionEntryCompanion;
import unnamed.Equality;
import unnamed.Lazies;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;
import unnamed.Serializer;
import unnamed.ThreadSafetyMode;

@SerializableModel
final class ClubDispersionEntry {

    public final ClubType clubType;
    public final ClubDispersionData data;

    // Deserialization constructor: the bit mask records which properties were read.
    public ClubDispersionEntry(int seen, ClubType clubType, ClubDispersionData data) {
        // Bits 0 and 1 mark the two properties, and both are required. For example, seen = 1 (only
        // the first read) gives 1 & 3 = 1, which is not 3, so it throws.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, ClubDispersionEntrySerializer.INSTANCE.getDescriptor());
            // If the call above ever returns, throw null still ends this branch with a
            // NullPointerException. That also keeps the final fields from being left unassigned.
            throw null;
        }
        this.clubType = clubType;
        this.data = data;
    }

    public ClubDispersionEntry(
            ClubType clubType,
            ClubDispersionData data) {
        this.clubType = clubType;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClubDispersionEntry)) {
            return false;
        }
        ClubDispersionEntry other = (ClubDispersionEntry) o;
        if (!Equality.equal(clubType, other.clubType)) {
            return false;
        }
        if (!Equality.equal(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * clubType hash + data hash, over the same two fields equals compares.
        int result = clubType.hashCode() * 31;
        return data.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ClubDispersionEntry(clubType=" + clubType + ", data=" + data + ")";
    }

    public static final ClubDispersionEntryCompanion Companion = new ClubDispersionEntryCompanion();
    /**
     * One slot per property in declaration order: clubType's serializer is built lazily by its
     * provider, and data's slot is null.
     */
    public static final Serializer[] childSerializers = {
            Lazies.create(ThreadSafetyMode.PUBLICATION, new ClubTypeSerializerProvider())
            , null};

}
