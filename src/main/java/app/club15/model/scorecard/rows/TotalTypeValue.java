/*
 * Names a scorecard total as one of three serializable singletons: All, In and Out. Each holds a
 * serializer that is built lazily on first access and returned by its serializer() method. The
 * interface's Companion is also a shared INSTANCE.
 */
package app.club15.model.scorecard.rows;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public interface TotalTypeValue {
    public static final TotalTypeValueCompanion Companion = TotalTypeValueCompanion.INSTANCE;

    @Serializable
    public final class All implements TotalTypeValue {
        public static final TotalTypeValue.All INSTANCE = new TotalTypeValue.All();
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new scorecardserial.ScorecardSerializerLoader(16));

        public final KSerializer serializer() {
            // Casts the stored Lazy and returns its value. The loader runs on the first call, and
            // later calls return the stored serializer.
            return (KSerializer) ((Lazy) lazySerializer).getValue();
        }
    }

    @Serializable
    public final class In implements TotalTypeValue {
        public static final TotalTypeValue.In INSTANCE = new TotalTypeValue.In();
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new scorecardserial.ScorecardSerializerLoader(17));

        public final KSerializer serializer() {
            // Works the same way as All.serializer(), using In's own lazy holder.
            return (KSerializer) ((Lazy) lazySerializer).getValue();
        }
    }

    @Serializable
    public final class Out implements TotalTypeValue {
        public static final TotalTypeValue.Out INSTANCE = new TotalTypeValue.Out();
        public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new scorecardserial.ScorecardSerializerLoader(18));

        public final KSerializer serializer() {
            // Works the same way as All.serializer(), using Out's own lazy holder.
            return (KSerializer) ((Lazy) lazySerializer).getValue();
        }
    }
}
