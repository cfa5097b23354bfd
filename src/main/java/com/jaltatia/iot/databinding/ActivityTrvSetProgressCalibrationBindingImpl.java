/*
 * Builds the progress calibration binding. mapBindings gathers the root and four id-listed views
 * into a five-slot array. Slots 1 to 4 are cast and passed to the base constructor in slot order,
 * and the binding is marked dirty. Without variables or observed fields, setVariable rejects every
 * id and executeBindings only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_trv_set_progress_calibration; its views are found by id and it has no variables.
 */
public class ActivityTrvSetProgressCalibrationBindingImpl extends ActivityTrvSetProgressCalibrationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers start at 1 because mapBindings puts the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_tip1, 1);
    sViewsWithIds.put(R.id.tv_tip2, 2);
    sViewsWithIds.put(R.id.btn_bottom, 3);
    sViewsWithIds.put(R.id.toast_tip_bar, 4);
  }

  public ActivityTrvSetProgressCalibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the root plus the four views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityTrvSetProgressCalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[3]
        , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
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
      // Stays true from construction until the first executeBindings resets the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The initializer runs right after the super call, so invalidateAll in the constructor replaces
   * it with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
