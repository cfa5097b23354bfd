/*
 * Bottom sheet offering the home screen's add actions: add a device, create a group, open
 * preconfigured devices, or cancel. setupDialog inflates the layout, wires the click listeners and
 * sets it as the dialog content. It also counts newly discovered devices, after
 * DeviceListDisplayFilter, to decide whether the preconfigured row is shown. Every action, cancel
 * included, dismisses the sheet.
 */
package com.jaltatia.hellotp.features.apphome;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupActivity;
import com.jaltatia.kasa_android.R;

public class HomeAddMenuBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = HomeAddMenuBottomSheet.class.getSimpleName();

    /**
     * Assigned in setupDialog and read by updatePreconfiguredCount, so that method must not run
     * before setupDialog.
     */
    private View preconfiguredCountLayout;

    private TextView preconfiguredCountText;

    public static HomeAddMenuBottomSheet newInstance() {
        return new HomeAddMenuBottomSheet();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with a null root; the dialog becomes its parent through setContentView at the
        // end.
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_home_add_menu, null);

        // Add device options
        View addDeviceButton = contentView.findViewById(R.id.add_device_panel);
        addDeviceButton.setOnClickListener(addDeviceClickListener);

        //Add Group options
        View addGroupButton = contentView.findViewById(R.id.add_group_panel);
        addGroupButton.setOnClickListener(addGroupClickListener);

        preconfiguredCountLayout = contentView.findViewById(R.id.preconfigured_count_layout);
        preconfiguredCountText = contentView.findViewById(R.id.tv_preconfigured_count);
        // Must come after the two lookups above, because it dereferences both fields.
        updatePreconfiguredCount();

        // Cancel options
        View cancelButton = contentView.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAddMenuBottomSheet.this.dismiss();
            }
        });

        dialog.setContentView(contentView);
    }

    private void updatePreconfiguredCount() {
        // Counts the discovery manager's new devices that pass the display filter. The cast
        // requires the application context to be TPApplication, otherwise it throws
        // ClassCastException, and getActivity() must be non-null here.
        int preconCount = new DeviceListDisplayFilter()
                .filter(((TPApplication) getActivity()
                        .getApplicationContext())
                        .getAppManager()
                        .getDiscoveryManager()
                        .getNewDevices())
                .size();

        // Example: with 3 filtered devices the row is visible, shows "3" and becomes clickable.
        // With 0 it is hidden and no listener is attached.
        if (preconCount > 0) {
            preconfiguredCountLayout.setVisibility(View.VISIBLE);
            preconfiguredCountText.setText(String.valueOf(preconCount));
            preconfiguredCountLayout.setOnClickListener(preconfiguredClickListener);
        } else {
            preconfiguredCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These listeners are field initializers, set during construction, so they are already
     * non-null when setupDialog assigns them.
     */
    private View.OnClickListener addDeviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The launch uses the host activity before the sheet is dismissed.
            AddNewDeviceActivity.Companion.start(getActivity());
                HomeAddMenuBottomSheet.this.dismiss();
        }
    };

    private View.OnClickListener addGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent createGroupIntent = new Intent(getActivity(), CreateGroupActivity.class);
            startActivity(createGroupIntent);
            HomeAddMenuBottomSheet.this.dismiss();
        }
    };

    private View.OnClickListener preconfiguredClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This action runs in the reverse order to the other two: it dismisses first, then
            // reads the host activity and launches with true.
            HomeAddMenuBottomSheet.this.dismiss();
            PreconfiguredDevicesActivity.Companion.launch(HomeAddMenuBottomSheet.this.getActivity(), true);
        }
    };

}
