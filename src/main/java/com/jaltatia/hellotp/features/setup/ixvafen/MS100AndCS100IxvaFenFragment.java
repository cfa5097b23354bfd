/*
 * Sensor guide for models that have their own page list. newInstance stores the device type under
 * the parent's argument key and the model under this class's key. onCreateView lets
 * IxvaFenFragment read the arguments and build its pager, then this class's initPager swaps in an
 * adapter over the model-specific list.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;
import com.jaltatia.hellotp.model.DeviceType;

import java.util.List;

public class MS100AndCS100IxvaFenFragment extends IxvaFenFragment {

    /**
     * The class's simple name plus a suffix keeps this key distinct from the parent's
     * IxvaFenFragment_ keys.
     */
    private static final String extraDeviceModelKey = MS100AndCS100IxvaFenFragment.class.getSimpleName() + "_EXTRA_DEVICE_MODEL";


    private void initPager() {
        List items;
        String deviceModel = this.getDeviceModel();
        if(TextUtils.isEmpty(deviceModel)) {
            items = DeviceInstallItemResolver.getInstallItems(deviceType);
        }
        else {
            items = DeviceInstallItemResolver.getInstallItemsForModel(deviceType, deviceModel);
        }

        // A null list leaves the parent's adapter in place; startFromEnd is applied again to the
        // new list, so three items open on index 2.
        if(items != null) {
            viewPager.setAdapter(createPagerAdapter(getActivity(), items));
            if(startFromEnd) {
                this.viewPager.setCurrentItem(items.size() - 1);
            }

        }
    }

    private String getDeviceModel() {
        BaseBundle arguments = getArguments();
        // No arguments or no model key returns "", which initPager treats like a missing model.
        if(arguments == null) {
            return "";
        }
        String modelkey = MS100AndCS100IxvaFenFragment.extraDeviceModelKey;
        if(!arguments.containsKey(modelkey)) {
            return "";
        }

        return arguments.getString(modelkey);
    }

    public static MS100AndCS100IxvaFenFragment newInstance(DeviceType deviceType, String model) {
        MS100AndCS100IxvaFenFragment fragment = new MS100AndCS100IxvaFenFragment();
        Bundle args = new Bundle();
        args.putSerializable("IxvaFenFragment_deviceType", deviceType);
        // The type goes under the parent's key so IxvaFenFragment.onCreateView reads it too.
        args.putString(extraDeviceModelKey, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        this.initPager();
        return v;
    }
}
