/*
 * Serializable quality rating with four graded variants, Excellent, Good, Fair and Poor, each
 * carrying a shotsCount, plus a None singleton that reports zero shots. Callers read the count
 * through the abstract getShotsCount whatever the variant. Each graded variant has a plain
 * constructor for code and a mask-checked constructor used when decoding. A graded variant equals
 * only the same variant with the same count. The hierarchy's serializer is built lazily and cached
 * in $cachedSerializer$delegate.
 */
package app.club15.club.distance.estimation;

import text.StringHelper;

import util.LazyUtils;

import serializer.SealedClassSerializerProvider;

import quality.QualityCompanion;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

@Serializable
public abstract class ClubDistanceEstimationQuality {
    public static final QualityCompanion Companion = new QualityCompanion();
    /**
     * In PUBLICATION mode, racing first reads may each run the provider, but every reader ends up
     * with the one published serializer; None uses its own provider argument.
     */
    public static final Object $cachedSerializer$delegate = LazyUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new SealedClassSerializerProvider(22));

    @Serializable
    public static final class Excellent extends ClubDistanceEstimationQuality {
        public static final ExcellentCompanion Companion = new ExcellentCompanion();
        /**
         * Stored as given, because the plain constructor accepts any int, including zero or
         * negatives.
         */
        public final int shotsCount;

        public Excellent(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public final int getShotsCount() {
            return this.shotsCount;
        }

        /**
         * Equality needs both the same variant class and the same count, so Excellent(4) never
         * equals Good(4), even though their hash codes match because hashCode uses only the count.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Excellent)) {
                return false;
            }
            return this.shotsCount == ((Excellent) obj).shotsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.shotsCount);
        }

        /**
         * The prefix, the count and the closing parenthesis give text like
         * Excellent(shotsCount=4).
         */
        @Override
        public final String toString() {
            return StringHelper.appendValue(new StringBuilder("Excellent(shotsCount="), this.shotsCount, ")");
        }

        /**
         * Decoding constructor: i is the bit mask of fields present in the input and i2 the
         * decoded count; it chains to the base constructor that does nothing.
         */
        public Excellent(int i, int i2) {
            super(0, 0);
            // Bit 0 stands for shotsCount, so i=0 throws a missing-field error while i=1 or i=3
            // accept i2. The throw null only ends the branch, since the helper already throws.
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, ExcellentSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.shotsCount = i2;
        }
    }

    @Serializable
    public static final class Fair extends ClubDistanceEstimationQuality {
        public static final FairCompanion Companion = new FairCompanion();
        public final int shotsCount;

        public Fair(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public final int getShotsCount() {
            return this.shotsCount;
        }

        /**
         * As with the other graded variants, a Fair equals only another Fair with the same count.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fair)) {
                return false;
            }
            return this.shotsCount == ((Fair) obj).shotsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.shotsCount);
        }

        @Override
        public final String toString() {
            return StringHelper.appendValue(new StringBuilder("Fair(shotsCount="), this.shotsCount, ")");
        }

        /**
         * Same mask check as Excellent: a clear bit 0 means shotsCount was absent, and decoding
         * fails.
         */
        public Fair(int i, int i2) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, FairSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.shotsCount = i2;
        }
    }

    @Serializable
    public static final class Good extends ClubDistanceEstimationQuality {
        public static final GoodCompanion Companion = new GoodCompanion();
        public final int shotsCount;

        public Good(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public final int getShotsCount() {
            return this.shotsCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Good)) {
                return false;
            }
            return this.shotsCount == ((Good) obj).shotsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.shotsCount);
        }

        @Override
        public final String toString() {
            return StringHelper.appendValue(new StringBuilder("Good(shotsCount="), this.shotsCount, ")");
        }

        /**
         * Same bit 0 check as the other graded variants before storing i2.
         */
        public Good(int i, int i2) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, GoodSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.shotsCount = i2;
        }
    }

    @Serializable
    public static final class None extends ClubDistanceEstimationQuality {
        /**
         * Sole instance, since the constructor is private. None defines no equals, so comparisons
         * fall back to identity, which holds for this one instance.
         */
        public static final None INSTANCE = new None();
        public static final Object lazySerializer$delegate = LazyUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new SealedClassSerializerProvider(23));

        private None() {
            super(0);
        }

        /**
         * Always 0, so None can be counted alongside the graded variants without a special case.
         */
        @Override
        public final int getShotsCount() {
            return 0;
        }

        /**
         * Returns the lazily built serializer for None from its own delegate rather than through a
         * companion.
         */
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) lazySerializer$delegate).getValue();
        }
    }

    @Serializable
    public static final class Poor extends ClubDistanceEstimationQuality {
        public static final PoorCompanion Companion = new PoorCompanion();
        public final int shotsCount;

        public Poor(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public final int getShotsCount() {
            return this.shotsCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Poor)) {
                return false;
            }
            return this.shotsCount == ((Poor) obj).shotsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.shotsCount);
        }

        @Override
        public final String toString() {
            return StringHelper.appendValue(new StringBuilder("Poor(shotsCount="), this.shotsCount, ")");
        }

        /**
         * Decoding constructor with the same bit 0 rule; i=1 stores i2, while i=2 throws.
         */
        public Poor(int i, int i2) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, PoorSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.shotsCount = i2;
        }
    }

    private ClubDistanceEstimationQuality() {
    }

    /**
     * The int parameters of both public constructors are ignored. This one chains to the private
     * no-argument constructor, and the two-argument form used by the decoding constructors runs no
     * code.
     */
    public ClubDistanceEstimationQuality(int i) {
        this();
    }

    /**
     * Every variant here implements it: None returns 0 and the others return their stored count.
     */
    public abstract int getShotsCount();

    public ClubDistanceEstimationQuality(int i, int i2) {
    }
}
