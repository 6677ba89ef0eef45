package clubsupport;

import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.proto.Club;

import java.util.function.Consumer;

/** "No" of the "same make and model for more clubs?" dialog: saves only the edited club. */
public final class SaveOnlyClickListener implements Runnable {
    private final ClubHelper mClubHelper;
    private final Club mClub;
    private final Consumer<Boolean> mOnSaved;

    public SaveOnlyClickListener(ClubHelper clubHelper, Club club, Consumer<Boolean> onSaved) {
        mClubHelper = clubHelper;
        mClub = club;
        mOnSaved = onSaved;
    }

    @Override
    public void run() {
        mClubHelper.getClubManager().saveClub(mClub);
        mOnSaved.accept(Boolean.FALSE);
    }
}
