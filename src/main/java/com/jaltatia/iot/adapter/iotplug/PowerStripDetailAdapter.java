package com.jaltatia.iot.adapter.iotplug;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jaltatia.iot.devices.powerstrip.view.PowerStripChildBulbFragment;
import com.jaltatia.iot.kasadevices.powerstrip.view.PowerStripChildPlugFragmentKasaUi;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one fragment page per strip child, a bulb page for bulbs and a plug page for everything
 * else.
 */
public class PowerStripDetailAdapter extends FragmentStateAdapter {
    private final List<BaseALIoTDevice> devices = new ArrayList<>();

    public PowerStripDetailAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        BaseALIoTDevice device = devices.get(position);
        if (device.isBulb()) {
            // Both the device MD5 and the original device MD5 are passed so the page can tell
            // which device it belongs to.
            return PowerStripChildBulbFragment.newInstance(device.getDeviceIdMD5(), device.getOriginalDeviceIdMD5());
        } else {
            return PowerStripChildPlugFragmentKasaUi.Companion.newInstance(device.getDeviceIdMD5(), device.getOriginalDeviceIdMD5());
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * The argument must not be null. The contents are copied, and a full reset tells the pager to
     * rebuild its pages.
     */
    public void setDevices(List devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }
}
