/*
 * Builds a row of square dots, one per pager page, and keeps the current page's dot opaque. attach
 * fills the row from the adapter's page count, then registers a page listener whose pageSelected
 * calls select, which sets every dot's alpha.
 */
package indicators;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pager.PagerView;

/** One dot per page of a pager in a row; the dot of the current page is opaque, the others faint. */
public class IndicatorAttacher {

    public void attach(LinearLayout dots, PagerView pager) {
        // No adapter gives a count of 0 and so an empty row.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // 8 dp turned to whole pixels: a density of 2.75 gives 22.
        int size = (int) (8 * dots.getResources().getDisplayMetrics().density);
        // Clearing first means a second attach to the same row replaces its dots.
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(dots.getContext());
            dot.setBackgroundColor(0xFF2E7D32);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side leaves one dot width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, params);
        }
        select(dots, pager.getCurrentItem());
        pager.addPageListener(new PagerView.PageListener() {
            @Override
            public void pageScrolled(int position, float positionOffset) {
            }

            @Override
            public void scrollStateChanged(int state) {
            }

            @Override
            public void pageSelected(int position) {
                select(dots, position);
            }
        });
    }

    private static void select(ViewGroup dots, int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
