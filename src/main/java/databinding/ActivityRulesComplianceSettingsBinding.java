/*
 * Shows the rules-compliance setting on the screen's switch. The value comes from the current
 * round, or from saved preferences when no round service is given.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import com.pelsatro.golfpad.R;

import base.BaseActivity2;

import bindings.SimpleBinding;

import currentround.CurrentRoundService;

/**
 * Binding for R.layout.activity_rules_compliance_settings: the switch shows the round's rules
 * compliance, or without a round the last value chosen.
 */
public class ActivityRulesComplianceSettingsBinding extends SimpleBinding {
    public final CompoundButton rulesSwitch;

    public ActivityRulesComplianceSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rulesSwitch = root.findViewById(R.id.rulesSwitch);
        setRootTag(root);
    }

    public void setRoundService(CurrentRoundService roundService) {
        // With a null service, the root view's context is cast to BaseActivity2, so on that path
        // the layout must be inflated in such an activity.
        rulesSwitch.setChecked(roundService != null
                ? roundService.getRound().getRulesComplianceEnabled()
                : ((BaseActivity2) getRoot().getContext()).getPrefs().isLastRulesComplianceEnabled());
    }
}
