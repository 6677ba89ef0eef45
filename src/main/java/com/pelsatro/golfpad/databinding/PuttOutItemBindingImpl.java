/*
 * Keeps a putt counter row's views in step with four bound variables: total, highlight flag, click
 * listener and value. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock, then updates
 * only the views whose inputs changed. The value drives the counter text, the minus button's
 * enabled state and, with the highlight flag, the text color. The total drives the plus button,
 * and one listener serves both buttons.
 */
package com.pelsatro.golfpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelsatro.golfpad.R;

/**
 * Binding implementation for the putt-out item layout.
 */
@SuppressWarnings("ALL")
public class PuttOutItemBindingImpl extends PuttOutItemBinding {
  /**
   * Both are null, so mapBindings gets no included layouts and no extra id-mapped views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flags: 0x1 total, 0x2 useTextHighlight, 0x4 onButtonsClickListener, 0x8 value, 0x10 everything
  private long mDirtyFlags = -1L;
  public PuttOutItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are mapped from the root, and the next constructor reads the array slots by
    // position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PuttOutItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is 0 root layout, 1 minus button, 2 text view and 3 plus button. The 0 before
    // them is the count of observed fields, which fits onFieldChange never reporting a change.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[2]
      , (Button) bindings[1]
      , (Button) bindings[3]
      );
    // Tags are cleared once the views are mapped. invalidateAll then marks everything dirty, so
    // the first executeBindings writes all four views.
    this.itemRoot.setTag(null);
    this.itemTextView.setTag(null);
    this.minusButton.setTag(null);
    this.plusButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is part of every mask in executeBindings (0x11, 0x18, 0x14, 0x1a), so this one
        // bit rebinds everything. It replaces any pending bits rather than adding to them.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true while any bit is set, including the initial -1, until executeBindings resets
      // the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids map as 14 total, 15 highlight, 6 listener and 16 value, and the setters pass the same
    // ids to notifyPropertyChanged. An unknown id returns false. A wrong type fails the cast, and
    // a null Integer or Boolean fails on unboxing.
    if (14 == variableId) {
      setTotal((Integer) variable);
    }
    else if (15 == variableId) {
      setUseTextHighlight((Boolean) variable);
    }
    else if (6 == variableId) {
      setOnButtonsClickListener((View.OnClickListener) variable);
    }
    else if (16 == variableId) {
      setValue((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTotal(int Total) {
    this.mTotal = Total;
    synchronized(this) {
      // The bit is set under the lock so it can't be lost to a concurrent executeBindings clearing
      // the flags. The rebind is requested outside the lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setUseTextHighlight(boolean UseTextHighlight) {
    this.mUseTextHighlight = UseTextHighlight;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setOnButtonsClickListener(@Nullable View.OnClickListener OnButtonsClickListener) {
    this.mOnButtonsClickListener = OnButtonsClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setValue(int Value) {
    this.mValue = Value;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so updates arrive only through the setters.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and reset together, so a setter called during this pass leaves its bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int total = mTotal;
    boolean useTextHighlight = mUseTextHighlight;
    View.OnClickListener onButtonsClickListener = mOnButtonsClickListener;
    int value = mValue;
    String valueJavaLangObjectNullStringValue = null;
    boolean totalCountTotalInt20IntTotalInt0 = false;
    int colorValueInt0MboundView0ContextGetResourcesColorWearRedColorLightBlue = 0;
    boolean valueJavaLangObjectNullBoolean = false;

    // Plus stays enabled only while total is below 20: 19 enables it and 20 disables it.
    if ((dirtyFlags & 0x11L) != 0) {
      // read total
      totalCountTotalInt20IntTotalInt0 = ((total) < 20);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      if((dirtyFlags & 0x1aL) != 0) {
        // Bit 0x100 records that highlight is on, which makes the color depend on value as well.
        if(useTextHighlight) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // read (value > 0)
      valueJavaLangObjectNullBoolean = (value > 0);

      // read String.valueOf(value)
      valueJavaLangObjectNullStringValue = String.valueOf(value);
    }
    // When only the highlight bit (0x2) changed, the 0x18 block above is skipped and value > 0
    // would stay false. Recomputing it here keeps the color right.
    if ((dirtyFlags & 0x100L) != 0) {
      // the highlight depends on the value as well
      valueJavaLangObjectNullBoolean = (value > 0);
    }
    // For example, highlight on with value 2 gives wear_red, while highlight off or value 0 gives
    // light_blue.
    if ((dirtyFlags & 0x1aL) != 0) {
      // read (useTextHighlight && value > 0) ? @color/wear_red : @color/light_blue
      colorValueInt0MboundView0ContextGetResourcesColorWearRedColorLightBlue = getRoot().getContext().getResources().getColor((useTextHighlight && valueJavaLangObjectNullBoolean) ? R.color.wear_red : R.color.light_blue);
    }

    // Value 0 shows "0" and disables minus; value 3 shows "3" and enables it.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.itemTextView, valueJavaLangObjectNullStringValue);
      this.minusButton.setEnabled(valueJavaLangObjectNullBoolean);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Both buttons share one listener, so the listener itself must tell them apart, for example
      // by the clicked view.
      this.minusButton.setOnClickListener(onButtonsClickListener);
      this.plusButton.setOnClickListener(onButtonsClickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.plusButton.setEnabled(totalCountTotalInt20IntTotalInt0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.itemTextView.setTextColor(colorValueInt0MboundView0ContextGetResourcesColorWearRedColorLightBlue);
    }
  }
}
