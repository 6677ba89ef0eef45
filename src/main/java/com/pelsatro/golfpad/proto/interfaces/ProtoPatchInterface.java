/*
 * Read-only view of a patch as an ordered list of patch items, read by count and index or as one
 * list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ProtoPatch;

import java.util.List;

public interface ProtoPatchInterface {
  public int getPatchItemsCount();
  public ProtoPatchItemInterface getPatchItems(int index);
  public List<? extends ProtoPatchItemInterface> getPatchItemsList();

  ProtoPatch toJavaObject();
}
