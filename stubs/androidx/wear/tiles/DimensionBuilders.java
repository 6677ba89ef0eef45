// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

public final class DimensionBuilders {
    private DimensionBuilders() {
    }

    /** A width or height: a fixed dp value, "expand" (fill the parent) or "wrap" (fit the content). */
    public interface ContainerDimension {
    }

    public static DpProp dp(float valueDp) {
        return new DpProp(valueDp);
    }

    public static SpProp sp(float valueSp) {
        return new SpProp(valueSp);
    }

    public static ExpandedDimensionProp expand() {
        return new ExpandedDimensionProp();
    }

    public static WrappedDimensionProp wrap() {
        return new WrappedDimensionProp();
    }

    public static final class DpProp implements ContainerDimension {
        private final float mValue;

        DpProp(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }
    }

    public static final class SpProp {
        private final float mValue;

        SpProp(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }
    }

    public static final class ExpandedDimensionProp implements ContainerDimension {
    }

    public static final class WrappedDimensionProp implements ContainerDimension {
    }
}
