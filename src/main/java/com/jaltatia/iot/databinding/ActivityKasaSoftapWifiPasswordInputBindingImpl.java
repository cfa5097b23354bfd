/*
 * Concrete binding that locates sixteen views, including a password field, a CheckBox and an
 * AutoOrientationLinearLayout, and passes fifteen of them to its superclass constructor. It binds
 * no data. invalidateAll sets one dirty bit and requests a rebind, hasPendingBindings reports that
 * bit, and executeBindings only clears it. Neither setVariable nor onFieldChange ever leads to a
 * view change.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapWifiPasswordInputBindingImpl extends ActivityKasaSoftapWifiPasswordInputBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These entries give slots 2 to 15. Slots 0 and 1 have no id entry and are found by layout
    // tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_bottom, 2);
    sViewsWithIds.put(R.id.image_nav_back, 3);
    sViewsWithIds.put(R.id.scrollview, 4);
    sViewsWithIds.put(R.id.rl_content, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_content, 7);
    sViewsWithIds.put(R.id.tv_network_name, 8);
    sViewsWithIds.put(R.id.aoll_wifi_selected, 9);
    sViewsWithIds.put(R.id.tv_name, 10);
    sViewsWithIds.put(R.id.v_space, 11);
    sViewsWithIds.put(R.id.tv_select, 12);
    sViewsWithIds.put(R.id.tv_tip, 13);
    sViewsWithIds.put(R.id.edit_password, 14);
    sViewsWithIds.put(R.id.cb_save_password, 15);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting at -1 marks every bit pending until the first executeBindings; after that only 0x1 is
   * used.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapWifiPasswordInputBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Size 16 is one past the highest slot, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapWifiPasswordInputBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order rather than slot order; for example, slot 9
    // holds the AutoOrientationLinearLayout and slot 15 the CheckBox.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout) bindings[9]
        , (android.widget.CheckBox) bindings[15]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (android.view.View) bindings[11]
        );
    // Only the root is held locally; it and contentLayout have their tags cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and requests the first rebind, which only clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the only bit in use. hasPendingBindings stays true until executeBindings resets
        // the flags to 0.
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
  public boolean setVariable(int variableId, Object variable)  {
    // Any id gets true and the value is dropped, so nothing set here reaches a view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the entire update, since no view reads a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
