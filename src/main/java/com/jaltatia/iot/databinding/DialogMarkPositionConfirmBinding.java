/*
 * Declares the typed view fields and the liveData variable of the mark-position confirm dialog,
 * whose password EditText, clear icon and input layout are bound by
 * DialogMarkPositionConfirmBindingImpl. That subclass fills the eight view fields from its mapped
 * view array and implements setLiveData, which both stores the LiveData in mLiveData and observes
 * it. getLiveData only returns that stored reference.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.view.ipcamera.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class DialogMarkPositionConfirmBinding extends ViewDataBinding {

  public final TextView cancelButton;

  public final EditText passwordEdit;

  public final ImageView clearIcon;

  public final MultiOperationInputLayout inputLayout;

  public final ImageView positionImage;

  public final TextView saveButton;

  public final TextView titleText;

  public final View view;

  /**
   * Holds the String-valued LiveData that is two-way bound to passwordEdit. It stays null until
   * setLiveData is called, and while it is null the edit text is bound to null text.
   */
  protected MutableLiveData mLiveData;

  protected DialogMarkPositionConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, EditText passwordEdit, ImageView clearIcon,
      MultiOperationInputLayout inputLayout, ImageView positionImage, TextView saveButton,
      TextView titleText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.passwordEdit = passwordEdit;
    this.clearIcon = clearIcon;
    this.inputLayout = inputLayout;
    this.positionImage = positionImage;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.view = view;
  }

  public abstract void setLiveData(MutableLiveData liveData);

  public MutableLiveData getLiveData() {
    return mLiveData;
  }
}
