/*
 * Declares animations for a preset button and a state indicator, each returning a
 * ViewAnimatorBuilder and taking a duration and an optional animator listener. The one-argument
 * scaling overload fills in both through the defaults helper. Its mask sets the duration bit and
 * the listener bit, so it asks for a 75 ms animation with no listener.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset;

import android.animation.Animator;

import animation4.ViewAnimatorBuilder;
import app.iot.device.DeviceStateListener;

public interface PresetAnimationController extends DeviceStateListener {
ViewAnimatorBuilder animateScalingPresetButton(boolean isEnabled, long durationMs, Animator.AnimatorListener listener);
default ViewAnimatorBuilder animateScalingPresetButton(boolean isEnabled) {
return PresetAnimationControllerDefaults.animateScalingPresetButton(this, isEnabled, 0L, null, 0b110, null);
}
static ViewAnimatorBuilder animateScalingPresetButton(PresetAnimationController presetAnimationController, boolean isEnabled) {
return presetAnimationController.animateScalingPresetButton(isEnabled);
}
public static abstract class PresetAnimationControllerDefaults {
public static ViewAnimatorBuilder animateScalingPresetButton(com.jaltatia.hellotp.features.device.detail.common.preset.PresetAnimationController presetAnimationController, boolean isEnabled, long durationMs, Animator.AnimatorListener listener, int mask, Object handlerMarker) {
// A non-null marker is rejected with an exception; the default method always passes null.
if (handlerMarker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateScalingPresetButton");
// Bit 0b10 replaces the duration with 75 ms, and bit 0b100 replaces the listener with null. With
// mask 0b110 from the default method, a durationMs of 0 becomes 75 and the listener stays null.
if ((mask & 0b10) != 0) {
durationMs = 75L;
}
if ((mask & 0b100) != 0) {
listener = null;
}
return presetAnimationController.animateScalingPresetButton(isEnabled, durationMs, listener);
}
}
ViewAnimatorBuilder animateStateIndicator(boolean isEnabled, long durationMs, Animator.AnimatorListener listener);
}
