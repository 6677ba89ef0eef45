/*
 * Fills an indicator row with one dot image per page of the pager, then keeps the selected dot in
 * step with the pager through a page-change listener. The select method is the only place that
 * marks which dot is current.
 */
package dots;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;

/** Shows one dot per page of a pager in an indicator row; the current page's dot is selected. */
public class PagerIndicatorBinder {
    public void attach(LinearLayout indicator, ViewPager pager) {
        // Clears any earlier dots so the row holds exactly one dot per page.
        indicator.removeAllViews();
        // A pager that has no adapter gets no dots.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(indicator.getContext());
            dot.setImageResource(R.drawable.pager_dot);
            indicator.addView(dot);
        }
        // Marks the starting page right away, because the listener fires only on later page
        // changes.
        select(indicator, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(indicator, position);
            }
        });
    }

    private static void select(LinearLayout indicator, int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            // One dot is selected when the position is in range; when it is out of range, none is.
            dot.setSelected(i == position);
        }
    }
}
