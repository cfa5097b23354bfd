/*
 * Lists the devices of six fixed type strings under section headers, as the detail screen behind
 * the router removal prompt. onViewCreated wires the back arrow and finds the RecyclerView.
 * setupList then builds AffectedDevicesAdapter from loadAffectedDeviceList, wraps it in a
 * BaseDeviceSectionedAdapter, and sets the sections that DeviceSections computes from the same
 * device list. The recycler view must be found before setupList runs, and adapter must exist
 * before buildSections reads from it.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.smartiotrouter;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AffectedDevicesFragment extends TPFragment {

    public static final String TAG = "AffectedDevicesFragment";

    /**
     * Assigned in onViewCreated; setupList depends on that assignment having happened first.
     */
    private RecyclerView recyclerView;

    private BaseDeviceSectionedAdapter sectionedAdapter;

    /**
     * Created once and kept on the fragment instance, so the device list is loaded only on the
     * first setupList call.
     */
    private AffectedDevicesAdapter adapter;

    /**
     * Counts the adapter's devices with DeviceSections and returns the section headers it derives.
     * A null list is counted as empty, so the helper is never passed null.
     */
    private List<SimpleSectionedRecyclerViewAdapter.SectionedItem> buildSections() {
        DeviceSections helper = new DeviceSections(getResources());
        List<DeviceContext> contexts = adapter.getDevices();
        if (contexts == null) {
            contexts = Collections.emptyList();
        }
        helper.countContexts(contexts);
        return helper.getSections();
    }

    private void setupList() {
        // Both adapters are reused if already built, so a recreated view shows the same devices
        // without asking the manager again.
        if (adapter == null) {
            adapter = new AffectedDevicesAdapter(getContext(), loadAffectedDeviceList());
        }

        if (sectionedAdapter == null) {
            sectionedAdapter = new BaseDeviceSectionedAdapter(getContext(), LayoutRes2.view_device_header_list_item, adapter);
        }

        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> items = buildSections();
        // The array is sized exactly to the list, so toArray fills it without allocating another.
        sectionedAdapter.setSections(items.toArray(new SimpleSectionedRecyclerViewAdapter.SectionedItem[items.size()]));

        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        // Also draws a divider under the final row.
        itemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static AffectedDevicesFragment newInstance() {
        AffectedDevicesFragment fragment = new AffectedDevicesFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    private List<DeviceContext> loadAffectedDeviceList() {
        // These are the same six type strings SRRemovePromptFragment counts for its tip text, so
        // that count matches the rows listed here.
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        deviceTypes.add("IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT");
        List<DeviceContext> contexts = AppController.getInstance().getDeviceManager().getDevicesByTypes(deviceTypes);
        // A null result becomes an empty list so the adapter's getItemCount can call size on it.
        if (contexts == null) {
            contexts = Collections.emptyList();
        }
        return contexts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_sr_remove_prompt_affected_devices, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back button and leaves this screen.
                getActivity().onBackPressed();
            }
        });

        recyclerView = view.findViewById(ViewIds.recycler_view);

        setupList();
    }
}
