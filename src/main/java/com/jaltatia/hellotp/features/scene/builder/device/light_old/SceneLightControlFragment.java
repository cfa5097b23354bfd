/*
 * Brightness-only variant of the scene light picker: the mode button is hidden and the custom side
 * is just the brightness bar.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.LightMode;

public class SceneLightControlFragment extends AbstractSceneLightControlFragment
		implements SceneLightControlContract.View {
	public static final String TAG3 = "SceneLightControlFragment";

	@Override
	public SceneLightControlContract.Presenter createPresenter() {
		SceneLightControlInteractor interactor = new SceneLightControlInteractor(getActivity());
		return new SceneLightControlPresenterImpl(interactor);
	}

	public static SceneLightControlFragment newInstance(SceneLightLaunchData viewModel) {
		Bundle args = new Bundle();
		SceneLightControlFragment fragment = new SceneLightControlFragment();
		fragment.setArguments(args);
		fragment.setViewModel(viewModel);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Removes the mode button, and with it the CIRCADIAN choice, together with its spacer.
		setModeVisible(false);

		return v;
	}

	@Override
	protected LightStateHolder buildCurrentState() {
		LightMode mode = LightMode.NORMAL;
		// Color temperature is fixed at 2700 and hue and saturation at 0. Only brightness comes
		// from the bar, and the light is on in NORMAL mode.
		int colorTemp = 2700;
		int hue = 0;
		int saturation = 0;
		int on = 1;
		int brightness = brightnessBar.getNumber();

		return new LightStateHolder(colorTemp, hue, saturation, on, brightness, mode);
	}

	@Override
	protected void setPanelVisible(boolean visible) {
		// The bar always stays visible, and hiding only deactivates it. The next tap on the bar
		// then goes through the base class's handler and clears the preset pick again.
		brightnessBar.setActivated(visible);
		brightnessBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_scene_light_control_old;
	}
}
