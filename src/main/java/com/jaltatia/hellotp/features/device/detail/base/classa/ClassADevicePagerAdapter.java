/*
 * Supplies one detail fragment per child device of a ClassA parent to a ViewPager, using a child
 * list that the activity replaces on each refresh. The page count comes from the parent's
 * ClassADeviceState, not from the list size. Item ids are hashes of child device ids, and
 * getItemPosition finds a fragment's child by device id in the current list, so a child that moved
 * keeps its fragment and a child that vanished loses it.
 */
package com.jaltatia.hellotp.features.device.detail.base.classa;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.UpdatableFragmentStatePagerAdapter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;

import app.devicedetail.DeviceDetailFragmentFactory;
import app.device.util.DeviceUtils;

import java.util.List;

public class ClassADevicePagerAdapter extends UpdatableFragmentStatePagerAdapter {
    private static final String TAG = ClassADevicePagerAdapter.class.getSimpleName();
    /**
     * Page count used when the parent has no ClassADeviceState or that state has no child count.
     */
    private static final int DEFAULT_CHILDREN_COUNT = 2;
    private DeviceContext deviceContext;
    private List childDevices;

    public ClassADevicePagerAdapter(FragmentManager fm, DeviceContext parent, List children) {
        super(fm);
        this.deviceContext = parent;
        this.childDevices = children;
    }

    /**
     * Rolling hash over the id's characters, starting from a fixed seed: for "AB" it is
     * 31*(31*seed+'A')+'B'; long overflow wraps. The same id always gives the same item id.
     */
    private long hashDeviceId(String deviceId) {
        long h = 98764321261L;
        int l = deviceId.length();
        char[] chars = deviceId.toCharArray();
        for (int i = 0; i < l; i++) {
            h = 31 * h + chars[i];
        }
        return h;
    }

    public void setChildDevices(List childDevices) {
        this.childDevices = childDevices;
    }

    @Override
    public int getCount() {
        ClassADeviceState state = (ClassADeviceState) DeviceUtils.getStateOfClass(deviceContext, ClassADeviceState.class);
        // Because the count does not follow the list size, getItem can be asked for an index the
        // list lacks; that case is caught and returns null.
        return state == null || state.getNumChildren() == null
                ? DEFAULT_CHILDREN_COUNT
                : state.getNumChildren();
    }

    @Override
    public Fragment getItem(int idx) {
        try {
            // A null or empty child list gives a null fragment for every index.
            if (childDevices == null || childDevices.isEmpty()) {
                return null;
            }

            DeviceContext deviceContext = (DeviceContext) childDevices.get(idx);
            Bundle bundle = new Bundle();
            // The page index is passed to the fragment as its slot index.
            bundle.putInt("EXTRA_KEY_SLOT_INDEX", idx);
            return DeviceDetailFragmentFactory.getDetailFragment(deviceContext, bundle);
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for an empty or null list or an index past its end.
        if (childDevices == null || childDevices.isEmpty() || position >= childDevices.size()) {
            return -1;
        }

        DeviceContext deviceContext = (DeviceContext) childDevices.get(position);
        long id = hashDeviceId(deviceContext.getDeviceId());

        AppLog.debug(TAG, "getItemId - position: " + position + " id: " + id);
        return id;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;

        if (fragment == null) {
            return POSITION_NONE;
        }

        // The child's device id is read from the fragment's arguments.
        Bundle arguments = fragment.getArguments();
        String deviceId = arguments.getString("EXTRA_KEY_DEVICE_ID");
        // A fragment without a device id is kept at its position.
        if (TextUtils.isEmpty(deviceId)) {
            return POSITION_UNCHANGED;
        }

        if (childDevices == null || childDevices.isEmpty()) {
            return POSITION_UNCHANGED;
        }

        for (int i = 0; i < childDevices.size(); i++) {
            DeviceContext child = (DeviceContext) childDevices.get(i);

            // The object is still present in the array but could be placed in a new position
            if (deviceId.equalsIgnoreCase(child.getDeviceId())) {
                // Rewrites the fragment's slot index in place, so it matches the child's new page
                // before the position is returned.
                arguments.putInt("EXTRA_KEY_SLOT_INDEX", i);
                return i;
            }
        }

        // The object has been removed or replaced with a different object.
        return POSITION_NONE;
    }
}
