/*
 * Shows reset instructions for one device type and lets the user start a forced reset. newInstance
 * stores the type in the argument Bundle. onCreateView inflates the layout, loadArguments reads
 * the type back, and setupViews swaps the image and texts to match it. The reset button calls
 * IOTDeviceSetupInterface.startForceReset on the host captured in onAttach.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.resources4.StringIds;

public class IOTDeviceResetInstructionsFragment extends TPFragment {

	/**
	 * Bundle key for the DeviceType; newInstance writes it and loadArguments reads it, so both
	 * must use this same key.
	 */
	private static final String EXTRA_DEVICE_TYPE = "IOTDeviceResetInstructionsFragmentEXTRA_DEVICE_TYPE";

	private DeviceType deviceType;

	private IOTDeviceSetupInterface setupInterface;

	/**
	 * Leaves deviceType null when no arguments were set, for example when the fragment was built
	 * without newInstance; setupViews then keeps the layout's default content.
	 */
	private void loadArguments() {
		Bundle args = getArguments();
		if (args != null) {
			deviceType = (DeviceType) args.getSerializable(EXTRA_DEVICE_TYPE);
		}
	}

	public static IOTDeviceResetInstructionsFragment newInstance(DeviceType deviceType){
		Bundle args = new Bundle();

		args.putSerializable(EXTRA_DEVICE_TYPE, deviceType);

		IOTDeviceResetInstructionsFragment f = new IOTDeviceResetInstructionsFragment();
		// Storing the type through setArguments lets loadArguments read it back in onCreateView,
		// including after the framework recreates the fragment.
		f.setArguments(args);

		return f;
	}

	private void setupViews() {

		// Wired before the device-type check, so the reset button works even when no type was
		// passed.
		rootView.findViewById(ViewIds.reset_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (setupInterface != null) {
					setupInterface.startForceReset();
				}
			}
		});

		if(deviceType == null)
			return;

		// Types not listed here keep the layout's default image and texts; MOTION_SENSOR changes
		// only the image and leaves the description and tips as inflated.
		switch(deviceType) {
			case MOTION_SENSOR:
				((ImageView) rootView.findViewById(ViewIds.reset_img)).setImageResource(DrawableIds.motion_sensor_reset_instructions);
				break;
			case DOOR_LOCK:
				((ImageView) rootView.findViewById(ViewIds.reset_img)).setImageResource(DrawableIds.lock_reset_instructions);
				((TextView) rootView.findViewById(ViewIds.reset_desc)).setText(StringIds.door_lock_reset_device_desc);
				((TextView) rootView.findViewById(ViewIds.reset_tips)).setText(StringIds.door_lock_reset_device_tips_text);
				break;
			case IOT_ROUTER_SMART_BULB:
				((ImageView) rootView.findViewById(ViewIds.reset_img)).setImageResource(DrawableIds.zbulb_reset_instructions);
				((TextView) rootView.findViewById(ViewIds.reset_desc)).setText(StringIds.smart_bulb_zigbee_reset_devices_detail);
				((TextView) rootView.findViewById(ViewIds.reset_tips)).setText(StringIds.smart_bulb_zigbee_reset_devices_tips);
				break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if(!(activity instanceof IOTDeviceSetupInterface)){
			throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
		}

		setupInterface = (IOTDeviceSetupInterface) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes2.fragment_iot_device_reset_instructions, container, false);

		loadArguments();
		setupViews();

		return rootView;
	}
}
