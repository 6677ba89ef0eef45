/*
 * Gives typed access to every view in the hole_page layout and holds six bindable values: four
 * booleans and two ints. The static inflate methods build a new view tree from that layout, while
 * bind attaches to a tree that already exists; both pass the work to ViewDataBinding and return an
 * instance of a concrete subclass. That subclass must call the protected constructor, which fills
 * every view field once. The setters for the bindable values are abstract, so storing a value and
 * updating views belongs to the subclass, while the getters here only read the protected fields it
 * writes.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.wear.hazards.HazardsComposeView;

/**
 * Being abstract, it cannot be created with new; callers get an instance from one of the static
 * inflate or bind methods at the end of the class.
 */
public abstract class HolePageDataBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionPreExit;

  @NonNull
  public final TextView backDst;

  @NonNull
  public final ImageView blueDot;

  @NonNull
  public final Button button2;

  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final TextView club;

  @NonNull
  public final TextView clubHint;

  @NonNull
  public final ConstraintLayout clubRecommendationsHolder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseNamePreExit;

  @NonNull
  public final TextView currentLabel1;

  @NonNull
  public final LinearLayout debugPanel;

  @NonNull
  public final ConstraintLayout distances;

  @NonNull
  public final LinearLayout elevationDetailsHolder;

  @NonNull
  public final ImageView elevationDirection;

  @NonNull
  public final TextView elevationEffect;

  @NonNull
  public final LinearLayout elevationEffectBg;

  @NonNull
  public final TextView elevationEffectUnits;

  @NonNull
  public final TextView elevationLabel;

  @NonNull
  public final TextView elevationValue;

  @NonNull
  public final TextView elevationValueUnits;

  @NonNull
  public final TextView exitManual;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final ConstraintLayout firstLayup;

  @NonNull
  public final ImageView flagIconLayups;

  @NonNull
  public final TextView frontDst;

  @NonNull
  public final ConstraintLayout gameHolder;

  /**
   * Guideline is a ConstraintLayout helper that positions sibling views and draws nothing itself;
   * it is held here like any other view.
   */
  @NonNull
  public final Guideline guidelinePL;

  @NonNull
  public final Guideline guidelineRoundStats;

  /**
   * This field is typed with an app class rather than a platform or androidx widget, yet this
   * class treats it like the rest, with no extra setup.
   */
  @NonNull
  public final HazardsComposeView hazardsComposeView;

  @NonNull
  public final TextView hole;

  @NonNull
  public final TextView holeAmbient;

  @NonNull
  public final LinearLayout holeHolder;

  @NonNull
  public final ImageView imageBlueArc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewGreenScheme;

  @NonNull
  public final ImageView imageWhiteArc;

  @NonNull
  public final TextView introManualSwipe;

  @NonNull
  public final TextView introManualTap;

  @NonNull
  public final TextView lastShotClub;

  @NonNull
  public final TextView lastShotDistance;

  @NonNull
  public final TextView lastShotDistanceUnits;

  @NonNull
  public final TextView lastShotLabel;

  @NonNull
  public final ConstraintLayout layupsHolder;

  @NonNull
  public final TextView layupsLabel;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final ImageView logoWithText;

  @NonNull
  public final LinearLayout mainHolder;

  @NonNull
  public final LinearLayout mainPageHolder;

  /**
   * Typed as ScrollView rather than a plain View, so its scroll methods can be called directly
   * without a cast.
   */
  @NonNull
  public final ScrollView mainPageScroll;

  @NonNull
  public final TextView middleDst;

  @NonNull
  public final TextView noGps;

  @NonNull
  public final TextView paceLabel;

  @NonNull
  public final TextView paceValue;

  @NonNull
  public final TextView par;

  @NonNull
  public final LinearLayout playsLikeDetailsHolder;

  @NonNull
  public final ConstraintLayout preExitPage;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final LinearLayout roundStasHolder;

  @NonNull
  public final TextView roundStatsLabel;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreBar;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final ConstraintLayout secondLayup;

  @NonNull
  public final TextView startRound;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewPlaysLikeDist;

  @NonNull
  public final ConstraintLayout thirdLayup;

  @NonNull
  public final TextView timeMain;

  @NonNull
  public final TextView totalScoreLabel;

  @NonNull
  public final TextView totalStrokesLabel;

  @NonNull
  public final TextView totalStrokesValue;

  @NonNull
  public final TextView trackingShotClub;

  @NonNull
  public final TextView trackingShotDistance;

  @NonNull
  public final ConstraintLayout trackingShotDistanceHolder;

  /**
   * A second guideline group; there are three Guideline fields in all, and none is changed by this
   * class.
   */
  @NonNull
  public final Guideline trackingShotGuideLine;

  @NonNull
  public final LinearLayout trackingShotHolder;

  @NonNull
  public final TextView trackingShotLabel;

  @NonNull
  public final TextView trackingShotUnits;

  @NonNull
  public final TextView trackingToLabel;

  @NonNull
  public final TextView trackingToValue;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final TextView versionLabelPreExit;

  @NonNull
  public final LinearLayout weatherAndAltitudeDetailsHolder;

  @NonNull
  public final TextView weatherEffect;

  @NonNull
  public final LinearLayout weatherEffectBg;

  @NonNull
  public final TextView weatherEffectUnits;

  @NonNull
  public final TextView weatherLabel;

  @NonNull
  public final ImageView whiteDot;

  @NonNull
  public final LinearLayout windDetailsHolder;

  @NonNull
  public final ImageView windDirection;

  @NonNull
  public final TextView windEffectUnits;

  @NonNull
  public final TextView windEffectValue;

  @NonNull
  public final LinearLayout windEffectValueBg;

  @NonNull
  public final TextView windLabel;

  @NonNull
  public final TextView windValue;

  @NonNull
  public final TextView windValueUnits;

  @Bindable
  protected boolean mIsFlagPositionCorrect;

  /**
   * The property name is used exactly as spelled; the setter, the getter and the layout's binding
   * expressions all depend on that spelling, so renaming one alone would break the match.
   */
  @Bindable
  protected boolean mIsInAmientMode;

  @Bindable
  protected boolean mShowClubRec;

  /**
   * The two int properties get no range check or clamping in this class; any int a setter receives
   * can be stored.
   */
  @Bindable
  protected int mHandicapStokes;

  @Bindable
  protected int mHandicapStokesTint;

  @Bindable
  protected boolean mIsBallPickedUp;

  /**
   * The first three arguments go to ViewDataBinding, where the count sets how many observable
   * local fields the binding tracks. The view arguments must arrive in exactly this order, because
   * many share a type, such as TextView or ConstraintLayout, so a swapped pair would still compile
   * but point a field at the wrong widget.
   */
  protected HolePageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, TextView appVersion, TextView appVersionPreExit, TextView backDst,
      ImageView blueDot, Button button2, ConstraintLayout buttonBar, TextView club,
      TextView clubHint, ConstraintLayout clubRecommendationsHolder,
      ConstraintLayout constraintLayout, TextView courseName, TextView courseNamePreExit,
      TextView currentLabel1, LinearLayout debugPanel, ConstraintLayout distances,
      LinearLayout elevationDetailsHolder, ImageView elevationDirection, TextView elevationEffect,
      LinearLayout elevationEffectBg, TextView elevationEffectUnits, TextView elevationLabel,
      TextView elevationValue, TextView elevationValueUnits, TextView exitManual,
      LinearLayout extraInfo, ConstraintLayout firstLayup, ImageView flagIconLayups,
      TextView frontDst, ConstraintLayout gameHolder, Guideline guidelinePL,
      Guideline guidelineRoundStats, HazardsComposeView hazardsComposeView, TextView hole,
      TextView holeAmbient, LinearLayout holeHolder, ImageView imageBlueArc, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView imageViewGreenScheme,
      ImageView imageWhiteArc, TextView introManualSwipe, TextView introManualTap,
      TextView lastShotClub, TextView lastShotDistance, TextView lastShotDistanceUnits,
      TextView lastShotLabel, ConstraintLayout layupsHolder, TextView layupsLabel,
      ImageView locationIcon, TextView locationInfo, ImageView logoWithText, LinearLayout mainHolder,
      LinearLayout mainPageHolder, ScrollView mainPageScroll, TextView middleDst, TextView noGps,
      TextView paceLabel, TextView paceValue, TextView par, LinearLayout playsLikeDetailsHolder,
      ConstraintLayout preExitPage, ImageView redDot, LinearLayout roundStasHolder,
      TextView roundStatsLabel, TextView score, LinearLayout scoreBar, TextView scoreValue,
      ConstraintLayout secondLayup, TextView startRound, TextView textView, TextView textView1,
      TextView textView2, TextView textView5, TextView textViewPlaysLikeDist,
      ConstraintLayout thirdLayup, TextView timeMain, TextView totalScoreLabel,
      TextView totalStrokesLabel, TextView totalStrokesValue, TextView trackingShotClub,
      TextView trackingShotDistance, ConstraintLayout trackingShotDistanceHolder,
      Guideline trackingShotGuideLine, LinearLayout trackingShotHolder,
      TextView trackingShotLabel, TextView trackingShotUnits, TextView trackingToLabel,
      TextView trackingToValue, TextView versionLabel, TextView versionLabelPreExit,
      LinearLayout weatherAndAltitudeDetailsHolder, TextView weatherEffect,
      LinearLayout weatherEffectBg, TextView weatherEffectUnits, TextView weatherLabel,
      ImageView whiteDot, LinearLayout windDetailsHolder, ImageView windDirection,
      TextView windEffectUnits, TextView windEffectValue, LinearLayout windEffectValueBg,
      TextView windLabel, TextView windValue, TextView windValueUnits) {
    // Java requires the super call first, and it prepares the base binding around the root view
    // before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this is its only assignment. No null check is made, so the @NonNull
    // promise rests on the subclass passing a view for every argument.
    this.addButton = addButton;
    this.appVersion = appVersion;
    this.appVersionPreExit = appVersionPreExit;
    this.backDst = backDst;
    this.blueDot = blueDot;
    this.button2 = button2;
    this.buttonBar = buttonBar;
    this.club = club;
    this.clubHint = clubHint;
    this.clubRecommendationsHolder = clubRecommendationsHolder;
    this.constraintLayout = constraintLayout;
    this.courseName = courseName;
    this.courseNamePreExit = courseNamePreExit;
    this.currentLabel1 = currentLabel1;
    this.debugPanel = debugPanel;
    this.distances = distances;
    this.elevationDetailsHolder = elevationDetailsHolder;
    this.elevationDirection = elevationDirection;
    this.elevationEffect = elevationEffect;
    this.elevationEffectBg = elevationEffectBg;
    this.elevationEffectUnits = elevationEffectUnits;
    this.elevationLabel = elevationLabel;
    this.elevationValue = elevationValue;
    this.elevationValueUnits = elevationValueUnits;
    this.exitManual = exitManual;
    this.extraInfo = extraInfo;
    this.firstLayup = firstLayup;
    this.flagIconLayups = flagIconLayups;
    this.frontDst = frontDst;
    this.gameHolder = gameHolder;
    this.guidelinePL = guidelinePL;
    this.guidelineRoundStats = guidelineRoundStats;
    this.hazardsComposeView = hazardsComposeView;
    this.hole = hole;
    this.holeAmbient = holeAmbient;
    this.holeHolder = holeHolder;
    this.imageBlueArc = imageBlueArc;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewGreenScheme = imageViewGreenScheme;
    this.imageWhiteArc = imageWhiteArc;
    this.introManualSwipe = introManualSwipe;
    this.introManualTap = introManualTap;
    this.lastShotClub = lastShotClub;
    this.lastShotDistance = lastShotDistance;
    this.lastShotDistanceUnits = lastShotDistanceUnits;
    this.lastShotLabel = lastShotLabel;
    this.layupsHolder = layupsHolder;
    this.layupsLabel = layupsLabel;
    this.locationIcon = locationIcon;
    this.locationInfo = locationInfo;
    this.logoWithText = logoWithText;
    this.mainHolder = mainHolder;
    this.mainPageHolder = mainPageHolder;
    this.mainPageScroll = mainPageScroll;
    this.middleDst = middleDst;
    this.noGps = noGps;
    this.paceLabel = paceLabel;
    this.paceValue = paceValue;
    this.par = par;
    this.playsLikeDetailsHolder = playsLikeDetailsHolder;
    this.preExitPage = preExitPage;
    this.redDot = redDot;
    this.roundStasHolder = roundStasHolder;
    this.roundStatsLabel = roundStatsLabel;
    this.score = score;
    this.scoreBar = scoreBar;
    this.scoreValue = scoreValue;
    this.secondLayup = secondLayup;
    this.startRound = startRound;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textViewPlaysLikeDist = textViewPlaysLikeDist;
    this.thirdLayup = thirdLayup;
    this.timeMain = timeMain;
    this.totalScoreLabel = totalScoreLabel;
    this.totalStrokesLabel = totalStrokesLabel;
    this.totalStrokesValue = totalStrokesValue;
    this.trackingShotClub = trackingShotClub;
    this.trackingShotDistance = trackingShotDistance;
    this.trackingShotDistanceHolder = trackingShotDistanceHolder;
    this.trackingShotGuideLine = trackingShotGuideLine;
    this.trackingShotHolder = trackingShotHolder;
    this.trackingShotLabel = trackingShotLabel;
    this.trackingShotUnits = trackingShotUnits;
    this.trackingToLabel = trackingToLabel;
    this.trackingToValue = trackingToValue;
    this.versionLabel = versionLabel;
    this.versionLabelPreExit = versionLabelPreExit;
    this.weatherAndAltitudeDetailsHolder = weatherAndAltitudeDetailsHolder;
    this.weatherEffect = weatherEffect;
    this.weatherEffectBg = weatherEffectBg;
    this.weatherEffectUnits = weatherEffectUnits;
    this.weatherLabel = weatherLabel;
    this.whiteDot = whiteDot;
    this.windDetailsHolder = windDetailsHolder;
    this.windDirection = windDirection;
    this.windEffectUnits = windEffectUnits;
    this.windEffectValue = windEffectValue;
    this.windEffectValueBg = windEffectValueBg;
    this.windLabel = windLabel;
    this.windValue = windValue;
    this.windValueUnits = windValueUnits;
  }

  /**
   * The subclass supplies the body, so this class does not decide how a new value reaches the
   * views or when they refresh.
   */
  public abstract void setIsFlagPositionCorrect(boolean isFlagPositionCorrect);

  /**
   * Reads the field only and never triggers a binding pass; it returns false until the subclass
   * setter has stored a value.
   */
  public boolean getIsFlagPositionCorrect() {
    return mIsFlagPositionCorrect;
  }

  /**
   * Follows the same pattern: an abstract setter paired with a concrete getter that reads the
   * matching protected field.
   */
  public abstract void setIsInAmientMode(boolean isInAmientMode);

  public boolean getIsInAmientMode() {
    return mIsInAmientMode;
  }

  /**
   * The same setter and getter split applies to each of the remaining four properties.
   */
  public abstract void setShowClubRec(boolean showClubRec);

  public boolean getShowClubRec() {
    return mShowClubRec;
  }

  /**
   * The int is accepted without validation here, so negative values or zero can be passed through.
   */
  public abstract void setHandicapStokes(int handicapStokes);

  public int getHandicapStokes() {
    return mHandicapStokes;
  }

  public abstract void setHandicapStokesTint(int handicapStokesTint);

  /**
   * Returns 0 until the setter runs; a caller cannot tell that default from an explicitly stored
   * 0.
   */
  public int getHandicapStokesTint() {
    return mHandicapStokesTint;
  }

  public abstract void setIsBallPickedUp(boolean isBallPickedUp);

  /**
   * Like the other getters, this only reflects the stored flag and does not read any view's state.
   */
  public boolean getIsBallPickedUp() {
    return mIsBallPickedUp;
  }

  /**
   * Inflates with no parent, so the new tree is detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static HolePageDataBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was registered through
    // DataBindingUtil.setDefaultComponent, or null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component instead of using the
   * default one.
   */
  @NonNull
  @Deprecated
  public static HolePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the root view gets no layout params from a
    // parent until the caller attaches it.
    return ViewDataBinding.<HolePageDataBinding>inflateInternal(inflater, com.pelsatro.golfpad.R.layout.hole_page, null, false, bindingComponent);
  }

  /**
   * Preferred overload when a parent is known: the parent supplies layout params even if the tree
   * is not attached to it.
   */
  @NonNull
  public static HolePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths end in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // LayoutInflater attaches the tree only when root is non-null and attachToRoot is true;
    // otherwise root only shapes the layout params.
    return ViewDataBinding.<HolePageDataBinding>inflateInternal(inflater, com.pelsatro.golfpad.R.layout.hole_page, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from hole_page, for example by an Activity or
   * Fragment, without inflating it again.
   */
  @NonNull
  public static HolePageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload of bind that takes an explicit binding component.
   */
  @Deprecated
  public static HolePageDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id resolving to a subclass of this class; the static
    // ViewDataBinding.bind returns the base type, so the cast is needed.
    return (HolePageDataBinding)bind(bindingComponent, view, com.pelsatro.golfpad.R.layout.hole_page);
  }
}
