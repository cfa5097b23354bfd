/*
 * Gives typed access to the root LinearLayout of one item_robot_map_shortcut row and holds the map
 * item it shows. Subclasses implement setMapItem, and getMapItem returns the last value stored,
 * which is null before any call. inflate and bind supply instances through the default binding
 * component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.robot.model3.TextSource;
import com.jaltatia.kasa_android.R;

/**
 * One map shortcut: its row; mapItem is the map shown.
 */
public abstract class ItemRobotMapShortcutBinding extends ViewDataBinding {
  /**
   * The subclass fills this with the row's own root view, so setting properties on it changes the
   * whole row.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected TextSource mMapItem;

  protected ItemRobotMapShortcutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations store the item, null included, and request a rebind.
   */
  public abstract void setMapItem(@Nullable TextSource mapItem);

  @Nullable
  public TextSource getMapItem() {
    return mMapItem;
  }

  @NonNull
  public static ItemRobotMapShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRobotMapShortcutBinding>inflateInternal(inflater, R.layout.item_robot_map_shortcut, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotMapShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so parent-dependent layout attributes of the root are not applied.
    return ViewDataBinding.<ItemRobotMapShortcutBinding>inflateInternal(inflater, R.layout.item_robot_map_shortcut, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRobotMapShortcutBinding bind(@NonNull View view) {
    return (ItemRobotMapShortcutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_robot_map_shortcut);
  }
}
