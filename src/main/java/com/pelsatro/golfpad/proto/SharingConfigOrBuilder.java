/*
 * Read-only accessors that the sharing message and its builder both implement.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SharingConfigOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasSender();
  Contact getSender();

  List<Contact> 
      getRecipientList();
  Contact getRecipient(int index);
  int getRecipientCount();

  boolean hasShareToSender();
  /**
   * Reads true when unset, because the message defaults and clears this flag to true.
   */
  boolean getShareToSender();
}
