/*
 * Declares the view references and the two bindable variables for a device detail bottom layout.
 * The views are a switch, left and right panels, a help icon, a share container, a name label,
 * dividers, arrows and an extension frame, all inside a scroll container. A subclass passes the
 * resolved views to the constructor and implements the two setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.yinglan.scrolllayout.content.ContentScrollView;

public abstract class ActivityBaseIotDeviceDetailBottomBinding extends ViewDataBinding {
  public final ImageView arrowHelp;

  public final ImageView arrowShare;

  public final View dividerLine;

  public final TPSwitchCompat switchCompat;

  public final FrameLayout flBottomExt;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final ImageView helpIcon;

  public final RelativeLayout shareContainer;

  public final ContentScrollView contentScroll;

  public final TextView nameText;

  public final View viewWhiteStub;

  /**
   * Holds the last view model passed to setViewModel and stays null until the first call, because
   * the constructor never assigns it.
   */
  protected IoTDetailBaseViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * Each view is stored once in a final field, so the references stay fixed for the binding's
   * lifetime. _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ActivityBaseIotDeviceDetailBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowHelp, ImageView arrowShare, View dividerLine,
      TPSwitchCompat switchCompat, FrameLayout flBottomExt, RelativeLayout leftPanel,
      RelativeLayout rightPanel, ImageView helpIcon, RelativeLayout shareContainer,
      ContentScrollView contentScroll, TextView nameText, View viewWhiteStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowHelp = arrowHelp;
    this.arrowShare = arrowShare;
    this.dividerLine = dividerLine;
    this.switchCompat = switchCompat;
    this.flBottomExt = flBottomExt;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.helpIcon = helpIcon;
    this.shareContainer = shareContainer;
    this.contentScroll = contentScroll;
    this.nameText = nameText;
    this.viewWhiteStub = viewWhiteStub;
  }

  public abstract void setViewModel(IoTDetailBaseViewModel viewModel);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
