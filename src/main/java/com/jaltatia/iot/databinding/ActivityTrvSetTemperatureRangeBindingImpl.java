/*
 * Connects the range layout's views to the click listener through a dirty-flag cycle.
 * setClickListener stores the listener, marks a bit and asks for a rebind, while invalidateAll
 * marks the other bit. executeBindings takes and clears the flags under the lock and then, if
 * either bit is set, gives the same listener to all four texts. The constructor maps six views,
 * clears their binding tags and invalidates, so the first pass always runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_trv_set_temperature_range: the click listener goes to the minimum and maximum
 * texts and their titles.
 */
public class ActivityTrvSetTemperatureRangeBindingImpl extends ActivityTrvSetTemperatureRangeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the tip bar is located by id, into slot 5; the root and slots 1 to 4 are found through
   * their binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toast_tip_bar, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ActivityTrvSetTemperatureRangeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTrvSetTemperatureRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 becomes titleText and slot 2 valueText, while slots 1 and 3 stay private as
    // mboundView1 and mboundView3; the 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending listener bit is folded into the full pass, which
      // sets every listener anyway.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 151: clickListener
    if (151 == variableId) {
      // A value of another type under this id fails the cast with ClassCastException; any other id
      // is ignored and reported as false.
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;

    // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 is non-zero, so the four
    // views get the listener; a null listener is passed on as null, clearing theirs.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(clickListener);
      this.valueText.setOnClickListener(clickListener);
      this.mboundView3.setOnClickListener(clickListener);
      this.titleText.setOnClickListener(clickListener);
    }
  }

  /**
   * The all-ones start never reaches a pass, because field initializers run before the constructor
   * body and the constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
  flag mapping end*/
}
