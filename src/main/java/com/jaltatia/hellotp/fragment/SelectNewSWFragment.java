/*
 * Lists the access points that match the fragment's device type. The title and both description
 * lines are built from the type's display string. An optional device model from the fragment
 * arguments narrows findMatchingAps, and each row shows an AP's SSID and BSSID.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Objects;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.common.APInfo;

import app.core.AppController;
import app.presenter.BaseListAdapter;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.List;

public class SelectNewSWFragment extends TPFragment {

    /**
     * Read by setupUi and by every row; setupUi calls getDisplayString on it, so a null type
     * throws during onCreateView.
     */
    private DeviceType deviceType;

    public interface SwitchSetupListener {

    }

    /**
     * Each of the three texts is produced by String.format with the type's display string filling
     * its placeholder, and the close drawable replaces the up indicator.
     */
    private void setupUi() {
        ((TPActivity) getActivity()).getSupportActionBar().show();
        ((TPActivity) getActivity()).getSupportActionBar().setTitle(String.format(getString(StringIds.select_new_device_title),
                deviceType.getDisplayString(getActivity())));
        ((TPActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(DrawableIds.close);

        ((TextView) rootView.findViewById(ViewIds.select_new_sp_desc1))
                .setText(String.format(getString(StringIds.select_new_device_message1),
                        deviceType.getDisplayString(getActivity())));

        ((TextView) rootView.findViewById(ViewIds.select_new_sp_desc2))
                .setText(String.format(getString(StringIds.select_new_device_message2),
                        deviceType.getDisplayString(getActivity())));

        ListView apList = (ListView) rootView.findViewById(ViewIds.listview);
        String deviceModel = "";
        // A missing arguments bundle or model key leaves the model empty for the lookup.
        if (getArguments() != null && getArguments().containsKey("SoftAPSetupActivity.EXTRA_DEVICE_MODEL")) {
            deviceModel = getArguments().getString("SoftAPSetupActivity.EXTRA_DEVICE_MODEL");
        }

        List<APInfo> list = app.getAppManager().findMatchingAps(deviceType, deviceModel);
        apList.setAdapter(new SwitchApAdapter(list));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = AppController.getInstance();
        // Throws NullPointerException when attached with a null activity; the activity itself is
        // not kept.
        Objects.requireNonNull(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any existing items so only menu_empty's contents remain.
        menu.clear();
        inflater.inflate(MenuIds.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View selectNewSWFragmentView = inflater.inflate(LayoutRes2.fragment_select_new_sp, container, false);
        rootView = selectNewSWFragmentView;

        setupUi();

        return selectNewSWFragmentView;
    }

    private class SwitchApAdapter extends BaseListAdapter {
        public SwitchApAdapter(List list) {
            super(list);
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            final APInfo apInfo = (APInfo) getItem(position);

            // A new row is inflated only when the list has none to recycle; the SSID and BSSID are
            // rebound every time.
            if (v == null) {
                v = ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(LayoutRes2.view_new_sp_item, parent, false);
            }

            ((TextView) v.findViewById(ViewIds.sp_name)).setText(apInfo.getSSID());
            ((TextView) v.findViewById(ViewIds.sp_mac)).setText(apInfo.getBSSID());
            // Only SMART_SWITCH swaps in the gray switch icon; other types keep the layout's icon.
            // The type is the same for every row, so a recycled view never carries a different
            // icon.
            if (deviceType == DeviceType.SMART_SWITCH) {
                ((ImageView) v.findViewById(ViewIds.sp_icon)).setImageResource(DrawableIds.icon_sw_gray);
            }
            v.findViewById(ViewIds.choose_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No setup listener is ever attached to this fragment.
                    throw new NullPointerException();
                }
            });

            return v;
        }
    }
}
