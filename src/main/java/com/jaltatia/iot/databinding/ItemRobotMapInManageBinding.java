/*
 * Gives typed access to the row layout, status icon and subtitle of one item_robot_map_in_manage
 * row, and holds the map item it shows as a TextSource. Subclasses implement setMapItem to store
 * the value and schedule a rebind. getMapItem returns the last value set, which is null before any
 * call. Instances come from inflate or bind, each through the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.robot.model3.TextSource;
import com.jaltatia.kasa_android.R;

/**
 * One map row of the map management list: the row, the subtitle and the status icon; mapItem is the map shown.
 */
public abstract class ItemRobotMapInManageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected TextSource mMapItem;

  /**
   * Parameters follow field order, not the slot numbers of the ids, so the subclass maps slot 3 to
   * statusIcon and slot 2 to subtitleText.
   */
  protected ItemRobotMapInManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RelativeLayout itemLayout,
      ImageView statusIcon,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
  }

  public abstract void setMapItem(@Nullable TextSource mapItem);

  @Nullable
  public TextSource getMapItem() {
    return mMapItem;
  }

  @NonNull
  public static ItemRobotMapInManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // row.
    return ViewDataBinding.<ItemRobotMapInManageBinding>inflateInternal(inflater, R.layout.item_robot_map_in_manage, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotMapInManageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemRobotMapInManageBinding>inflateInternal(inflater, R.layout.item_robot_map_in_manage, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRobotMapInManageBinding bind(@NonNull View view) {
    return (ItemRobotMapInManageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_robot_map_in_manage);
  }
}
