/*
 * Builds the multi-status firmware screen's binding by collecting its views into a 16-slot array
 * and wrapping the included auto update row in its own binding. The constructor hands the slots to
 * the parent in parameter order, links the child binding and invalidates. After that,
 * invalidateAll, hasPendingBindings and executeBindings each pass through to the child, so the row
 * is rebound whenever this binding is.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_iot_firmware_download_and_install__multi_status; views are found by id, nothing is bound; the auto update row is an include.
 */
public class ActivityIotFirmwareDownloadAndInstallMultiStatusBindingImpl extends ActivityIotFirmwareDownloadAndInstallMultiStatusBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // 16 matches the slot count passed to mapBindings: the root at 0, id'd views at 1 to 13 and
    // 15, and the include at 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Index 0 means the include sits directly in the root; its binding goes into slot 14, which is
    // why slot 14 has no id entry below.
    sIncludes.setIncludes(0,
        new String[] {"layout_firmware_auto_update_item"},
        new int[] {14},
        new int[] {R.layout.layout_firmware_auto_update_item});
    sViewsWithIds.put(R.id.iv_multi_top_img, 1);
    sViewsWithIds.put(R.id.tv_multi_title, 2);
    sViewsWithIds.put(R.id.ll_update_device_info, 3);
    sViewsWithIds.put(R.id.tv_plug_name, 4);
    sViewsWithIds.put(R.id.ll_location, 5);
    sViewsWithIds.put(R.id.tv_location, 6);
    sViewsWithIds.put(R.id.tv_latest_fw_version, 7);
    sViewsWithIds.put(R.id.tv_what_new, 8);
    sViewsWithIds.put(R.id.ll_subg_update_hub, 9);
    sViewsWithIds.put(R.id.tv_sub_device_hint, 10);
    sViewsWithIds.put(R.id.tv_restart_device, 11);
    sViewsWithIds.put(R.id.btn_multi_button, 12);
    sViewsWithIds.put(R.id.progress_button, 13);
    sViewsWithIds.put(R.id.tv_not_power_off_hint, 15);
  }

  public ActivityIotFirmwareDownloadAndInstallMultiStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityIotFirmwareDownloadAndInstallMultiStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jaltatia.iot.widget.ProgressBarButton) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (com.jaltatia.iot.databinding.LayoutFirmwareAutoUpdateItemBinding) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    ((View) bindings[0]).setTag(null);
    // Registers the row's binding as contained in this one.
    setContainedBinding(this.autoUpdateItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty before asking for this binding's own rebind, so the row is also
    // pending when executeBindings runs.
    autoUpdateItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With no bits of its own set, the answer comes from the row.
    return autoUpdateItem.hasPendingBindings();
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
    // There is nothing of its own to apply, so this only runs the row's pending bindings.
    executeBindingsOn(autoUpdateItem);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
