/*
 * Shows a two-column grid of device types a user can add, choosing between two fixed lists of 16
 * entries depending on whether a saved device has type "IOT.ROUTER". After inflation,
 * onFinishInflate looks up the RecyclerView child, and every later attach to the window or call to
 * refresh rebuilds the list, adapter, spacing decoration and layout manager on it. The built list
 * is kept in a field, so getViewModels returns the same objects the adapter was given.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gc.materialdesign.utils.Utils;
import com.jaltatia.hellotp.android.TPApplication;
import itemclick.RecyclerItemClickHelper;
import com.jaltatia.hellotp.ui.adapter.decoration.SpacingItemDecoration;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class AddDevicesGridView extends FrameLayout{

    private RecyclerView recyclerView;
    /**
     * List last handed to the adapter; null until the first setup, then replaced on each rebuild
     * rather than changed in place.
     */
    List<AddDeviceViewModel> viewModels;
    private AddDeviceAdapter adapter;
    /**
     * Kept so the next rebuild can remove it; otherwise each refresh would add one more spacing
     * decoration and the gaps would grow.
     */
    private SpacingItemDecoration spacingDecoration;

    public AddDevicesGridView(Context context) {
        super(context);
    }

    public AddDevicesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddDevicesGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AddDevicesGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs recyclerView set by onFinishInflate first. With 16 entries and 2 columns the grid has
     * 8 rows.
     */
    private void setupRecyclerView(){
        viewModels = buildViewModels();
        adapter = new AddDeviceAdapter(viewModels);
        recyclerView.setAdapter(adapter);
        // One density-independent pixel converted to pixels for the current screen, used as the
        // gap between cells.
        int space = Utils.dpToPx(1, getResources());
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new SpacingItemDecoration(space);
        recyclerView.addItemDecoration(spacingDecoration);
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(glm);

    }

    /**
     * With a router saved, the plain router entry is dropped and a configured-router entry appears
     * after the range extender, and both sensors use their enabled types; without one, the router
     * entry comes first and the sensors use their disabled types.
     */
    private List<AddDeviceViewModel> buildViewModels() {
        List<AddDeviceViewModel> viewModels;
        if(hasIxlaDex()){
            viewModels = getViewModelWithIxlaDex();
        }else {
            viewModels = getViewModelWithoutIxlaDex();
        }
        return viewModels;
    }

    /**
     * Returns false when there is no context or no saved device matches; the first match ends the
     * loop early.
     */
    private boolean hasIxlaDex(){
        if(getContext() != null) {
            TPApplication app = (TPApplication) getContext().getApplicationContext();
            List<DeviceContext> deviceContexts = app.a().getSavedDevices();
            for (DeviceContext deviceContext : deviceContexts) {
                // Calling equals on the literal means a device whose type is null simply fails the
                // match.
                if ("IOT.ROUTER".equals(deviceContext.getDeviceType())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<AddDeviceViewModel> getViewModelWithIxlaDex(){
        List<AddDeviceViewModel> viewModels = new ArrayList<>();
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_IP_CAMERA));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_BULB));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG_MINI));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_POWER_STRIP));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_SWITCH));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES_WIRE));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_EXTENDER_SMART_PLUG));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_RANGE_EXTENDER));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_ROUTER_CONFIGURED));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_ENABLED));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_MOTION_SENSOR_100_ENABLED));
        return viewModels;
    }

    /**
     * Same entries in the same order as the list above, apart from the router entry's type and
     * place and the sensors' disabled types.
     */
    private List<AddDeviceViewModel> getViewModelWithoutIxlaDex(){
        List<AddDeviceViewModel> viewModels = new ArrayList<>();
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_ROUTER));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_IP_CAMERA));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_BULB));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG_MINI));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_POWER_STRIP));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_SWITCH));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES_WIRE));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_EXTENDER_SMART_PLUG));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_RANGE_EXTENDER));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_DISABLED));
        viewModels.add(AddDeviceViewModel.create(AddDeviceViewType.DEVICE_MOTION_SENSOR_100_DISABLED));
        return viewModels;
    }

    /**
     * Uses the current recyclerView, so call it only after inflation has set that field.
     */
    public RecyclerItemClickHelper getTouchHelper(){
        return RecyclerItemClickHelper.addTo(recyclerView);
    }

    /**
     * Replaces the adapter, decoration and layout manager with new ones.
     */
    public void refresh(){
       setupRecyclerView();
    }

    /**
     * Returns null if the view has not yet been attached or refreshed.
     */
    public List<AddDeviceViewModel> getViewModels(){
        return viewModels;
    }


    @Override
    protected void onAttachedToWindow() {
        // In the layout editor's preview it returns before any setup, so the cast to TPApplication
        // and the saved-device lookup never run there.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        // Rebuilding on each attach means a view that is detached and attached again shows a list
        // recomputed from the devices saved at that time.
        setupRecyclerView();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the RecyclerView among the inflated children; setupRecyclerView, refresh and
        // getTouchHelper depend on this field being set.
        recyclerView = (RecyclerView) this.findViewById(R.id.content_view);
    }
}
