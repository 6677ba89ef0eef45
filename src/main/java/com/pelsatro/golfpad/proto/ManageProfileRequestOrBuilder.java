/*
 * Declares the read-only view of a profile-management request, following protobuf lite
 * conventions: each optional field pairs a has method, which reports whether the field was set,
 * with its getter. String fields also expose their UTF-8 bytes.
 */
package com.pelsatro.golfpad.proto;

public interface ManageProfileRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasClientTimeMs();
  long getClientTimeMs();

  boolean hasInstallId();
  java.lang.String getInstallId();
  com.google.protobuf.ByteString
      getInstallIdBytes();

  boolean hasContext();
  com.pelsatro.golfpad.proto.RequestContext getContext();

  boolean hasLoginName();
  java.lang.String getLoginName();
  com.google.protobuf.ByteString
      getLoginNameBytes();

  boolean hasLoginEmail();
  java.lang.String getLoginEmail();
  com.google.protobuf.ByteString
      getLoginEmailBytes();

  boolean hasCreateIfMissing();
  boolean getCreateIfMissing();

  /**
   * The social login token accessors carry the deprecated annotation, so any code that still reads
   * them gets a compiler warning.
   */
  @java.lang.Deprecated boolean hasSocialLoginToken();
  @java.lang.Deprecated java.lang.String getSocialLoginToken();
  @java.lang.Deprecated com.google.protobuf.ByteString
      getSocialLoginTokenBytes();

  boolean hasRequestAccountDelete();
  boolean getRequestAccountDelete();

  boolean hasRequestPasswordReset();
  boolean getRequestPasswordReset();

  boolean hasChangeLoginConfirmationClientHash();
  java.lang.String getChangeLoginConfirmationClientHash();
  com.google.protobuf.ByteString
      getChangeLoginConfirmationClientHashBytes();

  /**
   * Client state is a repeated field, so it has no presence check. Read it through the list, the
   * count, or an index below that count.
   */
  java.util.List<Property> 
      getClientStateList();
  Property getClientState(int index);
  int getClientStateCount();

  boolean hasClientHash();
  java.lang.String getClientHash();
  com.google.protobuf.ByteString
      getClientHashBytes();
}
