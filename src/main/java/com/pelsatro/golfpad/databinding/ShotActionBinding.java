/*
 * Gives typed access to the five views of the shot_action layout, which declares no variables,
 * along with the static entry points that create its binding. The inflate overloads build a new
 * view tree from shot_action, and bind wraps one already inflated. The variants without a
 * component pass DataBindingUtil's default one to the deprecated overloads, which call
 * ViewDataBinding with the layout id.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public abstract class ShotActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final View roundBg;

  @NonNull
  public final TextView title;

  /**
   * roundBg is typed as a plain View, so only View methods apply without a cast. iconText and
   * title are both TextViews, so a caller that swaps them would still compile and fill the wrong
   * fields.
   */
  protected ShotActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView iconText, ConstraintLayout itemRoot, View roundBg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconText = iconText;
    this.itemRoot = itemRoot;
    this.roundBg = roundBg;
    this.title = title;
  }

  @NonNull
  public static ShotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params even when attachToRoot is false, which keeps the
    // layout's own width and height.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShotActionBinding>inflateInternal(inflater, R.layout.shot_action, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShotActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the tree stays detached, and its root's layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ShotActionBinding>inflateInternal(inflater, R.layout.shot_action, null, false, bindingComponent);
  }

  public static ShotActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShotActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ShotActionBinding)bind(bindingComponent, view, R.layout.shot_action);
  }
}
