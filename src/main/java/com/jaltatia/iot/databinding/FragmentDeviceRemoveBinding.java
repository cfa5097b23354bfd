/*
 * Holds typed references to the views of a device removal screen: a remove button, an icon, six
 * PointTextView tips, and title and instruction texts. A click listener sits in a protected field;
 * there is no view model, so nothing here observes data and the only input is the listener. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * then stores each view once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentDeviceRemoveBinding extends ViewDataBinding {
  public final Button removeButton;

  public final ImageView iconImage;

  public final PointTextView tipCameraSubscription;

  public final PointTextView tipConfigure;

  public final PointTextView tipDevice;

  public final PointTextView tipFromOwner;

  public final PointTextView tipHubChildRemove;

  public final PointTextView tipThirdParty;

  public final TextView tvInstr;

  public final TextView tvTitle;

  /**
   * Set through setClickListener; the subclass applies it to the remove button and the icon.
   */
  protected View.OnClickListener clickListener;

  protected FragmentDeviceRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button removeButton, ImageView iconImage, PointTextView tipCameraSubscription,
      PointTextView tipConfigure, PointTextView tipDevice, PointTextView tipFromOwner,
      PointTextView tipHubChildRemove, PointTextView tipThirdParty, TextView tvInstr,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.iconImage = iconImage;
    this.tipCameraSubscription = tipCameraSubscription;
    this.tipConfigure = tipConfigure;
    this.tipDevice = tipDevice;
    this.tipFromOwner = tipFromOwner;
    this.tipHubChildRemove = tipHubChildRemove;
    this.tipThirdParty = tipThirdParty;
    this.tvInstr = tvInstr;
    this.tvTitle = tvTitle;
  }

  /**
   * The only variable this binding takes, so data for the tips and titles must be set on the views
   * directly.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
