package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RoundInfoList;

import java.util.List;

public interface RoundInfoListInterface {
  // List of rounds available for given user.
  public int getRoundCount();
  public RoundInfoInterface getRound(int index);
  public List<? extends RoundInfoInterface> getRoundList();

  RoundInfoList toJavaObject();
}
