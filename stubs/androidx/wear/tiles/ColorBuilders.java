// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

public final class ColorBuilders {
    private ColorBuilders() {
    }

    public static ColorProp argb(int colorArgb) {
        return new ColorProp(colorArgb);
    }

    public static final class ColorProp {
        private final int mArgb;

        ColorProp(int argb) {
            mArgb = argb;
        }

        public int getArgb() {
            return mArgb;
        }
    }
}
