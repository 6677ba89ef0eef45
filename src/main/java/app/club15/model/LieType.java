/*
 * Models a lie as either the Auto singleton or one of seven Resolved enum constants, and marks
 * each as serializable. Auto returns its lazily built serializer from serializer(). Resolved keeps
 * its own companion and lazy serializer. The interface's Companion comes from a shared INSTANCE.
 */
package app.club15.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public interface LieType {
    public static final LieTypeCompanion Companion = LieTypeCompanion.INSTANCE;

    @Serializable
    public final class Auto implements LieType {
        public static final LieType.Auto INSTANCE = new LieType.Auto();
        /**
         * Created on first access; in PUBLICATION mode, concurrent callers may each run the
         * loader, but only the first stored value is kept.
         */
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelTypeSerializerLoader(3));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Every Auto is equal to every other Auto, regardless of which object is compared.
            if (!(obj instanceof LieType.Auto)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value keeps the hash consistent with equals, since all Auto objects are
            // equal.
            return 1164148903;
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
    public enum Resolved implements LieType {
        Tee,
        Fairway,
        Sand,
        Recovery,
        Rough,
        Green,
        Fringe,
        ;

        public static final LieTypeResolvedCompanion Companion = new LieTypeResolvedCompanion();

        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelTypeSerializerLoader(4));
    }
}
