/*
 * Exposes twelve views of the group TRV shutdown mode layout as typed fields. These are two radio
 * groups with their buttons, two containers, two ItemSettingLayout2 items and two text views. A
 * binding can be obtained by inflating into a parent, inflating detached, or wrapping an existing
 * view. The Impl subclass finds each view by id and passes them, in the order of the constructor's
 * parameters, to the protected constructor. The fields stay fixed after that, and no view here is
 * bound to data.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

/**
 * Views of the group TRV shutdown mode screen: sleep mode on/off, the valve state when on, and the anti-block items.
 */
public abstract class ActivityGroupKasaTrvSetShutDownModeBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout2 antiBlockEnableItem;

  @NonNull
  public final ItemSettingLayout2 antiBlockScheduleItem;

  @NonNull
  public final TPRadioButton disableRb;

  @NonNull
  public final TPRadioButton enableRb;

  @NonNull
  public final LinearLayout llAntiBlocking;

  @NonNull
  public final LinearLayout llSleepModeOn;

  @NonNull
  public final TPRadioButton rbFullClosed;

  @NonNull
  public final TPRadioButton rbFullOpen;

  @NonNull
  public final RadioGroup rgShutdownMode;

  @NonNull
  public final RadioGroup rgSleepModeRadio;

  @NonNull
  public final TextViewPlus tvNotSupportAntiBlock;

  @NonNull
  public final TextViewPlus tvValveStateTitle;

  protected ActivityGroupKasaTrvSetShutDownModeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout2 antiBlockEnableItem,
      ItemSettingLayout2 antiBlockScheduleItem,
      TPRadioButton disableRb,
      TPRadioButton enableRb,
      LinearLayout llAntiBlocking,
      LinearLayout llSleepModeOn,
      TPRadioButton rbFullClosed,
      TPRadioButton rbFullOpen,
      RadioGroup rgShutdownMode,
      RadioGroup rgSleepModeRadio,
      TextViewPlus tvNotSupportAntiBlock,
      TextViewPlus tvValveStateTitle) {
    // _localFieldCount is the number of observable fields watched for change callbacks; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The twelve assignments rely on the Impl passing its views in this exact parameter order. Two
    // views of the same type, such as disableRb and enableRb, could be swapped without any cast
    // failing.
    this.antiBlockEnableItem = antiBlockEnableItem;
    this.antiBlockScheduleItem = antiBlockScheduleItem;
    this.disableRb = disableRb;
    this.enableRb = enableRb;
    this.llAntiBlocking = llAntiBlocking;
    this.llSleepModeOn = llSleepModeOn;
    this.rbFullClosed = rbFullClosed;
    this.rbFullOpen = rbFullOpen;
    this.rgShutdownMode = rgShutdownMode;
    this.rgSleepModeRadio = rgSleepModeRadio;
    this.tvNotSupportAntiBlock = tvNotSupportAntiBlock;
    this.tvValveStateTitle = tvValveStateTitle;
  }

  @NonNull
  public static ActivityGroupKasaTrvSetShutDownModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityGroupKasaTrvSetShutDownModeBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_shut_down_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupKasaTrvSetShutDownModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the caller receives a detached tree and must attach it.
    return ViewDataBinding.<ActivityGroupKasaTrvSetShutDownModeBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_shut_down_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupKasaTrvSetShutDownModeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again; the library
    // resolves the binding from the layout id, and the result is cast to this type.
    return (ActivityGroupKasaTrvSetShutDownModeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_kasa_trv_set_shut_down_mode);
  }
}
