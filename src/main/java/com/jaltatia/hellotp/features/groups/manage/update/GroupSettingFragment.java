/*
 * Settings screen for one group, with a name row, a device-count row and a delete button. Starting
 * values arrive as fragment arguments from newInstance and are read in onViewCreated before the
 * rows are bound. Later changes come through updateGroup, which rewrites the row values. Every tap
 * is forwarded to the host activity, which must implement GroupSettingView and is captured in
 * onAttach.
 */
package com.jaltatia.hellotp.features.groups.manage.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.devicesettings.settingitem.SettingItemPresenter;
import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfigBuilder;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.devicegroups.model.DeviceGroup;

public class GroupSettingFragment extends TPFragment {
    public static final String TAG = "GroupSettingFragment";

    /**
     * Both argument keys are prefixed with the class's simple name.
     */
    private static final String KEY_GROUP_NAME = GroupSettingFragment.class.getSimpleName() + ".EXTRA_KEY_GROUP_NAME";

    private static final String KEY_DEVICE_COUNT = GroupSettingFragment.class.getSimpleName() + ".EXTRA_KEY_GROUP_DEVICE_COUNT";

    private SettingItemPresenter nameRow;

    private SettingItemPresenter deviceCountRow;

    /**
     * The host activity, set in onAttach; it receives every tap on this screen.
     */
    private GroupSettingView listener;

    private ButtonWithProgress deleteButton;

    private String groupName;

    private int deviceCount;

    /**
     * The values go into the arguments bundle rather than into fields, so they are kept when the
     * system recreates the fragment.
     */
    public static GroupSettingFragment newInstance(String groupName, int deviceCount) {
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_NAME, groupName);
        args.putInt(KEY_DEVICE_COUNT, deviceCount);
        GroupSettingFragment fragment = new GroupSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement GroupSettingView fails here at attach time, with a
            // ClassCastException that names the activity.
            listener = (GroupSettingView) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement GroupSettingInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_settings,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before binding, because the rows display groupName and
        // deviceCount.
        readArguments();
        View groupName = view.findViewById(R.id.view_group_name);
        nameRow = new SettingItemPresenter(groupName);
        nameRow.bind(new SettingItemConfigBuilder().setTitle(getString(R.string.group_name_title)).setDetail(this.groupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showNameEditor();
            }
        }).build());

        View deviceCount = view.findViewById(R.id.view_group_device_count);
        deviceCountRow = new SettingItemPresenter(deviceCount);
        // The count is shown as its decimal string, so 3 becomes "3".
        deviceCountRow.bind(new SettingItemConfigBuilder().setTitle(getString(R.string.text_home_devices)).setDetail(String.valueOf(this.deviceCount)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showDevicePicker();
            }
        }).build());

        deleteButton = (ButtonWithProgress) view.findViewById(R.id.button_delete_group);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showRemoveGroup();
            }
        });
    }

    private void readArguments() {
        // A missing bundle or key leaves the field at its default, which is a null name or a zero
        // count.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_GROUP_NAME)) {
                groupName = getArguments().getString(KEY_GROUP_NAME);
            }
            if (getArguments().containsKey(KEY_DEVICE_COUNT)) {
                deviceCount = getArguments().getInt(KEY_DEVICE_COUNT);
            }
        }
    }

    /**
     * Must run after onViewCreated, where the rows are created. A null group changes nothing. A
     * group with null items updates the name but leaves the count as it was.
     */
    public void updateGroup(DeviceGroup group) {
        if (group == null) {
            return;
        }
        nameRow.setValue(group.getAlias());
        if(group.getItems()==null)
            return;
        deviceCountRow.setValue(String.valueOf(group.getItems().size()));
    }
}
