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

    public ApiInviteCodeInfo(int i, String str, String str2) {
        // Mask 3 requires both fields: bit 0 for code and bit 1 for link. For example, i=1 throws
        // because link is missing.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ApiInviteCodeInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = str;
        this.link = str2;
    }
}
