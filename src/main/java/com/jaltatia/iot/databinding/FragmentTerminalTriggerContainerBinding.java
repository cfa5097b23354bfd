/*
 * Abstract base holding thirteen views of the location trigger layout, nine texts, three rows and
 * a switch, as public final fields the constructor sets once. The single static inflate resolves
 * fragment_terminal_trigger_container with the default binding component and returns the binding
 * for the new view tree. The subclass supplies the views in constructor order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the location trigger page: the title, the place row (name, change and choose prompts), the
 * this-device switch row with its description and disabled warning, and the learn-more tip. None is
 * bound to data.
 */
public abstract class FragmentTerminalTriggerContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeLocation;

  @NonNull
  public final TextView chooseLocation;

  @NonNull
  public final LinearLayout deviceSwitchContainer;

  @NonNull
  public final LinearLayout deviceSwitchSection;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationName;

  /**
   * A SwitchCompat from appcompat, so the view at this id in the layout must be that class or a
   * subclass, or the subclass cast fails.
   */
  @NonNull
  public final SwitchCompat switchThisDevice;

  @NonNull
  public final TextView switchThisDeviceDescription;

  @NonNull
  public final TextView switchThisDeviceTitle;

  @NonNull
  public final TextView tipsLearnMore;

  @NonNull
  public final TextView tipsLocationDisabled;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  /**
   * Parameters follow the fields' alphabetical order. The subclass must pass views in this
   * sequence, because nine share the TextView type and a swap between them would still compile.
   */
  protected FragmentTerminalTriggerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView changeLocation,
      TextView chooseLocation,
      LinearLayout deviceSwitchContainer,
      LinearLayout deviceSwitchSection,
      LinearLayout locationContainer,
      TextView locationName,
      SwitchCompat switchThisDevice,
      TextView switchThisDeviceDescription,
      TextView switchThisDeviceTitle,
      TextView tipsLearnMore,
      TextView tipsLocationDisabled,
      TextView title,
      TextView titleDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocation = changeLocation;
    this.chooseLocation = chooseLocation;
    this.deviceSwitchContainer = deviceSwitchContainer;
    this.deviceSwitchSection = deviceSwitchSection;
    this.locationContainer = locationContainer;
    this.locationName = locationName;
    this.switchThisDevice = switchThisDevice;
    this.switchThisDeviceDescription = switchThisDeviceDescription;
    this.switchThisDeviceTitle = switchThisDeviceTitle;
    this.tipsLearnMore = tipsLearnMore;
    this.tipsLocationDisabled = tipsLocationDisabled;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @NonNull
  public static FragmentTerminalTriggerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters, and a null root leaves the view's layout parameters unset.
    return ViewDataBinding.<FragmentTerminalTriggerContainerBinding>inflateInternal(inflater, R.layout.fragment_terminal_trigger_container, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
