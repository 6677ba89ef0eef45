package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.proto.HolePlay.FairwayHitType;

/**
 * A simple class that wraps a fairway hit type value plus a flag for whether
 * the hit type was detected automatically or manually set by the player. If
 * the status is auto, then getHitTypeOrAuto() will return FairwayHitType.AUTO.
 */
public class FairwayStatus {

  private FairwayHitType mHitType;
  private boolean mIsAutoDetected;

  public FairwayStatus(FairwayHitType hitType, boolean isAutoDetected) {
    mHitType = hitType;
    mIsAutoDetected = isAutoDetected;
  }

  public FairwayHitType getHitType() {
    return mHitType;
  }

  /**
   * An auto-detected status hides the stored type behind AUTO.
   */
  public FairwayHitType getHitTypeOrAuto() {
    return mIsAutoDetected? FairwayHitType.AUTO : mHitType;
  }

  public boolean getIsAutoDetected() {
    return mIsAutoDetected;
  }

  public void setIsAutoDetected(boolean isAutoDetected) {
    mIsAutoDetected = isAutoDetected;
  }

  @Override
  public boolean equals(Object o) {
    // Requires exactly this class, so subclass instances are never equal.
    if (o == null || !o.getClass().equals(FairwayStatus.class)) {
      return false;
    }
    FairwayStatus that = (FairwayStatus) o;
    return that.mIsAutoDetected == mIsAutoDetected && that.mHitType == mHitType;
  }

  @Override
  public int hashCode() {
    return 31 * (mHitType == null ? 0 : mHitType.hashCode()) + (mIsAutoDetected ? 1 : 0);
  }
}
