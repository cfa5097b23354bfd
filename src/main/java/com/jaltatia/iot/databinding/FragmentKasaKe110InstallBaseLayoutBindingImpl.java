/*
 * Maps the seven slots of the install base layout and passes six views to the base class. The
 * layout has no variables, so setVariable rejects every id and only the invalidate bit exists. A
 * rebind clears that bit and changes no view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_ke110_install_base_layout; views are found by id, nothing is bound.
 */
public class FragmentKasaKe110InstallBaseLayoutBindingImpl extends FragmentKasaKe110InstallBaseLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot numbers, with the root taking slot 0.
    sViewsWithIds.put(R.id.text_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.iv_content, 3);
    sViewsWithIds.put(R.id.dynamic_image, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
    sViewsWithIds.put(R.id.tv_bottom_tip, 6);
  }

  public FragmentKasaKe110InstallBaseLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus six views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentKasaKe110InstallBaseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, btnNext comes
    // first and reads slot 5.
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag, because there is no variable to track.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, since the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is all the pass does, which ends hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
