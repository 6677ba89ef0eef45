package app.club15.event.model;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

import invite.ApiInviteCodeInfoSerializer;
import invite.ApiInviteCodeInfoCompanion;

@Serializable
public final class ApiInviteCodeInfo {
    public static final ApiInviteCodeInfoCompanion Companion = new ApiInviteCodeInfoCompanion();
    public final String code;
    public final String link;

    public ApiInviteCodeInfo(int seen, String code, String link) {
        // Mask 3 requires both fields: bit 0 for code and bit 1 for link. For example, seen=1 throws
        // because link is missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ApiInviteCodeInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        this.link = link;
    }
}
