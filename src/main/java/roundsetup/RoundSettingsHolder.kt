package roundsetup

import app.club15.model.roundsettings.RoundSettings

/**
 * The settings of a round being set up; null until the user has picked any.
 */
class RoundSettingsHolder(var settings: RoundSettings?)
