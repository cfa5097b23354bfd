/*
 * Holds final references to the views of a page of fade and schedule settings. The views are a
 * title bar, two switches with their labels, and RelativeLayout rows including fade-on, fade-off
 * and a content row. Callers reach the views through these fields. The constructor passes
 * component, root and local field count to ViewDataBinding and only stores the views.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class FragmentKasaBulbFadeOnOffBinding extends ViewDataBinding {
  public final RelativeLayout rowFadeSettings;

  public final RelativeLayout rowFadeOn;

  public final RelativeLayout rowFadeOff;

  public final RelativeLayout rowSchedule;

  public final TPSwitchCompat switchFade;

  public final TPSwitchCompat switchSchedule;

  public final TitleBarView titleBar;

  public final TextView textFadeLabel;

  public final TextView textScheduleLabel;

  public final RelativeLayout rowContent;

  /**
   * Two switches, two TextViews and five RelativeLayouts share types, so arguments passed out of
   * order would compile yet bind the wrong views.
   */
  protected FragmentKasaBulbFadeOnOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rowFadeSettings, RelativeLayout rowFadeOn,
      RelativeLayout rowFadeOff, RelativeLayout rowSchedule, TPSwitchCompat switchFade,
      TPSwitchCompat switchSchedule, TitleBarView titleBar, TextView textFadeLabel,
      TextView textScheduleLabel, RelativeLayout rowContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowFadeSettings = rowFadeSettings;
    this.rowFadeOn = rowFadeOn;
    this.rowFadeOff = rowFadeOff;
    this.rowSchedule = rowSchedule;
    this.switchFade = switchFade;
    this.switchSchedule = switchSchedule;
    this.titleBar = titleBar;
    this.textFadeLabel = textFadeLabel;
    this.textScheduleLabel = textScheduleLabel;
    this.rowContent = rowContent;
  }
}
