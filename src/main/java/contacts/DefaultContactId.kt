package contacts

import app.club15.model.LocalContactId
import com.pelsatro.golfpad.model.PlayerCursor

/** The device user's own contact, under the id the contact store reserves for it ("self"). */
val defaultContactId = LocalContactId(PlayerCursor.CONTACT_ID_SELF)
