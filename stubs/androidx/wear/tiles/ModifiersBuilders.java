// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

import androidx.wear.tiles.ColorBuilders.ColorProp;
import androidx.wear.tiles.DimensionBuilders.DpProp;

public final class ModifiersBuilders {
    private ModifiersBuilders() {
    }

    public static final class Modifiers {
        private final Clickable mClickable;
        private final Background mBackground;
        private final Padding mPadding;

        Modifiers(Builder b) {
            mClickable = b.mClickable;
            mBackground = b.mBackground;
            mPadding = b.mPadding;
        }

        public Clickable getClickable() {
            return mClickable;
        }

        public Background getBackground() {
            return mBackground;
        }

        public Padding getPadding() {
            return mPadding;
        }

        public static final class Builder {
            private Clickable mClickable;
            private Background mBackground;
            private Padding mPadding;

            public Builder setClickable(Clickable clickable) {
                mClickable = clickable;
                return this;
            }

            public Builder setBackground(Background background) {
                mBackground = background;
                return this;
            }

            public Builder setPadding(Padding padding) {
                mPadding = padding;
                return this;
            }

            public Modifiers build() {
                return new Modifiers(this);
            }
        }
    }

    /**
     * This stub accepts only a LaunchAction and keeps no id, while the library's Clickable takes
     * any action and an id.
     */
    public static final class Clickable {
        private final ActionBuilders.LaunchAction mOnClick;

        Clickable(ActionBuilders.LaunchAction onClick) {
            mOnClick = onClick;
        }

        public ActionBuilders.LaunchAction getOnClick() {
            return mOnClick;
        }

        public static final class Builder {
            private ActionBuilders.LaunchAction mOnClick;

            public Builder setOnClick(ActionBuilders.LaunchAction onClick) {
                mOnClick = onClick;
                return this;
            }

            public Clickable build() {
                return new Clickable(mOnClick);
            }
        }
    }

    public static final class Background {
        private final ColorProp mColor;
        private final Corner mCorner;

        Background(ColorProp color, Corner corner) {
            mColor = color;
            mCorner = corner;
        }

        public ColorProp getColor() {
            return mColor;
        }

        public Corner getCorner() {
            return mCorner;
        }

        public static final class Builder {
            private ColorProp mColor;
            private Corner mCorner;

            public Builder setColor(ColorProp color) {
                mColor = color;
                return this;
            }

            public Builder setCorner(Corner corner) {
                mCorner = corner;
                return this;
            }

            public Background build() {
                return new Background(mColor, mCorner);
            }
        }
    }

    public static final class Corner {
        private final DpProp mRadius;

        Corner(DpProp radius) {
            mRadius = radius;
        }

        public DpProp getRadius() {
            return mRadius;
        }

        public static final class Builder {
            private DpProp mRadius;

            public Builder setRadius(DpProp radius) {
                mRadius = radius;
                return this;
            }

            public Corner build() {
                return new Corner(mRadius);
            }
        }
    }

    /**
     * This stub keeps only start and end padding, while the library's Padding builder also sets
     * top, bottom and all sides at once.
     */
    public static final class Padding {
        private final DpProp mStart;
        private final DpProp mEnd;

        Padding(DpProp start, DpProp end) {
            mStart = start;
            mEnd = end;
        }

        public DpProp getStart() {
            return mStart;
        }

        public DpProp getEnd() {
            return mEnd;
        }

        public static final class Builder {
            private DpProp mStart;
            private DpProp mEnd;

            public Builder setStart(DpProp start) {
                mStart = start;
                return this;
            }

            public Builder setEnd(DpProp end) {
                mEnd = end;
                return this;
            }

            public Padding build() {
                return new Padding(mStart, mEnd);
            }
        }
    }
}
