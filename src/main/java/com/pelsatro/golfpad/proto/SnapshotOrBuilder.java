/*
 * Read-only view shared by Snapshot and its Builder over two repeated fields.
 */
package com.pelsatro.golfpad.proto;

public interface SnapshotOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<InstallState> 
      getInstallList();
  /**
   * Index must lie below getInstallCount().
   */
  InstallState getInstall(int index);
  int getInstallCount();

  java.util.List<Property> 
      getPropertyList();
  Property getProperty(int index);
  int getPropertyCount();
}
