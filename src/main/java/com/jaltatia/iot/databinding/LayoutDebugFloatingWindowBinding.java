/*
 * Declares the binding for a debug floating window: two cards holding recycler views for info and
 * setting entries, a show button, two debug icons and an empty-hint text. Two ObservableBoolean
 * inputs say whether the info and settings parts are visible. The static inflate methods build the
 * concrete binding from the layout resource.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

public abstract class LayoutDebugFloatingWindowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final ImageView ivDebugOne;

  @NonNull
  public final ImageView ivShowBtn;

  @NonNull
  public final ImageView ivDebugTwo;

  @NonNull
  public final RecyclerView rvInfoCards;

  @NonNull
  public final RecyclerView rvSettingCards;

  @NonNull
  public final TextView tvDebugInfoEmptyHint;

  @Bindable
  protected ObservableBoolean infoVisible;

  @Bindable
  protected ObservableBoolean settingsVisible;

  /**
   * Stores views the subclass has already resolved from its bindings array; the local field count
   * is how many observables the subclass may register.
   */
  protected LayoutDebugFloatingWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardInfo, CardView cardSettings, ImageView ivDebugOne,
      ImageView ivShowBtn, ImageView ivDebugTwo, RecyclerView rvInfoCards,
      RecyclerView rvSettingCards, TextView tvDebugInfoEmptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInfo = cardInfo;
    this.cardSettings = cardSettings;
    this.ivDebugOne = ivDebugOne;
    this.ivShowBtn = ivShowBtn;
    this.ivDebugTwo = ivDebugTwo;
    this.rvInfoCards = rvInfoCards;
    this.rvSettingCards = rvSettingCards;
    this.tvDebugInfoEmptyHint = tvDebugInfoEmptyHint;
  }

  public abstract void setInfoVisible(@Nullable ObservableBoolean infoVisible);

  public abstract void setSettingsVisible(@Nullable ObservableBoolean settingsVisible);

  @NonNull
  public static LayoutDebugFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDebugFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_debug_floating_window, null, false, component);
  }
}
