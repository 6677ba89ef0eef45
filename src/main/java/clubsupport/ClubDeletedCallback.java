package clubsupport;

import com.pelsatro.golfpad.clubs.EditClubActivity;

/** Closes the club editor once its club is deleted. */
public final class ClubDeletedCallback implements Runnable {
    private final EditClubActivity mActivity;

    public ClubDeletedCallback(EditClubActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.finish();
    }
}
