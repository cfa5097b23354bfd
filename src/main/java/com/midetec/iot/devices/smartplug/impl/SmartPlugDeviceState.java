/*
 * Adds four plug fields to DeviceState. merge folds another state into this one, and clone copies
 * one, each following its own rules about null fields.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.devices.common.DeviceState;

public class SmartPlugDeviceState extends DeviceState {
	private Integer onTime;
	private Integer overheatState;
	private String relayMode;
	private Integer relayState;

	@Override
	public DeviceState getNew() {
		return new SmartPlugDeviceState();
	}

	public Integer getOnTime() {
		return onTime;
	}

	public Integer getOverheatState() {
		return overheatState;
	}

	public String getRelayMode() {
		return relayMode;
	}

	public Integer getRelayState() {
		return relayState;
	}

	@Override
	public void merge(DeviceState input) {
		super.merge(input);
		if (input instanceof SmartPlugDeviceState) {
			SmartPlugDeviceState act = (SmartPlugDeviceState) input;

			this.setRelayState(act.getRelayState());

			this.setOnTime(act.getOnTime());

			if (act.getRelayMode() != null) {
				this.setRelayMode(act.getRelayMode());
			}

			this.setOverheatState(act.getOverheatState());
		}
	}

	public void setOnTime(Integer onTime) {
		this.onTime = onTime;
	}

	public void setOverheatState(Integer overheatState) {
		this.overheatState = overheatState;
	}

	public void setRelayMode(String relayMode) {
		this.relayMode = relayMode;
	}

	public void setRelayState(Integer relayState) {
		this.relayState = relayState;
	}

	@Override
	public DeviceState clone() {
		SmartPlugDeviceState tds = (SmartPlugDeviceState) super.clone();

		tds.setRelayState(this.getRelayState());

		tds.setOnTime(this.getOnTime());

		if (this.getRelayMode() != null) {
			tds.setRelayMode(this.getRelayMode());
		}

		tds.setOverheatState(this.getOverheatState());

		return tds;
	}
}
