/*
 * Models the download state of an offline map area through three nested variants: queued,
 * downloading with progress, and downloaded. The two stateless variants are singletons with
 * value-free equality, fixed hash codes and a serializer created lazily. Downloading carries a
 * progress value and a network-wait flag and compares by value. Callers can hold any variant as an
 * OfflineAreaStatus and tell them apart with instanceof.
 */
package app.club15.map.staticmap.offline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import offlinestatus.OfflineAreaStatusSerializerProvider;

@Serializable
public interface OfflineAreaStatus {

    @Serializable
    public static final class Queued implements OfflineAreaStatus {
        /**
         * Shared instance; since equals accepts any Queued, another Queued object still compares
         * equal to it.
         */
        public static final Queued INSTANCE = new Queued();
        public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new OfflineAreaStatusSerializerProvider(23));

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Queued)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value agrees with equals, because all Queued objects are equal to each
            // other.
            return -478817725;
        }

        public final KSerializer serializer() {
            return (KSerializer)((Lazy)serializerDelegate).getValue();
        }

        @Override
        public final String toString() {
            return "Queued";
        }
    }

    @Serializable
    public static final class Downloading implements OfflineAreaStatus {
        public static final DownloadingCompanion Companion = new DownloadingCompanion();
        /**
         * Taken as given; neither constructor checks its range.
         */
        public final float progressPercent;
        public final boolean isWaitingForNetwork;

        // Used by the generated serializer; each bit of seen marks a field present in the input.
        public Downloading(int seen, float progressPercent, boolean isWaitingForNetwork) {
            // Both fields are required: seen 3 passes, while seen 2, with progressPercent absent,
            // throws.
            if (3 != (seen & 3)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 3,
                        DownloadingSerializer.INSTANCE.getDescriptor());
                throw null;
            } else {
                this.progressPercent = progressPercent;
                this.isWaitingForNetwork = isWaitingForNetwork;
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Downloading)) {
                return false;
            }
            Downloading downloading = (Downloading) o;
            // Float.compare is used instead of == so NaN equals NaN and 0.0f differs from -0.0f,
            // which matches Float.hashCode.
            if (Float.compare(progressPercent, downloading.progressPercent) != 0) {
                return false;
            }
            return isWaitingForNetwork == downloading.isWaitingForNetwork;
        }

        @Override
        public final int hashCode() {
            // The progress hash is multiplied by 31 and the flag hash is added; for a waiting
            // download, Boolean.hashCode(true) adds 1231.
            int result = Float.hashCode(progressPercent) * 31;
            return Boolean.hashCode(isWaitingForNetwork) + result;
        }

        @Override
        public final String toString() {
            // For 42.5f and false this gives Downloading(progressPercent=42.5,
            // isWaitingForNetwork=false).
            return "Downloading(progressPercent=" + progressPercent + ", isWaitingForNetwork=" + isWaitingForNetwork + ")";
        }

        /**
         * Direct constructor with no field presence check.
         */
        public Downloading(float progressPercent, boolean isWaitingForNetwork) {
            this.progressPercent = progressPercent;
            this.isWaitingForNetwork = isWaitingForNetwork;
        }
    }

    @Serializable
    public static final class Downloaded implements OfflineAreaStatus {
        /**
         * Shared instance; equals accepts any Downloaded, so identity with it is not needed when
         * comparing.
         */
        public static final Downloaded INSTANCE = new Downloaded();
        public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new OfflineAreaStatusSerializerProvider(22));

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Downloaded)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value agrees with equals, because all Downloaded objects are equal.
            return -1160006665;
        }

        public final KSerializer serializer() {
            return (KSerializer)((Lazy)serializerDelegate).getValue();
        }

        @Override
        public final String toString() {
            return "Downloaded";
        }

    }

    /**
     * As an interface field this is implicitly public static final and points at the shared
     * companion singleton.
     */
    OfflineAreaStatusCompanion Companion = OfflineAreaStatusCompanion.INSTANCE;

}
