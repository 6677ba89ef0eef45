/*
 * Connects the events settings screen to its view model. Two LiveData flags drive the switch and
 * the enabled state of the buttons, and each click is forwarded to a view-model method.
 * setViewModel observes with getLifecycleOwner(), so the owner has to be set on the binding before
 * it is called.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.preferences.EventsPreferencesSettingsViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_events_preferences_settings: the events switch follows and sets the
 * view model's choice, the buttons call its actions (my events and join only while events are on,
 * manage organizers while there are organizers). Set the lifecycle owner first.
 */
public class ActivityEventsPreferencesSettingsBinding extends SimpleBinding {
    public final CompoundButton eventsEnabledSwitch;
    public final View myEventsButton;
    public final View joinEventButton;
    public final View manageOrganizersButton;
    public final View learnMoreText;
    private EventsPreferencesSettingsViewModel mViewModel;

    public ActivityEventsPreferencesSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        eventsEnabledSwitch = root.findViewById(R.id.eventsEnabledSwitch);
        myEventsButton = root.findViewById(R.id.myEventsButton);
        joinEventButton = root.findViewById(R.id.joinEventButton);
        manageOrganizersButton = root.findViewById(R.id.manageOrganizersButton);
        learnMoreText = root.findViewById(R.id.learnMoreText);
        setRootTag(root);
    }

    public EventsPreferencesSettingsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(EventsPreferencesSettingsViewModel viewModel) {
        mViewModel = viewModel;
        // A null or false value unchecks the switch and disables my events and join; true checks
        // the switch and enables both buttons.
        viewModel.getEventsButtonEnabled().observe(getLifecycleOwner(), enabled -> {
            boolean on = Boolean.TRUE.equals(enabled);
            eventsEnabledSwitch.setChecked(on);
            myEventsButton.setEnabled(on);
            joinEventButton.setEnabled(on);
        });
        // Null counts as false and disables the button.
        viewModel.getManageOrganizersButtonEnabled().observe(getLifecycleOwner(),
                enabled -> manageOrganizersButton.setEnabled(Boolean.TRUE.equals(enabled)));
        // A click listener is used instead of a checked-change listener, so the observer's
        // setChecked calls do not feed back into the view model. When the click fires, isChecked
        // already holds the new position.
        eventsEnabledSwitch.setOnClickListener(v -> viewModel.onEventsButtonEnabledChanged(eventsEnabledSwitch.isChecked()));
        myEventsButton.setOnClickListener(v -> viewModel.onGoToMyEventsButtonClicked());
        joinEventButton.setOnClickListener(v -> viewModel.onJoinEventButtonClicked());
        manageOrganizersButton.setOnClickListener(v -> viewModel.onManageOrganizersButtonClicked());
        learnMoreText.setOnClickListener(v -> viewModel.onLearnMoreClicked());
    }
}
