/*
 * Lets the user pick a handicap system for one contact and saves each pick immediately. The
 * contact is the round owner when a created current round exists, and otherwise the user's own
 * contact. HandicapSystemHolder.state is the observable model given to the layout, and every
 * non-null value set on it saves the contact with that system. Outside a non-live round it also
 * recomputes or clears the handicap index. When no system is known yet, a nearby-course search
 * picks one from the first course found. Back shows a saved notice only when the last change
 * differed from the contact's previous system.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import base.BaseActivity;
import base.ContactsLoader;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.PlaceAddress;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.location.LocationManager;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.utils.Utils;

import courses.CourseLoader2;

import databinding.ActivityHandicapSystemSettingsBinding;

import com.google.common.eventbus.Subscribe;

import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;

import com.pelsatro.golfpad.contacts.ContactHelperCommon;
import helpers.EnterPremiumCodeListener;

import java.util.ArrayList;
import java.util.List;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.model.CourseContainer;

import currentround.CurrentRoundService;

import prefsutil.PrefsWriter;
import com.pelsatro.golfpad.gameround.RoundService;

public class HandicapSystemSettingsActivity extends BaseActivity implements CourseLoader2.Listener, ContactsLoader.Callback {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set by the holder callback to whether the new value differs from the contact's system just
     * before that change. onResume resets it, and onSafeBackPressed reads it.
     */
    public boolean handicapChanged;

    public ActivityHandicapSystemSettingsBinding binding;

    public Contact contact;
    public HandicapSystemHolder systemHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In a current round that is not being set up, show the round's contact; otherwise the user's.
        if (getRoundManager().hasCurrentRound() && getRoundManager().isRoundCreated()) {
            contact = getRoundManager().getCurrentRoundService().getRoundOwner().getContact();
        } else {
            contact = getSelfContact();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_handicap_system_settings);

        systemHolder = new HandicapSystemHolder();
        binding.setModel(systemHolder);

        // NONE means no system is stored or detectable. The busy state lasts until onCoursesLoaded
        // or onCourseLoadError, and both clear it.
        if (getHandicapSystem() == HandicapSystem.NONE) {
            setBusy();
            getCourseLoader().findNearCourses(true, CourseLoader2.wrapCallback(this));
        }
    }

    @Override
    public final void onPermissionRequired(String from, String name, Runnable finishWithPermissions) {
        // Only prompts when a continuation exists; the positive button runs the given runnable.
        if (finishWithPermissions != null) {
            getShell().makeAlert(getString(R.string.location_state_title_no_permission))
                .setPositiveButton(getString(R.string.enable), finishWithPermissions)
                .show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.debug("HandicapSystemSettingsActivity", "onResume()");
        // A live round shows the set-up note only while it is not yet created and then falls
        // through to the stored system. Any other round service gets a system detected from the
        // contact and that round's course, and the method returns before handicapChanged is reset.
        if (getRoundManager().hasCurrentRound()) {
            RoundService roundService = getRoundManager().getCurrentRoundService();
            if (roundService instanceof LiveRoundService) {
                binding.roundSetupNote.setVisibility(
                    !getRoundManager().isRoundCreated() ? View.VISIBLE : View.GONE);
            } else {
                systemHolder.state.set(
                    getContactHelper().detectHandicapSystemForHistoricalRound(contact,
                        roundService.getCourseContainer()));
                return;
            }
        }
        systemHolder.state.set(getHandicapSystem());
        // Cleared after the set above because setting state runs the holder callback, which can
        // flag a change just from loading the stored value.
        handicapChanged = false;
    }

    // ------------------
    // Manage click events
    // ------------------

    public void onRadioClick(View view) {
        // Only records in preferences that the user chose the system by hand; it does not touch
        // state or the contact.
        Log.debug("HandicapSystemSettingsActivity", "radio click!");
        Prefs2 prefs = getPrefs();
        PrefsWriter.putBoolean(prefs, "handicap_system_was_set_by_user", true);
    }

    @Override
    public final void onSafeBackPressed() {
        // With a pending change the notice dialog is shown, and its button listener receives this
        // activity and 4. Otherwise the normal back handling runs at once.
        if (handicapChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Your selection has been saved.");
            builder.setMessage("NOTE: if playing in a Golf Pad Events round the handicap system is always determined by the event organizer.");
            builder.setPositiveButton("GOT IT", new EnterPremiumCodeListener(this, 4));
            builder.show();
        } else {
            super.onSafeBackPressed();
        }
    }

    @Override
    public final void onCoursesLoaded(List<CourseList.Builder> userCourses, List<PlaceAddress> userNearestCourses) {
        setNotBusy();
        ContactHelperCommon contactHelper = getContactHelper();
        Contact currentContact = this.contact;
        // The cast relies on the loader passing an ArrayList.
        ArrayList<CourseList.Builder> courses = (ArrayList) userCourses;
        Contact nextContact;
        // Only the first course of the first list is used, so that list must hold at least one
        // course. Its detected system is saved into the contact. An empty result changes nothing
        // and leaves the system at NONE.
        if (courses.size() > 0) {
            HandicapSystem system = Utils.detectHandicapSystem(CourseContainer.regular(courses.get(0).getCourse(0)));
            nextContact = currentContact.toBuilder().setHandicapSystem(system).build();
            contactHelper.saveContact(nextContact, false, false);
        } else {
            nextContact = null;
        }
        if (nextContact != null) {
            contact = nextContact;
            // Setting state runs the holder callback, which saves the contact again with this
            // system.
            systemHolder.state.set(getHandicapSystem());
        } else {
            Log.debug("HandicapSystemSettingsActivity", "handleError() will assume USGA as handicap system");
        }
    }

    @Override
    public final void onCourseLoadError() {
        setNotBusy();
        Log.debug("HandicapSystemSettingsActivity", "handleError() will assume USGA as handicap system");
    }

    @Subscribe
    private void onShellSignal(LocationManager.LocationSignal shellSignal) {
        // Searches again only while no system is selected and checkSelfPermission returns false.
        // The search is handed to the signal to run when the location state changes.
        if (systemHolder.state.get() == HandicapSystem.NONE && !getDeviceLocationProvider().checkSelfPermission()) {
            shellSignal.onLocationStateChanged(() -> getCourseLoader().findNearCourses(true, CourseLoader2.wrapCallback(this)));
        }
    }

    @Override
    public final void onCourseSelected(CourseList.Builder courseBuilder) {
    }

    /**
     * Static route to BaseActivity's back handling that skips this class's notice.
     */
    public static void callSuperDismiss(HandicapSystemSettingsActivity activity) {
        activity.superOnDismissRequested();
    }

    public final HandicapSystem getHandicapSystem() {
        // NONE is the fallback when the contact helper cannot detect a system.
        return getContactHelper().detectHandicapSystemOrDefault(HandicapSystem.NONE);
    }

    /**
     * Model bound to the layout. Its callback performs the save for every non-null value, whether
     * the value comes from the user, onResume or onCoursesLoaded.
     */
    public final class HandicapSystemHolder {
        public final ObservableField<HandicapSystem> state
            = new ObservableField<>();

        public HandicapSystemHolder() {
            this.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    HandicapSystemSettingsActivity activity = HandicapSystemSettingsActivity.this;
                    HandicapSystem userSystem = activity.contact.getHandicapSystem();
                    HandicapSystemHolder holder = HandicapSystemHolder.this;
                    Object selected = holder.state.get();
                    // Read before contact is replaced below, so the comparison is against the
                    // system held before this change.
                    activity.handicapChanged = userSystem != selected;
                    if (selected != null) {
                        HandicapSystemSettingsActivity outer = holder.outerActivity();
                        ContactHelperCommon contactHelper = outer.getContactHelper();
                        HandicapSystem chosenSystem = HandicapSystemHolder.this.state.get();
                        Contact currentContact = HandicapSystemHolder.this.outerActivity().contact;
                        Contact adjustedContact = currentContact.toBuilder().setHandicapSystem(chosenSystem).build();
                        // This first save stores the new system without any recomputed index.
                        contactHelper.saveContact(adjustedContact, false, false);
                        boolean inOtherRound;
                        // inOtherRound is true only when a current round exists and is not a
                        // LiveRoundService; such rounds keep their index untouched here.
                        if (getRoundManager().hasCurrentRound()) {
                            CurrentRoundService roundService = getRoundManager().getCurrentRoundService();
                            inOtherRound = !(roundService instanceof LiveRoundService);
                        } else {
                            inOtherRound = false;
                        }
                        // When the calculator applies, the index is replaced if one is available
                        // and removed otherwise, so no index from the previous system carries
                        // over. The result is written through the contact manager.
                        if (!inOtherRound && contactHelper.shouldUseHandicapCalculator(adjustedContact)) {
                            HandicapCalculator calculator = getHandicapCalculatorFactory().create(adjustedContact);
                            // -111 means no handicap index could be calculated
                            if (calculator.isHandicapAvailable() && calculator.getHandicapIndex() != -111.0F) {
                                adjustedContact = adjustedContact.toBuilder().setHandicapIndex(calculator.getHandicapIndex()).build();
                            } else {
                                adjustedContact = adjustedContact.toBuilder().clearHandicapIndex().build();
                            }
                            getContactManager().writeContact(adjustedContact);
                        }
                        // The final save passes true as its second flag and stores the contact
                        // that now includes any index change.
                        outer.contact = adjustedContact;
                        HandicapSystemSettingsActivity.this.getContactHelper()
                                .saveContact(HandicapSystemSettingsActivity.this.contact, true, false);
                    }
                }
            });
        }

        /**
         * Gives code in the anonymous callback a named handle to the enclosing activity.
         */
        final HandicapSystemSettingsActivity outerActivity() {
            return HandicapSystemSettingsActivity.this;
        }
    }

    /**
     * Calls BaseActivity's back handling directly, bypassing the override above.
     */
    private void superOnDismissRequested() {
        super.onSafeBackPressed();
    }
}
