package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder. An unset field reads as its default (empty
 * string, false or the default message), so only the has method tells an unset field from one set
 * to that default.
 */
public interface CourseLookupRequestOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the installId field is set.
     */
    boolean hasInstallId();
    /**
     * @return The installId.
     */
    String getInstallId();
    /**
     * @return The bytes for installId.
     */
    ByteString
            getInstallIdBytes();

    /**
     * @return Whether the context field is set.
     */
    boolean hasContext();
    /**
     * @return The context.
     */
    com.pelsatro.golfpad.proto.RequestContext getContext();

    /**
     * @return Whether the pos field is set.
     */
    boolean hasPos();
    /**
     * @return The pos.
     */
    com.pelsatro.golfpad.proto.Position getPos();

    /**
     * @return Whether the searchQuery field is set.
     */
    boolean hasSearchQuery();
    /**
     * @return The searchQuery.
     */
    String getSearchQuery();
    /**
     * @return The bytes for searchQuery.
     */
    ByteString
            getSearchQueryBytes();

    /**
     * @return Whether the includeCompound field is set.
     */
    boolean hasIncludeCompound();
    /**
     * @return The includeCompound.
     */
    boolean getIncludeCompound();
}
