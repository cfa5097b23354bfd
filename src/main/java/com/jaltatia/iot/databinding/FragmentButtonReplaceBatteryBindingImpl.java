/*
 * Maps the battery replacement guide layout into typed fields and binds no values; executeBindings
 * only clears the dirty flag. The public constructor builds a twelve-slot array: slot 0 is the
 * root, slots 1 and 2 are two FrameLayouts and slots 3 to 11 are the id'd views. The private
 * constructor hands nine of those to the base class. Dirty bit 0x1 from invalidateAll exists only
 * so hasPendingBindings reports work until the next bind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentButtonReplaceBatteryBindingImpl extends FragmentButtonReplaceBatteryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayoutCompat mboundView0;

  private final FrameLayout mboundView1;

  private final FrameLayout mboundView2;

  /**
   * Begins with all bits set and is replaced by 0x1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_watch_remove_cover, 3);
    sViewsWithIds.put(R.id.btn_watch_replace_battery, 4);
    sViewsWithIds.put(R.id.img_close, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.pag_remove_cover, 7);
    sViewsWithIds.put(R.id.tv_remove_battery, 8);
    sViewsWithIds.put(R.id.iv_step2, 9);
    sViewsWithIds.put(R.id.tv_insert_battery_back, 10);
    sViewsWithIds.put(R.id.iv_step3, 11);
  }

  public FragmentButtonReplaceBatteryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Twelve covers the root at slot 0, the two FrameLayouts found by tag in slots 1 and 2, and
    // the nine id'd views in slots 3 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private FragmentButtonReplaceBatteryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base constructor, not slot order: the step icons come from slots 9 and
    // 11, and the texts from 10, 8 and 6.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (org.libpag.PAGView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
