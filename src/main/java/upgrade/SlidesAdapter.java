/*
 * Feeds a ViewPager one inflated text page per digit of a fixed order string, each digit naming a
 * slide string resource. instantiateItem inflates the page, fills its text, adds it to the
 * container and returns the view itself as the page key; destroyItem removes that same view.
 */
package upgrade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelsatro.golfpad.R;

/**
 * The upgrade screen's carousel: one page per premium slide, in the order slidesOrder names
 * (the slides' numbers, which the screen reports to analytics).
 */
public class SlidesAdapter extends PagerAdapter {
    private static final int[] SLIDES = {R.string.upgrade_slide_1, R.string.upgrade_slide_2, R.string.upgrade_slide_3};

    private final LayoutInflater mInflater;
    private final String slidesOrder = "123";

    public SlidesAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public String getSlidesOrder() {
        return slidesOrder;
    }

    @Override
    public int getCount() {
        // One page per character of slidesOrder, so three pages.
        return slidesOrder.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        // The key object from instantiateItem is the page view itself, so identity decides the
        // match.
        return view == item;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The digit at the position minus '1' indexes SLIDES: position 2 reads '3', index 2,
        // upgrade_slide_3.
        View page = mInflater.inflate(R.layout.item_upgrade_slide, container, false);
        ((TextView) page.findViewById(R.id.slide_text)).setText(SLIDES[slidesOrder.charAt(position) - '1']);
        // A PagerAdapter adds its own page to the container.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }
}
