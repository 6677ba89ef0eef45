/*
 * Gives typed access to the views of the main_page_round layout, with one public final field for
 * each view that has an id, plus static factories that inflate the layout or attach to a view
 * already inflated from it. Every inflate and bind overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the overload that takes one. Those
 * overloads hand R.layout.main_page_round to ViewDataBinding's helpers, which produce the binding.
 * The fields are set once in the constructor and cannot be reassigned.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/**
 * Abstract, so callers obtain instances through inflate or bind rather than by construction, then
 * read views straight from the fields instead of calling findViewById.
 */
public abstract class MainPageDataBinding extends ViewDataBinding {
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
  public final TextView frontDst;

  @NonNull
  public final Guideline guidelinePL;

  @NonNull
  public final TextView hole;

  @NonNull
  public final TextView holeAmbient;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewGreenScheme;

  @NonNull
  public final TextView introManual;

  @NonNull
  public final LinearLayout mainScoreHolder;

  @NonNull
  public final TextView middleDst;

  @NonNull
  public final TextView noGps;

  @NonNull
  public final TextView par;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreBar;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewPlaysLikeDist;

  @NonNull
  public final TextView timeAmbient;

  @NonNull
  public final TextView versionLabel;

  /**
   * Passes the component, root view and count of observed local fields to ViewDataBinding, then
   * stores each view in its field. Argument order must match the subclass call exactly: two
   * TextViews swapped there would still compile but each would land in the other's field.
   */
  protected MainPageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, TextView appVersion, TextView backDst, LinearLayout buttonBar,
      TextView club, TextView clubHint, ConstraintLayout clubRecommendationsHolder,
      ConstraintLayout constraintLayout, TextView courseName, ConstraintLayout distances,
      TextView frontDst, Guideline guidelinePL, TextView hole, TextView holeAmbient,
      ImageView imageView3, ImageView imageViewGreenScheme, TextView introManual,
      LinearLayout mainScoreHolder, TextView middleDst, TextView noGps, TextView par, TextView score,
      LinearLayout scoreBar, TextView textView5, TextView textViewPlaysLikeDist,
      TextView timeAmbient, TextView versionLabel) {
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
    this.frontDst = frontDst;
    this.guidelinePL = guidelinePL;
    this.hole = hole;
    this.holeAmbient = holeAmbient;
    this.imageView3 = imageView3;
    this.imageViewGreenScheme = imageViewGreenScheme;
    this.introManual = introManual;
    this.mainScoreHolder = mainScoreHolder;
    this.middleDst = middleDst;
    this.noGps = noGps;
    this.par = par;
    this.score = score;
    this.scoreBar = scoreBar;
    this.textView5 = textView5;
    this.textViewPlaysLikeDist = textViewPlaysLikeDist;
    this.timeAmbient = timeAmbient;
    this.versionLabel = versionLabel;
  }

  /**
   * When root is given, it supplies layout params for the top view, and with attachToRoot true it
   * also becomes the view's parent.
   */
  @NonNull
  public static MainPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller supplies the binding component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static MainPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainPageDataBinding>inflateInternal(inflater, R.layout.main_page_round, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static MainPageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainPageDataBinding>inflateInternal(inflater, R.layout.main_page_round, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one; the view must come from
   * main_page_round, because that layout id is passed along for the lookup.
   */
  public static MainPageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (MainPageDataBinding)bind(component, view, R.layout.main_page_round);
  }
}
