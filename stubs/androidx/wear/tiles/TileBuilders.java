// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

public final class TileBuilders {
    private TileBuilders() {
    }

    public static final class Tile {
        private final String mResourcesVersion;
        private final TimelineBuilders.Timeline mTimeline;
        private final long mFreshnessIntervalMillis;

        Tile(String resourcesVersion, TimelineBuilders.Timeline timeline, long freshnessIntervalMillis) {
            mResourcesVersion = resourcesVersion;
            mTimeline = timeline;
            mFreshnessIntervalMillis = freshnessIntervalMillis;
        }

        public String getResourcesVersion() {
            return mResourcesVersion;
        }

        public TimelineBuilders.Timeline getTimeline() {
            return mTimeline;
        }

        public long getFreshnessIntervalMillis() {
            return mFreshnessIntervalMillis;
        }

        public static final class Builder {
            private String mResourcesVersion = "";
            private TimelineBuilders.Timeline mTimeline;
            private long mFreshnessIntervalMillis;

            public Builder setResourcesVersion(String resourcesVersion) {
                mResourcesVersion = resourcesVersion;
                return this;
            }

            public Builder setTimeline(TimelineBuilders.Timeline timeline) {
                mTimeline = timeline;
                return this;
            }

            public Builder setFreshnessIntervalMillis(long freshnessIntervalMillis) {
                mFreshnessIntervalMillis = freshnessIntervalMillis;
                return this;
            }

            public Tile build() {
                return new Tile(mResourcesVersion, mTimeline, mFreshnessIntervalMillis);
            }
        }
    }
}
