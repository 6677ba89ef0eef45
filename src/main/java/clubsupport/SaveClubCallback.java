package clubsupport;

import android.content.Intent;

import com.pelsatro.golfpad.clubs.EditClubActivity;
import com.pelsatro.golfpad.clubs.EditClubApplyActivity;
import com.pelsatro.golfpad.proto.Club;

import java.util.function.Consumer;

/**
 * Ends the club editor. With true the user chose to give the edited make and model to more clubs:
 * the edited club is saved and the screen that picks those clubs opens with it.
 */
public final class SaveClubCallback implements Consumer<Boolean> {
    private final EditClubActivity mActivity;
    private final Club mClub;

    public SaveClubCallback(EditClubActivity activity, Club club, int flag) {
        mActivity = activity;
        mClub = club;
    }

    @Override
    public void accept(Boolean selectClubs) {
        if (selectClubs) {
            mActivity.getClubManager().saveClub(mClub);
            Intent intent = new Intent(mActivity, EditClubApplyActivity.class);
            intent.putExtra("extra_club", mClub.toByteArray());
            mActivity.startActivity(intent);
        }
        mActivity.finish();
    }
}
