/*
 * Maps the seven sensor-row view ids to array slots, casts each slot to its widget type and passes
 * them up in the parent's parameter order. The binding keeps no variables. At the end of
 * construction its dirty flag, guarded by the object lock, is set to 1 and a rebind is scheduled.
 * executeBindings clears the flag and does nothing else.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_list_item_pick_device_for_window; views are found by id, nothing is bound.
 */
public class LayoutListItemPickDeviceForWindowBindingImpl extends LayoutListItemPickDeviceForWindowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * device_icon is slot 1, yet it is the fourth view argument, after the check box, the card and
   * the alias.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.device_icon, 1);
    sViewsWithIds.put(R.id.cv_sp, 2);
    sViewsWithIds.put(R.id.device_alias, 3);
    sViewsWithIds.put(R.id.device_location, 4);
    sViewsWithIds.put(R.id.cb_home_item, 5);
    sViewsWithIds.put(R.id.iv_error_icon, 6);
    sViewsWithIds.put(R.id.pos_view, 7);
  }

  public LayoutListItemPickDeviceForWindowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutListItemPickDeviceForWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Called last so that every view field is set before the first rebind is requested.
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
      // Stays true until executeBindings has run after the last invalidateAll.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
