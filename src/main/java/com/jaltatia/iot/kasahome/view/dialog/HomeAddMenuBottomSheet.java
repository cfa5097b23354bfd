/*
 * A bottom sheet that offers to add a device or a group, plus a row that counts preconfigured
 * discovered devices. onCreate creates the view model and observes its discovered-device LiveData.
 * setupDialog inflates the layout and keeps the count views that the observer later fills. Each
 * option opens its screen and dismisses the sheet; the add-device and add-group options also log
 * analytics.
 */
package com.jaltatia.iot.kasahome.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesActivity;
import com.jaltatia.iot.view.group.create.CreateGroupActivity;
import com.jaltatia.iot.viewmodel.quicksetup.QuickDiscoveryViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

import analytics.AddMenuAnalytics;

public class HomeAddMenuBottomSheet extends BottomSheetDialogFragment {

  public static final String TAG = "HomeAddMenuBottomSheet";

  private QuickDiscoveryViewModel viewModel;

  private View preconfiguredCountLayout;
  private TextView preconfiguredCountText;


  /**
   * The listeners are kept as fields, so each update of the count row attaches the same instance.
   */
  private View.OnClickListener addDeviceClickListener = view -> {
    onAddDeviceClicked(view);
  };

  private View.OnClickListener addGroupClickListener = view -> {
    onAddGroupClicked(view);
  };

  private View.OnClickListener discoveredClickListener = view -> {
    onDiscoveredClicked(view);
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so the discovery state lasts only as long as the sheet.
    viewModel = new ViewModelProvider(this).get(QuickDiscoveryViewModel.class);
    observeDiscoveredDevices();
  }

  private void observeDiscoveredDevices() {
    // Values arrive only once the fragment is started, which is after setupDialog has assigned the
    // count views the update relies on.
    viewModel.getDiscoveredDevicesLiveData().observe(this, devices -> {
      updatePreconfiguredCount((List) devices);
    });
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    @SuppressLint("InflateParams") View contentView =
        View.inflate(getContext(), R.layout.bottom_sheet_home_add_menu, null);

    View addDevicePanel = contentView.findViewById(R.id.add_device_panel);
    addDevicePanel.setOnClickListener(addDeviceClickListener);

    View addGroupPanel = contentView.findViewById(R.id.add_group_panel);
    addGroupPanel.setOnClickListener(addGroupClickListener);

    preconfiguredCountLayout = contentView.findViewById(R.id.preconfigured_count_layout);
    preconfiguredCountText = contentView.findViewById(R.id.tv_preconfigured_count);

    View cancelButton = contentView.findViewById(R.id.button_cancel);
    // Cancel only dismisses the sheet and launches nothing.
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    // These views are announced as buttons to accessibility services.
    AccessibilityUtilsKt.defaultDelegate(addDevicePanel).asButton();
    AccessibilityUtilsKt.defaultDelegate(addGroupPanel).asButton();
    AccessibilityUtilsKt.defaultDelegate(cancelButton).asButton();

    dialog.setContentView(contentView);
  }

  private void updatePreconfiguredCount(List devices) {
    // A null or empty list hides the row. Otherwise it is shown with the size, for example "3" for
    // three devices.
    if (devices == null || devices.isEmpty()) {
      preconfiguredCountLayout.setVisibility(View.GONE);
    } else {
      preconfiguredCountLayout.setVisibility(View.VISIBLE);
      preconfiguredCountText.setText(String.valueOf(devices.size()));

      // The row becomes clickable only when there are devices to show.
      preconfiguredCountLayout.setOnClickListener(discoveredClickListener);

      // Accessibility
      AccessibilityUtilsKt.defaultDelegate(preconfiguredCountLayout)
              .withClickActionLabel(Button.class.getName())
              .description(() -> buildAccessibilityLabel(devices));
    }
  }

  private String buildAccessibilityLabel(List devices) {
    // Called lazily by the accessibility description supplier. It joins the prompt text with the
    // count string formatted from devices.size().
    return AccessibilityUtilsKt.joinStrings(
            getString(R.string.choose_discovered_device),
            getString(R.string.text_devices_upper, devices.size()));
  }

  private void onAddDeviceClicked(View view) {
    // The built add-device catalogue opens with no category chosen.
    AddNewDeviceActivity.Companion.start(getActivity());
    AddMenuAnalytics.trackAddDeviceClicked();
    dismiss();
  }

  private void onAddGroupClicked(View view) {
    // Opened with null as the second argument.
    CreateGroupActivity.launch(getContext(), null);
    AddMenuAnalytics.trackAddGroupClicked();
    dismiss();
  }

  private void onDiscoveredClicked(View view) {
    // Unlike the other handlers, this one dismisses before launching the next screen.
    dismiss();
    PreconfiguredDevicesActivity.Companion.launch(getActivity(), true);
  }

  public static HomeAddMenuBottomSheet newInstance() {
    return new HomeAddMenuBottomSheet();
  }
}
