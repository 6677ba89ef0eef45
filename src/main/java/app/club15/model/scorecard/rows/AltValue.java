/*
 * Serializable scorecard row value with an abstract base and two forms: Pair holds two strings and
 * Single holds one. The base and each form carry their own companion, and the base also holds a
 * lazily built serializer. Each form has a plain constructor and a deserialization constructor;
 * the latter checks a bitmask of read fields before storing them.
 */
package app.club15.model.scorecard.rows;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public abstract class AltValue {
    public static final rowserial.AltValueCompanion Companion = new rowserial.AltValueCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new scorecardserial.ScorecardSerializerLoader(14));

    @Serializable
    public static final class Pair extends AltValue {
        public static final AltValuePairCompanion Companion = new AltValuePairCompanion();
        public final String first;
        public final String second;

        // Deserialization constructor: fails unless both fields were read.
        public Pair(int i, String first, String second) {
            // Both low bits must be set. For example, i = 1 gives 1 & 3 = 1, which is not 3, so
            // the call throws.
            if (3 != (i & 3)) {
                PluginExceptionsKt.throwMissingFieldException(i, 3, AltValuePairSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.first = first;
            this.second = second;
        }

        public Pair(String first, String second) {
            super();
            this.first = first;
            this.second = second;
        }
    }

    @Serializable
    public static final class Single extends AltValue {
        public static final AltValueSingleCompanion Companion = new AltValueSingleCompanion();
        public final String value;

        // Deserialization constructor: fails unless the value was read.
        public Single(int i, String value) {
            super();
            // Only the lowest bit is tested: i = 0 throws, while i = 1, or any odd mask, passes.
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, AltValueSingleSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.value = value;
        }

        public Single(String value) {
            super();
            this.value = value;
        }
    }
}
