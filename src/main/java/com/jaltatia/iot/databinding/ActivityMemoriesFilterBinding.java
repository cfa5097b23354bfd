/*
 * Declares the views of the memories filter screen that a binding exposes, along with the view
 * model and click handler it binds them to. A subclass supplies every view through the
 * constructor, which stores each one in a public final field. The subclass then implements
 * setViewModel and setHandler to push model state into those views and route clicks. Callers reach
 * the check boxes, radio buttons, row layouts and list directly through the fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel;

public abstract class ActivityMemoriesFilterBinding extends ViewDataBinding {
  public final Button resetButton;

  public final CheckBox videoCheckBox;

  public final CheckBox photoCheckBox;

  public final RelativeLayout videoLayout;

  public final TextView videoLabel;

  public final RadioButton favoriteRadio;

  public final RelativeLayout favoriteLayout;

  public final TextView favoriteLabel;

  public final RecyclerView filterRecyclerView;

  public final TextView filterRecycleTitle;

  public final CheckBox cloudVideoCheckBox;

  public final RelativeLayout cloudVideoLayout;

  public final RelativeLayout unfavoriteLayout;

  public final View divider;

  public final TextView cloudVideoText;

  public final TextView summaryVideoText;

  public final TextView favoriteText;

  public final RadioButton unfavoriteRadio;

  public final RelativeLayout unfavoriteLayoutSecond;

  public final TextView unfavoriteText;

  public final CheckBox summaryVideoCheckBox;

  public final RelativeLayout summaryLayout;

  /**
   * Read by the subclass when it binds; stays null until setViewModel is called.
   */
  protected MemoriesFilterViewModel mViewModel;

  /**
   * Receives the row and reset clicks; null until setHandler is called, and clicks do nothing
   * while it is null.
   */
  protected ClickHandler mHandler;

  /**
   * Each view argument is stored exactly as given, so the fields stay fixed for the life of the
   * binding. _localFieldCount is how many observables the subclass may register, and it is handed
   * straight to ViewDataBinding.
   */
  protected ActivityMemoriesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetButton, CheckBox videoCheckBox, CheckBox photoCheckBox,
      RelativeLayout videoLayout, TextView videoLabel, RadioButton favoriteRadio,
      RelativeLayout favoriteLayout, TextView favoriteLabel, RecyclerView filterRecyclerView,
      TextView filterRecycleTitle, CheckBox cloudVideoCheckBox, RelativeLayout cloudVideoLayout,
      RelativeLayout unfavoriteLayout, View divider, TextView cloudVideoText,
      TextView summaryVideoText, TextView favoriteText, RadioButton unfavoriteRadio,
      RelativeLayout unfavoriteLayoutSecond, TextView unfavoriteText, CheckBox summaryVideoCheckBox,
      RelativeLayout summaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.videoCheckBox = videoCheckBox;
    this.photoCheckBox = photoCheckBox;
    this.videoLayout = videoLayout;
    this.videoLabel = videoLabel;
    this.favoriteRadio = favoriteRadio;
    this.favoriteLayout = favoriteLayout;
    this.favoriteLabel = favoriteLabel;
    this.filterRecyclerView = filterRecyclerView;
    this.filterRecycleTitle = filterRecycleTitle;
    this.cloudVideoCheckBox = cloudVideoCheckBox;
    this.cloudVideoLayout = cloudVideoLayout;
    this.unfavoriteLayout = unfavoriteLayout;
    this.divider = divider;
    this.cloudVideoText = cloudVideoText;
    this.summaryVideoText = summaryVideoText;
    this.favoriteText = favoriteText;
    this.unfavoriteRadio = unfavoriteRadio;
    this.unfavoriteLayoutSecond = unfavoriteLayoutSecond;
    this.unfavoriteText = unfavoriteText;
    this.summaryVideoCheckBox = summaryVideoCheckBox;
    this.summaryLayout = summaryLayout;
  }

  /**
   * The implementation stores the model and asks for a rebind, so the views change on the next
   * binding pass rather than during this call.
   */
  public abstract void setViewModel(MemoriesFilterViewModel viewModel);

  /**
   * The implementation reads the handler only when a click happens, so it can be replaced at any
   * time without a rebind.
   */
  public abstract void setHandler(ClickHandler handler);
}
