// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builders assemble a timeline of entries, each holding one layout; Timeline.Builder.build copies
 * its entry list, and the timeline exposes that copy read-only.
 */
public final class TimelineBuilders {
    private TimelineBuilders() {
    }

    public static final class Timeline {
        private final List<TimelineEntry> mTimelineEntries;

        Timeline(List<TimelineEntry> entries) {
            mTimelineEntries = Collections.unmodifiableList(entries);
        }

        public List<TimelineEntry> getTimelineEntries() {
            return mTimelineEntries;
        }

        public static final class Builder {
            private final List<TimelineEntry> mEntries = new ArrayList<>();

            public Builder addTimelineEntry(TimelineEntry entry) {
                mEntries.add(entry);
                return this;
            }

            public Timeline build() {
                return new Timeline(new ArrayList<>(mEntries));
            }
        }
    }

    public static final class TimelineEntry {
        private final LayoutElementBuilders.Layout mLayout;

        TimelineEntry(LayoutElementBuilders.Layout layout) {
            mLayout = layout;
        }

        public LayoutElementBuilders.Layout getLayout() {
            return mLayout;
        }

        public static final class Builder {
            private LayoutElementBuilders.Layout mLayout;

            public Builder setLayout(LayoutElementBuilders.Layout layout) {
                mLayout = layout;
                return this;
            }

            public TimelineEntry build() {
                return new TimelineEntry(mLayout);
            }
        }
    }
}
