/*
 * Binds the alarm sound settings layout and recolors three sensitivity hint texts whenever the
 * sensitivity variable changes. The constructor takes the views from mapBindings and tags the
 * hints "1", "2" and "3" before the first rebind runs. setSensitivity, or setVariable with id 229,
 * sets bit 0 and schedules a rebind. executeBindings then consumes the flags and passes each hint
 * with the sensitivity to ViewStateHelper.setTextColorByTag. mDirtyFlags is shared by all these
 * calls and is read and reset under the instance lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewStateHelper;

import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.kasa_android.R;

public class FragmentAlarmSoundSettingsBindingImpl extends FragmentAlarmSoundSettingsBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 3 hold the hint TextViews, which have no entry here, and slot 0 is the root, so 7
    // slots are needed in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sensitivity_hints, 4);
    sViewsWithIds.put(R.id.seekbar_volume, 5);
    sViewsWithIds.put(R.id.rv_ringtone_types, 6);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public FragmentAlarmSoundSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentAlarmSoundSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (SmoothSeekbar) bindings[5]
        , (FrameLayout) bindings[4]
    );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.hintOne = (TextView) bindings[1];
    // The tag is replaced with "1" after mapBindings has read it. It must be in place before the
    // first executeBindings hands this view to ViewStateHelper.setTextColorByTag.
    this.hintOne.setTag("1");
    this.hintTwo = (TextView) bindings[2];
    this.hintTwo.setTag("2");
    this.hintThree = (TextView) bindings[3];
    this.hintThree.setTag("3");
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the full-rebind bit. executeBindings tests the mask 0x3, so the hints are colored
      // even if sensitivity was never set; in that case null is passed.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 229 is the sensitivity id, the same one notifyPropertyChanged uses in setSensitivity. A
    // non-Integer value fails the cast with a ClassCastException.
    if (229 == variableId) {
      setSensitivity((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSensitivity(@Nullable Integer sensitivity) {
    this.mSensitivity = sensitivity;
    synchronized (this) {
      // ORs in bit 0 so a pending full rebind (bit 1) is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(229);
    // requestRebind schedules executeBindings rather than running it, so several setter calls
    // collapse into one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, then works on the copy. A setter that runs
    // during the view updates sets a fresh bit and triggers another pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer sensitivity = mSensitivity;
    // The mask 0x3 covers both the sensitivity bit and the full-rebind bit. For example, after
    // setSensitivity(2) the flags are 0x1, and 0x1 & 0x3 = 1, so all three hints are updated with
    // 2.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewStateHelper.setTextColorByTag(hintOne, sensitivity);
      ViewStateHelper.setTextColorByTag(hintTwo, sensitivity);
      ViewStateHelper.setTextColorByTag(hintThree, sensitivity);
    }
  }
  @NonNull
  private final TextView hintOne;
  @NonNull
  private final TextView hintTwo;
  @NonNull
  private final TextView hintThree;

  // bit 0: sensitivity changed, bit 1: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
