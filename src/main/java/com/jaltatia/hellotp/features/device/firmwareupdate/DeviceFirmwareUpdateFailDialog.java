/*
 * Dialog that reports a failed firmware update, with a list of affected devices and one action
 * button. newInstance hands the devices in directly rather than through the arguments bundle, so
 * the fragment is retained to keep them across recreation. onViewCreated binds the views and then
 * fills the list, which is hidden when empty. The button dismisses the dialog and has the host
 * activity show its firmware update fragment.
 */
package com.jaltatia.hellotp.features.device.firmwareupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import dimension.DimensionConverter;

import java.util.ArrayList;
import java.util.List;

public class DeviceFirmwareUpdateFailDialog extends DialogFragment {

    public final static String TAG = DeviceFirmwareUpdateFailDialog.class.getSimpleName();

    private TextView dialogText;
    private Button actionButton;
    private View deviceListContainer;
    private ListView deviceListView;

    /**
     * Raw list shown through an ArrayAdapter, so each item's text comes from its toString; empty
     * until setDevices replaces it.
     */
    private List devices;
    {
        devices = new ArrayList<>();
    }

    private void populateDeviceList() {
        // One spacer view is used as header and another as footer to give 8dp of padding above and
        // below the list.
        final View padding = new View(getActivity());
        padding.setMinimumHeight(DimensionConverter.dpToPx(8f, getResources()));
        final View footerPadding = new View(getActivity());
        footerPadding.setMinimumHeight(DimensionConverter.dpToPx(8f, getResources()));
        deviceListView.addHeaderView(padding);
        deviceListView.addFooterView(footerPadding);

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), LayoutRes2.dialog_list_item, devices);
        deviceListView.setAdapter(adapter);

        // An empty list hides the whole container, leaving only the message and the button.
        deviceListContainer.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
    }
    public static DeviceFirmwareUpdateFailDialog newInstance(List devices) {
        DeviceFirmwareUpdateFailDialog fragment = new DeviceFirmwareUpdateFailDialog();
        Bundle args = new Bundle();
        // The bundle stays empty; the devices live only in this instance's field.
        fragment.setArguments(args);
        fragment.setDevices(devices);
        return fragment;
    }

    private void setDevices (List devices) {
        this.devices = devices;
    }

    public void showDialog (AppCompatActivity activity)
    {
        // display the dialog
        FragmentManager fm = activity.getSupportFragmentManager();
        try {
            // show commits a fragment transaction, which throws IllegalStateException once the
            // activity has saved its state; in that case the exception is only logged and no
            // dialog appears.
            show(fm, TAG);
        }catch (IllegalStateException e)
        {
            AppLog.trace(TAG,  Log.getStackTraceString(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so its devices field, when the activity is recreated, since the
        // list is not in the arguments.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog's content is set; removing the title leaves
        // the inflated layout as the whole dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.dialog_firmware_update_failed, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogText = (TextView) view.findViewById(ViewIds.dialogText);
        deviceListContainer = view.findViewById(ViewIds.deviceListContainerView);
        deviceListView = (ListView) view.findViewById(ViewIds.deviceListView);
        actionButton = (Button) view.findViewById(ViewIds.actionButton);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The cast requires the host to be FirmwareUpdateActivity; its showFragment
                // replaces the null args with an empty bundle.
                dismiss();
                ((FirmwareUpdateActivity) getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT", null);
            }
        });

        // Must run after the views above are found, because it adds headers to deviceListView and
        // sets the visibility of deviceListContainer.
        populateDeviceList();
    }


}
