package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by UserPromptReply and its Builder, so code that only reads can take
 * either. A string getter on an unset field returns "" because the constructor and each clear
 * method reset it to the default value. Use the has method to tell an unset field from one set to
 * "". The repeated intent_extra field has no has method. When it is absent its list is empty, and
 * getIntentExtra needs an index below getIntentExtraCount.
 */
public interface UserPromptReplyOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string type = 1;</code>
     */
    boolean hasType();

    /**
     * <code>optional string type = 1;</code>
     */
    java.lang.String getType();

    /**
     * <code>optional string type = 1;</code>
     */
    com.google.protobuf.ByteString
    getTypeBytes();

    /**
     * <code>optional string message = 2;</code>
     */
    boolean hasMessage();

    /**
     * <code>optional string message = 2;</code>
     */
    java.lang.String getMessage();

    /**
     * <code>optional string message = 2;</code>
     */
    com.google.protobuf.ByteString
    getMessageBytes();

    /**
     * <code>optional string title = 3;</code>
     */
    boolean hasTitle();

    /**
     * <code>optional string title = 3;</code>
     */
    java.lang.String getTitle();

    /**
     * <code>optional string title = 3;</code>
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * <code>optional string positive_button = 4;</code>
     */
    boolean hasPositiveButton();

    /**
     * <code>optional string positive_button = 4;</code>
     */
    java.lang.String getPositiveButton();

    /**
     * <code>optional string positive_button = 4;</code>
     */
    com.google.protobuf.ByteString
    getPositiveButtonBytes();

    /**
     * <code>optional string negative_button = 5;</code>
     */
    boolean hasNegativeButton();

    /**
     * <code>optional string negative_button = 5;</code>
     */
    java.lang.String getNegativeButton();

    /**
     * <code>optional string negative_button = 5;</code>
     */
    com.google.protobuf.ByteString
    getNegativeButtonBytes();

    /**
     * <code>optional string intent_action = 8;</code>
     */
    boolean hasIntentAction();

    /**
     * <code>optional string intent_action = 8;</code>
     */
    java.lang.String getIntentAction();

    /**
     * <code>optional string intent_action = 8;</code>
     */
    com.google.protobuf.ByteString
    getIntentActionBytes();

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    boolean hasIntentUri();

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    java.lang.String getIntentUri();

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    com.google.protobuf.ByteString
    getIntentUriBytes();

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    java.util.List<IntentExtra>
    getIntentExtraList();
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    IntentExtra getIntentExtra(int index);
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    int getIntentExtraCount();
}
