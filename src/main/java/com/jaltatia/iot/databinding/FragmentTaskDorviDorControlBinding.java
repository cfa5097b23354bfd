/*
 * Abstract binding that exposes a radio group with two buttons, a LinearLayout of siren settings,
 * two setting items and a FrameLayout as final fields. It has a click-listener variable whose
 * setter is left to the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Binding for the camera hub control task (R.layout.fragment_task_camera_hub_control). The click
 * listener is shared by both setting items.
 */
public abstract class FragmentTaskDorviDorControlBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final ItemSettingLayout itemCustomSirenSounds;

  public final ItemSettingLayout itemSirenDuration;

  public final LinearLayout llSirenSetting;

  public final RadioGroup radioGroup;

  public final RadioButton rbMuteRing;

  public final RadioButton rbRing;

  /**
   * Holds the last listener passed to setClickListener and is null before any call.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The two setting items share a type, as do the two radio buttons, so a subclass must pass them
   * in exactly this order. Swapped arguments would still compile but bind the wrong views.
   */
  protected FragmentTaskDorviDorControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ItemSettingLayout itemCustomSirenSounds,
      ItemSettingLayout itemSirenDuration, LinearLayout llSirenSetting, RadioGroup radioGroup,
      RadioButton rbMuteRing, RadioButton rbRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.itemCustomSirenSounds = itemCustomSirenSounds;
    this.itemSirenDuration = itemSirenDuration;
    this.llSirenSetting = llSirenSetting;
    this.radioGroup = radioGroup;
    this.rbMuteRing = rbMuteRing;
    this.rbRing = rbRing;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Returns the stored listener as is, which may be null. It does not tell whether the listener
   * has been attached to the views yet.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
