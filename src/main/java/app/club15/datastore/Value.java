/*
 * Serializable tagged value that wraps exactly one of a boolean, long, String or Timestamp and
 * hands it back as an Object through getValue, boxing the primitives. Each variant has a decoding
 * constructor that checks bit 0 of a presence mask before storing its field. All variants but
 * InstantValue also have a plain constructor. The hierarchy's serializer is created lazily and
 * cached.
 */
package app.club15.datastore;

import util.LazyUtils;

import time.Timestamp;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.LazyThreadSafetyMode;

@Serializable
abstract class Value {
    public static final ValueCompanion Companion = new ValueCompanion();
    /**
     * Built on first access from ValueSerializerProvider and reused afterwards; in PUBLICATION
     * mode, racing initializations all end with the first published result.
     */
    public static final Object $cachedSerializer$delegate = LazyUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new ValueSerializerProvider());

    @Serializable
    public static final class BooleanValue extends Value {
        public static final BooleanValueCompanion Companion = new BooleanValueCompanion();
        public final boolean value;

        public BooleanValue(boolean value) {
            super(0);
            this.value = value;
        }

        /**
         * Boolean.valueOf returns the shared TRUE or FALSE objects instead of allocating.
         */
        @Override
        public final Object getValue() {
            return Boolean.valueOf(this.value);
        }

        public BooleanValue(int i, boolean z) {
            super(0, 0);
            // Bit 0 of i marks value as present: i=0 fails with a missing-field error, while i=1
            // stores z.
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, BooleanValueSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.value = z;
        }
    }

    @Serializable
    public static final class InstantValue extends Value {
        public static final InstantValueCompanion Companion = new InstantValueCompanion();
        public final Timestamp value;

        @Override
        public final Object getValue() {
            return this.value;
        }

        /**
         * The only constructor InstantValue declares, so every instance needs a mask with bit 0
         * set.
         */
        public InstantValue(int i, Timestamp timestamp) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, InstantValueSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.value = timestamp;
        }
    }

    @Serializable
    public static final class LongValue extends Value {
        public static final LongValueCompanion Companion = new LongValueCompanion();
        public final long value;

        public LongValue(long j) {
            super(0);
            this.value = j;
        }

        @Override
        public final Object getValue() {
            // Boxes the long, so callers must cast the Object back.
            return Long.valueOf(this.value);
        }

        public LongValue(int i, long j) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, LongValueSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.value = j;
        }
    }

    @Serializable
    public static final class StringValue extends Value {
        public static final StringValueCompanion Companion = new StringValueCompanion();
        public final String value;

        /**
         * There is no null check, so a null str is kept and getValue then returns null.
         */
        public StringValue(String str) {
            super(0);
            this.value = str;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }

        public StringValue(int i, String str) {
            super(0, 0);
            if (1 != (i & 1)) {
                PluginExceptionsKt.throwMissingFieldException(i, 1, StringValueSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.value = str;
        }
    }

    private Value() {
    }

    public Value(int i) {
        this();
    }

    public abstract Object getValue();

    /**
     * Used by every decoding constructor; both int arguments are ignored and nothing is set here.
     */
    public Value(int i, int i2) {
    }
}
