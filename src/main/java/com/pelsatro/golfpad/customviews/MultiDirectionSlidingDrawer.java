package com.pelsatro.golfpad.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer that slides its content out from under its handle: the first child is the handle (a
 * tap opens or closes the drawer), the second the content, shown only while expanded.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
    public boolean expanded;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(view -> {
            if (expanded) close(); else open();
        });
        getChildAt(1).setVisibility(GONE);
    }

    public void open() {
        expanded = true;
        getChildAt(1).setVisibility(VISIBLE);
    }

    public void close() {
        expanded = false;
        getChildAt(1).setVisibility(GONE);
    }
}
