package navigation

/*
 * States a RoundSettingsRoute carries, grouped by how they are presented.
 */

interface GeneralState
interface GeneralScreenState : GeneralState
interface GeneralOverlayState : GeneralState
interface GeneralDialogState : GeneralState

interface PreferenceState
interface PreferenceScreenState : PreferenceState
interface PreferenceOverlayState : PreferenceState

interface ProfileState

interface RoundSettingsState
interface RoundSettingsScreenState : RoundSettingsState
interface RoundSettingsDialogState : RoundSettingsState
