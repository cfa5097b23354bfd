/*
 * Holds typed references to seven views of the avatar-setting layout and three bindable variables:
 * a click handler, an avatar view model and a setup view model. The constructor stores the views
 * the subclass passes in and has no other logic.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetAvatarViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentRobotSetAvatarBinding extends ViewDataBinding {

  /**
   * The subclass attaches this handler to the save and close buttons during rebinding.
   */
  @Bindable
  protected ClickHandler mClickListener;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final RecyclerView iconList;

  @Bindable
  protected RobotSetAvatarViewModel mAvatarViewModel;

  @Bindable
  protected RobotSetupViewModel mRobotSetupViewModel;

  @NonNull
  public final TPRefreshableButton2 saveButton;

  @NonNull
  public final TextView saveTitleText;

  @NonNull
  public final TextView selectText;

  /**
   * The parameter order differs from the field order: the subclass passes the save button (slot 2)
   * first and the select text (slot 3) last.
   */
  protected FragmentRobotSetAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRefreshableButton2 saveButton, RecyclerView iconList,
      ImageView closeButton, ImageView deviceImage, LinearLayout bottomLayout, TextView saveTitleText, TextView selectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.saveButton = saveButton;
    this.iconList = iconList;
    this.closeButton = closeButton;
    this.deviceImage = deviceImage;
    this.saveTitleText = saveTitleText;
    this.selectText = selectText;
  }
}
