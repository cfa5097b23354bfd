/*
 * Finds the eight history views by id and, when a click listener is set, wires it straight onto
 * the back, download and retry views. A dirty-flag field records pending work: bit 0x1 for the
 * listener and bit 0x2 for a full invalidate. executeBindings clears both because the listener is
 * already attached.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_ke110_history_data; views are found by id, nothing is bound.
 */
public class ActivityKe110HistoryDataBindingImpl extends ActivityKe110HistoryDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root, and tv_title at 1 through ll_network_error at 8 fill the rest, hence the
   * size 9 below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_download, 2);
    sViewsWithIds.put(R.id.toast_tip_bar, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.vp2, 6);
    sViewsWithIds.put(R.id.btn_retry, 7);
    sViewsWithIds.put(R.id.ll_network_error, 8);
  }

  public ActivityKe110HistoryDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityKe110HistoryDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[7], btn_retry, goes first to match the base constructor's order; the indices must
    // change along with the id table.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The listener is applied here at once, not in executeBindings, so the views change before any
    // rebind; passing null removes their listeners.
    ivBack.setOnClickListener(clickListener);
    ivDownload.setOnClickListener(clickListener);
    btnRetry.setOnClickListener(clickListener);
    synchronized(this) {
      // Bit 0x1 marks the listener change, separate from bit 0x2 set by invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is handled; its value is cast to OnClickListener, so another type throws
    // ClassCastException.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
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
