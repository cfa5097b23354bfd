/*
 * Full-screen dialog listing the names of a group's offline devices, one per line. newInstance
 * stores the names in the arguments, onViewCreated reads them back and writes them into the
 * message text, and the close image dismisses the dialog.
 */
package com.jaltatia.hellotp.features.groups.detail.offline;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.dialogfragment.TPDialogFragment;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class GroupOfflineDevicesFragment extends TPDialogFragment {

    private static final String EXTRA_OFFLINE_DEVICE_LIST = ".EXTRA_OFFLINE_DEVICE_LIST";
    private List<String> offlineDevices;

    /**
     * The names go into the arguments bundle so that they survive the fragment being recreated by
     * the system.
     */
    public static GroupOfflineDevicesFragment newInstance(ArrayList<String> offlineDeviceLists) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(EXTRA_OFFLINE_DEVICE_LIST, offlineDeviceLists);
        GroupOfflineDevicesFragment fragment = new GroupOfflineDevicesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. setStyle has to run here, before the dialog is
        // created, for the full-screen theme to take effect.
        setStyle(0, R.style.full_screen_dialog_theme);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_offline_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
        super.onViewCreated(view, savedInstanceState);

        loadOfflineDevices();
        TextView textMessage = (TextView) view.findViewById(R.id.text_bullet_one_msg);
        textMessage.setText(formatDeviceList());

        View close = view.findViewById(R.id.image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is resized after super.onStart, once the dialog is shown. getDialog returns
        // null when the fragment is not shown as a dialog, and then nothing is resized.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Defaults to an empty list, so missing arguments show an empty message instead of failing.
     */
    private void loadOfflineDevices() {
        offlineDevices = new ArrayList<String>();
        if ((getArguments() != null) && getArguments().containsKey(EXTRA_OFFLINE_DEVICE_LIST)) {
            offlineDevices = getArguments().getStringArrayList(EXTRA_OFFLINE_DEVICE_LIST);
        }
    }

    /**
     * Each name gets a trailing newline, so ["Lamp", "Plug"] becomes "Lamp\nPlug\n" and an empty
     * list gives an empty string.
     */
    private String formatDeviceList() {
        StringBuilder str = new StringBuilder();
        for(String name : offlineDevices) {
            str.append(name).append("\n");
        }
        return  str.toString();
    }
}
