/*
 * Turns ViewPager's page-change callbacks into PageListener calls. Each addPageListener registers
 * a separate wrapper, so adding one listener twice delivers every event to it twice.
 */
package pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The app's swipeable pager, with listeners for page scroll, scroll state and selection. */
public class PagerView extends ViewPager {

    public interface PageListener {
        void pageScrolled(int position, float positionOffset);

        void scrollStateChanged(int state);

        void pageSelected(int position);
    }

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPageListener(PageListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels is dropped; positionOffset is the fraction scrolled from
                // page position toward position + 1.
                listener.pageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                listener.pageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.scrollStateChanged(state);
            }
        });
    }
}
