/*
 * Serializable profile storage record, which defaults to logged out with no property values.
 */
package app.club15.account.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class ManageProfileStorage(
    val state: State = State.LoggedOut,
    val properties: Map<ManageProfileProperty, String> = emptyMap(),
)
