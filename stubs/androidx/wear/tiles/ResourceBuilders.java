// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResourceBuilders {
    private ResourceBuilders() {
    }

    public static final class AndroidImageResourceByResId {
        private final int mResourceId;

        AndroidImageResourceByResId(int resourceId) {
            mResourceId = resourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public static final class Builder {
            private int mResourceId;

            public Builder setResourceId(int resourceId) {
                mResourceId = resourceId;
                return this;
            }

            public AndroidImageResourceByResId build() {
                return new AndroidImageResourceByResId(mResourceId);
            }
        }
    }

    /**
     * This stub holds only an image named by an Android resource id, while the library's
     * ImageResource can also hold an inline image.
     */
    public static final class ImageResource {
        private final AndroidImageResourceByResId mAndroidResourceByResId;

        ImageResource(AndroidImageResourceByResId res) {
            mAndroidResourceByResId = res;
        }

        public AndroidImageResourceByResId getAndroidResourceByResId() {
            return mAndroidResourceByResId;
        }

        public static final class Builder {
            private AndroidImageResourceByResId mRes;

            public Builder setAndroidResourceByResId(AndroidImageResourceByResId res) {
                mRes = res;
                return this;
            }

            public ImageResource build() {
                return new ImageResource(mRes);
            }
        }
    }

    /** The images a tile's layout names by id, under a version the host caches them by. */
    public static final class Resources {
        private final String mVersion;
        private final Map<String, ImageResource> mIdToImageMapping;

        Resources(String version, Map<String, ImageResource> mapping) {
            mVersion = version;
            mIdToImageMapping = Collections.unmodifiableMap(mapping);
        }

        public String getVersion() {
            return mVersion;
        }

        public Map<String, ImageResource> getIdToImageMapping() {
            return mIdToImageMapping;
        }

        public static final class Builder {
            private String mVersion = "";
            private final Map<String, ImageResource> mMapping = new LinkedHashMap<>();

            public Builder setVersion(String version) {
                mVersion = version;
                return this;
            }

            public Builder addIdToImageMapping(String id, ImageResource image) {
                mMapping.put(id, image);
                return this;
            }

            public Resources build() {
                return new Resources(mVersion, mMapping);
            }
        }
    }
}
