/*
 * Shows the devices a widget can be bound to, limited by a list of device types and, optionally, a
 * list of capabilities passed in the fragment arguments as JSON. onCreate reads those lists;
 * onViewCreated either shows a sign-in prompt when logged out or loads devices. Devices are
 * filtered, sorted by alias, split into available and unavailable, and passed to the adapter
 * together with section headers that place the unavailable group last. When nothing matches, an
 * empty-state template chosen by device type is shown instead.
 */
package com.jaltatia.hellotp.appwidget.common.configure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.WelcomeLandingPageFragment;
import com.jaltatia.hellotp.discovery.DeviceAliasComparator;
import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter;
import com.jaltatia.hellotp.features.device.picker.DevicePickerListAdapter;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.picker.list.NoMvpAbstractPickerFragment;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.DeviceMatcherUtil;
import app.config.AppConfig;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import device.model.DeviceItem;
import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Device picker shown while configuring an app widget.
 */

public class AppWidgetDevicePickerFragment extends NoMvpAbstractPickerFragment<DeviceItem> {

    public static final String TAG = "AppWidgetDevicePickerFragment";
    /**
     * Types queried from AppDeviceUtils; filled with a default set when the arguments carry none.
     */
    private List<String> deviceTypeList;
    /**
     * Null means no capability filtering; when set, a device must match at least one entry to be
     * listed.
     */
    private List<String> capabilityList;
    private DeviceListDisplayFilter deviceFilter;
    /**
     * Created in onViewCreated; the sign-in and empty-state screens bind their templates to it, so
     * they must run after it is set.
     */
    private OnboardingTemplateView templateView;

    public static AppWidgetDevicePickerFragment newInstance(List<String> deviceTypeList) {
        return newInstance(deviceTypeList, null);
    }

    /**
     * A null list leaves its key out of the arguments, so the fragment later falls back to the
     * default types or to no capability filter.
     */
    public static AppWidgetDevicePickerFragment newInstance(List<String> deviceTypeList, List<String> capabilityList) {

        Bundle args = new Bundle();

        if (deviceTypeList != null) JsonExtras.putJsonBundle(args, "EXTRAS_DEVICE_TYPE_LIST",
                deviceTypeList.toArray(new String[0]));
        if (capabilityList != null) JsonExtras.putJsonBundle(args, "EXTRAS_CAPABILITY_LIST",
                capabilityList.toArray(new String[0]));

        AppWidgetDevicePickerFragment fragment = new AppWidgetDevicePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be built before onViewCreated, which uses it through loadDevices.
        deviceFilter = new DeviceFilterList();
        loadFilterLists();
    }

    private void loadFilterLists() {
        loadDeviceTypeList();
        loadCapabilityList();
    }

    private void loadDeviceTypeList() {

        // Arrays.asList gives a fixed-size list, so this branch's list cannot be added to, unlike
        // the default list below.
        String[] array = (String[]) JsonExtras.getJsonFromBundle(getArguments(), "EXTRAS_DEVICE_TYPE_LIST", String[].class);

        if (array != null) {
            // Load from arguments
            deviceTypeList = Arrays.asList(array);
        } else {
            deviceTypeList = new ArrayList<>();
            deviceTypeList.add("IOT.SMARTPLUGSWITCH");
            deviceTypeList.add("IOT.SMARTBULB");
            deviceTypeList.add("IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT");
            deviceTypeList.add("IOT.ROUTER.DEVICE_DIMMABLE_LIGHT");
            deviceTypeList.add("IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT");
            deviceTypeList.add("IOT.BRIVALOR.SMARTPLUG");
        }
    }

    private void loadCapabilityList() {

        String[] array = (String[]) JsonExtras.getJsonFromBundle(getArguments(), "EXTRAS_CAPABILITY_LIST", String[].class);

        if (array != null) {
            // Load from arguments
            capabilityList = Arrays.asList(array);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        templateView = new OnboardingTemplateView(view);
        // Logged-out users get the sign-in screen only; no device query runs.
        if (!AppConfig.getOrCreateInstance(getContext()).isLoggedIn()) {
            setListHidden(true);
            showSignInRequired();
            return;
        }

        // The done button reports to this fragment, which acts as the click listener.
        OnboardingTemplate template = new OnboardingTemplate
                .OnboardingTemplateBuilder()
                .title(getString(R.string.device_picker_title))
                .primaryButtonText(getString(R.string.button_done_uppercase))
                .primaryButtonClickListener(this)
                .build();
        templateView.bind(template);

        loadDevices();
    }

    private void showSignInRequired() {
        OnboardingTemplate template = new OnboardingTemplate
                .OnboardingTemplateBuilder()
                .title(getString(R.string.app_widget_sign_in_required_title))
                .primaryButtonText(getString(R.string.button_go_to_kasa))
                .description(getString(R.string.app_widget_sign_in_required_text))
                .setArtwork(R.drawable.app_widget_sign_in_required_artwork)
                .primaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Opens the credentials flow and closes the configure activity, which then
                        // ends with the cancelled result set at its start.
                        Intent intent = CredentialsActivity.createIntent(getActivity(), WelcomeLandingPageFragment.class, false);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .build();
        templateView.bind(template);
    }

    private void loadDevices() {
        List<DeviceContext> available = new ArrayList<>();
        List<DeviceContext> unavailable = new ArrayList<>();
        sanitizeDevices2(available, unavailable);

        // Both lists empty means no device of the requested types passed the filter.
        if (available.isEmpty() && unavailable.isEmpty()) {
            setListHidden(true);
            showEmptyState();
            return;
        }

        // Items and section headers are built from the same two lists in the same order, available
        // first, so header positions line up with items.
        updateItems(toPickerDevices(available, unavailable), buildDeviceItems(available, unavailable));
    }

    private void showEmptyState() {
        // Checked before the camera branch, so the default type list, which holds
        // IOT.SMARTPLUGSWITCH, always gets this template. If the list has neither type, no
        // template is bound and only the hidden list remains.
        if (deviceTypeList.contains("IOT.SMARTPLUGSWITCH")) {
            OnboardingTemplate template = new OnboardingTemplate
                    .OnboardingTemplateBuilder()
                    .title(getString(R.string.device_picker_title))
                    .primaryButtonText(getString(R.string.button_done_uppercase))
                    .description(getString(R.string.app_widget_configure_device_empty_text))
                    .setArtwork(R.drawable.app_widget_configure_empty_device_illustration)
                    .primaryButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().finish();
                        }
                    })
                    .build();
            templateView.bind(template);
        } else if (deviceTypeList.contains("IOT.IPCAMERA")) {
            OnboardingTemplate template = new OnboardingTemplate
                    .OnboardingTemplateBuilder()
                    .title(getString(R.string.android_widget_camera_picker_empty_title))
                    .primaryButtonText(getString(R.string.button_done_uppercase))
                    .description(getString(R.string.android_widget_camera_picker_empty_text))
                    .setArtwork(R.drawable.graphic_camera_empty)
                    .primaryButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().finish();
                        }
                    })
                    .build();
            templateView.bind(template);
        }
    }

    /**
     * The filter sorts by alias before partitioning, and partitioning keeps that order, so each
     * output list stays alias-sorted.
     */
    private void sanitizeDevices2(List<DeviceContext> available, List<DeviceContext> unavailable) {
        final List<DeviceContext> devicesToFilter =
                AppDeviceUtils.getDevicesByTypes(deviceTypeList);
        final List<DeviceContext> filteredDevices =
                deviceFilter.filter(devicesToFilter);

        Logger2.debug(TAG, "sanitizeDevices() -  count: " + filteredDevices.size());

        for (DeviceContext device : filteredDevices) {
            boolean isAvailable = isDeviceAvailable(device);
            Logger2.debug(TAG, "sanitizeDevices() device: " + device.getDeviceAlias() + " isAvailable: " + isAvailable);
            if (isAvailable) {
                available.add(device);
            } else {
                unavailable.add(device);
            }
        }
    }

    private boolean isDeviceAvailable(DeviceContext device) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        // A null cloud-binding flag counts as unbound. The login check repeats the one in
        // onViewCreated, so here availability mostly comes down to cloud binding.
        return Utils.valueOrDefault(device.isBoundToCloud(), false) && appConfig.isLoggedIn();
    }

    private List<DeviceItem> toPickerDevices(List<DeviceContext> availableDevices, List<DeviceContext> unavailableDevices) {
        // Available devices come first and keep their default state; unavailable ones are appended
        // and flagged, matching the section layout built below.
        List<DeviceItem> entries = new ArrayList<>(DeviceItem.wrapAll(availableDevices));

        for (DeviceContext context : unavailableDevices) {
            DeviceItem entry = DeviceItem.wrap(context);
            entry.setAvailable(false);
            entries.add(entry);
        }

        return entries;
    }

    private List<SimpleSectionedRecyclerViewAdapter.SectionedItem> buildDeviceItems(List<DeviceContext> availableDevices, List<DeviceContext> unavailableDevices) {
        // Sections come from the available devices only; the unavailable header is added
        // separately afterwards.
        DeviceSections itemBuilder = new DeviceSections(getResources());
        itemBuilder.countContexts(availableDevices);

        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> adapterItems = itemBuilder.getSections();

        if (unavailableDevices.isEmpty()) {
            return adapterItems; // no items need to be added
        }

        int count = 0;
        String label;
        // With no available sections, the unavailable header goes at position 0, heading the whole
        // list.
        if (adapterItems.isEmpty()) {
            label = getString(R.string.text_unavailable_upper_case);
            adapterItems.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(count, label));
        } else {
            SimpleSectionedRecyclerViewAdapter.SectionedItem prevAdapterItem = adapterItems.get(adapterItems.size() - 1);
            // The two steps cancel out, so count always equals the number of available devices:
            // with a last section count of 2 and 5 available devices, sizeDiff is 3 and count is
            // 5, placing the header right after the available items.
            int sizeDiff = availableDevices.size() - prevAdapterItem.getCount();
            count = prevAdapterItem.getCount() + sizeDiff;
            label = getString(R.string.text_unavailable_upper_case);
            adapterItems.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(count, label));
        }

        return adapterItems;
    }

    @Override
    protected AbstractPickerListAdapter createAdapter() {
        return new DevicePickerListAdapter(getContext(), true, 0);
    }

    /**
     * Adds a capability check to the parent's exclusion rules and sorts the kept devices by alias.
     */
    private class DeviceFilterList extends DeviceListDisplayFilter {

        @Override
        public boolean excludeDevice(DeviceContext device) {
            if (super.excludeDevice(device)) {
                return true;
            }
            if (capabilityList != null) {
                // A device with no match for any listed capability is excluded.
                if (DeviceMatcherUtil.findMatch(device, capabilityList) == null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<DeviceContext> filter(List<DeviceContext> devices) {
            devices = super.filter(devices);

            // Sorts, in place, the list that the parent filter returned.
            Collections.sort(devices, new DeviceAliasComparator());
            return devices;
        }
    }

}
