package clubsupport;

import android.view.View;

import com.pelsatro.golfpad.clubs.ClubBagListActivity;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.List;

import uihelpers.Recycler;

/**
 * Fills the club bag list once the clubs are loaded: the clubs in the bag, then the retired ones,
 * each under its header; with no club at all the empty view shows instead.
 */
public final class EventClickListener implements Runnable {
    private final ClubBagListActivity mActivity;

    public EventClickListener(ClubBagListActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public void run() {
        List<Recycler.Item> sections = new ArrayList<>();
        List<Club> inBag = mActivity.getClubHelper().getSortedClubs(true);
        List<Club> retired = mActivity.getClubHelper().getSortedClubs(false);
        mActivity.addSection("In the bag", inBag, sections);
        mActivity.addSection("Retired", retired, sections);
        mActivity.adapter.setItems(sections);
        mActivity.binding.progressBar.setVisibility(View.GONE);
        mActivity.binding.clubList.setVisibility(sections.isEmpty() ? View.GONE : View.VISIBLE);
        mActivity.binding.emptyView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
