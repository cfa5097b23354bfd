/*
 * Gives typed access to the seven views of activity_group_smart_control_sync_record and the usual
 * ways to get a binding for that layout. The inflate overloads create the views, with or without a
 * parent. bind wraps a view already inflated from the layout. All view fields are final and set
 * once by the protected constructor, which a subclass calls after mapping the views. After that,
 * callers fill the texts, icon and button through these fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the smart control sync screen: the source TRV row, the last sync line, the summary and the sync button.
 */
public abstract class ActivityGroupSmartControlSyncRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextViewPlus leftTextView;

  @NonNull
  public final TextViewPlus primaryTextView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextViewPlus secondaryTextView;

  @NonNull
  public final TextViewPlus summaryTextView;

  /**
   * Views are assigned by position. Four of the parameters are TextViewPlus, so a subclass that
   * passes two of them in swapped order still compiles but shows text in the wrong place. The
   * other three view types differ, so mixing those up fails at compile time.
   */
  protected ActivityGroupSmartControlSyncRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button actionButton,
      LinearLayout leftContainer,
      TextViewPlus leftTextView,
      TextViewPlus primaryTextView,
      ImageView rightIconView,
      TextViewPlus secondaryTextView,
      TextViewPlus summaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leftContainer = leftContainer;
    this.leftTextView = leftTextView;
    this.primaryTextView = primaryTextView;
    this.rightIconView = rightIconView;
    this.secondaryTextView = secondaryTextView;
    this.summaryTextView = summaryTextView;
  }

  @NonNull
  public static ActivityGroupSmartControlSyncRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a root and attachToRoot false, the view takes root's layout parameters without being
    // added to root.
    return ViewDataBinding.<ActivityGroupSmartControlSyncRecordBinding>inflateInternal(inflater, R.layout.activity_group_smart_control_sync_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupSmartControlSyncRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout parameters until it is placed.
    return ViewDataBinding.<ActivityGroupSmartControlSyncRecordBinding>inflateInternal(inflater, R.layout.activity_group_smart_control_sync_record, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupSmartControlSyncRecordBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the returned binding is cast to this type.
    return (ActivityGroupSmartControlSyncRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_smart_control_sync_record);
  }
}
