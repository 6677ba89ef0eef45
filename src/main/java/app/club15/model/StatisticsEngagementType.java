/*
 * Models statistics engagement as either the Auto singleton or a Resolved constant (Included,
 * Excluded or Undefined), and marks each as serializable. Auto returns its lazily created
 * serializer from serializer(). Resolved has its own companion and lazy serializer. The
 * interface's Companion is taken from a shared INSTANCE.
 */
package app.club15.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public interface StatisticsEngagementType {
    public static final StatisticsEngagementTypeCompanion Companion = StatisticsEngagementTypeCompanion.INSTANCE;

    @Serializable
    public final class Auto implements StatisticsEngagementType {
        public static final StatisticsEngagementType.Auto INSTANCE = new StatisticsEngagementType.Auto();
        /**
         * Computed on first use; in PUBLICATION mode, racing threads may each run the loader, but
         * only the first stored result is used afterwards.
         */
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelTypeSerializerLoader(21));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The type check is the only test, so any two Auto objects are equal.
            if (!(obj instanceof StatisticsEngagementType.Auto)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Constant because all Auto objects are equal, which keeps hashCode consistent with
            // equals.
            return 816053141;
        }

        public final KSerializer serializer() {
            // Reading the Lazy runs the loader on the first call only; later calls return the
            // stored serializer.
            return (KSerializer) ((Lazy) lazySerializer).getValue();
        }

        @Override
        public final String toString() {
            return "Auto";
        }
    }

    @Serializable
    public enum Resolved implements StatisticsEngagementType {
        Included,
        Excluded,
        Undefined,
        ;

        public static final StatisticsEngagementTypeResolvedCompanion Companion = new StatisticsEngagementTypeResolvedCompanion();

        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelTypeSerializerLoader(22));
    }
}
