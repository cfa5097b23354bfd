/*
 * Supplies one page fragment per power strip child device to a ViewPager2: a bulb fragment for
 * bulbs and a plug fragment otherwise, each given the device's two MD5 ids. Stable item ids come
 * from idFor. FragmentStateAdapter uses them through getItemId and containsItem to decide which
 * fragments to keep or drop after setDevices.
 */
package com.jaltatia.iot.adapter.iotplug;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jaltatia.iot.devices.powerstrip.view.PowerStripChildBulbFragment;
import com.jaltatia.iot.kasadevices.powerstrip.view.PowerStripChildPlugFragmentKasaUi;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerStripDetailAdapter extends FragmentStateAdapter {
    private final List<BaseALIoTDevice> devices = new ArrayList<>();
    /**
     * Maps a device key to its id; the map is never cleared, so a device keeps its id across
     * setDevices calls.
     */
    private final Map<String, Long> itemIds = new HashMap<>();

    public PowerStripDetailAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        BaseALIoTDevice device = devices.get(position);
        if (device.isBulb()) {
            return PowerStripChildBulbFragment.newInstance(device.getDeviceIdMD5(), device.getOriginalDeviceIdMD5());
        } else {
            return PowerStripChildPlugFragmentKasaUi.Companion.newInstance(device.getDeviceIdMD5(), device.getOriginalDeviceIdMD5());
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        return idFor(devices.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan; ids of devices that are no longer in the list return false, so their
        // fragments can be removed.
        for (BaseALIoTDevice device : devices) {
            if (idFor(device) == itemId) {
                return true;
            }
        }
        return false;
    }

    private long idFor(BaseALIoTDevice device) {
        // The key joins both MD5 ids and the bulb flag. A new key gets the current map size as its
        // id, so the first two devices seen get 0 and 1 and a later new one gets 2. Two devices
        // with the same key share one id.
        String key = device.getDeviceIdMD5() + "|" + device.getOriginalDeviceIdMD5() + "|" + device.isBulb();
        Long id = itemIds.get(key);
        if (id == null) {
            id = (long) itemIds.size();
            itemIds.put(key, id);
        }
        return id;
    }

    public void setDevices(List devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }
}
