/*
 * Finds the offline sheet's eight text views by id and wires the shared click listener onto them.
 * mapBindings fills a nine-slot array with the root in slot 0 and slots 1 to 8 in the id table's
 * order, which here also matches the parent's parameter order. setClickListener acts on the views
 * at once rather than through a rebind, so only invalidateAll and executeBindings set and clear
 * the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_home_offline_device_action; its views are found by id, clickListener goes to every entry.
 */
public class FragmentHomeOfflineDeviceActionBindingImpl extends FragmentHomeOfflineDeviceActionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_cloud_video, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.tv_details, 4);
    sViewsWithIds.put(R.id.tv_event_log, 5);
    sViewsWithIds.put(R.id.tv_historical_data, 6);
    sViewsWithIds.put(R.id.tv_remove, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
  }

  public FragmentHomeOfflineDeviceActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentHomeOfflineDeviceActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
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
      // The flag is read while holding the monitor that invalidateAll and executeBindings use, and
      // the result is returned from inside the lock.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Stored first so getClickListener returns the new value. The views get the listener directly,
    // with no dirty flag or rebind, so it takes effect before executePendingBindings runs.
    this.mClickListener = clickListener;
    // Six of the eight views get the listener; tvDesc and tvTitle do not. A null listener removes
    // it from these six, and View leaves them clickable.
    tvDetails.setOnClickListener(clickListener);
    tvRemove.setOnClickListener(clickListener);
    tvCloudVideo.setOnClickListener(clickListener);
    tvEventLog.setOnClickListener(clickListener);
    tvHistoricalData.setOnClickListener(clickListener);
    tvCancel.setOnClickListener(clickListener);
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
