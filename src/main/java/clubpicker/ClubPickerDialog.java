/*
 * Builds a list dialog of the bag's clubs and writes the picked club onto one stroke of the
 * current round. The static setters store the stroke index and source, and the public helpers
 * store the hole and tee-shot flag, each under a key from PROPERTIES. onCreateDialog reads the
 * hole, stroke index and tee-shot flag back from the arguments by those keys' names.
 */
package clubpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

import base.BaseActivity2;
import core.PickerHelper;
import properties.PropertyRef;

/**
 * Asks which club played a stroke of the current round: the clubs of the bag; the pick is stored
 * on the stroke. Hole, stroke and whether it is the tee shot are kept in the dialog's arguments.
 */
public class ClubPickerDialog extends DialogFragment {
    /** Where the picker was opened from. */
    public enum Source {
        MAIN_SCORECARD
    }

    /**
     * The setters and onCreateDialog address the keys by position, so the order is fixed: 0 is the
     * shot index, 1 the hole, 2 the tee shot and 3 the source.
     */
    public static final PropertyRef<Object>[] PROPERTIES = new PropertyRef[]{
            new PropertyRef<>("shot_index"), new PropertyRef<>("hole"), new PropertyRef<>("tee_shot"), new PropertyRef<>("source")};

    public final PickerHelper holeDelegate = new PickerHelper();
    public final PickerHelper teeShotDelegate = new PickerHelper();
    private final PickerHelper mShotIndexDelegate = new PickerHelper();
    private final PickerHelper mSourceDelegate = new PickerHelper();

    public static void setShotIndex(ClubPickerDialog picker, int shotIndex) {
        picker.mShotIndexDelegate.setValue(picker, PROPERTIES[0], shotIndex);
    }

    public static void setSource(ClubPickerDialog picker, Source source) {
        // The source is stored as its enum name, a String, not as the enum itself.
        picker.mSourceDelegate.setValue(picker, PROPERTIES[3], source.name());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseActivity2 activity = (BaseActivity2) requireActivity();
        Bundle args = requireArguments();
        int hole = args.getInt(PROPERTIES[1].name);
        int shotIndex = args.getInt(PROPERTIES[0].name);
        // Only clubs in the bag are listed, in the helper's sorted order. names[i] labels
        // clubs.get(i), so the tapped row's index picks the matching club.
        List<Club> clubs = activity.getClubHelper().getSortedClubs(true);
        String[] names = new String[clubs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ClubUtils.getTypeName(clubs.get(i), false);
        }
        // The title reads "Tee shot club" only when the tee_shot argument is true; otherwise it
        // reads "Club".
        return new AlertDialog.Builder(activity)
                .setTitle(args.getBoolean(PROPERTIES[2].name) ? "Tee shot club" : "Club")
                .setItems(names, (dialog, which) -> {
                    // The round service and the stroke are looked up when a club is tapped, not
                    // when the dialog opens. The stroke is rebuilt with the new club and stored
                    // back at the same index, so its other fields stay as they were.
                    RoundService service = activity.getRoundManager().getCurrentRoundService();
                    Stroke stroke = service.getStrokeList(hole).get(shotIndex);
                    service.setStroke(hole, stroke.toBuilder().setClub(clubs.get(which)).build(), shotIndex);
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
