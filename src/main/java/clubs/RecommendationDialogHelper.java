package clubs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.UtilsShared;

import bindings.ClubRecommendationBinding;

/** The club recommendation dialog of the scorecard: the club for the distance to the green, and that distance. */
public class RecommendationDialogHelper extends ContextObjectCommon {
    public ClubRecommendationBinding binding;

    public static RecommendationDialogHelper getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(RecommendationDialogHelper.class);
    }

    @Override
    public Shell getShell() {
        return (Shell) super.getShell();
    }

    /** Shows the builder's layout as a dialog over the current screen; the layout's binding is returned. */
    public ViewDataBinding show(DialogBuilder builder) {
        Activity activity = getShell().getForegroundActivity();
        ViewDataBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), builder.layoutId, null, false);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(builder.cancelable);
        dialog.show();
        return dialogBinding;
    }

    /** Fills the dialog from the round's recommendation at the current position. */
    public void update() {
        ClubR12N best = getGameHelper().getClubR12N();
        binding.clubText.setText(best.getClub() == null ? "" : ClubUtils.getTypeName(best.getClub(), false));
        binding.distanceText.setText(best.getDistance() < ClubR12N.DISTANCE_CUTOFF
                ? UtilsShared.getRoundedDistance(best.getDistance(), getPrefs().getUnits(), DistanceFormat.THREE_DIGITS, false)
                : "");
    }
}
