/*
 * Holds typed, non-null references to the views of the activity_main layout, from the dismissable
 * root and holes pager to the stroke, distance and status views. Callers get instances through the
 * static inflate and bind methods. These resolve the activity_main resource and, unless one is
 * given, the default binding component, then delegate to ViewDataBinding. A subclass supplies the
 * concrete views through the protected constructor.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.wear.pages.DismissableLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionError;

  @NonNull
  public final LinearLayout actionSuccess;

  @NonNull
  public final ImageView animation;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final ViewPager holesPager;

  @NonNull
  public final TextView last;

  @NonNull
  public final TextView lastLabel;

  @NonNull
  public final LinearLayout puttOut;

  @NonNull
  public final TextView recordedStrokes;

  @NonNull
  public final DismissableLayout root;

  @NonNull
  public final LinearLayout shotsWithDistances;

  @NonNull
  public final TextView switchingToHole;

  /**
   * The views arrive already resolved by the subclass, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionError, LinearLayout actionSuccess, ImageView animation, TextView current,
      TextView currentLabel, ViewPager holesPager, TextView last, TextView lastLabel,
      LinearLayout puttOut, TextView recordedStrokes, DismissableLayout root,
      LinearLayout shotsWithDistances, TextView switchingToHole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionError = actionError;
    this.actionSuccess = actionSuccess;
    this.animation = animation;
    this.current = current;
    this.currentLabel = currentLabel;
    this.holesPager = holesPager;
    this.last = last;
    this.lastLabel = lastLabel;
    this.puttOut = puttOut;
    this.recordedStrokes = recordedStrokes;
    this.root = root;
    this.shotsWithDistances = shotsWithDistances;
    this.switchingToHole = switchingToHole;
  }

  /**
   * Inflates activity_main with the default binding component. When attachToRoot is true, the new
   * hierarchy is added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. Every inflate overload ends in inflateInternal with the
   * activity_main resource id.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned hierarchy is not attached to any view group.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attachToRoot, matching the single-argument overload
   * above.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds an already inflated activity_main hierarchy instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
