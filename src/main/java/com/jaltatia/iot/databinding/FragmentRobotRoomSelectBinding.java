/*
 * Holds typed references to the views of the fragment layout, plus three bindable variables that
 * the layout uses: a click handler and two view models. The concrete subclass looks the views up
 * and passes them to the constructor, which only stores them. All rebinding logic lives in that
 * subclass.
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

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetRoomViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

import app.bindings.ClickHandler;

public abstract class FragmentRobotRoomSelectBinding extends ViewDataBinding {

  /**
   * The subclass's setClickListener sets this field, and on rebind the subclass attaches it to the
   * confirm button and the record image.
   */
  @Bindable
  protected ClickHandler mClickListener;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TPRefreshableButton confirmButton;

  @NonNull
  public final RecyclerView devicePlaceList;

  @NonNull
  public final ImageView deviceRecordImage;

  @NonNull
  public final TextView locationTitle;

  @Bindable
  protected RobotSetupViewModel mRobotSetupViewModel;

  @Bindable
  protected RobotSetRoomViewModel mRoomViewModel;

  /**
   * Each view argument arrives already cast from a slot of the subclass's bindings array.
   * _localFieldCount tells the base class how many observable slots to track, and the subclass
   * passes 0.
   */
  protected FragmentRobotRoomSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TPRefreshableButton confirmButton, RecyclerView devicePlaceList,
      ImageView deviceRecordImage, TextView locationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.devicePlaceList = devicePlaceList;
    this.deviceRecordImage = deviceRecordImage;
    this.locationTitle = locationTitle;
  }
}
