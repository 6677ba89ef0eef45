/*
 * Holds one row of a handicap round list: the round and player it refers to, display text,
 * validity, scores, the differential and the handicap computed at that point. A combined 18-hole
 * row can hold two nine-hole items as its first and second nine, and the calculator reads and
 * fills those children. Most members are plain accessors. The used-for-handicap flag is kept in a
 * one-element array, so copies made by clone share it with the item they were copied from.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;

import java.util.ArrayList;
import java.util.List;

public class HandicapRoundItem implements Cloneable {

  /**
   * These reasons are recorded alongside mIsCorrect; adding a reason does not change mIsCorrect.
   */
  public enum InvalidationReason {
    EXCLUDED,
    TEE_NOT_SELECTED,
    NOT_ENOUGH_HOLES,
    INVALID_TEE,
  }

  private RoundContainer mRoundContainer;
  private ContactOrBuilder mContact;
  private PlayerCursor mPlayerCursor;
  private String mTitle;
  private String mDate;
  private String mSubtitle;
  private boolean mIsTournament;
  private boolean mIsCorrect;
  /**
   * The getter returns this live list, so callers that add to it change the item, and shallow
   * clones share it.
   */
  private List<InvalidationReason> mInvalidationReasons = new ArrayList<>();
  private int mAdjustedScore;
  private float mDiff;
  /**
   * The flag sits in a one-element array so that clones share the same slot; setting it on a copy
   * also changes the original.
   */
  private Boolean mUsedForHandicapCalc[] = { false };
  private int mFinishedHoles;

  /**
   * Both stay null for a plain round; the calculator treats a non-null first or second nine as the
   * mark of a nine-hole combination.
   */
  private HandicapRoundItem mFirstNine;
  private HandicapRoundItem mSecondNine;

  /**
   * The value stays null until a handicap is set for this row.
   */
  private Float mCalculatedHandicap = null;

  HandicapRoundItem(RoundContainer round, ContactOrBuilder contact, String title, String date) {
    mRoundContainer = round;
    mContact = contact;
    // The player cursor is resolved once from the contact's ID and is not refreshed if the round
    // changes later.
    mPlayerCursor = round.getPlayerCursor(round.getPlayerIndex(contact.getContactId()));
    mTitle = title;
    mDate = date;
  }

  @Override
  public HandicapRoundItem clone() {
    try {
      // Because the class implements Cloneable, this shallow copy succeeds, and it shares the
      // nines, the reason list and the flag array.
      return (HandicapRoundItem) super.clone();
    } catch(CloneNotSupportedException e) {
      // This path copies fields by hand; mAdjustedScore and the invalidation list keep their fresh
      // defaults, and the player cursor is looked up again.
      HandicapRoundItem roundItem = new HandicapRoundItem(mRoundContainer, mContact, mTitle, mDate);
      roundItem.mSubtitle = mSubtitle;
      roundItem.mIsTournament = mIsTournament;
      roundItem.mIsCorrect = mIsCorrect;
      roundItem.mDiff = mDiff;
      roundItem.mUsedForHandicapCalc = mUsedForHandicapCalc;
      roundItem.mFinishedHoles = mFinishedHoles;
      // Unlike super.clone, this path copies the nines deeply, but it still shares the flag array.
      roundItem.mFirstNine = mFirstNine != null ? mFirstNine.clone() : null;
      roundItem.mSecondNine = mSecondNine != null ? mSecondNine.clone() : null;
      roundItem.mCalculatedHandicap = mCalculatedHandicap;
      return roundItem;
    }
  }

  public String getTitle() {
    return mTitle;
  }

  public String getDate() {
    return mDate;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public boolean isTournament() {
    return mIsTournament;
  }

  public void setTournament(boolean isTournament) {
    mIsTournament = isTournament;
  }

  public boolean isCorrect() {
    return mIsCorrect;
  }

  public void setIsCorrect(boolean isCorrect) {
    mIsCorrect = isCorrect;
  }

  public List<InvalidationReason> getInvalidationReasons() {
    return mInvalidationReasons;
  }

  public void addInvalidationReason(InvalidationReason reason) {
    mInvalidationReasons.add(reason);
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public void setSubtitle(String subtitle) {
    mSubtitle = subtitle;
  }

  public RoundContainer getRoundContainer() {
    return mRoundContainer;
  }

  public ContactOrBuilder getContact() {
    return mContact;
  }

  public PlayerCursor getPlayerCursor() {
    return mPlayerCursor;
  }

  public HandicapRoundItem getFirstNine() {
    return mFirstNine;
  }

  public void setFirstNine(HandicapRoundItem firstNine) {
    mFirstNine = firstNine;
  }

  public HandicapRoundItem getSecondNine() {
    return mSecondNine;
  }

  public void setSecondNine(HandicapRoundItem secondNine) {
    mSecondNine = secondNine;
  }

  public int getFinishedHoles() {
    return mFinishedHoles;
  }

  public void setFinishedHoles(int finishedHoles) {
    mFinishedHoles = finishedHoles;
  }

  public void setAdjustedScore(int adjustedScore) {
    mAdjustedScore = adjustedScore;
  }

  public int getAdjustedScore() {
    return mAdjustedScore;
  }

  public float getDiff() {
    return mDiff;
  }

  public void setDiff(float diff) {
    mDiff = diff;
  }

  public boolean isUsedForHandicapCalc() {
    return mUsedForHandicapCalc[0];
  }

  public void setUsedForHandicapCalc(boolean usedForHandicapCalc) {
    mUsedForHandicapCalc[0] = usedForHandicapCalc;
  }

  /**
   * The result comes from the round container and does not depend on whether EXCLUDED appears in
   * the reason list.
   */
  public boolean isExcluded() {
    return mRoundContainer.getIsExcludedFromHandicapCalc();
  }

  public Float getCalculatedHandicap() {
    return mCalculatedHandicap;
  }

  public void setCalculatedHandicap(Float mCalculatedHandicap) {
    this.mCalculatedHandicap = mCalculatedHandicap;
  }

  @Override
  public String toString() {
    // The output includes the nested nine items' own toString output and calls getRoundId, so
    // mRoundContainer must not be null.
    return "HandicapRoundItem{" +
        "mRoundContainer=" + mRoundContainer +
        ", roundId='" + mRoundContainer.getRoundId() + '\'' +
        ", mContact=" + mContact +
        ", mPlayerCursor=" + mPlayerCursor +
        ", mTitle='" + mTitle + '\'' +
        ", mDate='" + mDate + '\'' +
        ", mSubtitle='" + mSubtitle + '\'' +
        ", mIsTournament=" + mIsTournament +
        ", mIsCorrect=" + mIsCorrect +
        ", mInvalidationReasons=" + mInvalidationReasons +
        ", mAdjustedScore=" + mAdjustedScore +
        ", mDiff=" + mDiff +
        ", mUsedForHandicapCalc=" + mUsedForHandicapCalc[0] +
        ", mFinishedHoles=" + mFinishedHoles +
        ", mFirstNine=" + mFirstNine +
        ", mSecondNine=" + mSecondNine +
        ", mCalculatedHandicap=" + mCalculatedHandicap +
        '}';
  }
}
