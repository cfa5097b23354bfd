/*
 * Holds typed, non-null references to the views of a settings screen: a main switch section, a
 * radio group with two options and a hint under each, and a second switch section with its own
 * hint and a schedule item. It also keeps a bindable view-model slot. A subclass finds the views
 * and passes them to the protected constructor, which stores each one once in a final field, so
 * callers reach the views through these fields instead of looking them up.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityKasaTrvSetShutdownModeBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout2 itemAntiBlockingSchedule;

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
  public final RelativeLayout rlAntiBlocking;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TPSwitchCompat switchAntiBlocking;

  @NonNull
  public final TextViewPlus switchAntiBlockingTitle;

  @NonNull
  public final TPSwitchCompat switchButton;

  @NonNull
  public final TextViewPlus tvAntiBlockingHint;

  @NonNull
  public final TextViewPlus tvFullCloseHint;

  @NonNull
  public final TextViewPlus tvFullOpenHint;

  @NonNull
  public final TextViewPlus tvTip;

  @NonNull
  public final TextViewPlus tvTitle;

  /**
   * Filled by a subclass setter; no view in this class reads it.
   */
  @Bindable
  protected TRVSettingsViewModel mViewModel;

  /**
   * Each argument is stored in the field of the same name with no checks, so a subclass must pass
   * the views in exactly this parameter order. _localFieldCount goes to ViewDataBinding, which
   * uses it to size the slots it keeps for observed fields.
   */
  protected ActivityKasaTrvSetShutdownModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout2 itemAntiBlockingSchedule, LinearLayout llAntiBlocking,
      LinearLayout llSleepModeOn, TPRadioButton rbFullClosed, TPRadioButton rbFullOpen,
      RadioGroup rgShutdownMode, RelativeLayout rlAntiBlocking, RelativeLayout rlSwitch,
      TPSwitchCompat switchAntiBlocking, TextViewPlus switchAntiBlockingTitle,
      TPSwitchCompat switchButton, TextViewPlus tvAntiBlockingHint, TextViewPlus tvFullCloseHint,
      TextViewPlus tvFullOpenHint, TextViewPlus tvTip, TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAntiBlockingSchedule = itemAntiBlockingSchedule;
    this.llAntiBlocking = llAntiBlocking;
    this.llSleepModeOn = llSleepModeOn;
    this.rbFullClosed = rbFullClosed;
    this.rbFullOpen = rbFullOpen;
    this.rgShutdownMode = rgShutdownMode;
    this.rlAntiBlocking = rlAntiBlocking;
    this.rlSwitch = rlSwitch;
    this.switchAntiBlocking = switchAntiBlocking;
    this.switchAntiBlockingTitle = switchAntiBlockingTitle;
    this.switchButton = switchButton;
    this.tvAntiBlockingHint = tvAntiBlockingHint;
    this.tvFullCloseHint = tvFullCloseHint;
    this.tvFullOpenHint = tvFullOpenHint;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }
}
