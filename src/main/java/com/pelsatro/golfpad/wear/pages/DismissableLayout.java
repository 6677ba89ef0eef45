/*
 * A FrameLayout that turns a fast rightward horizontal fling into an onDismiss callback on its
 * listener. Every touch it receives goes to a GestureDetector whose listener claims each gesture
 * from the first down event and checks each fling. A flag set by setInterceptTouch decides whether
 * the layout takes events away from its children and whether it asks its parent not to intercept.
 */
package com.pelsatro.golfpad.wear.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DismissableLayout extends FrameLayout {

    private GestureDetector mGestureDetector;
    private OnDismissListener mListener;

    /**
     * When false, children receive touches first, and this layout only sees the events they leave
     * unhandled.
     */
    private boolean mInterceptTouch = false;

    public interface OnDismissListener {
        void onDismiss();
    }

    public DismissableLayout(Context context) {
        super(context);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DismissableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors end here, so the detector exists before any touch event can arrive.
     */
    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Returning the flag makes the whole gesture come to onTouchEvent instead of reaching the
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent (MotionEvent event) {
        return mInterceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Blocking parent interception is re-sent on every event, so the parent stays blocked
        // while the flag is true and may intercept again once it is false.
        getParent().requestDisallowInterceptTouchEvent(mInterceptTouch);
        // Android only delivers later events of a gesture to this view if ACTION_DOWN returns
        // true, which onDown below ensures.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        mInterceptTouch = interceptTouch;
    }

    public void setListener(OnDismissListener listener) {
        mListener = listener;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // For example, diffX 150, diffY 40 and velocityX 300 pass all three tests and dismiss,
            // while diffX -150 with the same values is a leftward fling and does nothing.
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // A fast, mostly horizontal fling to the right dismisses the layout.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        if (mListener != null) {
                            mListener.onDismiss();
                        }
                    }
                }
            }

            // Every fling is reported as consumed, whether or not it dismissed the layout.
            return true;
        }
    }
}
