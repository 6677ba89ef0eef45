/*
 * Read-only view shared by the reply and its builder; the result holds either an error or a
 * success, never both.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AssignPartnerCodeReplyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    AssignPartnerCodeResultError getError();

    /**
     * RESULT_NOT_SET when neither is set.
     */
    AssignPartnerCodeReply.ResultCase getResultCase();

    AssignPartnerCodeResultAssigned getSuccess();

    boolean hasError();

    boolean hasSuccess();

    @Override
    boolean isInitialized();
}
