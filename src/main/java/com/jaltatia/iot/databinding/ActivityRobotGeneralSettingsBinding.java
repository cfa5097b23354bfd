package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotGeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayoutNew firstItem;

  @NonNull
  public final ItemSettingLayoutNew secondItem;

  @NonNull
  public final ItemSettingLayoutNew thirdItem;

  @NonNull
  public final ItemSettingLayoutNew fourthItem;

  @NonNull
  public final ItemSettingLayoutNew fifthItem;

  @NonNull
  public final ToolBar toolbar;

  /**
   * A null toggle unboxes to false in the binding, which hides its row.
   */
  @Bindable
  protected Boolean mToggleOneOn;

  @Bindable
  protected Boolean mToggleTwoOn;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass maps layout slots to these parameters. The parameter order is not the slot order.
   */
  protected ActivityRobotGeneralSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayoutNew firstItem, ItemSettingLayoutNew secondItem,
      ItemSettingLayoutNew thirdItem, ItemSettingLayoutNew fourthItem,
      ItemSettingLayoutNew fifthItem, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.toolbar = toolbar;
  }

  public abstract void setToggleOneOn(@Nullable Boolean toggleOneOn);

  public abstract void setToggleTwoOn(@Nullable Boolean toggleTwoOn);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
