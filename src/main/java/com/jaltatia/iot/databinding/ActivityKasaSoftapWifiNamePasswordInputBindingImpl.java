/*
 * Concrete binding that locates twelve views once and exposes them; it binds no data. Its
 * dirty-flag word uses a single bit. invalidateAll sets that bit and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it, because no view depends on a
 * variable. Neither setVariable nor onFieldChange changes any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapWifiNamePasswordInputBindingImpl extends ActivityKasaSoftapWifiNamePasswordInputBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These entries give slots 2 to 11. Slots 0 and 1 (the root LinearLayout and a RelativeLayout)
    // have no id entry and are found by layout tag.
    sViewsWithIds.put(R.id.layout_bottom, 2);
    sViewsWithIds.put(R.id.image_nav_back, 3);
    sViewsWithIds.put(R.id.sv_content, 4);
    sViewsWithIds.put(R.id.rl_content, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_tip_name, 7);
    sViewsWithIds.put(R.id.edit_name, 8);
    sViewsWithIds.put(R.id.tv_tip_password, 9);
    sViewsWithIds.put(R.id.edit_password, 10);
    sViewsWithIds.put(R.id.tv_password_tip, 11);
  }

  // views
  private final android.widget.LinearLayout mboundView0;
  /**
   * Held here so that its tag can be cleared; no superclass field refers to it.
   */
  private final android.widget.RelativeLayout mboundView1;

  /**
   * Starting at -1 sets every bit, so bindings count as pending until the first executeBindings;
   * after that only bit 0x1 is used.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapWifiNamePasswordInputBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Size 12 is one past the highest slot, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapWifiNamePasswordInputBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 8 is the name field and slot 10 the password field, matching the id entries above; the
    // argument order follows the superclass parameters.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[8]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ScrollView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        );
    // The root and slot 1 are held locally and their tags cleared, since neither is passed to the
    // superclass.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables, 0x1 is the only bit. It keeps hasPendingBindings true until the
        // rebind clears it.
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
    // The value is ignored and true is returned for any id, so no variable set here ever reaches a
    // view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole update, since no view depends on a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
