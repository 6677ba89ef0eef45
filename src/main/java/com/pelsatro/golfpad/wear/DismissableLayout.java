/*
 * Wraps its children in a FrameLayout that can take over all touch input and turns a rightward
 * horizontal fling into a dismiss callback. When setInterceptTouch(true) is called,
 * onInterceptTouchEvent steals events from the children. onTouchEvent then also asks the parent
 * not to intercept, and feeds the events to a GestureDetector. Its GestureListener measures the
 * fling and calls the registered OnDismissListener.
 */
package com.pelsatro.golfpad.wear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that can intercept touch events and reports a left-to-right fling as a dismiss to its
 * listener.
 *
 * When interception is disabled the events go through to the children and the parent may
 * intercept them (e.g. for scrolling).
 *
 */
public class DismissableLayout extends FrameLayout {

    private OnDismissListener mListener;

    private GestureDetector mGestureDetector;

    /**
     * False by default, so children receive touches until a caller enables interception.
     */
    private boolean mInterceptTouch = false;

    public interface OnDismissListener {
        public void onDismiss();
    }

    public DismissableLayout(Context context) {
        super(context);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context ctx) {        
        mGestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes the whole gesture to this layout's onTouchEvent instead of the
        // children.
        return mInterceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Let the parent intercept the event unless touch interception is enabled here.
        getParent().requestDisallowInterceptTouchEvent(mInterceptTouch);

        // The detector's result is returned, and onDown always returns true, so the layout keeps
        // receiving the rest of the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        private static final int SWIPE_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event is required for the detector to see the later moves and
            // report a fling.
            return true;
        }
        
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Horizontal movement must dominate. For example, diffX 150, diffY 40 and velocityX
            // 300 dismiss, while diffX -150 (a leftward fling) does nothing.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        if (mListener != null) {
                            mListener.onDismiss();
                        }
                    }
                }
            }

            // The fling is consumed whether or not it dismissed.
            return true;
        }
    }

    public void setInterceptTouch(boolean intercept) {
        mInterceptTouch = intercept;
    }

    public void setListener(OnDismissListener listener) {
        mListener = listener;
    }
}
