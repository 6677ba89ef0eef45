/*
 * Makes the fragments of the club statistics pager, one per page position. FragmentPagerAdapter
 * calls getItem only when it holds no fragment for that position.
 */
package internal.golf.app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelsatro.golfpad.statistics.club.fragments.FragmentClubAccuracy;
import com.pelsatro.golfpad.statistics.club.fragments.FragmentClubHistory;
import com.pelsatro.golfpad.statistics.club.fragments.FragmentClubSettings;
import com.pelsatro.golfpad.statistics.club.fragments.FragmentClubSummary;

/**
 * The pages of the club statistics pager, in page order: summary, history (the club's shots),
 * accuracy and settings. The host names the pages (getPageTitle).
 */
public abstract class StatsPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public StatsPagerAdapter(FragmentManager manager, int count) {
        // Only the shown page's fragment is resumed, and the others stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The host sets the page count. With 4, positions 0 to 3 cover each page once.
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentClubSummary();
            case 1:
                return new FragmentClubHistory();
            case 2:
                return new FragmentClubAccuracy();
            // Any position from 3 up, including any beyond a count of 4, gets a settings page.
            default:
                return new FragmentClubSettings();
        }
    }
}
