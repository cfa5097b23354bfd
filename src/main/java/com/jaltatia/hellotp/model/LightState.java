/*
 * Holds one bulb's light settings (mode string, on/off, hue, saturation, brightness, colour
 * temperature, preset index and transition period) and converts them to and from the SDK's
 * LightState. Mode is a free string; the query methods compare it case-insensitively to the MODE_
 * constants or "normal". getModeInEnum folds it into LightStateMode, which getDisplayName uses to
 * pick a label. Methods marked @JsonIgnore are kept out of Jackson's JSON view.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.midetec.iot.devices.common.LightMode;

import app.resources4.StringIds;

import java.io.Serializable;
import java.util.List;

public class LightState implements Serializable, Cloneable {

	public static final String MODE_CIRCADIAN = "circadian";
	public static final String MODE_LAST_STATUS = "last_status";
	public static final String MODE_CUSTOMIZE_PRESET = "customize_preset";
	public static final String MODE_UNKOWN = "unkown";

	/**
	 * index selects an entry of the preset list in getDisplayName.
	 */
	public int index;
	public String mode = MODE_UNKOWN;
	/**
	 * 1 means on, as isPowerOn tests; any other value counts as off.
	 */
	public int onOff;
	public int hue;
	public int saturation;
	public int brightness;
	/**
	 * A non-zero colorTemp puts the state in temperature mode, and 0 means colour mode.
	 */
	public int colorTemp;
	public int transitionPeriod;

	/**
	 * Copies only the SDK fields that are non-null, so a missing value keeps this object's
	 * default: 0, or MODE_UNKOWN for mode. transitionPeriod is never copied, and a null input
	 * gives null.
	 */
	@JsonIgnore
	public static LightState getLightState(com.midetec.iot.devices.common.LightState sdkLightState) {

		if (sdkLightState == null) {
			return null;
		}

		LightState lightState = new LightState();
		if (sdkLightState.getMode() != null) {
			lightState.setMode(sdkLightState.getMode().toString());
		}

		if (sdkLightState.getRelayState() != null) {
			lightState.setOnOff(sdkLightState.getRelayState());
		}
		if (sdkLightState.getHue() != null) {
			lightState.setHue(sdkLightState.getHue());
		}
		if (sdkLightState.getSaturation() != null) {
			lightState.setSaturation(sdkLightState.getSaturation());
		}
		if (sdkLightState.getBrightness() != null) {
			lightState.setBrightness(sdkLightState.getBrightness());
		}
		if (sdkLightState.getColorTemperature() != null) {
			lightState.setColorTemp(sdkLightState.getColorTemperature());
		}
		if (sdkLightState.getIndex() != null) {
			lightState.setIndex(sdkLightState.getIndex());
		}
		return lightState;
	}

	@JsonIgnore
	public static boolean isInPresetMode(String mode) {
		return mode.equalsIgnoreCase(MODE_CUSTOMIZE_PRESET);
	}

	/**
	 * Copies every field except transitionPeriod, which keeps its current value.
	 */
	@JsonIgnore
	public void cloneLightState(LightState aState) {
		mode = aState.getMode();
		onOff = aState.getOnOff();
		hue = aState.getHue();
		saturation = aState.getSaturation();
		brightness = aState.getBrightness();
		colorTemp = aState.getColorTemp();
		index = aState.getIndex();
	}

	@JsonIgnore
	public void enterCircadianMode() {
		mode = MODE_CIRCADIAN;
	}

	@JsonIgnore
	public void enterNormalMode() {
		// "normal" has no MODE_ constant, so getModeInEnum reports it as NONE.
		mode = "normal";
	}

	public int getColorTemp() {
		return colorTemp;
	}

	@JsonIgnore
	public String getDisplayName(final Context context, final List<LightPreferredState> presetList) {
		switch (getModeInEnum()) {
			case CIRCADIAN:
				return context.getString(StringIds.bulb_circadian);
			case LAST_STATUS:
				return context.getString(StringIds.bulb_last_on_state);
			case PRESET:
				// PRESET needs index to be a valid position in presetList. The text pairs this
				// state's brightness with the preset's colour name, so 80 gives "80% " followed by
				// that name.
				LightPreferredState aState = presetList.get(index);

				String baseText = SmartBulb.HSBTToName(context, aState.getHue(),
						aState.getSaturation(), aState.getBrightness(), aState.getColorTemp());
				return brightness + "% "
						+ baseText;
			default:
				return "";
		}
	}

	public int getHue() {
		return hue;
	}

	public int getIndex() {
		return index;
	}

	public String getMode() {
		return mode;
	}

	@JsonIgnore
	public LightStateMode getModeInEnum() {
		// mode must be non-null here and in the other mode checks; any unrecognised value,
		// including "normal" and MODE_UNKOWN, maps to NONE.
		if (mode.equalsIgnoreCase(MODE_CIRCADIAN)) {
			return LightStateMode.CIRCADIAN;
		}
		if (mode.equalsIgnoreCase(MODE_LAST_STATUS)) {
			return LightStateMode.LAST_STATUS;
		}
		if (mode.equalsIgnoreCase(MODE_CUSTOMIZE_PRESET)) {
			return LightStateMode.PRESET;
		}
		return LightStateMode.NONE;
	}

	public int getOnOff() {
		return onOff;
	}

	@JsonIgnore
	public com.midetec.iot.devices.common.LightState getSDKLightState() {
		com.midetec.iot.devices.common.LightState lightState = new com.midetec.iot.devices.common.LightState();

		// A null mode returns an SDK state with nothing set. Otherwise every field except
		// transitionPeriod is copied, zero values included.
		if (this.getMode() != null) {
			lightState.setMode(LightMode.fromValue(this.getMode()));
		} else {
			return lightState;
		}

		lightState.setRelayState(this.getOnOff());
		lightState.setHue(this.getHue());
		lightState.setSaturation(this.getSaturation());
		lightState.setBrightness(this.getBrightness());
		lightState.setColorTemperature(this.getColorTemp());
		lightState.setIndex(this.getIndex());

		return lightState;

	}

	public int getSaturation() {
		return saturation;
	}

	public int getTransitionPeriod() {
		return transitionPeriod;
	}

	public int getBrightness() {
		return brightness;
	}

	@JsonIgnore
	public boolean isDefaultBehaviorCircadian() {
		return mode.equalsIgnoreCase(MODE_CIRCADIAN);
	}

	@JsonIgnore
	public boolean isDefaultBehaviorLastStatus() {
		return mode.equalsIgnoreCase(MODE_LAST_STATUS);
	}

	@JsonIgnore
	public boolean isDefaultBehaviorPreset() {
		return mode.equalsIgnoreCase(MODE_CUSTOMIZE_PRESET);
	}

	@JsonIgnore
	public boolean isInColorState() {
		// Colour and temperature state exclude each other and are decided by colorTemp alone.
		return !isInTemperatureState();
	}

	@JsonIgnore
	public boolean isInModeNormal() {
		return mode.equalsIgnoreCase("normal");
	}

	@JsonIgnore
	public boolean isInTemperatureState() {
		return colorTemp != 0;
	}

	@JsonIgnore
	public boolean isPowerOn() {
		return onOff == 1;
	}

	public void setBrightness(int aBrightness) {
		brightness = aBrightness;
	}

	public void setColorTemp(int aColorTemp) {
		colorTemp = aColorTemp;
	}

	public void setHue(int aHue) {
		hue = aHue;
	}

	public void setIndex(int aIndex) {
		index = aIndex;
	}

	public void setMode(String aMode) {
		mode = aMode;
	}

	public void setOnOff(int aOnOff) {
		onOff = aOnOff;
	}

	public void setSaturation(int aSaturation) {
		saturation = aSaturation;
	}

	public void setTransitionPeriod(int aTransitionPeriod) {
		transitionPeriod = aTransitionPeriod;
	}

	public enum LightStateMode {
		CIRCADIAN, LAST_STATUS, PRESET, NONE
	}

	/**
	 * This constructor leaves transitionPeriod and index at 0.
	 */
	public LightState(String aMode, int aOnOff, int aHue, int aSaturation, int aBrightness,
	                  int aColorTemp) {
		this.mode = aMode;
		this.onOff = aOnOff;
		this.hue = aHue;
		this.saturation = aSaturation;
		this.brightness = aBrightness;
		this.colorTemp = aColorTemp;
	}

	public LightState(int aIndex, String aMode, int aOnOff, int aHue, int aSaturation,
	                  int aBrightness, int aColorTemp) {
		this(aMode, aOnOff, aHue, aSaturation, aBrightness, aColorTemp);
		this.index = aIndex;
	}

	/**
	 * getLightState uses this constructor, which leaves mode at MODE_UNKOWN and every number at 0.
	 */
	public LightState() {
		super();
	}

}
