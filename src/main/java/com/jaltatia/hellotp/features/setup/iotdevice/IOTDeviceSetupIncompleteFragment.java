/*
 * Shows why device setup did not complete and offers next steps for the host to carry out. The
 * reason arrives as an IncompleteSetupType in the argument Bundle. onCreateView inflates the
 * layout, loadArguments reads the type, and setupForType relabels views and wires three buttons to
 * IOTDeviceSetupInterface calls on the host captured in onAttach.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.resources4.StringIds;

public class IOTDeviceSetupIncompleteFragment extends TPFragment {

	/**
	 * NOT_FOUND keeps the layout's own wording; UNEXPECTED_TYPE replaces the description and the
	 * labels of the two main buttons.
	 */
	public enum IncompleteSetupType {
		NOT_FOUND,
		UNEXPECTED_TYPE
	}

	private static final String EXTRA_INCOMPLETE_SETUP_STATUS_TYPE = "IOTDeviceSetupIncompleteFragment.EXTRA_INCOMPLETE_SETUP_STATUS_TYPE";

	private IncompleteSetupType incompleteType;

	private IOTDeviceSetupInterface setupInterface;

	private void loadArguments() {
		Bundle args = getArguments();
		if (args != null) {
			// Stays null when no arguments were set or the key is absent.
			incompleteType = (IncompleteSetupType) args.getSerializable(EXTRA_INCOMPLETE_SETUP_STATUS_TYPE);
		}
	}
	private void setupForType() {
		// With no type, no button gets a listener, so every button on the screen does nothing.
		if(incompleteType == null)
			return;

		switch(incompleteType) {
			case NOT_FOUND:
				// In both cases revisit calls exitTroubleshooting and exit calls goBack. They
				// differ only in the troubleshooting button, which calls finishSetup here and
				// showRetry for UNEXPECTED_TYPE.
				rootView.findViewById(ViewIds.troubleshooting_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.finishSetup();
					}
				});
				rootView.findViewById(ViewIds.revisit_instructions_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.exitTroubleshooting();
					}
				});
				rootView.findViewById(ViewIds.button_exit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.goBack();
					}
				});
				// The note is hidden only for NOT_FOUND; UNEXPECTED_TYPE leaves it as the layout
				// shows it.
				rootView.findViewById(ViewIds.setup_not_complete_note).setVisibility(View.GONE);
				break;
			case UNEXPECTED_TYPE:
				((TextView) rootView.findViewById(ViewIds.setup_not_complete_desc)).setText(getString(StringIds.contact_sensor_setup_failed_desc));
				((Button) rootView.findViewById(ViewIds.troubleshooting_button)).setText(getString(StringIds.button_continue_anyway_uppercase));
				((Button) rootView.findViewById(ViewIds.revisit_instructions_button)).setText(getString(StringIds.button_cancel_and_retry_uppercase));
				rootView.findViewById(ViewIds.troubleshooting_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.showRetry();
					}
				});
				rootView.findViewById(ViewIds.revisit_instructions_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.exitTroubleshooting();
					}
				});
				rootView.findViewById(ViewIds.button_exit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setupInterface.goBack();
					}
				});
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
		rootView = inflater.inflate(LayoutRes2.fragment_iot_device_setup_incomplete, container, false);

		loadArguments();
		setupForType();

		return rootView;
	}
}
