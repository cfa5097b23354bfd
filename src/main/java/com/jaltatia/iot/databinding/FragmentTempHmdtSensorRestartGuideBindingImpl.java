/*
 * Fills the restart-guide binding from an inflated tree. mapBindings puts the root in slot 0 and
 * each listed id in its own slot. The private constructor casts slots 1 to 7 straight into the
 * base constructor, tags the root and marks the binding dirty. executeBindings updates no view and
 * only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the temperature-humidity sensor restart guide; it has no variables.
 */
public class FragmentTempHmdtSensorRestartGuideBindingImpl extends FragmentTempHmdtSensorRestartGuideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids are numbered in the base constructor's order, so slot n is its nth view argument; seven
   * ids plus the root make the size 8 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.step_icon1, 2);
    sViewsWithIds.put(R.id.step1_text, 3);
    sViewsWithIds.put(R.id.step2_text, 4);
    sViewsWithIds.put(R.id.step3_text, 5);
    sViewsWithIds.put(R.id.step4_text, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
  }

  public FragmentTempHmdtSensorRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentTempHmdtSensorRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind; hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change notification never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
