/*
 * Replaces ViewPager's private scroller with one that scales the duration of each startScroll by
 * factor. setScrollDurationFactor changes the factor and applies from the next scroll.
 */
package pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** A pager whose page-change scrolls take a set multiple of their usual time. */
public class DurationPager extends ViewPager {
    private final FactorScroller mScroller;

    public DurationPager(Context context) {
        this(context, null);
    }

    public DurationPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new FactorScroller(context);
        try {
            // The field is private to ViewPager, so it is reached by reflection; if it cannot be
            // set, construction fails rather than giving a pager at normal speed.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, mScroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** addOnPageChangeListener */
    public void a(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void setScrollDurationFactor(double factor) {
        mScroller.factor = factor;
    }

    private static final class FactorScroller extends Scroller {
        /**
         * 1 keeps the usual duration; factor 3 turns a 200 ms scroll into 600 ms.
         */
        double factor = 1;

        FactorScroller(Context context) {
            // ViewPager's own scroller interpolator.
            super(context, (Interpolator) t -> {
                // Quintic ease-out: t = 0.5 gives (-0.5)^5 + 1 = 0.96875, so most of the move
                // happens early.
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates: 101 ms at factor 0.5 gives 50.5, then 50.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
