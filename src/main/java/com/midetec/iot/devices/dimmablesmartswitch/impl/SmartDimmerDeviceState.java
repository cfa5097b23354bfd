/*
 * Smart plug state extended with brightness, LED status, transition period and a list of preferred
 * LightStates. clone and merge each run the parent's version first and then handle these four
 * fields. clone makes a fresh copy of the preferred-state list. merge overwrites a field only when
 * the incoming value is non-null.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import java.util.ArrayList;
import java.util.List;

public class SmartDimmerDeviceState extends SmartPlugDeviceState {

  private Integer brightness;

  private List<LightState> preferredStates;

  private Integer ledStatus;

  private Integer transitionPeriod;

  /**
   * Builds a new list with a fresh LightState for each non-null entry. A null input list yields an
   * empty list, never null.
   */
  private List<LightState> clonePreferredState(List<LightState> preferredStates) {
    List<LightState> clonedStates = new ArrayList<>();
    if (preferredStates != null) {
      for (LightState state : preferredStates) {
        // Null entries are dropped, so the copy can be shorter than the source: a source of three
        // entries with one null gives two copies.
        if (state == null) {
          continue;
        }
        LightState clonedState = new LightState();
        clonedState.merge(state);
        // The index is set explicitly after merge, so each copy carries the source entry's index
        // whatever merge itself copies.
        clonedState.setIndex(state.getIndex());
        clonedStates.add(clonedState);
      }
    }
    return clonedStates;
  }

  public Integer getBrightness() {
    return brightness;
  }

  public void setBrightness(Integer brightness) {
    this.brightness = brightness;
  }

  /**
   * Returns a blank instance of this subclass rather than of the plug state.
   */
  @Override
  public DeviceState getNew() {
    return new SmartDimmerDeviceState();
  }

  public Integer getLedStatus() {
    return ledStatus;
  }

  public void setLedStatus(Integer ledStatus) {
    this.ledStatus = ledStatus;
  }

  public List<LightState> getPreferredStates() {
    return preferredStates;
  }

  public void setPreferredStates(List<LightState> preferredStates) {
    this.preferredStates = preferredStates;
  }

  public Integer getTransitionPeriod() {
    return transitionPeriod;
  }

  public void setTransitionPeriod(Integer transitionPeriod) {
    this.transitionPeriod = transitionPeriod;
  }

  /**
   * The cast assumes the parent's clone returns a SmartDimmerDeviceState. Unlike merge, the
   * preferred states are copied entry by entry, so editing the clone's list does not touch this
   * one. A null list becomes an empty list in the clone.
   */
  @Override
  public DeviceState clone() {

    SmartDimmerDeviceState clonedState = (SmartDimmerDeviceState) super.clone();
    clonedState.setBrightness(this.getBrightness());
    clonedState.setLedStatus(this.getLedStatus());
    clonedState.setTransitionPeriod(this.getTransitionPeriod());
    clonedState.setPreferredStates(clonePreferredState(this.getPreferredStates()));
    return clonedState;
  }

  /**
   * Only non-null incoming values replace current ones, so merge can set a field but never clear
   * it. For example, with current brightness 40 and incoming brightness null but ledStatus 1,
   * brightness stays 40 and ledStatus becomes 1. States of other types get only the parent's
   * merge.
   */
  @Override
  public void merge(DeviceState state) {
    super.merge(state);
    if (state instanceof SmartDimmerDeviceState) {
      SmartDimmerDeviceState willowDimmer = (SmartDimmerDeviceState) state;
      if (willowDimmer.getBrightness() != null) {
        this.setBrightness(willowDimmer.getBrightness());
      }

      if (willowDimmer.getLedStatus() != null) {
        this.setLedStatus(willowDimmer.getLedStatus());
      }

      if (willowDimmer.getTransitionPeriod() != null) {
        this.setTransitionPeriod(willowDimmer.getTransitionPeriod());
      }

      if (willowDimmer.getPreferredStates() != null) {
        // The incoming list is stored as the same object, not copied, so later edits to it are
        // visible through both states.
        this.setPreferredStates(willowDimmer.getPreferredStates());
      }

    }
  }

}
