/*
 * Lists the access points that match a chosen device type so the user can pick one to set up. The
 * type given through setDeviceType drives the title, the two description lines and the row icon.
 * An optional device model from the fragment arguments narrows the lookup in findMatchingAps. Each
 * row shows an AP's SSID and BSSID, and its choose button hands that APInfo to the host activity,
 * which onAttach requires to implement OnApChosenListener.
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

import app.core.AppController;
import app.presenter.BaseListAdapter;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.common.APInfo;

import java.util.List;

public class SelectNewDeviceFragment extends TPFragment {

    /**
     * Set in onAttach from the host activity; each row's choose button calls it directly.
     */
    private SelectNewDeviceFragment.OnApChosenListener listener = null;
    private DeviceType deviceType;
    /**
     * Created at the end of setupUi and read by getIconResId each time a row is bound.
     */
    private DeviceImageResolver imageResolver;

    public interface OnApChosenListener {
        public void onApChosen(APInfo apInfo);
    }

    /**
     * Gives the singular name that fills the title's placeholder. A type not in the switch leaves
     * the result empty, and a null type throws NullPointerException at the switch.
     */
    private String getDeviceName(DeviceType deviceType) {
        String deviceName = "";
        switch (deviceType) {
            case SMART_PLUG:
                deviceName = getResources().getString(StringIds.smart_plug);
                break;
            case SMART_BULB:
                deviceName = getResources().getString(StringIds.smart_bulb);
                break;
            case EXTENDER_SMART_PLUG:
                deviceName = getResources().getString(StringIds.smart_extender);
                break;
            case SMART_PLUG_MINI:
                deviceName = getResources().getString(StringIds.smart_plug_mini);
                break;
            case IP_CAMERA:
                deviceName = getString(StringIds.ip_camera);
                break;
            default:
                break;
        }

        return deviceName;
    }

    /**
     * Covers the same five types as getDeviceName and gives the plural used in the first
     * description line; any other type returns an empty string.
     */
    private String getDevicePluralName(DeviceType deviceType) {
        String devicePluralName = "";
        switch (deviceType) {
            case SMART_PLUG:
                devicePluralName = getResources().getString(StringIds.smart_plugs);
                break;
            case SMART_BULB:
                devicePluralName = getResources().getString(StringIds.smart_bulbs);
                break;
            case EXTENDER_SMART_PLUG:
                devicePluralName = getResources().getString(StringIds.smart_extenders);
                break;
            case SMART_PLUG_MINI:
                devicePluralName = getResources().getString(StringIds.smart_plug_minis);
                break;
            case IP_CAMERA:
                devicePluralName = getResources().getString(StringIds.ip_cameras);
                break;
            default:
                break;
        }

        return devicePluralName;
    }

    /**
     * Gives the possessive form used in the second description line, with the same empty-string
     * fallback for unlisted types.
     */
    private String getDevicePossessiveName(DeviceType deviceType) {
        String possessiveName = "";
        switch (deviceType) {
            case SMART_PLUG:
                possessiveName = getResources().getString(StringIds.smart_plug_possessive);
                break;
            case SMART_BULB:
                possessiveName = getResources().getString(StringIds.smart_bulb_possessive);
                break;
            case EXTENDER_SMART_PLUG:
                possessiveName = getResources().getString(StringIds.smart_extender_possessive);
                break;
            case SMART_PLUG_MINI:
                possessiveName = getResources().getString(StringIds.smart_plug_mini_possessive);
                break;
            case IP_CAMERA:
                possessiveName = getString(StringIds.ip_camera_possessive);
                break;
            default:
                break;
        }

        return possessiveName;
    }

    /**
     * Sets the action bar to show the formatted title, with the close drawable in place of the up
     * arrow. It then loads the matching APs into the list and fills both description lines.
     */
    private void setupUi() {

        final String title = getResources().getString(StringIds.select_new_device_title, getDeviceName(deviceType));
        final String message1 = getResources().getString(StringIds.select_new_device_message1, getDevicePluralName(deviceType));
        final String message2 = getResources().getString(StringIds.select_new_device_message2, getDevicePossessiveName(deviceType));

        ((TPActivity) getActivity()).getSupportActionBar().show();
        ((TPActivity) getActivity()).getSupportActionBar().setTitle(title);
        ((TPActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TPActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(DrawableIds.close);

        ListView apList = (ListView) rootView.findViewById(ViewIds.listview);
        String deviceModel = "";
        // When there are no arguments or the model key is missing, an empty model is passed to
        // findMatchingAps.
        if (getArguments() != null && getArguments().containsKey("SoftAPSetupActivity.EXTRA_DEVICE_MODEL")) {
            deviceModel = getArguments().getString("SoftAPSetupActivity.EXTRA_DEVICE_MODEL");
        }
        List<APInfo> list = app.getAppManager().findMatchingAps(deviceType, deviceModel);
        apList.setAdapter(new DeviceApAdapter(list));
        ((TextView) rootView.findViewById(ViewIds.select_new_device_desc1)).setText(message1);
        ((TextView) rootView.findViewById(ViewIds.select_new_device_desc2)).setText(message2);

        // Assigned after setAdapter; the adapter reads it only in getView, which the list calls on
        // a later layout pass.
        imageResolver = new DeviceImageResolver(PortraitManager.create(rootView.getContext()), rootView.getResources(), rootView.getContext());
    }

    /**
     * Must be called before the view is created, because setupUi and the three name helpers switch
     * on this value.
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = AppController.getInstance();
        // The cast throws ClassCastException when the host does not implement OnApChosenListener,
        // so a wrong host fails at attach time rather than on a row click.
        listener = (SelectNewDeviceFragment.OnApChosenListener) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, leaving only what menu_empty inflates.
        menu.clear();
        inflater.inflate(MenuIds.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View selectNewDeviceFragmentView = inflater.inflate(LayoutRes2.fragment_select_new_device,
                container, false);
        rootView = selectNewDeviceFragmentView;

        setupUi();

        return selectNewDeviceFragmentView;
    }

    private class DeviceApAdapter extends BaseListAdapter {

        public DeviceApAdapter(List list) {
            super(list);
        }

        /**
         * Asks the resolver for the power-state drawables of this device type with no model and
         * takes the activated-state entry. A result of 0 means none was found, and the generic
         * icon_sp is used instead. The lookup runs again for every row that is bound.
         */
        private int getIconResId() {

            int iconResId = imageResolver
                        .getPowerStatesForModel(deviceType, null).getValue(android.R.attr.state_activated);
            if (iconResId != 0) {
                return iconResId;
            } else {
                return DrawableIds.icon_sp;
            }

        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            final APInfo apInfo = (APInfo) getItem(position);

            // Rows are recycled: a new view is inflated only when the list passes none. Every
            // field and the click listener are rebound below, so a reused row never shows or
            // reports an older AP.
            if (v == null) {
                v = ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(LayoutRes2.view_new_device_item, parent, false);
            }

            ImageView img = (ImageView) v.findViewById(ViewIds.device_icon);
            // The activated state matches the activated-state drawable picked in getIconResId.
            img.setActivated(true);
            img.setImageResource(getIconResId());

            ((TextView) v.findViewById(ViewIds.device_name)).setText(apInfo.getSSID());
            ((TextView) v.findViewById(ViewIds.device_mac)).setText(apInfo.getBSSID());
            v.findViewById(ViewIds.choose_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onApChosen(apInfo);
                }
            });

            return v;
        }
    }
}
