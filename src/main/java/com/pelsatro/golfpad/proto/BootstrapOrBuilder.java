/*
 * Read-only accessors for a protobuf lite message or its builder, where each has-method tells
 * whether the paired getter's field was set.
 */
package com.pelsatro.golfpad.proto;

public interface BootstrapOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasDriverLength();

  int getDriverLength();

  boolean hasPwLength();

  int getPwLength();

  boolean hasModificationTime();

  long getModificationTime();

  boolean hasIron6Length();

  int getIron6Length();

  boolean hasComputeClubLength();

  boolean getComputeClubLength();
}
