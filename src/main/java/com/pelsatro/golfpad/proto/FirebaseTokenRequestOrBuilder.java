package com.pelsatro.golfpad.proto;

public interface FirebaseTokenRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return Whether the context field is set.
   */
  boolean hasContext();
  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return The context.
   */
  com.pelsatro.golfpad.proto.RequestContext getContext();

  /**
   * <code>optional string install_id = 2;</code>
   * @return Whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The installId.
   */
  String getInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();
}
