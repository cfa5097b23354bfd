/*
 * Shows a choice of reset kinds and passes the chosen kind to the hosting activity through
 * IOTDeviceSetupInterface.startZDeviceReset. onAttach must run first to capture the host.
 * onCreateView then inflates the layout and wires two rows, one for Z-Wave and one for Zigbee,
 * each of which sends its own enum value.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class IOTDeviceChooseResetTypeFragment extends TPFragment {

	/**
	 * Kinds passed to startZDeviceReset; this screen's click handlers send only the first two.
	 */
	public enum ResetZDeviceType {
		THIRD_PARTY_ZWAVE,
		THIRD_PARTY_ZIGBEE,
		TPLINK_Z_DEVICE
	}

	private IOTDeviceSetupInterface setupInterface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails at attach time, so the click handlers never meet a host of the wrong type.
		if(!(activity instanceof IOTDeviceSetupInterface)){
			throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
		}

		setupInterface = (IOTDeviceSetupInterface) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes2.fragment_iot_device_choose_reset_type, container, false);

		rootView.findViewById(ViewIds.layout_reset_zwave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(setupInterface != null){
					setupInterface.startZDeviceReset(ResetZDeviceType.THIRD_PARTY_ZWAVE);
				}
			}
		});
		rootView.findViewById(ViewIds.layout_reset_zigbee).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setupInterface.startZDeviceReset(ResetZDeviceType.THIRD_PARTY_ZIGBEE);
			}
		});

		return rootView;
	}
}
