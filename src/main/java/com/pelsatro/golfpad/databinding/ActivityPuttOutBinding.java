/*
 * Declares the views and bindable state of the putt-out screen: shot, putt and penalty counts, a
 * total, and one click listener per button group. Getters read the protected fields directly,
 * while the setters are abstract, so the subclass decides how a new value is stored and pushed to
 * the views. Instances come from the static inflate and bind methods, which resolve
 * activity_putt_out and delegate to ViewDataBinding.
 */
package com.pelsatro.golfpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public abstract class ActivityPuttOutBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView mainPageScroll;

  @NonNull
  public final TextView penaltiesLabel;

  @NonNull
  public final TextView puttsLabel;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView shotsLabel;

  /**
   * Each bindable field holds whatever the subclass setter last stored and stays null until then.
   * The matching getter returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnPenaltyButtonsClickListener;

  @Bindable
  protected View.OnClickListener mOnPuttButtonsClickListener;

  @Bindable
  protected View.OnClickListener mOnShotButtonsClickListener;

  /**
   * The counts are boxed Integers, so null is a possible value and reads back as null from the
   * getters.
   */
  @Bindable
  protected Integer mPenalties;

  @Bindable
  protected Integer mPutts;

  @Bindable
  protected Integer mShots;

  @Bindable
  protected Integer mTotal;

  /**
   * Only the five id-bearing views pass through here. The root container, the inner layout and the
   * included item bindings are kept by the subclass.
   */
  protected ActivityPuttOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView mainPageScroll, TextView penaltiesLabel, TextView puttsLabel, Button saveButton,
      TextView shotsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPageScroll = mainPageScroll;
    this.penaltiesLabel = penaltiesLabel;
    this.puttsLabel = puttsLabel;
    this.saveButton = saveButton;
    this.shotsLabel = shotsLabel;
  }

  /**
   * Abstract so that the subclass can mark its own dirty bit, notify observers and request a
   * rebind along with storing the listener.
   */
  public abstract void setOnPenaltyButtonsClickListener(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnPenaltyButtonsClickListener() {
    return mOnPenaltyButtonsClickListener;
  }

  public abstract void setOnPuttButtonsClickListener(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnPuttButtonsClickListener() {
    return mOnPuttButtonsClickListener;
  }

  public abstract void setOnShotButtonsClickListener(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnShotButtonsClickListener() {
    return mOnShotButtonsClickListener;
  }

  /**
   * The subclass implementation stores the value and schedules a rebind, and getPenalties then
   * returns it.
   */
  public abstract void setPenalties(@Nullable Integer penalties);

  @Nullable
  public Integer getPenalties() {
    return mPenalties;
  }

  public abstract void setPutts(@Nullable Integer putts);

  @Nullable
  public Integer getPutts() {
    return mPutts;
  }

  public abstract void setShots(@Nullable Integer shots);

  @Nullable
  public Integer getShots() {
    return mShots;
  }

  /**
   * The total is shared by all three item rows in the subclass, so setting it affects every row at
   * the next rebind.
   */
  public abstract void setTotal(@Nullable Integer total);

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  /**
   * Inflates activity_putt_out with the default binding component. When attachToRoot is true, the
   * new hierarchy is added to root.
   */
  @NonNull
  public static ActivityPuttOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. Every inflate overload ends in inflateInternal with the
   * activity_putt_out resource id.
   */
  @NonNull
  @Deprecated
  public static ActivityPuttOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPuttOutBinding>inflateInternal(inflater, R.layout.activity_putt_out, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned hierarchy is attached to no view group.
   */
  @NonNull
  public static ActivityPuttOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attachToRoot.
   */
  @NonNull
  @Deprecated
  public static ActivityPuttOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPuttOutBinding>inflateInternal(inflater, R.layout.activity_putt_out, null, false, component);
  }

  /**
   * Binds an existing activity_putt_out hierarchy using the default component.
   */
  public static ActivityPuttOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPuttOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPuttOutBinding)bind(component, view, R.layout.activity_putt_out);
  }
}
