/*
 * Holds the twenty views of a screen as public final fields. It declares setters for three
 * ObservableBoolean flags and a click listener, which a subclass stores in the protected fields
 * and binds to those views. The constructor passes the observer-slot count to ViewDataBinding and
 * assigns each view argument to the field of the same name.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityAntiTheftFunctionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox antiTheftCheckBox;

  @NonNull
  public final ConstraintLayout detectionLayout;

  @NonNull
  public final TextView detectionDescriptionView;

  @NonNull
  public final LinearLayout detectionSwitchLayout;

  @NonNull
  public final TextView detectionTitleView;

  /**
   * This field is typed as a plain View, so any view class placed at that spot in the layout fits.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView functionDescriptionView;

  @NonNull
  public final ImageView antiTheftIconView;

  @NonNull
  public final ImageView question1Icon;

  @NonNull
  public final ImageView question2Icon;

  @NonNull
  public final ImageView question3Icon;

  @NonNull
  public final LinearLayout question1Layout;

  @NonNull
  public final LinearLayout question2Layout;

  @NonNull
  public final LinearLayout question3Layout;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final ConstraintLayout secondItemLayout;

  @NonNull
  public final ConstraintLayout thirdItemLayout;

  @NonNull
  public final TextView responseTextView;

  /**
   * These are three observable flags that an implementing subclass registers for change callbacks
   * when they are set; every setter accepts null.
   */
  protected ObservableBoolean mDetectionEnabled;

  protected ObservableBoolean mQuestionVisible;

  protected ObservableBoolean mSwitchChecked;

  /**
   * One listener is shared by several views. Unlike the flags it is a plain reference, so
   * replacing it takes a new setter call rather than a change notification.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityAntiTheftFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox antiTheftCheckBox, ConstraintLayout detectionLayout,
      TextView detectionDescriptionView, LinearLayout detectionSwitchLayout,
      TextView detectionTitleView, View divider1, TextView functionDescriptionView,
      ImageView antiTheftIconView, ImageView question1Icon, ImageView question2Icon,
      ImageView question3Icon, LinearLayout question1Layout, LinearLayout question2Layout,
      LinearLayout question3Layout, CameraLoadingView loadingView, Toolbar toolbar,
      ConstraintLayout firstItemLayout, ConstraintLayout secondItemLayout,
      ConstraintLayout thirdItemLayout, TextView responseTextView) {
    // The call to super must come first; the view fields are assigned only after the slot count
    // reaches ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.antiTheftCheckBox = antiTheftCheckBox;
    this.detectionLayout = detectionLayout;
    this.detectionDescriptionView = detectionDescriptionView;
    this.detectionSwitchLayout = detectionSwitchLayout;
    this.detectionTitleView = detectionTitleView;
    this.divider1 = divider1;
    this.functionDescriptionView = functionDescriptionView;
    this.antiTheftIconView = antiTheftIconView;
    this.question1Icon = question1Icon;
    this.question2Icon = question2Icon;
    this.question3Icon = question3Icon;
    this.question1Layout = question1Layout;
    this.question2Layout = question2Layout;
    this.question3Layout = question3Layout;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
    this.responseTextView = responseTextView;
  }

  public abstract void setDetectionEnabled(@Nullable ObservableBoolean detectionEnabled);

  public abstract void setQuestionVisible(@Nullable ObservableBoolean questionVisible);

  public abstract void setSwitchChecked(@Nullable ObservableBoolean switchChecked);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
