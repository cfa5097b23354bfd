/*
 * A full-screen, cancelable bottom sheet that hosts the removal prompt for one device, picked by
 * device type. The constructor looks up the device context from the device manager. initView then
 * builds the matching prompt fragment, sets its type-specific removing flag, and adds it to the
 * child container. Types are compared as exact strings for router, camera, plug/switch or bulb,
 * and hub. Any other type, an empty id or an unknown device leaves the sheet with no prompt.
 */
package com.jaltatia.iot.kasahome.view.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.device.devicedeleter.SmartDeviceRemovePromptFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.camera.CameraRemovePromptFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.hub.DorviDorRemovePromptFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.smartiotrouter.SRRemovePromptFragment;
import com.jaltatia.iot.databinding.FragmentKasaDeviceRemoveBinding;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;

public class BoundDeviceRemovePromptBottomSheet extends BaseBottomSheetFragment<FragmentKasaDeviceRemoveBinding> {

  private DeviceContext deviceContext;

  public BoundDeviceRemovePromptBottomSheet(String deviceId) {
    if (!TextUtils.isEmpty(deviceId)) {
      // The lookup happens at construction, so an empty id leaves deviceContext null and no prompt
      // is shown.
      deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
    }
  }

  public static BoundDeviceRemovePromptBottomSheet newInstance(String deviceId) {
    return new BoundDeviceRemovePromptBottomSheet(deviceId);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_kasa_device_remove;
  }

  @Override
  public BottomSheetOptions getOptions() {
    BottomSheetOptions options = new BottomSheetOptions();
    options.cancelable(true);
    options.fullscreen(true);
    return options;
  }

  /**
   * A fragment that is already attached is only shown. A new one is added to the content container
   * and pushed on the back stack under tag, so back navigation pops it.
   */
  public void showFragment(Fragment f, String tag) {
    FragmentManager childFragmentManager = getChildFragmentManager();
    if (f.isAdded()) {
      childFragmentManager.beginTransaction().show(f).commit();
    } else {
      childFragmentManager.beginTransaction().add(com.midetec.R.id.content, f, tag).addToBackStack(tag).commit();
    }
  }

  @Override
  public void initView() {
    showRemovePrompt();
  }

  private void showRemovePrompt() {
    Fragment prompt = null;
    String tag = null;
    if (deviceContext != null) {
      // Each branch sets a different flag on its prompt (local removal, deleting, or delete in
      // progress) before it is shown.
      if ("IOT.ROUTER".equals(deviceContext.getDeviceType())) {
        SRRemovePromptFragment smartIOTRouterRemovePromptFragment = SRRemovePromptFragment.newInstance(deviceContext);
        smartIOTRouterRemovePromptFragment.setLocalRemoval(true);
        tag = SRRemovePromptFragment.TAG;
        prompt = smartIOTRouterRemovePromptFragment;
      } else if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
        CameraRemovePromptFragment cameraUnbindPromptFragment = CameraRemovePromptFragment.newInstance(deviceContext);
        cameraUnbindPromptFragment.setDeleting(true);
        tag = CameraRemovePromptFragment.TAG;
        prompt = cameraUnbindPromptFragment;
      } else if ("IOT.SMARTPLUGSWITCH".equals(deviceContext.getDeviceType())
              || "IOT.SMARTBULB".equals(deviceContext.getDeviceType())) {
        SmartDeviceRemovePromptFragment smartDeviceRemovePromptFragment = SmartDeviceRemovePromptFragment.newInstance(deviceContext);
        smartDeviceRemovePromptFragment.setDeleteInProgress(true);
        tag = SmartDeviceRemovePromptFragment.LOG_TAG;
        prompt = smartDeviceRemovePromptFragment;
      } else if ("IOT.HUB".equals(deviceContext.getDeviceType())) {
        DorviDorRemovePromptFragment prompt2 = DorviDorRemovePromptFragment.newInstance(deviceContext);
        prompt2.setDeleting(true);
        tag = DorviDorRemovePromptFragment.TAG;
        prompt = prompt2;
      }
    }
    // Reached when deviceContext is null or its type matches no branch; nothing is added.
    if (prompt == null) {
      return;
    }
    showFragment(prompt, tag);
  }
}
