/*
 * Declares the abstract binding for a camera menu with four icons, three labels and a container,
 * plus the variables that drive it. Those are one MutableLiveData and ObservableBoolean flags for
 * option selection and for features such as light, audio and recording. A subclass supplies the
 * setters and all binding logic. This class only holds the view references given at construction
 * and the variable fields the setters fill.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LayoutCameraMenuRefactorBinding extends ViewDataBinding {
  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  public final ImageView iconFourth;

  public final LinearLayout menuContainer;

  public final TextView labelFirst;

  public final TextView labelSecond;

  public final TextView labelThird;

  /**
   * Declared as a raw MutableLiveData, so no element type is checked when a value is set or read
   * through it.
   */
  protected MutableLiveData viewModelData;

  protected ObservableBoolean firstSelected;

  protected ObservableBoolean secondSelected;

  protected ObservableBoolean thirdSelected;

  protected ObservableBoolean fourthSelected;

  protected ObservableBoolean lightEnabled;

  protected ObservableBoolean wifiEnabled;

  protected ObservableBoolean audioEnabled;

  protected ObservableBoolean recordEnabled;

  protected ObservableBoolean recordEnabledState;

  protected ObservableBoolean ptzEnabled;

  protected ObservableBoolean nightVisionEnabled;

  /**
   * Each view reference is final and assigned once here. _localFieldCount goes to ViewDataBinding
   * as the number of observable slots a subclass may register.
   */
  protected LayoutCameraMenuRefactorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconFirst, ImageView iconSecond, ImageView iconThird,
      ImageView iconFourth, LinearLayout menuContainer, TextView labelFirst, TextView labelSecond,
      TextView labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.menuContainer = menuContainer;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  /**
   * Abstract: how the value is stored, observed and applied to the views is left to the subclass.
   */
  public abstract void setViewModelData(MutableLiveData viewModelData);

  public abstract void setFirstSelected(ObservableBoolean firstSelected);

  public abstract void setSecondSelected(ObservableBoolean secondSelected);

  public abstract void setThirdSelected(ObservableBoolean thirdSelected);

  public abstract void setFourthSelected(ObservableBoolean fourthSelected);

  public abstract void setLightEnabled(ObservableBoolean lightEnabled);

  public abstract void setWifiEnabled(ObservableBoolean wifiEnabled);

  public abstract void setAudioEnabled(ObservableBoolean audioEnabled);

  public abstract void setRecordEnabled(ObservableBoolean recordEnabled);

  public abstract void setPtzEnabled(ObservableBoolean ptzEnabled);
}
