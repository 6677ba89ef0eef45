/*
 * Serializable sealed kinds of score change; only AddShot carries data, the others are singletons.
 */
package app.club15.watch.sync.notification

import kotlinx.serialization.Serializable

@Serializable
internal sealed class ScoreChangeType {
    @Serializable
    object AddPenalty : ScoreChangeType()

    @Serializable
    class AddShot(val action: AddShotAction, val shotData: ShotData?) : ScoreChangeType()

    @Serializable
    object SetFlag : ScoreChangeType()
}
