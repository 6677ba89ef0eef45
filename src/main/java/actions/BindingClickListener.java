/*
 * Steps the events introduction's pager back one slide, and leaves the introduction only from the
 * first slide.
 */
package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventSlidesActivity;

import databinding.ActivityEventSlidesBinding;

/** Back button of the events introduction: the previous slide, or out of the introduction. */
public final class BindingClickListener implements View.OnClickListener {
    private final ActivityEventSlidesBinding mBinding;
    private final EventSlidesActivity mActivity;

    public BindingClickListener(ActivityEventSlidesBinding binding, EventSlidesActivity activity, int id) {
        mBinding = binding;
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        int current = mBinding.eventViewPager.getCurrentItem();
        // Slide 0 has no earlier page, so the tap returns to the event list instead; from slide 2
        // it shows slide 1.
        if (current > 0) {
            mBinding.eventViewPager.setCurrentItem(current - 1);
        } else {
            mActivity.returnToEventList();
        }
    }
}
