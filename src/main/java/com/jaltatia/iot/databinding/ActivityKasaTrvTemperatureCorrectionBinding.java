/*
 * Declares the view handles for a temperature-correction screen. The screen has two cards, each
 * with an image, a radio button and a text view, plus a radio group and a setting row, and the
 * class adds slots for a view model and a click listener. The constructor stores every view in a
 * final field. Its parameter order interleaves the two cards' views instead of grouping them by
 * card, so arguments must be matched by name.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVTemperatureCorrectionViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class ActivityKasaTrvTemperatureCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TPRadioButton firstRadio;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TPRadioButton secondRadio;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ItemSettingLayout2 settingLayout;

  protected TRVTemperatureCorrectionViewModel mViewModel;

  /**
   * Listener slot that subclasses can read; it starts null.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityKasaTrvTemperatureCorrectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView firstCard, CardView secondCard, ImageView firstImage,
      ImageView secondImage, TPRadioButton firstRadio, ItemSettingLayout2 settingLayout,
      TPRadioButton secondRadio, RadioGroup radioGroup, TextView firstTextView,
      TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstRadio = firstRadio;
    this.settingLayout = settingLayout;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Left to the subclass, which supplies the storing and any rebind that follows.
   */
  public abstract void setViewModel(TRVTemperatureCorrectionViewModel viewModel);
}
