/*
 * A ScrollView that can be switched off entirely, or limited so the user cannot scroll above a
 * safe position. When scrolling between pages is not allowed, touches reach ScrollView only while
 * the view sits below mSafeScrollPos, or when the finger drags upward from at or below it;
 * otherwise they are not consumed. Callers set the limit with setSafeScrollPos and the mode with
 * setScrollableBetweenPages.
 */
package com.pelsatro.golfpad.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.pelsatro.golfpad.setup.Log;

public class LockableScrollView extends ScrollView {
	static final String LOG_TAG = "LockableScrollView";

	private boolean mScrollableBetweenPages = true;
    private boolean mIsScrollingEnabled = true;
    /**
     * y1 holds the gesture's starting Y and y2 the latest move Y; y1 - y2 is positive when the
     * finger moves up.
     */
    private float y1 = 0;
    private float y2 = 0;
    private int mSafeScrollPos = 0;

    public LockableScrollView(Context context) { 
            super(context); 
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    public void setScrollableBetweenPages(boolean scrollableBetween) {
            mScrollableBetweenPages = scrollableBetween;
    }
    
    public boolean isScrollableBetweenPages() {
        return mScrollableBetweenPages;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { 
        Log.d(LOG_TAG, "onTouch() "); 
        
        boolean onTouchResult = false;
	    if (!mIsScrollingEnabled) {
	            onTouchResult = false;
	    } else {
	        float yDiff = 0;
	        switch (ev.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	y1 = ev.getY();
	                onTouchResult = super.onTouchEvent(ev);
	                break;
		        case MotionEvent.ACTION_UP:
		        	// y1 is reset so the next gesture records a fresh start, and y2 returns to the
		        	// safe position, as setSafeScrollPos also does.
		        	yDiff = y1 - y2;
		        	y1 = 0;
		        	y2 = mSafeScrollPos;
	                if(mScrollableBetweenPages) {
	                	onTouchResult = super.onTouchEvent(ev);
	                } else {
						if ((yDiff > 0 && getScrollY() >= mSafeScrollPos) || getScrollY() > mSafeScrollPos)  {
							onTouchResult = super.onTouchEvent(ev);
						}
	                }
	                break;
		        case MotionEvent.ACTION_MOVE:
		        	
		        	// A y1 of 0 is read as no start recorded yet.
		        	if(y1 == 0) {
		        		y1 = ev.getY();
		        	} else {
		        		y2 = ev.getY();
		        	}
		        	
		        	yDiff = y1 - y2;
	                if(mScrollableBetweenPages) {
	                	onTouchResult = super.onTouchEvent(ev);	                	
	                } else {
						// Example with mSafeScrollPos 300 and getScrollY() 300: a drag from y 500
						// to 450 gives yDiff 50 and is forwarded, so the content scrolls further
						// down. A drag to 550 gives -50, fails both tests, and the view stays put.
						if (yDiff > 0 && getScrollY() >= mSafeScrollPos) {
							onTouchResult = super.onTouchEvent(ev);
						} else if(getScrollY() > mSafeScrollPos) {
		                	onTouchResult = super.onTouchEvent(ev);
		                } else {
		                	onTouchResult = mScrollableBetweenPages;
		                }
	                }
	                break;
	            default:
	                onTouchResult = super.onTouchEvent(ev);
	                break;
	        }
	    }

        return onTouchResult; 
    } 

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { 	       	
        boolean result = false;
		if (!mIsScrollingEnabled) {
            result = false;
        } else if(mScrollableBetweenPages) {
       	 	result = super.onInterceptTouchEvent(ev);
        } else if (getScrollY() >= mSafeScrollPos)  {			
			result = super.onInterceptTouchEvent(ev);
        } else {
        	result = mScrollableBetweenPages;
        }
		
        return result; 
    }    

    public void setSafeScrollPos(int safeScrollPos) {
    	mSafeScrollPos = safeScrollPos;    	
    	y2 = safeScrollPos;   	
    }

    public void setScrollingEnabled(boolean enabled) {
            mIsScrollingEnabled = enabled;
    }
}
