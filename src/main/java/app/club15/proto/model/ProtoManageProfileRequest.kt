/*
 * Carries one profile request: install id and context, login name, email or social token, client
 * hashes, and flags for creating a missing profile, resetting a password or deleting the account.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Every flag defaults to false and every string to empty, so a default instance sets no flag;
 * clientTimeMs stays null unless set.
 */
@Serializable
data class ProtoManageProfileRequest(
        val context: ProtoRequestContext? = null,

        val installId: kotlin.String = "",

        val socialLoginToken: kotlin.String = "",

        val loginName: kotlin.String = "",
        val loginEmail: kotlin.String = "",
        val clientHash: kotlin.String = "",

        val changeLoginConfirmationClientHash: kotlin.String = "",

        val createIfMissing: Boolean = false,
        val requestPasswordReset: Boolean = false,
        val requestAccountDelete: Boolean = false,

        val clientState: kotlin.collections.List<kotlin.String> = emptyList(),
        val clientTimeMs: Long? = null

)
