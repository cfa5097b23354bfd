/*
 * Finds the views of the install-place-device layout by id and passes them, cast to their widget
 * types, to the generated base class. The layout declares no variables, so there is nothing to
 * bind. The constructor maps the view tree once, tags the root and marks the binding dirty;
 * executeBindings later only clears that mark.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_ke110_install_place_device; views are found by id, nothing is bound.
 */
public class FragmentKasaKe110InstallPlaceDeviceBindingImpl extends FragmentKasaKe110InstallPlaceDeviceBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to the slot it gets in the array built by mapBindings; slot 0 holds the
   * root. The private constructor reads the slots back by these same numbers, so a renumbered
   * entry must be renumbered in the casts as well.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scroll_view, 1);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_step1, 4);
    sViewsWithIds.put(R.id.tv_step1_title, 5);
    sViewsWithIds.put(R.id.tv_step1_content, 6);
    sViewsWithIds.put(R.id.ll_step2, 7);
    sViewsWithIds.put(R.id.tv_step2_title, 8);
    sViewsWithIds.put(R.id.tv_step2_content, 9);
    sViewsWithIds.put(R.id.ll_step3, 10);
    sViewsWithIds.put(R.id.tv_step3_title, 11);
    sViewsWithIds.put(R.id.tv_step3_content, 12);
    sViewsWithIds.put(R.id.scroll_hint, 13);
    sViewsWithIds.put(R.id.pag_scroll, 14);
  }

  public FragmentKasaKe110InstallPlaceDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array length, one more than the highest slot, 14, used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentKasaKe110InstallPlaceDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (org.libpag.PAGView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Tagging the root ties this binding to its view so it can be found again from that view.
    setRootTag(root);
    // Sets the dirty bit and asks for a rebind, so hasPendingBindings reports true until the first
    // executeBindings runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no layout variables, every id is refused by returning false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Every read and write of mDirtyFlags is made under the lock on this binding.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
