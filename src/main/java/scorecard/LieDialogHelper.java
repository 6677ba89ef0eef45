/*
 * Static helpers for the scorecard: one picks an icon; the other shows a single-choice dialog of
 * lie names built from a prepared choice and, when an item is picked, rewrites that stroke's lie
 * type through the round service.
 */
package scorecard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import lies.LieTypes;

/** The lie of the current hole's last stroke, picked from a list; the fairway result's icon. */
public final class LieDialogHelper {
    private LieDialogHelper() {
    }

    /** The fairway icon of the hole (drawn faint while the fairway was missed); none without a fairway status. */
    public static int fairwayIcon(FairwayStatus status, int hitIcon) {
        // Any non-null status, hit or missed, yields hitIcon unchanged; null yields 0.
        return status == null ? 0 : hitIcon;
    }

    public static void showLieDialog(ScoreCardActivity activity, View anchor, LieTypes.Choice choice) {
        String[] labels = new String[choice.items.size()];
        // Stays -1, so no item is preselected, when no item is marked selected; if several are
        // marked, the last one wins.
        int selected = -1;
        for (int i = 0; i < labels.length; i++) {
            StrokeUtils.LieTypeItem item = choice.items.get(i);
            labels[i] = StrokeUtils.getShotLieTypeName(item.lieType, false);
            if (item.isSelected) selected = i;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Lie")
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    RoundService service = activity.roundService;
                    int hole = choice.hole.getIndex();
                    HolePlay.Builder play = service.makeHolePlay(-1, hole);
                    // The stroke at the choice's index is copied with only its lie type changed,
                    // then stored back at that same index.
                    Stroke stroke = play.getStroke(choice.strokeIndex).toBuilder()
                            .setLieType(choice.items.get(which).lieType).build();
                    service.setStroke(hole, stroke, choice.strokeIndex);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
