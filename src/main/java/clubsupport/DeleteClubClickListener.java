package clubsupport;

import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.proto.Club;

/**
 * "Delete" of the delete-club dialog: the club is stored as deleted, so the bag and the retired
 * list no longer show it, then the callback runs.
 */
public final class DeleteClubClickListener implements Runnable {
    private final ClubHelper mClubHelper;
    private final Club mClub;
    private final Runnable mOnDeleted;

    public DeleteClubClickListener(ClubHelper clubHelper, Club club, Runnable onDeleted, int flag) {
        mClubHelper = clubHelper;
        mClub = club;
        mOnDeleted = onDeleted;
    }

    @Override
    public void run() {
        mClubHelper.getClubManager().saveClub(mClub.toBuilder().setDeleted(true).build());
        mOnDeleted.run();
    }
}
