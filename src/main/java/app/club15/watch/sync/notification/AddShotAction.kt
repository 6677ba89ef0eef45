/*
 * Serializable sealed choices for how a shot is added to the score.
 */
package app.club15.watch.sync.notification

import app.club15.model.Club
import kotlinx.serialization.Serializable

@Serializable
internal sealed class AddShotAction {
    @Serializable
    class ShowWithClub(val club: Club) : AddShotAction()

    @Serializable
    object Shot : AddShotAction()

    @Serializable
    object Putt : AddShotAction()
}
