/*
 * Defines a serializable set of tag actions: three stateless singletons (AddPenalty, Auto,
 * SetFlag) and AddShot, which carries a club id. Each singleton keeps its serializer in its own
 * static delegate made by LazyFactory in PUBLICATION mode and returns it from serializer(), while
 * AddShot exposes a companion object instead. The singletons define equals by type and use a fixed
 * hash code, so any two objects of the same singleton class compare equal and hash alike.
 */
package app.club15.tags;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import lazy.LazyFactory;

import tagging.TagActionSerializerFactory;

import tagactions.TagActionCompanion;

@Serializable
public abstract class TagAction {
    public static final TagActionCompanion Companion = new TagActionCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new TagActionSerializerFactory(3));

    /**
     * The marker value is ignored; this chains to the private no-argument constructor.
     */
    public TagAction(int marker) {
        this();
    }

    private TagAction() {
    }

    // Used by the deserialization constructors of the subclasses.
    public TagAction(int seen, int marker) {
    }

    @Serializable
    public static final class AddPenalty extends TagAction {
        public static final AddPenalty INSTANCE = new AddPenalty();
        public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new TagActionSerializerFactory(4));
        /**
         * Private, so INSTANCE is the only AddPenalty created here.
         */
        private AddPenalty() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any AddPenalty, not only INSTANCE, counts as equal; null and other types fall
            // through to false.
            if (other instanceof AddPenalty) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // A fixed value is consistent with equals, since all AddPenalty objects are equal.
            return -1945555852;
        }

        /**
         * Casts the static delegate to Lazy and returns its value.
         */
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
        }

        @Override
        public final String toString() {
            return "AddPenalty";
        }
    }

    @Serializable
    public static final class AddShot extends TagAction {
        public static final AddShotCompanion Companion = new AddShotCompanion();
        public final int clubId;
        // Deserialization constructor: bit 0 of seen marks the required field.
        public AddShot(int seen, int clubId) {
            super(0, 0);
            // Bit 0 clear means clubId was never decoded, so decoding stops with a missing-field
            // report, for example seen=0 against required mask 1.
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, AddShotDescriptors.INSTANCE.getDescriptor());
                throw null;
            }
            this.clubId = clubId;
        }

        /**
         * Code-side constructor; it accepts any int, including zero or negatives, without checks.
         */
        public AddShot(int clubId) {
            super(0);
            this.clubId = clubId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddShot)) {
                return false;
            }
            // Equality rests on clubId alone, which matches hashCode.
            if (this.clubId != ((AddShot)other).clubId) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so clubId 7 hashes to 7.
            return Integer.hashCode(this.clubId);
        }

        @Override
        public final String toString() {
            // A clubId of 7 renders as AddShot(clubId=7).
            final StringBuilder sb = new StringBuilder();
            sb.append("AddShot(clubId=");
            sb.append(this.clubId);
            sb.append(')');
            return sb.toString();
        }
    }

    @Serializable
    public static final class Auto extends TagAction {
        public static final Auto INSTANCE = new Auto();
        public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new TagActionSerializerFactory(5));
        private Auto() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Type-based equality, as in AddPenalty.
            if (other instanceof Auto) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // A constant hash is valid here because all Auto objects are equal.
            return -192003461;
        }

        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
        }

        @Override
        public final String toString() {
            return "Auto";
        }
    }

    @Serializable
    public static final class SetFlag extends TagAction {
        /**
         * Same singleton pattern: a private constructor and one shared INSTANCE.
         */
        public static final SetFlag INSTANCE = new SetFlag();
        public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new TagActionSerializerFactory(6));
        private SetFlag() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof SetFlag) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // The constant hash matches the type-only equals above.
            return -742652254;
        }

        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
        }

        @Override
        public final String toString() {
            return "SetFlag";
        }
    }
}
