/*
 * Ties the scoring-options screen's two switches and its pickup-rule radio group to the values of
 * a ScoringOptions object through TwoWay helpers. The standard ViewDataBinding hooks do nothing,
 * so updates go through those helpers and not through executeBindings.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.settings.ScoringDisplayActivity;

/**
 * Binding for R.layout.activity_scoring_options: the round-total and ball-pickup switches and the
 * pickup rule choice show the options and set them when changed.
 */
public class ActivityScoringOptionsBinding extends ViewDataBinding {
    public final CompoundButton showRoundTotalSwitch;
    public final CompoundButton ballPickupSwitch;
    public final RadioGroup ballPickupRuleGroup;

    public ActivityScoringOptionsBinding(Object bindingComponent, View root) {
        // The 3 is the local field count that the ViewDataBinding base constructor takes.
        super(bindingComponent, root, 3);
        showRoundTotalSwitch = root.findViewById(R.id.showRoundTotalSwitch);
        ballPickupSwitch = root.findViewById(R.id.ballPickupSwitch);
        ballPickupRuleGroup = root.findViewById(R.id.ballPickupRuleGroup);
        setRootTag(root);
    }

    public void setOptions(ScoringDisplayActivity.ScoringOptions options) {
        TwoWay.bindChecked(showRoundTotalSwitch, options.getShowRoundTotal());
        TwoWay.bindChecked(ballPickupSwitch, options.getBallPickupAllowed());
        // The radio ids follow the order of BallPickUpRule.values(); keep both lists in step when
        // adding or reordering a rule.
        TwoWay.bindChoice(ballPickupRuleGroup, options.getBallPickupRule(), ScoringHelper.BallPickUpRule.values(),
                R.id.pickupExcludeFromStats, R.id.pickupNetDoubleBogey, R.id.pickupRealHoleResult, R.id.pickupMaxScore);
    }

    /**
     * Returns false for every variable id, so setting layout variables by id has no effect;
     * options arrive only through setOptions.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
