/*
 * Base class for device settings fragments. It inflates the subclass layout, looks up the
 * `DeviceContext` from the device-id argument, and wires up the shared toolbar and delete-device
 * component. `onAttach` stores the activity as `host` only when it implements
 * `AliasResultCallback`. `onCreateView` inflates the layout and then loads the context.
 * `onViewCreated` finds the optional toolbar and delete view and attaches their listeners. Because
 * the context is set in `onCreateView`, subclasses can use `deviceContext` from `onViewCreated`
 * onward.
 */
package com.jaltatia.hellotp.features.devicesettings.base.old;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.common.deletedevice.DeleteDeviceComponentView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;

import app.devicealias2.AliasResultCallback;

import app.common.ConstantsHolder;

import app.core.AppController;

public abstract class AbstractDeviceSettingFragment extends TPFragment implements ConstantsHolder {
  protected Toolbar toolbar;
  protected DeleteDeviceComponentView deleteDeviceView;

  protected DeviceContext deviceContext;

  /**
   * Stays null when the activity does not implement `AliasResultCallback`, so subclasses must
   * check it before use.
   */
  protected AliasResultCallback host;

  /**
   * Casts the activity to `TPActivity` to dismiss its dialog after a successful delete, so the
   * host must be a `TPActivity`.
   */
  private DeleteDeviceComponentView.DeleteDeviceComponentListener deleteListener =
      new DeleteDeviceComponentView.DeleteDeviceComponentListener() {

        @Override
        public void onDeleteSucceeded() {
          ((TPActivity) getActivity()).dismissDialog();
        }
      };

  /**
   * Opens the delete component's confirm dialog for the current device. The cast needs an
   * `AppCompatActivity` host.
   */
  private View.OnClickListener deleteClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      deleteDeviceView.showConfirmDialog((AppCompatActivity) getActivity(), deviceContext);
    }
  };

  /**
   * Layout inflated in `onCreateView`. It may contain the toolbar and delete_device_component ids;
   * both are optional.
   */
  protected abstract int getLayoutId();

  private void setupToolbar() {
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Navigation finishes the whole hosting activity rather than leaving just this fragment.
          getActivity().finish();
        }
      });
    }
  }

  /**
   * Missing arguments, an empty id, or a lookup that yields null all end with an empty
   * `DeviceContextImpl`.
   */
  private void loadDeviceContext() {
    if (getArguments() != null) {
      final String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
      if (!TextUtils.isEmpty(deviceId)) {
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
      }
    }

    // Fall back to an empty context so subclasses never see null
    if (deviceContext == null) {
      deviceContext = new DeviceContextImpl();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    if (activity instanceof AliasResultCallback) {
      host = (AliasResultCallback) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    loadDeviceContext();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = view.findViewById(ViewIds.toolbar);
    deleteDeviceView = view.findViewById(ViewIds.delete_device_component);
    // Layouts without a delete component skip both listeners.
    if (deleteDeviceView != null) {
      deleteDeviceView.setDeleteDeviceListener(deleteListener);
      deleteDeviceView.setOnClickListener(deleteClickListener);
    }
    setupToolbar();
  }
}
