/*
 * Abstract data-binding holder for a debug screen. It keeps final references to six buttons, the
 * environment and log-path rows with their labels and headers, and a navigation group, plus two
 * bindable listeners that the layout can read. inflate builds the concrete binding from
 * activity_kasa_debug, the generated subclass implements the two setters, and the getters return
 * whatever was stored last.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binding of activity_kasa_debug: six debug buttons, the cloud environment, log path and navigation rows.
 */
public abstract class ActivityKasaDebugBinding extends ViewDataBinding {
  /**
   * Fields follow the constructor's parameter order, not the buttons' numbering, which is why
   * fourthButton comes first.
   */
  public final Button fourthButton;
  public final Button fifthButton;
  public final Button sixthButton;
  public final Button thirdButton;
  public final Button firstButton;
  public final Button secondButton;
  public final Group groupNavigation;
  public final LinearLayout llIotCloudEnv;
  public final LinearLayout llLogPath;
  public final LinearLayout llTapoCareEnv;
  public final LinearLayout llTpCloudEnv;
  public final TextView tvHeaderNavigation;
  public final TextView tvHeaderSaveLog;
  public final TextView tvHeaderSwitchCloudEnv;
  public final TextView tvIotCloudEnv;
  public final TextView tvLogPath;
  public final TextView tvTapoCareEnv;
  public final TextView tvTpCloudEnv;

  @Bindable
  protected View.OnLongClickListener longClickListener;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Six Button, seven TextView and four LinearLayout parameters are positional, so the order must
   * match the caller exactly; a swap compiles but wires the wrong view.
   */
  protected ActivityKasaDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fourthButton, Button fifthButton, Button sixthButton, Button thirdButton,
      Button firstButton, Button secondButton, Group groupNavigation, LinearLayout llIotCloudEnv,
      LinearLayout llLogPath, LinearLayout llTapoCareEnv, LinearLayout llTpCloudEnv,
      TextView tvHeaderNavigation, TextView tvHeaderSaveLog, TextView tvHeaderSwitchCloudEnv,
      TextView tvIotCloudEnv, TextView tvLogPath, TextView tvTapoCareEnv, TextView tvTpCloudEnv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.thirdButton = thirdButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.groupNavigation = groupNavigation;
    this.llIotCloudEnv = llIotCloudEnv;
    this.llLogPath = llLogPath;
    this.llTapoCareEnv = llTapoCareEnv;
    this.llTpCloudEnv = llTpCloudEnv;
    this.tvHeaderNavigation = tvHeaderNavigation;
    this.tvHeaderSaveLog = tvHeaderSaveLog;
    this.tvHeaderSwitchCloudEnv = tvHeaderSwitchCloudEnv;
    this.tvIotCloudEnv = tvIotCloudEnv;
    this.tvLogPath = tvLogPath;
    this.tvTapoCareEnv = tvTapoCareEnv;
    this.tvTpCloudEnv = tvTpCloudEnv;
  }

  /**
   * Implemented by the generated subclass; the annotation allows null.
   */
  public abstract void setLongClickListener(@Nullable View.OnLongClickListener longClickListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnLongClickListener getLongClickListener() {
    // Returns the listener last stored in the field, or null if none has been set.
    return longClickListener;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public static ActivityKasaDebugBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return ViewDataBinding.<ActivityKasaDebugBinding>inflateInternal(inflater,
        R.layout.activity_kasa_debug, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
