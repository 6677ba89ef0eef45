/*
 * Serializable hierarchy of singleton shot sources in three groups: an abstract Phone with Manual
 * and Nfc, an abstract Watch with AutoDetection and Manual, and Link directly under the root.
 * Every concrete case has a private constructor and one INSTANCE, equality by class, a fixed
 * hashCode and a plain-name toString. Each class, abstract or concrete, holds a lazily built
 * serializer from models.SerializerProvider. The root, Phone and Watch also expose a Companion.
 */
package app.club15.model;

import kotlinx.serialization.KSerializer;

import models.ShotOriginCompanion;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class ShotOrigin {

    /**
     * Subclasses call super(0) to reach the private no-arg constructor through this overload.
     */
    public ShotOrigin(int i) {
        this();
    }

    private ShotOrigin() {

    }

    @Serializable
    public abstract static class Phone extends ShotOrigin {

        /**
         * Same pattern as the root: the concrete phone cases pass 0 here.
         */
        public Phone(int i) {
            this();
        }

        private Phone() {
            super(0);
        }

        @Serializable
        public static final class Manual extends Phone {

            public static final Manual INSTANCE = new Manual();

            /**
             * The constructor is private, so INSTANCE is the only Phone.Manual built in this code.
             */
            private Manual() {
                super(0);
            }

            /**
             * Any object of this class matches, which with one instance is the same as identity; a
             * Watch.Manual never matches despite the shared name.
             */
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ShotOrigin.Phone.Manual)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // A fixed constant, so every equal object hashes alike; the five concrete cases
                // use distinct constants.
                return 2077861672;
            }

            /**
             * Returns the value of lazySerializer, building it on first call. PUBLICATION mode may
             * run the provider more than once under concurrent first calls, but all callers then
             * get one published value.
             */
            public final KSerializer serializer() {
                return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
            }

            @Override
            public final String toString() {
                // Same text as Watch.Manual.toString, so the string alone cannot tell the two
                // apart; compare classes instead.
                return "Manual";
            }

            public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(18));
        }

        @Serializable
        public static final class Nfc extends Phone {

            public static final Nfc INSTANCE = new Nfc();

            private Nfc() {
                super(0);
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // Class check only, as in Phone.Manual.
                if (!(o instanceof ShotOrigin.Phone.Nfc)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 124777865;
            }

            public final KSerializer serializer() {
                return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
            }

            @Override
            public final String toString() {
                return "Nfc";
            }

            public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(19));
        }

        /**
         * Companion and lazy serializer for the abstract Phone level, separate from the root's.
         */
        public static final PhoneCompanion Companion = new PhoneCompanion();

        public static final Object lazySerializer9 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(17));
    }

    @Serializable
    public abstract static class Watch extends ShotOrigin {

        /**
         * Concrete watch cases reach the private constructor by passing 0.
         */
        public Watch(int i) {
            this();
        }

        private Watch() {
            super(0);
        }

        @Serializable
        public static final class AutoDetection extends Watch {

            public static final AutoDetection INSTANCE = new AutoDetection();

            /**
             * The constructor is private, so INSTANCE is the only AutoDetection built here.
             */
            private AutoDetection() {
                super(0);
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ShotOrigin.Watch.AutoDetection)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return -1282205291;
            }

            public final KSerializer serializer() {
                return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
            }

            @Override
            public final String toString() {
                return "AutoDetection";
            }

            public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(21));
        }

        @Serializable
        public static final class Manual extends Watch {

            public static final Manual INSTANCE = new Manual();

            private Manual() {
                super(0);
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ShotOrigin.Watch.Manual)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 1033257127;
            }

            public final KSerializer serializer() {
                return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
            }

            @Override
            public final String toString() {
                // Prints the same text as Phone.Manual; equals still tells them apart by class.
                return "Manual";
            }

            /**
             * Built lazily like the other cases' serializers, from its own provider argument.
             */
            public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(22));
        }

        public static final WatchCompanion Companion = new WatchCompanion();

        public static final Object lazySerializer7 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(20));
    }

    /**
     * Direct child of the root: a Link is neither a Phone nor a Watch, so type checks on those
     * groups are false for it.
     */
    @Serializable
    public static final class Link extends ShotOrigin {

        public static final Link INSTANCE = new Link();

        private Link() {
            super(0);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShotOrigin.Link)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -770812740;
        }

        public final KSerializer serializer() {
            // Reads lazySerializer8 under the same one-time lazy rule as the other cases.
            return (KSerializer) ((kotlin.Lazy) lazySerializer8).getValue();
        }

        @Override
        public final String toString() {
            return "Link";
        }

        public static final Object lazySerializer8 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(16));
    }

    public static final ShotOriginCompanion Companion = new ShotOriginCompanion();

    /**
     * Root-level serializer, built once on first read of the lazy value.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.SerializerProvider(15));
}
