package com.pelsatro.golfpad.statistics.chart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that stops intercepting a drag once it cannot scroll any further in the
 * drag's direction.
 */
public class ChartScrollView extends HorizontalScrollView {

	public ChartScrollView(Context context) {
		super(context);
	}

	public ChartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChartScrollView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * -1 means no pointer is tracked; move events are then ignored.
	 */
	public int activePointerId = -1;
	public int lastTouchX;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			final int x = (int) ev.getX();

			// Remember where the motion event started
			lastTouchX = x;
			activePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (activePointerId == -1) {
				break;
			}

			final int pointerIndex = ev.findPointerIndex(activePointerId);

			if (pointerIndex == -1) {
				break;
			}

			final int x = (int) ev.getX(pointerIndex);

			// Calculate the horizontal scroll direction from the start point
			int deltaX = lastTouchX - x;

			// don't intercept the touch when this view cannot scroll any
			// further in that direction
			boolean scrolledToEnd = !canScrollHorizontally(deltaX);

			if (scrolledToEnd) {
				return false;
			}

			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activePointerId = -1;
			break;

		case MotionEvent.ACTION_POINTER_UP: {
			// pointer up, get pointer index (stored in the second byte of
			// the action variable)
			final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			// Only lifting the tracked pointer ends tracking; lifting another finger leaves it as
			// is.
			if (pointerId == activePointerId) {
				// Stop tracking the released pointer
				activePointerId = -1;
			}
			break;
		}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
