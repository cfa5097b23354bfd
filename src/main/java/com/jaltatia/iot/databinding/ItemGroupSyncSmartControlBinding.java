/*
 * Holds the five views of one row of the smart control sync list and gives two ways to get such a
 * binding. inflate creates the views from item_group_sync_smart_control, and bind wraps a view
 * tree that is already inflated. Both use the default binding component, and the concrete subclass
 * passes the view references in through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of one TRV row of the smart control sync list: icon, name, room, its check mark and the detail link.
 */
public abstract class ItemGroupSyncSmartControlBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus deviceName;

  @NonNull
  public final TextViewPlus homeLocation;

  @NonNull
  public final ImageView homePlugIcon;

  @NonNull
  public final ImageView selectedCheck;

  @NonNull
  public final TextViewPlus tvDetail;

  /**
   * Only subclasses call this, with the views already found by id; each final field keeps its view
   * for the life of the binding.
   */
  protected ItemGroupSyncSmartControlBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus deviceName,
      TextViewPlus homeLocation,
      ImageView homePlugIcon,
      ImageView selectedCheck,
      TextViewPlus tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.homeLocation = homeLocation;
    this.homePlugIcon = homePlugIcon;
    this.selectedCheck = selectedCheck;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static ItemGroupSyncSmartControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the row
    // itself.
    return ViewDataBinding.<ItemGroupSyncSmartControlBinding>inflateInternal(inflater, R.layout.item_group_sync_smart_control, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupSyncSmartControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attributes on the row's root that need a parent are not applied.
    return ViewDataBinding.<ItemGroupSyncSmartControlBinding>inflateInternal(inflater, R.layout.item_group_sync_smart_control, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGroupSyncSmartControlBinding bind(@NonNull View view) {
    return (ItemGroupSyncSmartControlBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_group_sync_smart_control);
  }
}
