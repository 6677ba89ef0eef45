package rounds

import app.club15.model.LocalContactId
import contacts.defaultContactId

/**
 * Round-wide player ids.
 */
object Round {
    /** The player who owns the device: the default contact. */
    val LocalContactPlayer: LocalContactId = defaultContactId
}
