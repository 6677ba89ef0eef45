package clubsupport;

import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.List;

/** "Add putter" of the missing-putter warning: a putter goes into the bag, then the screen is left. */
public final class AddPutterClickListener implements Runnable {
    private final ClubHelper mClubHelper;
    private final Runnable mLeaveAction;

    public AddPutterClickListener(ClubHelper clubHelper, Runnable leaveAction, int flag) {
        mClubHelper = clubHelper;
        mLeaveAction = leaveAction;
    }

    @Override
    public void run() {
        List<Club> putter = new ArrayList<>();
        putter.add(Club.newBuilder().setType(Club.ClubType.PUTTER).build());
        mClubHelper.saveNewClubs(putter);
        mLeaveAction.run();
    }
}
