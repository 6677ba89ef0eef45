package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by Property and its Builder. Each has method reads a presence bit, so a
 * field explicitly set to "", 0 or false still reports true, while an unset field returns that
 * same default. String getters never return null, and the Bytes getters re-encode to UTF-8 on
 * every call.
 */
public interface PropertyOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>optional string key = 1;</code>
     */
    boolean hasKey();

    /**
     * <code>optional string key = 1;</code>
     */
    String getKey();

    /**
     * <code>optional string key = 1;</code>
     */
    com.google.protobuf.ByteString getKeyBytes();

    /**
     * <code>optional string value = 2;</code>
     */
    boolean hasValue();

    /**
     * <code>optional string value = 2;</code>
     */
    String getValue();

    /**
     * <code>optional string value = 2;</code>
     */
    com.google.protobuf.ByteString getValueBytes();

    /**
     * <code>optional int64 commit_ts = 3;</code>
     */
    boolean hasCommitTs();

    /**
     * <code>optional int64 commit_ts = 3;</code>
     */
    long getCommitTs();

    /**
     * <code>optional int64 mod_ts = 4;</code>
     */
    boolean hasModTs();

    /**
     * <code>optional int64 mod_ts = 4;</code>
     */
    long getModTs();

    /**
     * <code>optional bool deleted = 5;</code>
     */
    boolean hasDeleted();

    /**
     * <code>optional bool deleted = 5;</code>
     */
    boolean getDeleted();

    /**
     * <code>optional bool override_deleted = 6;</code>
     */
    boolean hasOverrideDeleted();

    /**
     * <code>optional bool override_deleted = 6;</code>
     */
    boolean getOverrideDeleted();

    /**
     * <code>optional string iid = 7;</code>
     */
    boolean hasIid();

    /**
     * <code>optional string iid = 7;</code>
     */
    String getIid();

    /**
     * <code>optional string iid = 7;</code>
     */
    com.google.protobuf.ByteString getIidBytes();

}
