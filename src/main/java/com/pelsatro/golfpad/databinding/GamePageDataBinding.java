/*
 * Exposes the views of the game_page layout, one bindable flag that chooses the green-scheme
 * image, and the static factories that inflate or bind that layout. GamePageDataBindingImpl fills
 * every field from the slot array it builds, implements the setter, and redraws the image during a
 * binding pass. Callers change the flag through setIsFlagPositionCorrect or setVariable, and the
 * image follows on the next pass. The inflate overloads create a new view tree, bind wraps one
 * already inflated, and the variants without a component pass DataBindingUtil's default one.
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

import com.pelsatro.golfpad.R;

public abstract class GamePageDataBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView backDst;

  @NonNull
  public final LinearLayout buttonBar;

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
  public final LinearLayout firstLayup;

  @NonNull
  public final TextView frontDst;

  @NonNull
  public final Guideline guidelinePL;

  @NonNull
  public final TextView hole;

  @NonNull
  public final TextView holeAmbient;

  @NonNull
  public final ImageView imageView3;

  /**
   * This is the one view whose content the binding pass changes. It shows ic_green_scheme_flag
   * when the flag is true and ic_green_scheme otherwise.
   */
  @NonNull
  public final ImageView imageViewGreenScheme;

  @NonNull
  public final TextView introManual;

  @NonNull
  public final TextView lastShotClub;

  @NonNull
  public final TextView lastShotDistance;

  @NonNull
  public final TextView lastShotLabel;

  @NonNull
  public final LinearLayout layupsHolder;

  @NonNull
  public final TextView layupsLabel;

  @NonNull
  public final LinearLayout mainHolder;

  /**
   * This is the root of the layout. The subclass fills it from slot 0, which mapBindings reserves
   * for the root view.
   */
  @NonNull
  public final ScrollView mainPageScroll;

  @NonNull
  public final TextView middleDst;

  @NonNull
  public final TextView noGps;

  @NonNull
  public final TextView par;

  @NonNull
  public final LinearLayout playsLikeDetailsHolder;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreBar;

  @NonNull
  public final LinearLayout secondLayup;

  @NonNull
  public final TextView startRound;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewPlaysLikeDist;

  @NonNull
  public final LinearLayout thirdLayup;

  @NonNull
  public final TextView timeAmbient;

  @NonNull
  public final TextView timeMain;

  @NonNull
  public final TextView trackingShotClub;

  @NonNull
  public final TextView trackingShotDistance;

  @NonNull
  public final LinearLayout trackingShotHolder;

  @NonNull
  public final TextView trackingShotLabel;

  @NonNull
  public final TextView versionLabel;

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

  /**
   * Each binding pass reads this to choose the green-scheme image. In the shown code only
   * setIsFlagPositionCorrect writes it, and that setter also raises the dirty bit. Assigning the
   * field directly would leave the image stale until something else triggers a rebind.
   */
  @Bindable
  protected boolean mIsFlagPositionCorrect;

  /**
   * Parameters follow the alphabetical order of the fields, not the layout order. The subclass
   * passes its slots in exactly this order. Adding or removing a view therefore means editing the
   * field list, this parameter list and the subclass's argument list together. Many parameters
   * share TextView or LinearLayout, so a shifted list can still compile while putting views in the
   * wrong fields.
   */
  protected GamePageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, TextView appVersion, TextView backDst, LinearLayout buttonBar,
      TextView club, TextView clubHint, ConstraintLayout clubRecommendationsHolder,
      ConstraintLayout constraintLayout, TextView courseName, ConstraintLayout distances,
      LinearLayout elevationDetailsHolder, ImageView elevationDirection, TextView elevationEffect,
      LinearLayout elevationEffectBg, TextView elevationEffectUnits, TextView elevationLabel,
      TextView elevationValue, LinearLayout firstLayup, TextView frontDst, Guideline guidelinePL,
      TextView hole, TextView holeAmbient, ImageView imageView3, ImageView imageViewGreenScheme,
      TextView introManual, TextView lastShotClub, TextView lastShotDistance,
      TextView lastShotLabel, LinearLayout layupsHolder, TextView layupsLabel,
      LinearLayout mainHolder, ScrollView mainPageScroll, TextView middleDst, TextView noGps,
      TextView par, LinearLayout playsLikeDetailsHolder, TextView score, LinearLayout scoreBar,
      LinearLayout secondLayup, TextView startRound, TextView textView5,
      TextView textViewPlaysLikeDist, LinearLayout thirdLayup, TextView timeAmbient,
      TextView timeMain, TextView trackingShotClub, TextView trackingShotDistance,
      LinearLayout trackingShotHolder, TextView trackingShotLabel, TextView versionLabel,
      LinearLayout weatherAndAltitudeDetailsHolder, TextView weatherEffect,
      LinearLayout weatherEffectBg, TextView weatherEffectUnits, TextView weatherLabel,
      LinearLayout windDetailsHolder, ImageView windDirection, TextView windEffectUnits,
      TextView windEffectValue, LinearLayout windEffectValueBg, TextView windLabel,
      TextView windValue) {
    // _localFieldCount is the number of observable objects the binding tracks. The subclass passes
    // 0 because the only variable is a plain boolean.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.appVersion = appVersion;
    this.backDst = backDst;
    this.buttonBar = buttonBar;
    this.club = club;
    this.clubHint = clubHint;
    this.clubRecommendationsHolder = clubRecommendationsHolder;
    this.constraintLayout = constraintLayout;
    this.courseName = courseName;
    this.distances = distances;
    this.elevationDetailsHolder = elevationDetailsHolder;
    this.elevationDirection = elevationDirection;
    this.elevationEffect = elevationEffect;
    this.elevationEffectBg = elevationEffectBg;
    this.elevationEffectUnits = elevationEffectUnits;
    this.elevationLabel = elevationLabel;
    this.elevationValue = elevationValue;
    this.firstLayup = firstLayup;
    this.frontDst = frontDst;
    this.guidelinePL = guidelinePL;
    this.hole = hole;
    this.holeAmbient = holeAmbient;
    this.imageView3 = imageView3;
    this.imageViewGreenScheme = imageViewGreenScheme;
    this.introManual = introManual;
    this.lastShotClub = lastShotClub;
    this.lastShotDistance = lastShotDistance;
    this.lastShotLabel = lastShotLabel;
    this.layupsHolder = layupsHolder;
    this.layupsLabel = layupsLabel;
    this.mainHolder = mainHolder;
    this.mainPageScroll = mainPageScroll;
    this.middleDst = middleDst;
    this.noGps = noGps;
    this.par = par;
    this.playsLikeDetailsHolder = playsLikeDetailsHolder;
    this.score = score;
    this.scoreBar = scoreBar;
    this.secondLayup = secondLayup;
    this.startRound = startRound;
    this.textView5 = textView5;
    this.textViewPlaysLikeDist = textViewPlaysLikeDist;
    this.thirdLayup = thirdLayup;
    this.timeAmbient = timeAmbient;
    this.timeMain = timeMain;
    this.trackingShotClub = trackingShotClub;
    this.trackingShotDistance = trackingShotDistance;
    this.trackingShotHolder = trackingShotHolder;
    this.trackingShotLabel = trackingShotLabel;
    this.versionLabel = versionLabel;
    this.weatherAndAltitudeDetailsHolder = weatherAndAltitudeDetailsHolder;
    this.weatherEffect = weatherEffect;
    this.weatherEffectBg = weatherEffectBg;
    this.weatherEffectUnits = weatherEffectUnits;
    this.weatherLabel = weatherLabel;
    this.windDetailsHolder = windDetailsHolder;
    this.windDirection = windDirection;
    this.windEffectUnits = windEffectUnits;
    this.windEffectValue = windEffectValue;
    this.windEffectValueBg = windEffectValueBg;
    this.windLabel = windLabel;
    this.windValue = windValue;
  }

  /**
   * The subclass implements this: it stores the value, sets dirty bit 0, notifies listeners of
   * property 1 and schedules a rebind.
   */
  public abstract void setIsFlagPositionCorrect(boolean isFlagPositionCorrect);

  /**
   * Returns the stored value, which can be newer than the image on screen until the pending pass
   * runs.
   */
  public boolean getIsFlagPositionCorrect() {
    return mIsFlagPositionCorrect;
  }

  @NonNull
  public static GamePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal creates the views and their binding object. The result is cast to this
    // class, so the layout id passed here must stay game_page.
    return ViewDataBinding.<GamePageDataBinding>inflateInternal(inflater, R.layout.game_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GamePageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamePageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as above but with no parent, so the tree stays detached and the root's layout params
    // are not resolved against a parent.
    return ViewDataBinding.<GamePageDataBinding>inflateInternal(inflater, R.layout.game_page, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from game_page instead of creating a new one.
   */
  public static GamePageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePageDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for the view, and the cast then
    // narrows the result to this class.
    return (GamePageDataBinding)bind(bindingComponent, view, R.layout.game_page);
  }
}
