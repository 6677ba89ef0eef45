/*
 * Keeps the slides screen's views and one flag saying whether the pager shows its last slide.
 * executeBindings turns that flag into the visibility of Start and Skip. It runs at once on
 * construction and on every change, so no binding is ever left pending.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

import pager.PagerView;

/**
 * Binding of activity_event_slides: the pager, its dots and the three buttons. On the last slide
 * Start replaces Skip.
 */
public class ActivityEventSlidesBinding extends ViewDataBinding {
    public final PagerView eventViewPager;
    public final LinearLayout dotsIndicator;
    public final Button skipButton;
    public final Button startButton;
    public final View backButton;
    private boolean mIsLastPage;

    public ActivityEventSlidesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        eventViewPager = root.findViewById(R.id.event_view_pager);
        dotsIndicator = root.findViewById(R.id.dots_indicator);
        skipButton = root.findViewById(R.id.skip_button);
        startButton = root.findViewById(R.id.start_button);
        backButton = root.findViewById(R.id.back_button);
        // Applies the initial state: with the flag false, Skip is visible and Start is gone.
        executeBindings();
    }

    /**
     * Updates the buttons immediately; for example, true hides Skip and shows Start. The back
     * button is not touched here.
     */
    public void setIsLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
        executeBindings();
    }

    public boolean getIsLastPage() {
        return mIsLastPage;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        startButton.setVisibility(mIsLastPage ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(mIsLastPage ? View.GONE : View.VISIBLE);
    }
}
