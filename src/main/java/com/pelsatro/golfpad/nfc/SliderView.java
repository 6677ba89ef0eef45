/*
 * Provides a horizontal swipe control whose thumb image follows the finger. Dragging to within
 * threshold pixels of the left or right edge reports shortcut 2 or 1 to the listener and snaps the
 * thumb back. The drawables come from styled attributes, and the threshold is 30dp converted by
 * the host activity, so the view must sit in a BaseActivity2.
 */
package com.pelsatro.golfpad.nfc;

import attrs.SliderAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelsatro.golfpad.R;

import handlers.SwipeListener;

import base.BaseActivity2;

public class SliderView extends FrameLayout implements View.OnTouchListener {
	public ImageView shortcutImage;
	/**
	 * Measured in pixels: vertical drift beyond it cancels the drag, half of it is the dead zone
	 * before sliding, and it is also the edge width that triggers a shortcut.
	 */
	public int threshold;
	public int thumbResId;
	public int activeResId;
	
	public boolean dragging = false;
	public float touchStartX;
	public float touchStartY;
	public SliderListener listener;
	
	// shortcut events are delivered through SwipeListener
	public interface SliderListener {
	}
	
	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.slider_view, this, true);
		shortcutImage = findViewById(R.id.imageViewShortcut);
		shortcutImage.setOnTouchListener(this);
		
		if (attrs != null) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, SliderAttrs.SLIDER_VIEW, 0, 0);
			try {
				// index 1: thumb drawable, index 2: drawable while sliding
				thumbResId = typedArray.getResourceId(1, R.drawable.white_circle);
				// -1 means no active drawable; the touch handler swaps the image only when the id
				// is positive.
				activeResId = typedArray.getResourceId(2, -1);
			} finally {
				typedArray.recycle();
			}
		}
		shortcutImage.setImageResource(thumbResId);
		
		threshold = ((BaseActivity2)getContext()).dpToPx(30);
	}
	
	public final void resetSlider() {
		dragging = false;
		shortcutImage.setImageResource(thumbResId);
		// The thumb is animated back to its resting position over 200 ms.
		shortcutImage.animate().translationX(0).setDuration(200);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// ignore gestures with more than one touch-point
		if (event.getPointerCount() > 1) {
			if (dragging) {
				resetSlider();
			}
			return true;
		}

		// Raw screen coordinates are used for both the start and the current position, so their
		// difference is the finger's movement.
		int x = (int)event.getRawX();
		int y = (int)event.getRawY();
		
		int width = getWidth();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = x;
			touchStartY = y;
			
			dragging = true;
			break;
			
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Example: at 30dp converted to 60px, moving more than 60px vertically resets the
				// slider, and less than 30px sideways does nothing yet.
				if (Math.abs(touchStartY - y) > threshold) {
					resetSlider();
					break;
				}
				
				// Let's see if we have enough horizontal slide length
				if (Math.abs(touchStartX - x) < threshold / 2) {
					break;
				}

				if (activeResId > 0) {
					shortcutImage.setImageResource(activeResId);
				}
				
				if (listener != null) {
					// check if we have crossed the left or right threshold
					// to trigger a shortcut
					if (x <= threshold) {
						((SwipeListener) listener).onShortcutSelected(2);
						resetSlider();
					}
					if (x >= width - threshold) {
						((SwipeListener) listener).onShortcutSelected(1);
						resetSlider();
					}
				}
				shortcutImage.setTranslationX(x - touchStartX);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				resetSlider();
			}
			break;
		}
		// Every touch is consumed.
		return true;
	}
	
	public void setListener(SliderListener listener) {
		this.listener = listener;
	}
}
