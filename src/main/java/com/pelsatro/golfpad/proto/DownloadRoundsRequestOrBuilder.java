package com.pelsatro.golfpad.proto;

/**
 * Shared by the message and its Builder; unset getters return the default instance, so check the
 * has methods first.
 */
public interface DownloadRoundsRequestOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    boolean hasContext();

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    RequestContext getContext();

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    boolean hasRevisionList();

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    RevisionList getRevisionList();
}
