/*
 * Models a fairway-hit value as either the Auto singleton or one of the Resolved enum constants,
 * and marks both as serializable. Auto keeps a serializer that is built lazily and hands it out
 * from serializer(). Resolved carries its own companion and lazy serializer. The interface's
 * Companion is taken from a shared INSTANCE.
 */
package app.club15.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public interface FairwayHitType {
    public static final FairwayHitTypeCompanion Companion = FairwayHitTypeCompanion.INSTANCE;

    @Serializable
    public final class Auto implements FairwayHitType {
        public static final FairwayHitType.Auto INSTANCE = new FairwayHitType.Auto();
        /**
         * Built once, on first use; in PUBLICATION mode, racing threads may each run the loader,
         * but only the first stored result is kept.
         */
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(17));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Auto object counts as equal, so a copy made by deserialization still matches
            // INSTANCE.
            if (!(obj instanceof FairwayHitType.Auto)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant keeps hashCode consistent with equals, because every Auto is equal to
            // every other.
            return -1363159345;
        }

        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) lazySerializer).getValue();
        }

        @Override
        public final String toString() {
            return "Auto";
        }
    }

    @Serializable
    public enum Resolved implements FairwayHitType {
        Hit,
        Left,
        Right,
        Long,
        Short,
        Unknown,
        ;

        public static final FairwayHitTypeResolvedCompanion Companion = new FairwayHitTypeResolvedCompanion();

        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(18));
    }
}
