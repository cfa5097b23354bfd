/*
 * Lists the devices of the given types, or of the default types, in sections so the user can
 * choose group members. When a group is passed in, the fragment edits that group and its member
 * devices start out enabled; otherwise it creates a new group. Save, the toolbar back arrow while
 * editing, and every hardware back press all go through submitSelection. There, an empty selection
 * on an existing group shows the empty-group bottom sheet, whose action asks the presenter to
 * delete the group. Any non-empty selection goes to the base picker's submission. The presenter
 * reports back through setLoading, showConnectionError and onCloseRequested.
 */
package com.jaltatia.hellotp.features.groups.manage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.picker.DevicePickerListAdapter;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.GroupActionMenuBottomSheet;
import com.jaltatia.hellotp.features.groups.GroupUtils;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.backpress.BackPressHandler;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerFragment;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import app.core.AppController;
import app.devicegroup.DeviceGroupManager;
import device.model.DeviceItem;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.devicegroups.model.GroupItem;
import com.midetec.iot.devices.DeviceContext;
import app.discovery.DeviceContextComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GroupDevicePickerFragment extends AbstractPickerFragment
        implements GroupDevicePickerContract.GroupDevicePickerView, GroupPanel, BackPressHandler {

    public static final String TAG = GroupDevicePickerFragment.class.getSimpleName();
    /**
     * The same tag is used to show and to hide, so hideLoading finds the dialog that
     * showLoadingWithIndicator opened.
     */
    private static final String PROGRESS_DIALOG_TAG = TAG + ".TAG_PROGRESS_DIALOG";
    private List<String> deviceTypes;
    private OnboardingTemplateView templateView;

    /**
     * Null in create mode; hasGroup and therefore the title, the pre-selection and the back
     * behaviour all depend on it.
     */
    private DeviceGroup deviceGroup;

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public static GroupDevicePickerFragment newInstance(List<String> deviceTypes) {
        Bundle args = new Bundle();
        // With null types nothing is stored, and readArguments falls back to the default device
        // types.
        if (deviceTypes != null) {
            JsonExtras.putJsonBundle(args, "EXTRAS_DEVICE_TYPE_LIST", deviceTypes.toArray(new String[0]));
        }
        GroupDevicePickerFragment pickerFragment = new GroupDevicePickerFragment();
        pickerFragment.setArguments(args);
        return pickerFragment;
    }

    public static GroupDevicePickerFragment newInstance(List<String> deviceTypes, DeviceGroup group) {
        Bundle args = new Bundle();
        // Both values are stored or neither is. A group passed with null types therefore opens in
        // create mode with the default types.
        if (deviceTypes != null && group != null) {
            JsonExtras.putJsonBundle(args, "EXTRAS_DEVICE_TYPE_LIST", deviceTypes.toArray(new String[0]));
            JsonExtras.putJsonBundle(args, "EXTRAS_DEVICE_GROUP", group);
        }
        GroupDevicePickerFragment pickerFragment = new GroupDevicePickerFragment();
        pickerFragment.setArguments(args);
        return pickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate, so deviceTypes and deviceGroup are set before
        // onViewCreated calls loadDevices.
        readArguments();
    }

    private void readArguments() {
        String[] deviceTypeArray = (String[]) JsonExtras.getJsonFromBundle(getArguments(),
                "EXTRAS_DEVICE_TYPE_LIST", String[].class);
        if (deviceTypeArray != null) {
            // Arrays.asList gives a fixed-size list backed by the array.
            deviceTypes = Arrays.asList(deviceTypeArray);
        } else {
            deviceTypes = GroupUtils.getDefaultDeviceTypes();
        }
        deviceGroup = (DeviceGroup) JsonExtras.getJsonFromBundle(getArguments(),
                "EXTRAS_DEVICE_GROUP", DeviceGroup.class);
    }

    public GroupDevicePickerContract.GroupDevicePickerPresenter createPresenter() {
        DeviceGroupManager service = AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class);
        AppConfig config = AppConfig.getOrCreateInstance(getActivity());
        return new GroupDevicePickerPresenterImpl(service, config);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        templateView = new OnboardingTemplateView(view);
        // primaryButtonClickListener receives this fragment, so the save button's clicks go to
        // whatever click handling the fragment has through its superclass.
        OnboardingTemplate template = new OnboardingTemplate.OnboardingTemplateBuilder()
                .title(getTitleText())
                .navigationIcon(R.drawable.ic_arrow_back)
                .navigationClickListener(backClickListener)
                .primaryButtonText(getString(R.string.button_save_uppercase))
                .primaryButtonClickListener(this)
                .build();
        templateView.bind(template);

        loadDevices();
    }

    private String getTitleText() {
        // Editing an existing group shows the home-devices text; creating a group shows the
        // add-a-group title.
        return hasGroup() ? getString(R.string.text_home_devices)
                : getString(R.string.group_add_a_group_title);
    }

    private void loadDevices() {
        // Devices are fetched by type first and then narrowed by the display filter before they
        // are sorted.
        List<DeviceContext> devices = new DeviceListDisplayFilter()
                .filter(AppController.getInstance().getDeviceManager().getDevicesByTypes(deviceTypes));
        // Sorted by section, then alias, as the section headers counted from the same list are placed.
        Collections.sort(devices, new DeviceContextComparator());
        // The items and the section headers are both built from the same sorted list, so each
        // header lines up with its devices.
        updateItems(toDeviceItems(devices), createAdapterItems(devices));

    }

    private List<DeviceItem> toDeviceItems(List<DeviceContext> devices) {
        List<DeviceItem> items = DeviceItem.wrapAll(devices);
        // Copies the wrapped items into a new ArrayList before the selected ones are marked.
        List<DeviceItem> devicePickerItems = new ArrayList<>(items);
        if (hasGroup()) {
            markSelectedDevices(devicePickerItems);
        }
        return devicePickerItems;
    }

    private List<SimpleSectionedRecyclerViewAdapter.SectionedItem> createAdapterItems(List<DeviceContext> devices) {
        DeviceSections builder = new DeviceSections(getResources());
        builder.countContexts(devices);
        return builder.getSections();
    }

    @Override
    protected AbstractPickerListAdapter createAdapter() {
        return new DevicePickerListAdapter(getContext(),
                false, R.layout.layout_group_device_picker_item);
    }

    public String getTagName() {
        return TAG;
    }

    /**
     * Enables every device whose id matches a group item id, ignoring case; for example, device id
     * "ab12" matches group item "AB12". Devices with no match keep the state they were wrapped
     * with.
     */
    private void markSelectedDevices(List<DeviceItem> deviceItems) {
        List<GroupItem> groupItems = deviceGroup.getItems();
        // A group with no items, or a null item list, marks nothing.
        if (groupItems == null || groupItems.isEmpty()) {
            return;
        }
        for (DeviceItem i : deviceItems) {
            for (GroupItem g : groupItems) {
                if (i.getDevice().getDeviceId().equalsIgnoreCase(g.getId())) {
                    i.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    public void showProgress(boolean show) {
        if (show) {
            ContentLoadingProgressDialogFragment.showLoadingWithIndicator((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG, true);
        } else {
            ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity)getActivity(), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    protected void submitSelection() {
        // Progress is shown up front only when editing; create mode shows nothing here.
        if (hasGroup()) {
            showProgress(true);
        }
        if (listAdapter.getSelectedItems().isEmpty()) {
            // In create mode an empty selection just returns, so the user stays on the picker.
            if (deviceGroup == null) {
                showProgress(false);
                return;
            }
            // Deletion runs only if the user taps the action in the bottom sheet, not when the
            // sheet is shown.
            View.OnClickListener deleteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupDevicePickerContract.GroupDevicePickerPresenter) getPresenter()).deleteGroup(deviceGroup);
                }
            };

            GroupActionMenuBottomSheet.newInstanceWithListener(deviceGroup.getId(),
                    GroupActionMenuBottomSheet.ActionType.EMPTY_GROUP,
                    deleteClickListener).show(getActivity().getSupportFragmentManager(),
                    GroupActionMenuBottomSheet.TAG);
            // Progress is hidden as soon as the sheet is shown, because nothing further happens
            // until the user acts on it.
            showProgress(false);
        } else {
            // Any non-empty selection, in either mode, is submitted by the base picker.
            super.submitSelection();
        }

    }

    private boolean hasGroup() {
        return deviceGroup != null;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While editing, the back arrow saves the selection instead of leaving; in create mode
            // it only navigates back.
            if (hasGroup()) {
                submitSelection();
            } else {
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
            }
        }
    };

    @Override
    public boolean handleBackPress() {
        // Every hardware back press is consumed. In create mode with nothing selected,
        // submitSelection returns at once, so the press leaves the screen as it is.
        submitSelection();
        return true;
    }

    @Override
    public void showConnectionError() {
        String message = getString(R.string.error_server_connection_failed);
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCloseRequested() {
        if (getActivity() != null) {
            // Restarts the home screen first and then finishes the current activity.
            HomeActivity.restart(getActivity());
            getActivity().finish();
        }
    }
}
