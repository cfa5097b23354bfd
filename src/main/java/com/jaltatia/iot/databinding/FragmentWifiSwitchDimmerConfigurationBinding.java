/*
 * Typed access to the dimmer configuration page, which can be built three ways: inflating the
 * layout with or without a parent, or binding a view that already holds it. Each path goes through
 * the data binding library with the default component, which creates the binding for the layout
 * id. The constructor only stores the views it is handed.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the dimmer configuration page: the title bar, the content with the fade on/off, double tap, long
 * press and gentle on/off rows, and the double tap/long press title.
 */
public abstract class FragmentWifiSwitchDimmerConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus doubleTapLongPressTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final View viewRowDoubleTap;

  @NonNull
  public final View viewRowFadeOff;

  @NonNull
  public final View viewRowFadeOn;

  @NonNull
  public final View viewRowGentleOff;

  @NonNull
  public final View viewRowGentleOn;

  @NonNull
  public final View viewRowLongPress;

  @NonNull
  public final LinearLayout layoutGentleOnOff;

  /**
   * Arguments arrive in the order the subclass casts them from the mapped views; swapping two of
   * the same type, such as two row views, would compile but wire the wrong views.
   */
  protected FragmentWifiSwitchDimmerConfigurationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus doubleTapLongPressTitle,
      LinearLayout contentLayout,
      TitleBarView titleBar,
      View viewRowDoubleTap,
      View viewRowFadeOff,
      View viewRowFadeOn,
      View viewRowGentleOff,
      View viewRowGentleOn,
      View viewRowLongPress,
      LinearLayout layoutGentleOnOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubleTapLongPressTitle = doubleTapLongPressTitle;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.viewRowDoubleTap = viewRowDoubleTap;
    this.viewRowFadeOff = viewRowFadeOff;
    this.viewRowFadeOn = viewRowFadeOn;
    this.viewRowGentleOff = viewRowGentleOff;
    this.viewRowGentleOn = viewRowGentleOn;
    this.viewRowLongPress = viewRowLongPress;
    this.layoutGentleOnOff = layoutGentleOnOff;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself; with true, the new view is added to root at once.
   */
  @NonNull
  public static FragmentWifiSwitchDimmerConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWifiSwitchDimmerConfigurationBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimmer_configuration, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false, so the view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentWifiSwitchDimmerConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWifiSwitchDimmerConfigurationBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimmer_configuration, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the cast assumes the library returns this layout's
   * binding for the given layout id.
   */
  public static FragmentWifiSwitchDimmerConfigurationBinding bind(@NonNull View view) {
    return (FragmentWifiSwitchDimmerConfigurationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wifi_switch_dimmer_configuration);
  }
}
