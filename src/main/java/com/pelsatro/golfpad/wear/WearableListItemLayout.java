/*
 * Lays out one list row that reacts to being nearest the center of a wearable list. The centered
 * row fades its name in fully, enlarges its circle 1.6 times and colors it blue, while other rows
 * fade to 0.4 alpha, return to normal size and turn gray. The list calls the two center callbacks,
 * which use the views that onFinishInflate looks up.
 */
package com.pelsatro.golfpad.wear;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

public class WearableListItemLayout extends LinearLayout implements
        WearableListView.OnCenterProximityListener {
    private static final long ANIMATION_DURATION = 150;

    /**
     * Both colors are read from resources once at construction and are only swapped onto the
     * circle background, never animated.
     */
    private final int mFadedCircleColor, mChosenCircleColor;

    private View mCircle;
    private TextView mName;

    public WearableListItemLayout(Context context) {
        this(context, null);
    }

    public WearableListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListItemLayout(Context context, AttributeSet attrs,
            int defaultStyle) {
        super(context, attrs, defaultStyle);
        mFadedCircleColor = getResources().getColor(R.color.wear_gray);
        mChosenCircleColor = getResources().getColor(R.color.wear_blue);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCircle = findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        // Mutating gives this row's circle its own drawable state, so setting its color does not
        // recolor other rows that share the same background resource.
        mCircle.getBackground().mutate();
    }

    @Override
    public void onCenterPosition(boolean animate) {
        mName.animate().alpha(1f).setDuration(ANIMATION_DURATION);
        mCircle.animate().scaleX(1.6f).scaleY(1.6f).setDuration(
                ANIMATION_DURATION);
        ((GradientDrawable) mCircle.getBackground())
                .setColor(mChosenCircleColor);
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        ((GradientDrawable) mCircle.getBackground())
                .setColor(mFadedCircleColor);
        mName.animate().alpha(0.4f).setDuration(ANIMATION_DURATION);
        mCircle.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION);
    }
}
