/*
 * Shows and saves the campaign-goes-strong condition of the kick-starter scoring settings through
 * data binding. onCreate loads the scoring settings, hands the layout a holder with an observable
 * field, then sets that field to the stored condition. Every later change to the field rebuilds
 * the scoring settings and writes them back through getProps at once, with no save button.
 */
package com.pelsatro.golfpad.score;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.ScoringSettings;

import base.BaseActivity2;

import bindings.ActivityKickStarterBinding;

public class KickStarterActivity extends BaseActivity2 {

    public ScoringSettings scoringSettings;

    /**
     * Inner class, so its callback reads and replaces the enclosing activity's scoringSettings
     * field.
     */
    public final class CampaignConditionHolder {
        public ObservableField<ScoringSettings.CampaignGoesStrongCondition> campaignCondition;

        public CampaignConditionHolder() {
            campaignCondition = new ObservableField<>();
            // persist the settings whenever the selected condition changes
            campaignCondition.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable observable, int id) {
                    ScoringSettings.KickStarterSettings kickStarterSettings = scoringSettings.getKickStarterSettings().toBuilder()
                            .setCampaignGoesStrongCondition(campaignCondition.get())
                            .build();
                    scoringSettings = scoringSettings.toBuilder().setKickStarterSettings(kickStarterSettings).build();
                    getProps().setScoringSettings(scoringSettings);
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityKickStarterBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_kick_starter);

        // get the saved scoring settings
        scoringSettings = getProps().getScoringSettings();

        CampaignConditionHolder campaignConditionHolder = new CampaignConditionHolder();
        activityBinding.setCampaignConditionHolder(campaignConditionHolder);
        // Must run after scoringSettings is loaded: the field starts out null, so this first set
        // counts as a change, and the callback runs once and writes the loaded condition straight
        // back.
        campaignConditionHolder.campaignCondition.set(
                scoringSettings.getKickStarterSettings().getCampaignGoesStrongCondition()
        );
    }
}
