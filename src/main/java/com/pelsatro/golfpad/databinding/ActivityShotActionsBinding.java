/*
 * Gives typed access to the four id'd views of the activity_shot_actions layout, along with the
 * static entry points that create a binding for it. The inflate overloads build a new view tree
 * from that layout, and bind wraps a tree that was already inflated. The variants without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding with the layout id. ActivityShotActionsBindingImpl locates the views and hands
 * them to the constructor.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

import com.pelsatro.golfpad.R;

public abstract class ActivityShotActionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionTitleHolder;

  @NonNull
  public final TextView actionTitleNoLocation;

  @NonNull
  public final TextView actionTitleTrack;

  @NonNull
  public final WearableRecyclerView actionsList;

  /**
   * Stores the views that the subclass located. The parameter order must match the argument order
   * there: both titles are TextViews, so a swap would still compile and put each view in the wrong
   * field.
   */
  protected ActivityShotActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionTitleHolder, TextView actionTitleNoLocation, TextView actionTitleTrack,
      WearableRecyclerView actionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitleHolder = actionTitleHolder;
    this.actionTitleNoLocation = actionTitleNoLocation;
    this.actionTitleTrack = actionTitleTrack;
    this.actionsList = actionsList;
  }

  @NonNull
  public static ActivityShotActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the layout's own width and height are resolved against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShotActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityShotActionsBinding>inflateInternal(inflater, R.layout.activity_shot_actions, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityShotActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShotActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the tree unattached, so the layout root's
    // params are not resolved against any parent.
    return ViewDataBinding.<ActivityShotActionsBinding>inflateInternal(inflater, R.layout.activity_shot_actions, null, false, bindingComponent);
  }

  public static ActivityShotActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShotActionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityShotActionsBinding)bind(bindingComponent, view, R.layout.activity_shot_actions);
  }
}
