/*
 * Shows one smart bulb's settings screen and sends each tap to the matching editor. onCreateView
 * first reads the device id from the arguments, then initViews uses that id to look up the device
 * context; the order matters because the lookup needs the id. initViews fills the name, model, MAC
 * address and hardware and firmware versions, and registers this fragment as the click listener
 * for each panel. onClick then opens the name editor through the host navigator, the icon
 * customizer, the preset editor or the default-state screen, or goes back. The delete component
 * gets its own click and deletion listeners, and the hosting TPActivity is told once the device is
 * gone.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.compatibility.DeviceCompatibility;
import com.jaltatia.hellotp.features.device.compatibility.DeviceCompatibilityFactory;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingNavigator;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deletedevice.DeleteDeviceComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBCustomizeIconActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.ContextConverter;
import com.jaltatia.util.VersionUtils;
import com.midetec.device.common.DiscoveryUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class SBDeviceSettingFragment  extends TPFragment implements View.OnClickListener{

    /**
     * Set in onAttach only when the activity implements DeviceSettingNavigator, and null
     * otherwise; openSetName checks it, so without such a host the name panel does nothing.
     */
    private DeviceSettingNavigator deviceSettingsHost;
    /**
     * Resolved once in initViews and then shared by the delete action, the remote control panel,
     * the preset visibility check and the icon editor.
     */
    private DeviceContext deviceContext;
    private String deviceId;
    private TextView deviceNameText;
    private DeleteDeviceComponentView deleteDeviceView;
    private RemoteControlComponentView remoteControlView;

    /**
     * The getActivity null check skips the delete when the fragment has no activity. The cast
     * requires the host to be an AppCompatActivity.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getActivity()!=null){
                deleteDeviceView.deleteDevice((AppCompatActivity) getActivity(), deviceContext);
            }
        }
    };

    /**
     * Runs after the delete component reports success and hands control to the hosting activity,
     * which must be a TPActivity for the cast to hold.
     */
    private DeleteDeviceComponentView.DeleteDeviceListener deleteDeviceListener = new DeleteDeviceComponentView.DeleteDeviceListener() {
        @Override
        public void onDeviceDeleted() {
            if(getActivity()!=null){
                ((TPActivity)getActivity()).handleDeviceDeleted();
            }
        }
    };

    /**
     * Stores the id under "EXTRA_KEY_DEVICE_ID", which readArguments reads back; onClick passes
     * the same key on to the preset editor.
     */
    public static SBDeviceSettingFragment newInstance(String deviceId){
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceId);
        SBDeviceSettingFragment fragment = new SBDeviceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The panel and its divider are always toggled together: when the device reports
     * "SUPPORTS_NEW_UI", both become GONE, and otherwise both are VISIBLE.
     */
    private void updatePresetVisibility(View devicePresetPanel, View divider) {
        DeviceCompatibility compat = DeviceCompatibilityFactory.create(deviceContext, p());
        boolean isNewUX = compat.isFeatureSupported(deviceContext, "SUPPORTS_NEW_UI");
        devicePresetPanel.setVisibility(isNewUX ? View.GONE : View.VISIBLE);
        divider.setVisibility(isNewUX ? View.GONE : View.VISIBLE);
    }

    private void openPortraitModify(){
        SBCustomizeIconActivity.start(getActivity(), deviceContext.getDeviceId());
    }

    private void initViews(View view) {
        // deviceId must already be set by readArguments; if the arguments were missing, it is
        // still null here.
        deviceContext = ContextConverter.getDeviceContext(TPDeviceManager.getInstance(), deviceId);

        deviceNameText = (TextView) view.findViewById(R.id.device_name_text);
        // The alias comes from a fresh lookup, the same way refreshDeviceName gets it, rather than
        // from the deviceContext cached above.
        deviceNameText.setText(ContextConverter.getDeviceContext(TPDeviceManager.getInstance(), deviceId).getDeviceAlias());

        deleteDeviceView = (DeleteDeviceComponentView) view.findViewById(R.id.delete_device_component);

        //LB device info
        TextView modelText = (TextView) view.findViewById(R.id.model_text);
        // The display name is derived from the model together with the hardware version, so the
        // same model can show different names on different hardware.
        modelText.setText(DiscoveryUtils.getModelDisplayName(deviceContext.getModel(), deviceContext.getHardwareVersion()));

        TextView macText = (TextView) view.findViewById(R.id.mac_address_text);
        macText.setText(ContextConverter.formatMacAddress(deviceContext.getDeviceAddress()));

        TextView hardwareVersionText = (TextView) view.findViewById(R.id.hardware_version_text);
        hardwareVersionText.setText(deviceContext.getHardwareVersion());

        TextView firmwareVersionText = (TextView) view.findViewById(R.id.firmware_version_text);
        firmwareVersionText.setText(VersionUtils.formatVersion(deviceContext.getSoftwareVersion()));

        View devicePanel = view.findViewById(R.id.device_setting_name_panel);
        devicePanel.setOnClickListener(this);
        View devicePicPanel = view.findViewById(R.id.device_setting_pic_panel);
        devicePicPanel.setOnClickListener(this);

        //Preset
        View devicePresetPanel = view.findViewById(R.id.device_setting_light_preset_panel);
        View divider = view.findViewById(R.id.preset_bottom_divider);
        // Visibility is decided before the click listener is attached; a GONE panel keeps its
        // listener but cannot be tapped.
        updatePresetVisibility(devicePresetPanel, divider);
        devicePresetPanel.setOnClickListener(this);

        View deviceDefaultPanel = view.findViewById(R.id.device_setting_light_default_state_panel);
        deviceDefaultPanel.setOnClickListener(this);

        view.findViewById(R.id.back_exit).setOnClickListener(this);

        remoteControlView = (RemoteControlComponentView) view.findViewById(R.id.remote_control_panel);
        remoteControlView.setDeviceContext(deviceContext);

        // findViewById returns null when the layout has no delete component, and in that case
        // neither listener is attached.
        if(deleteDeviceView !=null){
            deleteDeviceView.setDeleteDeviceListener(deleteDeviceListener);
            deleteDeviceView.setOnClickListener(deleteClickListener);
        }
    }

    private void readArguments() {
        Bundle extras = getArguments();
        // With no arguments, deviceId stays null.
        if(extras != null){
            deviceId = extras.getString("EXTRA_KEY_DEVICE_ID");
        }
    }

    /**
     * Re-reads the alias so that a name changed in the set-name fragment appears once F runs.
     */
    private void refreshDeviceName(){
        deviceNameText.setText(ContextConverter.getDeviceContext(TPDeviceManager.getInstance(), deviceId).getDeviceAlias());
    }

    private void openSetName() {
        if(deviceSettingsHost!=null){
            // The looked-up context is cast to DeviceContextImpl and given the smart bulb device
            // type before it is passed to the set-name fragment.
            DeviceContextImpl modifyingDeviceContext = (DeviceContextImpl) ContextConverter.getDeviceContext(TPDeviceManager.getInstance(), deviceId);
            modifyingDeviceContext.setDeviceType("IOT.SMARTBULB");

            Fragment fragment = DeviceSettingSetNameFragment.newInstance(modifyingDeviceContext);
            deviceSettingsHost.showFragment(fragment, "SBPowerUsageActivity.TAG_SET_NAME_FRAGMENT");
        }
    }

    @Override
    public void F() {
        super.F();
        // Refreshes the displayed name after the superclass step.
        refreshDeviceName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_device_settings_lb,container,false);
        // Must run before initViews, which looks up the device by deviceId.
        readArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity leaves the host null.
        if(activity instanceof DeviceSettingNavigator){
            deviceSettingsHost = (DeviceSettingNavigator)activity;
        }
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the panels that initViews registered; any other id is ignored.
        switch (v.getId()) {
            case R.id.device_setting_name_panel:
                openSetName();
                break;
            case R.id.device_setting_pic_panel:
                openPortraitModify();
                break;
            case R.id.device_setting_light_preset_panel:
                // The preset editor gets the device id under the same key that newInstance uses.
                Intent intent = new Intent(getActivity(), SBEditPresetActivity.class);
                intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
                startActivity(intent);
                break;

            case R.id.device_setting_light_default_state_panel:
                // The default-state screen is started with no extras.
                intent = new Intent(getActivity(), SBDefaultStateActivity.class);
                startActivity(intent);
                break;

            case R.id.back_exit:
                // Hands the back button to the activity's own back handling.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }
}
