/*
 * Serializable area record whose update date may be null but whose verification date may not.
 */
package app.club15.map.static_.model

import Wo.t_2
import kotlinx.serialization.Serializable

@Serializable
data class AreaInfo(
  val updateDate: t_2?,
  val verificationDate: t_2,
)
