/*
 * Models the two forms a stored DEM cache record can take. Available holds the DEM list with
 * modification and refresh timestamps. Unavailable holds only a refresh timestamp. Both nested
 * types are serializable values whose equality and hash cover all their fields. Their bit-mask
 * constructors throw when any property is missing from the input. The interface's Companion is the
 * shared StoredDiskCachedDemsCompanion.INSTANCE, while each nested type creates its own companion
 * object.
 */
package app.club15.dem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheSerializerSupplier;
import unnamed.Equality;
import unnamed.Lazies;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;
import unnamed.Serializer;
import unnamed.ThreadSafetyMode;
import unnamed.Timestamp;

@SerializableModel
public interface StoredDiskCachedDems {

    @SerializableModel
    final class Available implements StoredDiskCachedDems {

        public final List dems;
        public final Timestamp modificationDate;
        public final Timestamp refreshDate;

        // Deserialization constructor: the bit mask records which properties were read.
        public Available(int seen, List dems, Timestamp modificationDate, Timestamp refreshDate) {
            // Bits 0 to 2 are dems, modificationDate and refreshDate, and all are required. For
            // example, seen = 5 lacks bit 1 (modificationDate) and throws.
            if (7 != (seen & 7)) {
                SerializationErrors.throwMissingFields(seen, 7, AvailableSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.dems = dems;
            this.modificationDate = modificationDate;
            this.refreshDate = refreshDate;
        }

        /**
         * Direct construction takes an ArrayList, while the deserialization path accepts any List
         * for the same field.
         */
        public Available(
                ArrayList dems,
                Timestamp modificationDate,
                Timestamp refreshDate) {
            this.dems = dems;
            this.modificationDate = modificationDate;
            this.refreshDate = refreshDate;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StoredDiskCachedDems.Available)) {
                return false;
            }
            StoredDiskCachedDems.Available other = (StoredDiskCachedDems.Available) o;
            if (!Equality.equal(dems, other.dems)) {
                return false;
            }
            if (!Equality.equal(modificationDate, other.modificationDate)) {
                return false;
            }
            if (!Equality.equal(refreshDate, other.refreshDate)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Computes (31 * dems hash + modificationDate hash) * 31 + refreshDate hash, in the
            // same field order as equals. A null field would throw here.
            int result = dems.hashCode() * 31;
            result = (modificationDate.hashCode() + result) * 31;
            return refreshDate.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "Available(dems=" + dems + ", modificationDate=" + modificationDate + ", refreshDate=" + refreshDate + ")";
        }

        public static final AvailableCompanion Companion = new AvailableCompanion();

        /**
         * Only dems needs a lazily built list serializer, so both Timestamp slots are null.
         */
        public static final Serializer[] childSerializers = {
                Lazies.create(ThreadSafetyMode.PUBLICATION, new CacheSerializerSupplier(14)),
                null, null};

    }

    @SerializableModel
    final class Unavailable implements StoredDiskCachedDems {

        public final Timestamp refreshDate;

        // Deserialization constructor: the bit mask records which properties were read.
        public Unavailable(int seen, Timestamp refreshDate) {
            // Bit 0 marks refreshDate, the sole property, so any seen with bit 0 clear throws.
            if (1 != (seen & 1)) {
                SerializationErrors.throwMissingFields(seen, 1, UnavailableSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.refreshDate = refreshDate;
        }

        public Unavailable(
                Timestamp refreshDate) {
            this.refreshDate = refreshDate;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StoredDiskCachedDems.Unavailable)) {
                return false;
            }
            StoredDiskCachedDems.Unavailable other = (StoredDiskCachedDems.Unavailable) o;
            if (!Equality.equal(refreshDate, other.refreshDate)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is just refreshDate's hash, matching equals, which compares only that
            // field.
            return refreshDate.hashCode();
        }

        @Override
        public final String toString() {
            return "Unavailable(refreshDate=" + refreshDate + ")";
        }

        public static final UnavailableCompanion Companion = new UnavailableCompanion();

    }

    public static final StoredDiskCachedDemsCompanion Companion = StoredDiskCachedDemsCompanion.INSTANCE;
}
