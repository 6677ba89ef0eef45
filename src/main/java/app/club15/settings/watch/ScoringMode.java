/*
 * Represents a serializable scoring mode as an abstract base with two variants: the stateless
 * QuickScore singleton and ShotTracking, which holds two flags. Serializers sit in static
 * delegates made by LazyFactory in PUBLICATION mode and are read back through Lazy.getValue.
 * ShotTracking decodes through a constructor that checks a bitmask of the fields seen.
 */
package app.club15.settings.watch;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import lazy.LazyFactory;

import scoring.ScoringModeCompanion;

import serializers.SerializerInitializer;

@Serializable
public abstract class ScoringMode {
    public static final ScoringModeCompanion Companion = new ScoringModeCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(22));

    /**
     * The marker value is ignored; this only chains to the private no-argument constructor.
     */
    public ScoringMode(int marker) {
        this();
    }

    // Used by the deserialization constructors of the subclasses.
    public ScoringMode(int seen, int marker) {
    }

    @Serializable
    public static final class QuickScore extends ScoringMode {
        /**
         * The private constructor makes this the sole QuickScore, and with no equals override,
         * comparisons are by identity.
         */
        public static final QuickScore INSTANCE = new QuickScore();
        public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(23));
        private QuickScore() {
            super(0);
        }

        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
        }
    }
    private ScoringMode() {
    }

    @Serializable
    public static final class ShotTracking extends ScoringMode {
        public static final ShotTrackingCompanion Companion = new ShotTrackingCompanion();
        public final boolean swingDetectionEnabled;
        public final boolean shouldTrackClubs;
        // Deserialization constructor: bit 0 of seen marks the required field, bit 1 the optional one.
        public ShotTracking(int seen, boolean swingDetectionEnabled, boolean trackClubs) {
            super(0, 0);
            // Bit 0 clear means the swing flag was never decoded, so a missing-field report is
            // raised; seen=2 is reported against required mask 1.
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, ShotTrackingDescriptors.INSTANCE.getDescriptor());
                throw null;
            }
            this.swingDetectionEnabled = swingDetectionEnabled;
            // Bit 1 clear means the optional flag defaults to true and the trackClubs argument is
            // ignored; seen=1 gives shouldTrackClubs=true, while seen=3 copies the argument.
            if ((2 & seen) == 0) {
                this.shouldTrackClubs = true;
            }
            else {
                this.shouldTrackClubs = trackClubs;
            }
        }

        /**
         * Code-side constructor: swing detection is always off here, and only club tracking is
         * chosen by the caller.
         */
        public ShotTracking(boolean trackClubs) {
            super(0);
            this.swingDetectionEnabled = false;
            this.shouldTrackClubs = trackClubs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShotTracking)) {
                return false;
            }
            ShotTracking other = (ShotTracking) obj;
            if (this.swingDetectionEnabled != other.swingDetectionEnabled) {
                return false;
            }
            return this.shouldTrackClubs == other.shouldTrackClubs;
        }

        @Override
        public final int hashCode() {
            // Agrees with equals; with Boolean hashes 1231 for true and 1237 for false, (false,
            // true) gives 1237*31+1231 = 39578.
            return Boolean.hashCode(this.swingDetectionEnabled) * 31 + Boolean.hashCode(this.shouldTrackClubs);
        }

        @Override
        public final String toString() {
            final StringBuilder stringBuilder = new StringBuilder();
            // The output labels are isSwingDetectionEnabled and trackClubs, not the field names.
            stringBuilder.append("ShotTracking(isSwingDetectionEnabled=");
            stringBuilder.append(this.swingDetectionEnabled);
            stringBuilder.append(", trackClubs=");
            stringBuilder.append(this.shouldTrackClubs);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
