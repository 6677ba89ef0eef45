/*
 * PagerStrip subclass that only adds the PagerDecor annotation; its (Context, AttributeSet)
 * constructor is the one Android layout inflation calls.
 */
package com.pelsatro.golfpad.customviews;

import android.content.Context;
import android.util.AttributeSet;

import pager.PagerDecor;
import pager.PagerStrip;

@PagerDecor
public class DecorPagerStrip extends PagerStrip {
    public DecorPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
