/*
 * Maps the robot settings layout onto typed view fields and pushes three inputs into it: one click
 * handler for the fourteen setting rows, a flag for the share row and a flag for the auto emptying
 * row. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears the bits, and refreshes only the views whose bits were
 * set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_setting; views are found by id, supportDustCollection shows or hides the auto emptying
 * row.
 */
public class ActivityRobotSettingBindingImpl extends ActivityRobotSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Holds slot indexes 1 to 18 for the views that have ids; slot 0 is the root, which is why
   * mapBindings is sized 19.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_device_icon, 1);
    sViewsWithIds.put(R.id.tv_device_name, 2);
    sViewsWithIds.put(R.id.tv_location, 3);
    sViewsWithIds.put(R.id.item_robot_info, 4);
    sViewsWithIds.put(R.id.item_find_robot, 5);
    sViewsWithIds.put(R.id.item_general_settings, 6);
    sViewsWithIds.put(R.id.item_spot_cleaning, 7);
    sViewsWithIds.put(R.id.item_child_lock, 8);
    sViewsWithIds.put(R.id.item_do_not_disturb, 9);
    sViewsWithIds.put(R.id.item_auto_emptying, 10);
    sViewsWithIds.put(R.id.item_carpet_cleaning, 11);
    sViewsWithIds.put(R.id.item_map_manage, 12);
    sViewsWithIds.put(R.id.item_maintenance, 13);
    sViewsWithIds.put(R.id.item_firmware_update, 14);
    sViewsWithIds.put(R.id.item_share_device, 15);
    sViewsWithIds.put(R.id.item_faq, 16);
    sViewsWithIds.put(R.id.item_remove_device, 17);
    sViewsWithIds.put(R.id.loading_view, 18);
  }

  public ActivityRobotSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityRobotSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, not in slot order, so bindings[10] (auto
    // emptying) comes first; reordering the layout means changing this list and the id table
    // together.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[10]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[11]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[8]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[9]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[16]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[14]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[13]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[12]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[17]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[15]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first binding pass sets the row listeners and the share row
    // visibility even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The bits are 0x1 for dust collection, 0x2 for everything, 0x4 for handlers and 0x8 for
      // robot id.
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
  public void setSupportDustCollection(boolean supportDustCollection) {
    this.mSupportDustCollection = supportDustCollection;
    // Visibility is applied right here rather than in executeBindings, so it takes effect on the
    // calling thread before any rebind.
    itemAutoEmptying.setVisibility(supportDustCollection ? View.VISIBLE : View.GONE);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setHandlers(@Nullable View.OnClickListener handlers) {
    this.mHandlers = handlers;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  /**
   * True for an owner device on the IoT cloud; only then is the share item shown.
   */
  @Override
  public void setRobotId(boolean robotId) {
    this.mRobotId = robotId;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so these values can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a setter called during binding marks
      // fresh work instead of being lost.
      mDirtyFlags = 0;
    }
    // 0x6 means handlers (0x4) or everything (0x2). For example, after only setHandlers the flags
    // are 0x4, so this block runs and the share row block is skipped because 0x4 & 0xa == 0.
    if ((dirtyFlags & 0x6L) != 0) {
      View.OnClickListener handlers = mHandlers;
      for (View item : new View[] {itemRobotInfo, itemFindRobot, itemGeneralSettings,
          itemSpotCleaning, itemChildLock, itemDoNotDisturb, itemAutoEmptying, itemCarpetCleaning,
          itemMapManage, itemMaintenance, itemFirmwareUpdate, itemShareDevice, itemFaq,
          itemRemoveDevice}) {
        // A null handler clears the listener on every row.
        item.setOnClickListener(handlers);
      }
    }
    // 0xa means robot id (0x8) or everything (0x2).
    if ((dirtyFlags & 0xaL) != 0) {
      itemShareDevice.setVisibility(mRobotId ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor replaces this with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
