/*
 * Attaches one View.OnClickListener to the back and download images of the history data layout.
 * setClickListener raises bit 0x1 and invalidateAll raises 0x2. executeBindings copies and clears
 * the flags and sets the current listener on both images when either bit is present. The tab
 * layout, pager and network error views are only located.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityThsHistoryDataBindingImpl extends ActivityThsHistoryDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 8 are found by id; the root, ivBack and ivDownload in slots 0 to 2 are found by
    // tag.
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.vp2, 4);
    sViewsWithIds.put(R.id.ll_network_error, 5);
    sViewsWithIds.put(R.id.iv_no_net, 6);
    sViewsWithIds.put(R.id.tv_no_internet, 7);
    sViewsWithIds.put(R.id.btn_retry, 8);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityThsHistoryDataBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 9 sizes the bindings array for slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityThsHistoryDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields: the listener is a plain variable, so only a new call to setClickListener
    // triggers a rebind.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.ivBack.setTag(null);
    this.ivDownload.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 151 is the single accepted id; other ids return false.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifying id 151 and requesting a rebind schedules executeBindings to attach the new
    // listener.
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // A null listener is passed to both images as well, removing any listener they held before.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivBack.setOnClickListener(clickListener);
      this.ivDownload.setOnClickListener(clickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
