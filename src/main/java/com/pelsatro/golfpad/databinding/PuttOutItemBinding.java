/*
 * Declares the binding for the putt_out_item layout. It exposes four views (the item root, a text
 * view, and minus and plus buttons) and four bindable values: value, total, a button click
 * listener and a text-highlight switch. Getters read the protected fields, while setters are
 * abstract and left to a concrete subclass. Static inflate and bind methods obtain an instance
 * from the layout, using the default binding component unless one is given.
 */
package com.pelsatro.golfpad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/**
 * Subclasses must implement the four setters, storing each value in its field so that the getters
 * return it.
 */
public abstract class PuttOutItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout itemRoot;
    @NonNull
    public final TextView itemTextView;
    @NonNull
    public final Button minusButton;
    @NonNull
    public final Button plusButton;
    /**
     * The getters return these fields directly, so each one holds whatever the last setter stored,
     * or the Java default before any call.
     */
    @Bindable
    protected int mValue;
    @Bindable
    protected View.OnClickListener mOnButtonsClickListener;
    @Bindable
    protected int mTotal;
    @Bindable
    protected boolean mUseTextHighlight;

    /**
     * Stores the view references once; the fields are final, so they cannot be replaced later.
     */
    protected PuttOutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemRoot,
            TextView itemTextView, Button minusButton, Button plusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
        this.itemTextView = itemTextView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
    }
    public abstract void setValue(int value);
    public int getValue() {
        return mValue;
    }
    public abstract void setOnButtonsClickListener(@Nullable View.OnClickListener onButtonsClickListener);
    public View.OnClickListener getOnButtonsClickListener() {
        return mOnButtonsClickListener;
    }
    public abstract void setTotal(int total);
    public int getTotal() {
        return mTotal;
    }
    public abstract void setUseTextHighlight(boolean useTextHighlight);
    public boolean getUseTextHighlight() {
        return mUseTextHighlight;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument form.
     */
    @NonNull
    public static PuttOutItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PuttOutItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates R.layout.putt_out_item into root, attaching it only when
        // attachToRoot is true.
        return (PuttOutItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.putt_out_item, root, attachToRoot, component);
    }
    @NonNull
    public static PuttOutItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached to any view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PuttOutItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object component) {
        return (PuttOutItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.putt_out_item,
            null, false, component);
    }
    /**
     * Binds an already inflated view, again using the default component.
     */
    public static PuttOutItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PuttOutItemBinding bind(@NonNull android.view.View view,
        @Nullable Object component) {
        // The view must come from putt_out_item for the cast to this type to hold.
        return (PuttOutItemBinding)bind(component, view, R.layout.putt_out_item);
    }
}
