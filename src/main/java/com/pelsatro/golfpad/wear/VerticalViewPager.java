/*
 * A ViewPager made to page vertically. Touch events are remapped so that vertical drags reach the
 * base pager as horizontal ones. The page transformer cancels the horizontal slide and moves pages
 * along Y instead.
 */
package com.pelsatro.golfpad.wear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A {@link ViewPager} capable of vertical scrolling. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setPageTransformer(true, new VerticalPageTransformer());

        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

    /**
     * Swaps the axes while keeping the proportions, and edits the event in place. On a 200x400
     * view, (20, 200) becomes (100, 40), and swapping again gives (20, 200) back.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth() + 0.0f;
        float height = getHeight() + 0.0f;

        float newXProp = event.getY() / height;
        float newYProp = event.getX() / width;

        event.setLocation(newXProp * width, newYProp * height);
        return event;
    }
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-infinity, -1]
                view.setAlpha(0);

            } else if (position <= 1) { // [-1, 1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                // Moves the page one full height per unit of position, so pages stack vertically.
                view.setTranslationY(position * view.getHeight());

            } else { // [1, +infinity]
                view.setAlpha(0);
            }
        }
    }
}
