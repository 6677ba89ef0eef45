/*
 * Lets a horizontally scrolling chart pass along drags it cannot follow. onInterceptTouchEvent
 * records the start x and pointer id on ACTION_DOWN, then on each move asks whether the content
 * can still scroll in the drag direction; if not, it refuses to intercept so the event goes on to
 * the child. Lifting the tracked pointer, or ending the gesture, clears the tracked id, after
 * which moves fall through to the normal HorizontalScrollView handling.
 */
package com.pelsatro.golfpad.stats.chart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView for charts that tracks the active pointer, so that a move it cannot
 * scroll is not intercepted, also with several fingers down.
 */
public class ChartScrollView extends HorizontalScrollView {

    public int mLastTouchX;
    /**
     * Holds INVALID_POINTER_ID whenever no gesture is being tracked.
     */
    public int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public ChartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                mLastTouchX = (int) ev.getX();
                mActivePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId != MotionEvent.INVALID_POINTER_ID) {
                    final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                    if (activePointerIndex != -1) {
                        final int x = (int) ev.getX(activePointerIndex);
                        // mLastTouchX is only set on ACTION_DOWN, so xDiff is measured from the
                        // gesture start: starting at 100 with the finger now at 60 gives 40, a
                        // check for scrolling right.
                        final int xDiff = mLastTouchX - x;
                        // Refusing to intercept at an edge leaves the move for the child view.
                        if (!canScrollHorizontally(xDiff)) {
                            return false;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Release the drag
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer is packed into the action bits and shifted out
                // here.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                // Lifting another finger keeps tracking the active pointer.
                if (pointerId == mActivePointerId) {
                    mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                }
                break;
            }
        }
        // Where the checks do not refuse, the decision is left to HorizontalScrollView.
        return super.onInterceptTouchEvent(ev);
    }
}
