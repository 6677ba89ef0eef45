/*
 * Closed set of routes for the round settings area: four nested final subclasses each hold one
 * state object, and getType maps the route's runtime class plus its state's runtime class to a
 * DestinationType, which isModal from AppDestination then reads. A state subtype with no branch
 * here, or a null state, makes getType throw NoMatchingBranchException. Adding a new state subtype
 * therefore needs a matching branch.
 */
package com.pelsatro.golfpad;

import errors.NoMatchingBranchException;

import navigation.DestinationType;
import navigation.GeneralDialogState;
import navigation.GeneralOverlayState;
import navigation.GeneralScreenState;
import navigation.GeneralState;
import navigation.PreferenceOverlayState;
import navigation.PreferenceScreenState;
import navigation.PreferenceState;
import navigation.ProfileState;
import navigation.RoundSettingsDialogState;
import navigation.RoundSettingsScreenState;
import navigation.RoundSettingsState;

/**
 * Route object for the Round Settings destination.
 */
public abstract class RoundSettingsRoute implements AppDestination {

    /**
     * Private, so only the nested classes can extend this; the last else in getType catches any
     * nested subclass added without its own branch.
     */
    private RoundSettingsRoute() {
    }

    @Override
    public DestinationType getType() {
        // Profile alone ignores the state's subtype: any non-null ProfileState yields Screen,
        // while null throws.
        if (this instanceof Profile) {
            if (((Profile) this).state == null) {
                throw new NoMatchingBranchException();
            }
            return DestinationType.Screen;
        } else if (this instanceof RoundSettings) {
            // instanceof is false for null, so a null RoundSettingsState falls through to the
            // throw just as an unlisted subtype does.
            RoundSettingsState state = ((RoundSettings) this).state;
            if (state instanceof RoundSettingsScreenState) {
                return DestinationType.Screen;
            } else if (state instanceof RoundSettingsDialogState) {
                return DestinationType.Dialog;
            } else {
                throw new NoMatchingBranchException();
            }
        } else if (this instanceof General) {
            // General is the only route with three outcomes; for example a GeneralOverlayState
            // gives Overlay, so isModal returns true for that route.
            GeneralState state = ((General) this).state;
            if (state instanceof GeneralScreenState) {
                return DestinationType.Screen;
            } else if (state instanceof GeneralOverlayState) {
                return DestinationType.Overlay;
            } else if (state instanceof GeneralDialogState) {
                return DestinationType.Dialog;
            } else {
                throw new NoMatchingBranchException();
            }
        } else if (this instanceof Preference) {
            // Preference has no dialog form, so a PreferenceOverlayState is its only modal case.
            PreferenceState state = ((Preference) this).state;
            if (state instanceof PreferenceScreenState) {
                return DestinationType.Screen;
            } else if (state instanceof PreferenceOverlayState) {
                return DestinationType.Overlay;
            } else {
                throw new NoMatchingBranchException();
            }
        } else {
            throw new NoMatchingBranchException();
        }
    }


    /**
     * Round Settings Profile
     */
    public static final class Profile extends RoundSettingsRoute {
        /**
         * The constructor stores null without a check; the failure only shows when getType is
         * called.
         */
        public final ProfileState state;

        public Profile(ProfileState state) {
            super();
            this.state = state;
        }
    }

    /**
     * Round Settings
     */
    public static final class RoundSettings extends RoundSettingsRoute {
        public final RoundSettingsState state;

        public RoundSettings(RoundSettingsState state) {
            super();
            this.state = state;
        }
    }

    /**
     * General settings
     */
    public static final class General extends RoundSettingsRoute {
        public final GeneralState state;

        public General(GeneralState state) {
            super();
            this.state = state;
        }
    }

    /**
     * Preference settings
     */
    public static final class Preference extends RoundSettingsRoute {
        public final PreferenceState state;

        public Preference(PreferenceState state) {
            super();
            this.state = state;
        }
    }
}
