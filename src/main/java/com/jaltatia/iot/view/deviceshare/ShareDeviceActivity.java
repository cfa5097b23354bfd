/*
 * Splits the owner's devices into a shared and an unshared list and shows them as two stacked
 * RecyclerViews. Both adapters hold this activity's own list objects, so applyDevices refills
 * those lists in place and then notifies the adapters. A shared row opens its share users by the
 * device's md5 id, and stopping sharing sends the device's full user list to updateShareUsers. An
 * unshared row opens AddShareDeviceActivity with just that device. A failed update shows a generic
 * tip.
 */
package com.jaltatia.iot.view.deviceshare;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.deviceshare.DeviceShareOwnerSharedAdapter;
import com.jaltatia.iot.adapter.deviceshare.DeviceShareOwnerUnsharedAdapter;
import com.jaltatia.iot.viewmodel.deviceshare.DeviceShareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.category.ItemClickListener;

/**
 * The owner's devices, those already shared and those not shared yet. A shared device opens its
 * share users; an unshared one opens the add-share screen. No layout of the tree fits, so the
 * two lists are built here.
 */
public class ShareDeviceActivity extends BaseActivity implements DeviceShareOwnerSharedAdapter.SharedItemListener {
    private DeviceShareViewModel viewModel;
    /**
     * The adapters were given these exact lists; replacing them instead of clearing them would
     * leave the adapters showing the old ones.
     */
    private final List<BaseALIoTDevice> sharedDevices = new ArrayList<>();
    private final List<BaseALIoTDevice> unsharedDevices = new ArrayList<>();
    private DeviceShareOwnerSharedAdapter sharedAdapter;
    private DeviceShareOwnerUnsharedAdapter unsharedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DeviceShareViewModel.class);

        sharedAdapter = new DeviceShareOwnerSharedAdapter(this, sharedDevices);
        sharedAdapter.setListener(this);
        unsharedAdapter = new DeviceShareOwnerUnsharedAdapter(this, unsharedDevices);
        unsharedAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                List<BaseALIoTDevice> devices = new ArrayList<>();
                // pos indexes unsharedDevices, the same list the unshared adapter shows.
                devices.add(unsharedDevices.get(pos));
                AddShareDeviceActivity.start(ShareDeviceActivity.this, devices);
            }
        });
        // The shared list sits above the unshared one in a vertical LinearLayout.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(createList(sharedAdapter));
        content.addView(createList(unsharedAdapter));
        setContentView(content);

        // Each device list the view model publishes splits both lists again.
        viewModel.getDeviceList().observe(this, this::applyDevices);
        // Only failures are shown, and a null result counts as one; on success the loading dialog
        // just closes, and the lists change only when a new device list arrives.
        viewModel.getUpdateUsersResult().observe(this, apiResult -> {
            DialogUtils.dismissLoadingDialog();
            if (apiResult == null || apiResult.getCode() != 0) {
                DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
            }
        });
    }

    private RecyclerView createList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * A device counts as shared when it has a user besides its owner, the count the shared list
     * shows.
     */
    private void applyDevices(List<BaseALIoTDevice> devices) {
        sharedDevices.clear();
        unsharedDevices.clear();
        if (devices != null) {
            for (BaseALIoTDevice device : devices) {
                // Devices without a thing or cloud device are left out of both lists.
                if (!device.isHasThingOrCloudDevice()) {
                    continue;
                }
                List<TCDeviceUserInfoBean> users = device.getDeviceManagerInfo() != null
                        ? device.getDeviceManagerInfo().getUserInfo() : null;
                // Example: users [owner, guest] has size 2, so the device is shared; a single
                // user, an empty list or no manager info leaves it unshared.
                if (users != null && users.size() > 1) {
                    sharedDevices.add(device);
                } else {
                    unsharedDevices.add(device);
                }
            }
        }
        // Both lists were rebuilt, so every row of both is redrawn.
        sharedAdapter.notifyDataSetChanged();
        unsharedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View rootView, int index) {
        // index comes from the shared adapter and indexes sharedDevices.
        ShareDeviceUserListActivity.start(this, sharedDevices.get(index).getDeviceIdMD5());
    }

    /**
     * Stops sharing by removing every user of the device, as the share user list does.
     */
    @Override
    public void onStopSharing(View rootView, int index) {
        BaseALIoTDevice device = sharedDevices.get(index);
        List<String> usernameList = new ArrayList<>();
        // A device reaches sharedDevices only with manager info and more than one user, so both
        // were present when the lists were split.
        for (TCDeviceUserInfoBean user : device.getDeviceManagerInfo().getUserInfo()) {
            usernameList.add(user.getCloudUserName());
        }
        DialogUtils.showLoading(this);
        // The update takes the plain device id, not its md5, along with the device's sub-device
        // flag.
        viewModel.updateShareUsers(device.getDeviceId(), usernameList, device.isTapoSubDevice());
    }
}
