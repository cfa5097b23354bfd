/*
 * Shows a post-setup firmware-update prompt for one camera; pressing its button asks the firmware
 * presenter to start the update and then ends the host screen. The device is named only by an ID
 * in the fragment arguments, and createFwUpdatePresenter resolves that ID to the device manager's
 * context when the presenter is built.
 */
package com.jaltatia.hellotp.features.setup.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class KCQuickSetupFwUpdateFragment extends AbstractMvpFragment implements FwUpdateContract.FwUpdateView{

    /**
     * Argument key under which newInstance stores the device ID.
     */
    private static final String ARG_DEVICE_ID = "KCQuickSetupFwUpdateFragment.ARG_DEVICE_CONTEXT";

    public static KCQuickSetupFwUpdateFragment newInstance(String deviceId){
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);

        KCQuickSetupFwUpdateFragment fwUpdateFragment = new KCQuickSetupFwUpdateFragment();
        fwUpdateFragment.setArguments(args);
        return fwUpdateFragment;
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        // Both presenter factories delegate to createFwUpdatePresenter, so each call builds a new
        // presenter.
        return createFwUpdatePresenter();
    }

    @Override
    public MvpPresenter createUiPresenter() {
        return createFwUpdatePresenter();
    }

    public FwUpdateContract.FwUpdatePresenter createFwUpdatePresenter(){
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.get(tpDeviceManager.getApplicationContext()));
        DeviceContext deviceContext = null;

        // With no arguments or no ID key, the presenter gets a null context; with an empty ID or a
        // device the manager does not know, it gets an empty DeviceContextImpl instead.
        if(getArguments()!=null && getArguments().containsKey(ARG_DEVICE_ID)){
            String deviceId = getArguments().getString(ARG_DEVICE_ID);
            if(!com.midetec.common.utils.TextUtils.isEmpty(deviceId))
                deviceContext = ((TPApplication)p().getApplicationContext()).getDeviceManager().getDeviceContext(deviceId);
            if(deviceContext==null){
                deviceContext = new DeviceContextImpl();
            }
        }

        return new FwUpdatePresenterImpl(deviceContext, userContext);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_install_guide_item,container,false);
        ((TextView)rootView.findViewById(R.id.guide_title)).setText(R.string.app_settings_firmware_update);
        ((TextView)rootView.findViewById(R.id.guide_text)).setText(R.string.kc_post_setup_firmware_update_detail);
        ((ImageView)rootView.findViewById(R.id.guide_image)).setImageResource(R.drawable.firmware_update_artwork);
        ButtonPlus btnUpdate = (ButtonPlus)rootView.findViewById(R.id.install_guide_next_button);
        btnUpdate.setText(R.string.button_update_uppercase);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update is requested only when a presenter exists, but the finish call below
                // runs either way.
                if(getPresenter()!=null)
                    ((FwUpdateContract.FwUpdatePresenter) getPresenter()).updateFirmware();
                r().finish();
            }
        });
        return rootView;
    }
}
