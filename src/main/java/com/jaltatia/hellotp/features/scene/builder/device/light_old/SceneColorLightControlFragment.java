/*
 * Adds custom color controls to the scene light screen: a white panel for color temperature, a
 * color panel for hue and saturation, tabs that swap the two panels, and a custom toggle. A
 * ViewSwitcher shows either the tabs or the toggle. Showing the panel brings up the tabs and
 * checks the toggle, while picking a preset hides the panel and brings the toggle back. Checking
 * the toggle clears the preset pick and asks the presenter for the light's current state again.
 * buildCurrentState reads whichever panel holds a selection.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.LightMode;

public class SceneColorLightControlFragment extends AbstractSceneLightControlFragment
		implements SceneColorLightControlContract.View {
	public static final String TAG2 = "SceneColorLightControlFragment";

	private ViewSwitcher controlSwitcher;
	private ToggleButton customToggle;
	private WhiteGradientView whitePanel;
	private ColorGradientView colorPanel;
	private ViewSwitcher colorPanelSwitcher;
	private RadioGroup colorTabGroup;

	private CompoundButton.OnCheckedChangeListener customToggleListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// setPanelVisible also calls setChecked, but a CompoundButton only notifies listeners
			// on an actual change, so this does not loop.
			if (isChecked) {
				clearPresetSelection();
				((SceneColorLightControlContract.Presenter) presenter).loadCurrentLightState(viewModel);
			} else {
				setPanelVisible(false);
			}
		}
	};

	private RadioGroup.OnCheckedChangeListener colorTabListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			boolean colorShown = isColorPanelShown();

			// The switcher has two children, with the color panel at index 1, so showNext flips
			// between them. It is called only when the shown panel does not match the checked tab.
			if (checkedId == R.id.colorTab && !colorShown) {
				colorPanelSwitcher.showNext();
			} else if (checkedId == R.id.whiteTab && colorShown) {
				colorPanelSwitcher.showNext();
			}
		}
	};

	@Override
	public SceneColorLightControlContract.Presenter createPresenter() {
		SceneLightControlInteractor interactor = new SceneLightControlInteractor(getActivity());
		return new SceneColorLightControlPresenterImpl(interactor);
	}

	public static SceneColorLightControlFragment newInstance(SceneLightLaunchData viewModel) {
		Bundle args = new Bundle();
		SceneColorLightControlFragment fragment = new SceneColorLightControlFragment();
		fragment.setArguments(args);
		// The launch data is kept in a field, and the arguments bundle stays empty.
		fragment.setViewModel(viewModel);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		controlSwitcher = (ViewSwitcher) v.findViewById(R.id.customButtonSwitcher);
		customToggle = (ToggleButton) v.findViewById(R.id.customButton);
		colorTabGroup = (RadioGroup) v.findViewById(R.id.whiteColorTabGroup);

		colorPanelSwitcher = (ViewSwitcher) v.findViewById(R.id.colorPanelSwitcher);
		whitePanel = (WhiteGradientView) colorPanelSwitcher.findViewById(R.id.whiteLightPanel);
		colorPanel = (ColorGradientView) colorPanelSwitcher.findViewById(R.id.colorPanel);

		colorTabGroup.setOnCheckedChangeListener(colorTabListener);
		customToggle.setOnCheckedChangeListener(customToggleListener);
		// The bar starts active, so a first tap on it does not clear the preset pick.
		brightnessBar.setActivated(true);

		return v;
	}

	@Override
	public void showBrightness(LightStateHolder deviceState) {
		super.showBrightness(deviceState);

		updateTabVisibility(false);
		// Only ColorTraits devices count as color-capable here. Other devices get the non-color
		// white table and the custom button in place of the tabs.
		boolean isColorMode = viewModel.getDeviceType() instanceof TraitResolver.ColorTraits;
		whitePanel.setColorTable(ColorTempTable.create(isColorMode));
		setColorMode(isColorMode);

		// The device's own state picks the tab last. So a color-capable light that is currently in
		// white mode ends on the white tab, even though setColorMode checked the color tab. A
		// missing color temperature becomes 0.
		if (deviceState.isColorMode()) {
			colorTabGroup.check(R.id.colorTab);
			colorPanel.setCurrentHueSaturation(deviceState.getHue(), deviceState.getSaturation());
		} else {
			colorTabGroup.check(R.id.whiteTab);
			int colorTemp = deviceState.getColorTemp() != null ? deviceState.getColorTemp() : 0;
			whitePanel.setCurrentColorTemp(colorTemp);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((SceneColorLightControlContract.Presenter) presenter).loadDeviceState(viewModel);
	}

	@Override
	public void setColorMode(boolean supportsColor) {
		// setPanelVisible(true) checks the custom toggle. If the toggle was unchecked, its
		// listener runs and clears the preset pick.
		if (supportsColor) {
			colorTabGroup.check(R.id.colorTab);
			updateTabVisibility(false);
		} else {
			updateTabVisibility(true);
		}
		setPanelVisible(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_scene_color_light_control;
	}

	@Override
	protected LightStateHolder buildCurrentState() {
		LightMode mode = LightMode.NORMAL;
		int brightness = brightnessBar.getNumber();
		// A selected color of 0 means the panel has no selection.
		boolean hasColor = colorPanel.getSelectedColor() != 0;
		boolean hasTemp = whitePanel.getSelectedColor() != 0;
		int hue = 0;
		int saturation = 0;
		int colorTemp = 0;

		// Use the panel that has a selection; if both or neither do,
		// use the panel that is currently shown
		if (hasColor && hasTemp) {
			if (isColorPanelShown()) {
				hue = colorPanel.getCurrentHue();
				saturation = colorPanel.getCurrentSaturation();
			} else {
				colorTemp = whitePanel.getCurrentColorTemp();
			}
		} else if (hasColor) {
			hue = colorPanel.getCurrentHue();
			saturation = colorPanel.getCurrentSaturation();
		} else if (hasTemp) {
			colorTemp = whitePanel.getCurrentColorTemp();
		} else {
			// With no selection on either panel, the shown panel's default is selected first and
			// its values are read from that.
			if (isColorPanelShown()) {
				colorPanel.selectDefault();
				hue = colorPanel.getCurrentHue();
				saturation = colorPanel.getCurrentSaturation();
			} else {
				whitePanel.selectDefault();
				colorTemp = whitePanel.getCurrentColorTemp();
			}
		}

		// The light is always on, in NORMAL mode. Hue and saturation stay 0 when the white panel
		// is used, and color temperature stays 0 when the color panel is used.
		return new LightStateHolder(colorTemp, hue, saturation, 1, brightness, mode);
	}

	@Override
	protected void setPanelVisible(boolean visible) {
		// INVISIBLE rather than GONE keeps the space of the panel and the bar in the layout.
		colorPanelSwitcher.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		brightnessBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		customToggle.setChecked(visible);

		if (!visible) {
			updateTabVisibility(true);
		}
	}

	// Switches between the white/color tabs and the custom button
	private void updateTabVisibility(boolean isNumberPad) {
		// true asks for the custom button and false for the tabs. showNext runs only when the
		// other view is current, so repeated calls with the same value change nothing.
		int visibleViewId = controlSwitcher.getCurrentView().getId();
		if (isNumberPad && visibleViewId == R.id.whiteColorTabGroup) {
			controlSwitcher.showNext();
		} else if (!isNumberPad && visibleViewId == R.id.customButton) {
			controlSwitcher.showNext();
		}
	}

	private boolean isColorPanelShown() {
		return colorPanelSwitcher.getDisplayedChild() == 1;
	}
}
