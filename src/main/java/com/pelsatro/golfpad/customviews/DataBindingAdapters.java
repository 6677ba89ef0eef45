/*
 * Static helpers that turn a boolean into view visibility (GONE or INVISIBLE when false) and apply
 * a tint colour to an image as a color filter.
 */
package com.pelsatro.golfpad.customviews;

import android.view.View;
import android.widget.ImageView;

public class DataBindingAdapters {
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibilityInv(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setTint(ImageView view, int tintColor) {
        view.setColorFilter(tintColor);
    }
}
