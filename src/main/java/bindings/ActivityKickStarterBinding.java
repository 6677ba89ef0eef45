/*
 * Keeps a radio group and an observable campaign condition in step both ways. A tap writes the
 * matching condition into the holder. A change of the holder's value marks the binding dirty and
 * requests a rebind, and executeBindings then checks the matching button. Neither direction does
 * anything until setCampaignConditionHolder has been given a holder; before that, taps change no
 * condition.
 */
package bindings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.ScoringSettings.CampaignGoesStrongCondition;
import com.pelsatro.golfpad.score.KickStarterActivity;

/**
 * Binding for R.layout.activity_kick_starter: the radio group shows the holder's campaign
 * condition, both ways (a checked button sets the condition, a set condition checks its button).
 */
public class ActivityKickStarterBinding extends ViewDataBinding {
    public final RadioGroup campaignConditionGroup;
    private KickStarterActivity.CampaignConditionHolder mCampaignConditionHolder;
    /**
     * True from a condition change or a new holder until executeBindings runs; reported by
     * hasPendingBindings.
     */
    private boolean mDirty;

    private final Observable.OnPropertyChangedCallback mConditionChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            mDirty = true;
            requestRebind();
        }
    };

    public ActivityKickStarterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        campaignConditionGroup = root.findViewById(R.id.campaignConditionGroup);
        campaignConditionGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID comes when the group's check is cleared; skipping it keeps a cleared group
            // from writing a condition.
            if (mCampaignConditionHolder != null && checkedId != View.NO_ID) {
                mCampaignConditionHolder.campaignCondition.set(conditionOf(checkedId));
            }
        });
        setRootTag(root);
    }

    public void setCampaignConditionHolder(KickStarterActivity.CampaignConditionHolder holder) {
        // Detaching from the previous holder first means only the current holder's changes
        // schedule rebinds.
        if (mCampaignConditionHolder != null) {
            mCampaignConditionHolder.campaignCondition.removeOnPropertyChangedCallback(mConditionChanged);
        }
        mCampaignConditionHolder = holder;
        if (holder != null) {
            holder.campaignCondition.addOnPropertyChangedCallback(mConditionChanged);
        }
        mDirty = true;
        requestRebind();
    }

    /**
     * Any id other than the bogey and double-bogey buttons, parOrBetter included, gives
     * PAR_OR_BETTER.
     */
    private static CampaignGoesStrongCondition conditionOf(int buttonId) {
        if (buttonId == R.id.bogeyOrBetter) {
            return CampaignGoesStrongCondition.BOGEY_OR_BETTER;
        } else if (buttonId == R.id.doubleBogeyOrBetter) {
            return CampaignGoesStrongCondition.DOUBLE_BOGEY_OR_BETTER;
        }
        return CampaignGoesStrongCondition.PAR_OR_BETTER;
    }

    private static int buttonOf(CampaignGoesStrongCondition condition) {
        switch (condition) {
            case BOGEY_OR_BETTER:
                return R.id.bogeyOrBetter;
            case DOUBLE_BOGEY_OR_BETTER:
                return R.id.doubleBogeyOrBetter;
            // Any other condition selects the parOrBetter button, the reverse of conditionOf's
            // fallback.
            default:
                return R.id.parOrBetter;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        CampaignGoesStrongCondition condition = mCampaignConditionHolder == null ? null
                : mCampaignConditionHolder.campaignCondition.get();
        // Checking only when the button differs stops a rebind from re-checking the button already
        // shown; a missing holder or a null condition leaves the group as it is. Example: with
        // BOGEY_OR_BETTER set and parOrBetter checked, bogeyOrBetter gets checked, and its
        // listener writes the same condition back.
        if (condition != null && campaignConditionGroup.getCheckedRadioButtonId() != buttonOf(condition)) {
            campaignConditionGroup.check(buttonOf(condition));
        }
    }
}
