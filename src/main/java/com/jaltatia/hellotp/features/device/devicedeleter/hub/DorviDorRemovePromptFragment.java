/*
 * Hub removal prompt that, besides choosing its layout, fills a RecyclerView with the hub's child
 * devices once the view exists. buildHubItems asks the device manager for the children of the
 * inherited device field. It turns each child into a NameCodePair of its alias and its 1-based
 * position, and DorviDorDeleteListAdapter then shows these rows with dividers.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.hub;

import app.core.AppController;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.devicedeleter.AbstractRemoveDevicePromptFragment;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.pair.NameCodePair;

public class DorviDorRemovePromptFragment extends AbstractRemoveDevicePromptFragment {
    public final static String TAG = "DorviDorRemovePromptFragment";

    public static DorviDorRemovePromptFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        DorviDorRemovePromptFragment fragment = new DorviDorRemovePromptFragment();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_hub_remove_prompt;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling super first keeps the base class's view setup ahead of building the list.
        super.onViewCreated(view, savedInstanceState);
        RecyclerView cameraRecyclerView = view.findViewById(ViewIds.camera_recycler_view);
        List<NameCodePair> cameraList = buildHubItems();
        DorviDorDeleteListAdapter adapter = new DorviDorDeleteListAdapter(cameraList);
        cameraRecyclerView.setAdapter(adapter);
        // A new adapter and decoration are attached each time the view is created, so the list
        // shows the child devices the manager reports at that moment.
        cameraRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    }

    /**
     * Returns an empty list when device is null or when the manager returns null or no children.
     * The immutable empty list is enough because the adapter only reads it.
     */
    private List<NameCodePair> buildHubItems() {
        if (device == null) {
            return Collections.emptyList();
        } else {

            List<DeviceContext> cameraList = AppController.getInstance().getDeviceManager().getChildDevices(device);
            if (cameraList == null || cameraList.isEmpty()) {
                return Collections.emptyList();
            } else {
                List<NameCodePair> childList = new ArrayList<NameCodePair>();
                for (int i = 0; i < cameraList.size(); i++) {
                    DeviceContext camera = cameraList.get(i);
                    // Position i becomes number i + 1, so three children are numbered 1, 2 and 3
                    // in the order the manager returns them; the number comes from that order, not
                    // from anything stored on the device.
                    childList.add(new NameCodePair(camera.getDeviceAlias(), i + 1));
                }
                return childList;
            }
        }
    }
}
