/*
 * Fills the geofencing binding's fields from the inflated tree and runs the library's dirty-flag
 * cycle, which here has nothing to update. The public constructor collects the views by id into an
 * array. The private constructor casts them into the typed fields, tags the root and marks the
 * binding dirty. The later rebind only clears that flag again.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_geofencing_setting; the layout declares no variables, so only the views are mapped
 * by id.
 */
public class ActivityGeofencingSettingBindingImpl extends ActivityGeofencingSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each id its slot in the array that mapBindings fills; slot 0 holds the root, so the ids
   * use 1 to 3 and the array size passed below is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.geofencing_switch, 1);
    sViewsWithIds.put(R.id.item_geofencing, 2);
    sViewsWithIds.put(R.id.tv_geofencing_bottom_tips, 3);
  }

  public ActivityGeofencingSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array is built before this() runs, because a constructor can do no work ahead of that
    // call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityGeofencingSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced by
    // the single bit set here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any earlier flags with the one bit this layout uses, then asks for a rebind on
      // a later frame.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to apply, clearing the flags is the whole rebind; afterwards
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
