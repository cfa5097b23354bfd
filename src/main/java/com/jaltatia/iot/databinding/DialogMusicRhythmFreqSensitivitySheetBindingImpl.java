/*
 * Implements a frequency sensitivity sheet binding with no variables or observables. The
 * constructor maps ten views by resource id, passes nine of them to the superclass and keeps the
 * root LinearLayout for itself. invalidateAll only marks the binding pending, and executeBindings
 * only clears that mark.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class DialogMusicRhythmFreqSensitivitySheetBindingImpl extends DialogMusicRhythmFreqSensitivitySheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each row has a text and a check image, found by id in slots 4 to 9 in low, medium, high
    // order. Slots 1 to 3 hold the close, tempo and save texts, and slot 0 is the root.
    sViewsWithIds.put(R.id.tv_close, 1);
    sViewsWithIds.put(R.id.tv_tempo, 2);
    sViewsWithIds.put(R.id.tv_save, 3);
    sViewsWithIds.put(R.id.tv_freq_low, 4);
    sViewsWithIds.put(R.id.iv_freq_low_check, 5);
    sViewsWithIds.put(R.id.tv_freq_medium, 6);
    sViewsWithIds.put(R.id.iv_freq_medium_check, 7);
    sViewsWithIds.put(R.id.tv_freq_high, 8);
    sViewsWithIds.put(R.id.iv_freq_high_check, 9);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogMusicRhythmFreqSensitivitySheetBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogMusicRhythmFreqSensitivitySheetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slots are passed in argument order 9, 5, 7 for the images (high, low and medium checks),
    // then 1, 8, 4, 6, 3, 2 for the texts (close, high, low, medium, save, tempo).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single pending bit is enough, since no expression needs to tell changes apart.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots exist, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only effect is resetting the flags, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
