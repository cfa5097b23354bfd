/*
 * Holds the offline device sheet's eight text views and one click listener. It creates the binding
 * by inflating R.layout.fragment_home_offline_device_action with the default binding component, or
 * by attaching to a view already inflated from that layout. The listener is a bindable variable:
 * the subclass's setClickListener stores it in mClickListener and puts it on the entries.
 * getClickListener reads it back and returns null until it has been set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the offline device sheet: the message, and the entries still open for the device, which all go to clickListener.
 */
public abstract class FragmentHomeOfflineDeviceActionBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus tvCancel;

  @NonNull
  public final TextViewPlus tvCloudVideo;

  @NonNull
  public final TextViewPlus tvDesc;

  @NonNull
  public final TextViewPlus tvDetails;

  @NonNull
  public final TextViewPlus tvEventLog;

  @NonNull
  public final TextViewPlus tvHistoricalData;

  @NonNull
  public final TextViewPlus tvRemove;

  @NonNull
  public final TextViewPlus tvTitle;

  /**
   * Written only through setClickListener in the subclass; it is protected so that the subclass
   * can store it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentHomeOfflineDeviceActionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus tvCancel,
      TextViewPlus tvCloudVideo,
      TextViewPlus tvDesc,
      TextViewPlus tvDetails,
      TextViewPlus tvEventLog,
      TextViewPlus tvHistoricalData,
      TextViewPlus tvRemove,
      TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCloudVideo = tvCloudVideo;
    this.tvDesc = tvDesc;
    this.tvDetails = tvDetails;
    this.tvEventLog = tvEventLog;
    this.tvHistoricalData = tvHistoricalData;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides which views get the listener; null is accepted.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentHomeOfflineDeviceActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeOfflineDeviceActionBinding>inflateInternal(inflater, R.layout.fragment_home_offline_device_action, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentHomeOfflineDeviceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentHomeOfflineDeviceActionBinding>inflateInternal(inflater, R.layout.fragment_home_offline_device_action, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of this layout; the generic result is cast to this type.
   */
  public static FragmentHomeOfflineDeviceActionBinding bind(@NonNull View view) {
    return (FragmentHomeOfflineDeviceActionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_offline_device_action);
  }
}
