/*
 * Holds final references to the eighteen views of activity_robot_setting: fourteen setting rows,
 * the device icon, name and location, and the loading view. It also declares three bindable
 * variables: a dust collection flag, a click listener and a boolean named mRobotId. Instances come
 * from inflate or bind, with a concrete subclass finding the views and passing them to the
 * constructor. The setters are abstract, and the getters return the protected fields, so the
 * booleans read false and the listener reads null until set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Views of the robot settings screen: the device header (icon, name, location), the setting rows and the loading
 * view; the auto emptying row shows only when the robot supports dust collection.
 */
public abstract class ActivityRobotSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout itemAutoEmptying;

  @NonNull
  public final ItemSettingLayout itemCarpetCleaning;

  @NonNull
  public final ItemSettingLayout itemChildLock;

  @NonNull
  public final ItemSettingLayout itemDoNotDisturb;

  @NonNull
  public final ItemSettingLayout itemFaq;

  @NonNull
  public final ItemSettingLayout itemFindRobot;

  @NonNull
  public final ItemSettingLayout itemFirmwareUpdate;

  @NonNull
  public final ItemSettingLayout itemGeneralSettings;

  @NonNull
  public final ItemSettingLayout itemMaintenance;

  @NonNull
  public final ItemSettingLayout itemMapManage;

  @NonNull
  public final ItemSettingLayout itemRemoveDevice;

  @NonNull
  public final ItemSettingLayout itemRobotInfo;

  @NonNull
  public final ItemSettingLayout itemShareDevice;

  @NonNull
  public final ItemSettingLayout itemSpotCleaning;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLocation;

  /**
   * Primitive boolean, so it reads false until setSupportDustCollection runs.
   */
  @Bindable
  protected boolean mSupportDustCollection;

  /**
   * Null until setHandlers runs. getHandlers returns the same reference.
   */
  @Bindable
  protected View.OnClickListener mHandlers;

  /**
   * Declared as a boolean, as its setter and getter also are. It is false until setRobotId runs.
   */
  @Bindable
  protected boolean mRobotId;

  /**
   * Fourteen parameters share the ItemSettingLayout type, so a subclass that passes two rows out
   * of order still compiles but wires the wrong row. The order here is alphabetical by field name.
   */
  protected ActivityRobotSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout itemAutoEmptying,
      ItemSettingLayout itemCarpetCleaning,
      ItemSettingLayout itemChildLock,
      ItemSettingLayout itemDoNotDisturb,
      ItemSettingLayout itemFaq,
      ItemSettingLayout itemFindRobot,
      ItemSettingLayout itemFirmwareUpdate,
      ItemSettingLayout itemGeneralSettings,
      ItemSettingLayout itemMaintenance,
      ItemSettingLayout itemMapManage,
      ItemSettingLayout itemRemoveDevice,
      ItemSettingLayout itemRobotInfo,
      ItemSettingLayout itemShareDevice,
      ItemSettingLayout itemSpotCleaning,
      ImageView ivDeviceIcon,
      CameraLoadingView loadingView,
      TextView tvDeviceName,
      TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAutoEmptying = itemAutoEmptying;
    this.itemCarpetCleaning = itemCarpetCleaning;
    this.itemChildLock = itemChildLock;
    this.itemDoNotDisturb = itemDoNotDisturb;
    this.itemFaq = itemFaq;
    this.itemFindRobot = itemFindRobot;
    this.itemFirmwareUpdate = itemFirmwareUpdate;
    this.itemGeneralSettings = itemGeneralSettings;
    this.itemMaintenance = itemMaintenance;
    this.itemMapManage = itemMapManage;
    this.itemRemoveDevice = itemRemoveDevice;
    this.itemRobotInfo = itemRobotInfo;
    this.itemShareDevice = itemShareDevice;
    this.itemSpotCleaning = itemSpotCleaning;
    this.ivDeviceIcon = ivDeviceIcon;
    this.loadingView = loadingView;
    this.tvDeviceName = tvDeviceName;
    this.tvLocation = tvLocation;
  }

  /**
   * The concrete binding decides how the flag reaches the rows. getSupportDustCollection only
   * returns the stored value.
   */
  public abstract void setSupportDustCollection(boolean supportDustCollection);

  public boolean getSupportDustCollection() {
    return mSupportDustCollection;
  }

  /**
   * attachToRoot true adds the views to root. With false, root only supplies layout parameters and
   * may be null.
   */
  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotSettingBinding>inflateInternal(inflater, R.layout.activity_robot_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the layout with no parent and attaches nothing, so the caller places the root itself.
   */
  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotSettingBinding>inflateInternal(inflater, R.layout.activity_robot_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_setting. The result is cast to
   * this type.
   */
  public static ActivityRobotSettingBinding bind(@NonNull View view) {
    return (ActivityRobotSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_setting);
  }

  /**
   * Abstract. A single listener is accepted here for every row the layout connects to it.
   */
  public abstract void setHandlers(@Nullable View.OnClickListener handlers);

  @Nullable
  public View.OnClickListener getHandlers() {
    return mHandlers;
  }

  /**
   * Takes a boolean, matching the field and getter types.
   */
  public abstract void setRobotId(boolean robotId);

  public boolean getRobotId() {
    return mRobotId;
  }
}
