/*
 * Gives typed access to the four views of activity_group_smart_control_sync and three ways to get
 * a binding for that layout. The two inflate overloads create the views from the layout, and bind
 * wraps a view that was already inflated from it. The fields are final and are set once by the
 * protected constructor, which a subclass calls after it has found the views. Callers then read
 * the views straight from the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the smart control sync sheet: close button, titles and the TRV list.
 */
public abstract class ActivityGroupSmartControlSyncBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextViewPlus titleTv;

  @NonNull
  public final RecyclerView trvList;

  @NonNull
  public final TextViewPlus tvTitle;

  /**
   * Assigns each view by position. The two TextViewPlus parameters share a type, so swapping them
   * still compiles but binds each field to the other text. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected ActivityGroupSmartControlSyncBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      TextViewPlus titleTv,
      RecyclerView trvList,
      TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleTv = titleTv;
    this.trvList = trvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityGroupSmartControlSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root with the default binding component. When root is given and attachToRoot
    // is false, the view gets root's layout parameters but is not added to it.
    return ViewDataBinding.<ActivityGroupSmartControlSyncBinding>inflateInternal(inflater, R.layout.activity_group_smart_control_sync, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupSmartControlSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view has no parent layout parameters until the caller adds it
    // to a parent.
    return ViewDataBinding.<ActivityGroupSmartControlSyncBinding>inflateInternal(inflater, R.layout.activity_group_smart_control_sync, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupSmartControlSyncBinding bind(@NonNull View view) {
    // Works on a view inflated from this same layout; the result is cast to this type.
    return (ActivityGroupSmartControlSyncBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_smart_control_sync);
  }
}
