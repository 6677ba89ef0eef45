/*
 * Serializable base with two nested variants: the Default singleton, and Initials carrying a text
 * and an int color. The base and each variant have their own lazily built serializer. Initials
 * also has a serializer-path constructor that checks a two-bit presence mask and unwraps a
 * ColorValue into the int.
 */
package app.club15.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import models.ProfileImageFallbackCompanion;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class ProfileImageFallback {

    /**
     * Nested subclasses reach the private no-arg constructor by passing 0 here.
     */
    public ProfileImageFallback(int i) {
        this();
    }

    private ProfileImageFallback() {

    }

    // Constructor used by the generated serializers of the subclasses.
    public ProfileImageFallback(int i, int marker) {

    }

    public static final ProfileImageFallbackCompanion Companion = new ProfileImageFallbackCompanion();

    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(10));

    @Serializable
    public static final class Default extends ProfileImageFallback {

        /**
         * The constructor is private, so INSTANCE is the only Default built in this code.
         */
        public static final Default INSTANCE = new Default();

        private Default() {
            super(0);
        }

        /**
         * Returns the serializer held in lazySerializer6, built on first call; PUBLICATION mode
         * may run the provider more than once under contention but keeps one value.
         */
        public final KSerializer serializer() {
            return (KSerializer) ((kotlin.Lazy) lazySerializer6).getValue();
        }

        public static final Object lazySerializer6 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(11));
    }

    @Serializable
    public static final class Initials extends ProfileImageFallback {

        public final String initials;
        public final int color;

        public static final InitialsCompanion Companion = new InitialsCompanion();

        public Initials(String initials, int color) {
            super(0);
            this.initials = initials;
            this.color = color;
        }

        // Used by the generated serializer; both fields are required.
        public Initials(int i, String str, models.ColorValue colorValue) {
            // Example: i = 2 gives 2 & 3 = 2, not 3, so the exception is thrown before any field
            // is set.
            super(0, 0);
            if (3 != (i & 3)) {
                PluginExceptionsKt.throwMissingFieldException(i, 3, InitialsSerializer.INSTANCE.getDescriptor());;
                throw null;
            }
            this.initials = str;
            // colorValue is dereferenced here, so it must be non-null once the mask check passes.
            this.color = colorValue.value;
        }

        /**
         * No lazy serializer in the initials slot; the color slot gets one from the provider.
         */
        public static final kotlin.Lazy[] childSerializers = {null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(12))};
    }
}
