/*
 * Snapshot view holding two lists, install states and properties, each read by index, by count or
 * as a whole, and convertible to Snapshot.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Snapshot;

import java.util.List;

public interface SnapshotInterface {
	InstallStateInterface getInstall(int index);
	int getInstallCount();
	List<? extends InstallStateInterface> getInstallList();
	PropertyInterface getProperty(int index);
	int getPropertyCount();
	List<? extends PropertyInterface> getPropertyList();
	Snapshot toJavaObject();
}
