/*
 * Finds the twelve TRV-row views by id, casts each to its widget type and passes them to the
 * parent binding in that constructor's own order. No data is bound. The only state is a dirty flag
 * under the object lock: it is set to 1, with a rebind scheduled, at the end of construction and
 * cleared by executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_list_item_pick_trv; views are found by id, nothing is bound.
 */
public class LayoutListItemPickTrvBindingImpl extends LayoutListItemPickTrvBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots follow the layout order: iv_device_icon is slot 1 and view_offline_mask slot 2, up to
   * iv_more at slot 12.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_device_icon, 1);
    sViewsWithIds.put(R.id.view_offline_mask, 2);
    sViewsWithIds.put(R.id.cv_sp, 3);
    sViewsWithIds.put(R.id.tv_offline, 4);
    sViewsWithIds.put(R.id.tv_device_name, 5);
    sViewsWithIds.put(R.id.tv_location, 6);
    sViewsWithIds.put(R.id.device_status, 7);
    sViewsWithIds.put(R.id.cb_select, 8);
    sViewsWithIds.put(R.id.iv_binded_icon, 9);
    sViewsWithIds.put(R.id.view_bubble, 10);
    sViewsWithIds.put(R.id.tv_binded_tip, 11);
    sViewsWithIds.put(R.id.iv_more, 12);
  }

  public LayoutListItemPickTrvBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 slots: the root in slot 0 plus the twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LayoutListItemPickTrvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: for example, cb_select from slot 8 comes
    // first and view_offline_mask from slot 2 comes last. A mismatch here fails the cast or puts a
    // view in the wrong field.
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[2]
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
   * The initializer runs right after super, so invalidateAll replaces this value before the
   * constructor returns.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
