// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

import androidx.wear.tiles.ColorBuilders.ColorProp;
import androidx.wear.tiles.DimensionBuilders.ContainerDimension;
import androidx.wear.tiles.DimensionBuilders.SpProp;
import androidx.wear.tiles.ModifiersBuilders.Modifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LayoutElementBuilders {
    public static final int HORIZONTAL_ALIGN_CENTER = 2;
    public static final int VERTICAL_ALIGN_BOTTOM = 3;

    private LayoutElementBuilders() {
    }

    /** An element of a tile's layout tree. */
    public interface LayoutElement {
    }

    public static final class Layout {
        private final LayoutElement mRoot;

        Layout(LayoutElement root) {
            mRoot = root;
        }

        public LayoutElement getRoot() {
            return mRoot;
        }

        public static final class Builder {
            private LayoutElement mRoot;

            public Builder setRoot(LayoutElement root) {
                mRoot = root;
                return this;
            }

            public Layout build() {
                return new Layout(mRoot);
            }
        }
    }

    /** Box, Column and Row: a sized container of elements. */
    abstract static class Container implements LayoutElement {
        private final ContainerDimension mWidth;
        private final ContainerDimension mHeight;
        private final int mAlignment;
        private final Modifiers mModifiers;
        private final List<LayoutElement> mContents;

        Container(ContainerBuilder<?> b) {
            mWidth = b.mWidth;
            mHeight = b.mHeight;
            mAlignment = b.mAlignment;
            mModifiers = b.mModifiers;
            mContents = Collections.unmodifiableList(new ArrayList<>(b.mContents));
        }

        public ContainerDimension getWidth() {
            return mWidth;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        int getAlignment() {
            return mAlignment;
        }

        public Modifiers getModifiers() {
            return mModifiers;
        }

        public List<LayoutElement> getContents() {
            return mContents;
        }
    }

    @SuppressWarnings("unchecked")
    abstract static class ContainerBuilder<B extends ContainerBuilder<B>> {
        ContainerDimension mWidth;
        ContainerDimension mHeight;
        int mAlignment;
        Modifiers mModifiers;
        final List<LayoutElement> mContents = new ArrayList<>();

        public B setWidth(ContainerDimension width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(ContainerDimension height) {
            mHeight = height;
            return (B) this;
        }

        public B setModifiers(Modifiers modifiers) {
            mModifiers = modifiers;
            return (B) this;
        }

        public B addContent(LayoutElement content) {
            mContents.add(content);
            return (B) this;
        }
    }

    /**
     * This stub's Box has no alignment setters, so its alignment stays 0, while the library's Box
     * builder can set both horizontal and vertical alignment.
     */
    public static final class Box extends Container {
        Box(Builder b) {
            super(b);
        }

        public static final class Builder extends ContainerBuilder<Builder> {
            public Box build() {
                return new Box(this);
            }
        }
    }

    public static final class Column extends Container {
        Column(Builder b) {
            super(b);
        }

        public int getHorizontalAlignment() {
            return getAlignment();
        }

        public static final class Builder extends ContainerBuilder<Builder> {
            public Builder setHorizontalAlignment(int alignment) {
                mAlignment = alignment;
                return this;
            }

            public Column build() {
                return new Column(this);
            }
        }
    }

    public static final class Row extends Container {
        Row(Builder b) {
            super(b);
        }

        public int getVerticalAlignment() {
            return getAlignment();
        }

        public static final class Builder extends ContainerBuilder<Builder> {
            public Builder setVerticalAlignment(int alignment) {
                mAlignment = alignment;
                return this;
            }

            public Row build() {
                return new Row(this);
            }
        }
    }

    /**
     * This stub keeps only a height, while the library's Spacer builder also sets a width.
     */
    public static final class Spacer implements LayoutElement {
        private final ContainerDimension mHeight;

        Spacer(ContainerDimension height) {
            mHeight = height;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        public static final class Builder {
            private ContainerDimension mHeight;

            public Builder setHeight(ContainerDimension height) {
                mHeight = height;
                return this;
            }

            public Spacer build() {
                return new Spacer(mHeight);
            }
        }
    }

    /** An image from the tile's resources, named by its id there. */
    public static final class Image implements LayoutElement {
        private final String mResourceId;
        private final ContainerDimension mWidth;
        private final ContainerDimension mHeight;

        Image(String resourceId, ContainerDimension width, ContainerDimension height) {
            mResourceId = resourceId;
            mWidth = width;
            mHeight = height;
        }

        public String getResourceId() {
            return mResourceId;
        }

        public ContainerDimension getWidth() {
            return mWidth;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        public static final class Builder {
            private String mResourceId;
            private ContainerDimension mWidth;
            private ContainerDimension mHeight;

            public Builder setResourceId(String resourceId) {
                mResourceId = resourceId;
                return this;
            }

            public Builder setWidth(ContainerDimension width) {
                mWidth = width;
                return this;
            }

            public Builder setHeight(ContainerDimension height) {
                mHeight = height;
                return this;
            }

            public Image build() {
                return new Image(mResourceId, mWidth, mHeight);
            }
        }
    }

    public static final class FontStyle {
        private final ColorProp mColor;
        private final SpProp mSize;

        FontStyle(ColorProp color, SpProp size) {
            mColor = color;
            mSize = size;
        }

        public ColorProp getColor() {
            return mColor;
        }

        public SpProp getSize() {
            return mSize;
        }

        public static final class Builder {
            private ColorProp mColor;
            private SpProp mSize;

            public Builder setColor(ColorProp color) {
                mColor = color;
                return this;
            }

            public Builder setSize(SpProp size) {
                mSize = size;
                return this;
            }

            public FontStyle build() {
                return new FontStyle(mColor, mSize);
            }
        }
    }

    /** A run of text in one font style, part of a Spannable. */
    public static final class SpanText {
        private final String mText;
        private final FontStyle mFontStyle;

        SpanText(String text, FontStyle fontStyle) {
            mText = text;
            mFontStyle = fontStyle;
        }

        public String getText() {
            return mText;
        }

        public FontStyle getFontStyle() {
            return mFontStyle;
        }

        public static final class Builder {
            private String mText = "";
            private FontStyle mFontStyle;

            public Builder setText(String text) {
                mText = text;
                return this;
            }

            public Builder setFontStyle(FontStyle fontStyle) {
                mFontStyle = fontStyle;
                return this;
            }

            public SpanText build() {
                return new SpanText(mText, mFontStyle);
            }
        }
    }

    public static final class Spannable implements LayoutElement {
        private final List<SpanText> mSpans;
        private final int mMaxLines;
        private final Modifiers mModifiers;

        Spannable(List<SpanText> spans, int maxLines, Modifiers modifiers) {
            mSpans = Collections.unmodifiableList(spans);
            mMaxLines = maxLines;
            mModifiers = modifiers;
        }

        public List<SpanText> getSpans() {
            return mSpans;
        }

        public int getMaxLines() {
            return mMaxLines;
        }

        public Modifiers getModifiers() {
            return mModifiers;
        }

        public static final class Builder {
            private final List<SpanText> mSpans = new ArrayList<>();
            private int mMaxLines = Integer.MAX_VALUE;
            private Modifiers mModifiers;

            public Builder addSpan(SpanText span) {
                mSpans.add(span);
                return this;
            }

            public Builder setMaxLines(int maxLines) {
                mMaxLines = maxLines;
                return this;
            }

            public Builder setModifiers(Modifiers modifiers) {
                mModifiers = modifiers;
                return this;
            }

            public Spannable build() {
                return new Spannable(new ArrayList<>(mSpans), mMaxLines, mModifiers);
            }
        }
    }
}
