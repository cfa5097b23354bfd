/*
 * Holds the text view of the network row layout and offers three ways to get it: inflate with or
 * without a parent, or bind an existing root, each through ViewDataBinding with the default
 * component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * A row of the setup helper's network list: the network's name.
 */
public abstract class ItemTssProvisionerNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView networkName;

  /**
   * Called from the subclass with the view it found by id; _localFieldCount is how many observable
   * slots the base class tracks, 0 for the subclass shown.
   */
  protected ItemTssProvisionerNetworkBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView networkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkName = networkName;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the new row is not added to it.
   */
  @NonNull
  public static ItemTssProvisionerNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemTssProvisionerNetworkBinding>inflateInternal(inflater, R.layout.item_tss_provisioner_network, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTssProvisionerNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemTssProvisionerNetworkBinding>inflateInternal(inflater, R.layout.item_tss_provisioner_network, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_tss_provisioner_network, the layout id that picks which
   * binding is built.
   */
  public static ItemTssProvisionerNetworkBinding bind(@NonNull View view) {
    return (ItemTssProvisionerNetworkBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tss_provisioner_network);
  }
}
