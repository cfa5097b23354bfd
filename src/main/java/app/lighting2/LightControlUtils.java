/*
 * Reads and changes the light settings held in a DeviceContext. Plain bulbs carry a
 * LightDeviceState and dimmer switches a SmartDimmerDeviceState, so most public methods check
 * which one the context holds and then route to a private helper for it. State objects are changed
 * in place: brightness setters, applyLightState and updatePreferredState change the state held by
 * the context rather than returning a fresh copy. Preferred states are lists of LightState keyed
 * by getIndex(). upsertState and removeStateByIndex scan such a list for the first entry with a
 * matching index, then replace it, append or remove.
 */
package app.lighting2;

import android.util.Log;

import app.device.util.DeviceUtils;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import java.util.Collections;
import java.util.List;

public class LightControlUtils {

    private static final String TAG = "f";

    /**
     * Does nothing unless the light state exists, already has a preferred-state list and the
     * incoming state has an index. A state with a null index is dropped rather than appended.
     */
    private static void applyPreferredLight(DeviceContext context, LightState preferredLightState) {
        LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(context, LightDeviceState.class);
        if (lightDeviceState == null
                || lightDeviceState.getPreferredState() == null
                || preferredLightState.getIndex() == null) {
            return;
        }

        upsertState(lightDeviceState.getPreferredState(), preferredLightState, preferredLightState.getIndex());
    }

    /**
     * Same guard as the bulb path, but it writes into the dimmer's getPreferredStates list.
     */
    private static void applyPreferredDimmerState(DeviceContext context, LightState dimmerLightState) {
        SmartDimmerDeviceState dimmerState = DeviceUtils.getStateOfClass(context, SmartDimmerDeviceState.class);
        if (dimmerState == null
                || dimmerState.getPreferredStates() == null
                || dimmerLightState.getIndex() == null) {
            return;
        }

        upsertState(dimmerState.getPreferredStates(), dimmerLightState, dimmerLightState.getIndex());
    }

    /**
     * True only for a UDP context whose FAILED response has the message "failed to resolve
     * command", matched ignoring case, with no error code and no exception attached. Any other
     * failure, or a null response, gives false.
     */
    public static boolean isUdpResolveFailure(DeviceContext context, IOTResponse response) {
        return context.getProtocol() != null &&
                context.getProtocol() == Protocol.UDP &&
                response != null &&
                "failed to resolve command".equalsIgnoreCase(response.getMsg()) &&
                response.getErrorCode() == null &&
                response.getException() == null &&
                response.getStatus() != null &&
                response.getStatus() == IOTResponseStatus.FAILED;
    }

    /**
     * Only acts when the context's state is a LightDeviceState. Dimmer preferred states are never
     * removed here.
     */
    public static void removePreferredLightByIndex(DeviceContext context, int deviceIndex) {
        if (context.getDeviceState() instanceof LightDeviceState) {
            removePreferredLight(context, deviceIndex);
        }
    }

    /**
     * Removes only the first entry whose index matches, so a duplicate further on stays in the
     * list. If an element is not a LightState, the cast fails during the scan, before anything is
     * removed, and the exception is only logged.
     */
    private static void removeStateByIndex(List preferredStates, int deviceIndex) {
        LightState preferredLightState = null;
        int preferredStateIndex = 0;
        try {
            for (int i = 0; i < preferredStates.size(); i++) {
                LightState preferredState = (LightState) preferredStates.get(i);
                if (preferredState.getIndex() == deviceIndex) {
                    preferredLightState = preferredState;
                    preferredStateIndex = i;
                    break;
                }
            }

            if (preferredLightState != null) {
                preferredStates.remove(preferredStateIndex);
            }
        } catch (ClassCastException | IndexOutOfBoundsException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * A missing light state or a null preferred-state list is a silent no-op.
     */
    private static void removePreferredLight(DeviceContext context, int deviceIndex) {
        LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(context, LightDeviceState.class);
        if (lightDeviceState == null || lightDeviceState.getPreferredState() == null) {
            return;
        }
        removeStateByIndex(lightDeviceState.getPreferredState(), deviceIndex);
    }

    /**
     * The branch depends on the candidate, not the target. If the candidate has an active effect,
     * only effect ids are compared, and an empty candidate id never matches. Returns the first
     * match in list order, or null. A null list is treated as empty.
     */
    public static LightState findMatchingState(DeviceContext context, LightState lightState, List states) {
        //States with a lighting effect match by effect id, others by their brightness and color values.
        if (states == null) {
            states = Collections.EMPTY_LIST;
        }

        for (Object state1 : states) {
            LightState state = (LightState) state1;

            //Just in case, do the null check.
            if (state == null) {
                continue;
            }

            //Simple check ~ just compare id if lighting effect is applied
            if (LorleTecKt.isLightingEffectActive(state)) {
                String lightingEffectId1 = LorleTecKt.getLightingEffectId(state);
                String lightingEffectId2 = LorleTecKt.getLightingEffectId(lightState);

                if (TextUtils.isEmpty(lightingEffectId1) || !lightingEffectId1.equals(lightingEffectId2)) {
                    continue;
                }
            } else {
                // Null values count as 0, so a candidate with null brightness matches a target
                // with brightness 0.
                boolean isBrightnessSame = Utils.get(state.getBrightness(), 0) == Utils.get(lightState.getBrightness(), 0);
                boolean isColorTempSame = Utils.get(state.getColorTemperature(), 0) == Utils.get(lightState.getColorTemperature(), 0);

                // Devices without the color temperature trait ignore that field, so candidates
                // that differ only in color temperature still match.
                if (!DeviceUtils.hasTrait(context, "traits.devices.ColorTemperature")) {
                    isColorTempSame = true;
                }

                boolean isHueSame = Utils.get(state.getHue(), 0) == Utils.get(lightState.getHue(), 0);
                boolean isSaturationSame = Utils.get(state.getSaturation(), 0) == Utils.get(lightState.getSaturation(), 0);

                if (!isBrightnessSame || !isColorTempSame || !isHueSame || !isSaturationSame) {
                    continue;
                }
            }

            // Reached only when the effect ids, or all four numeric fields, agree.
            return state;
        }

        return null;
    }

    /**
     * True only when the device can dim and has neither the color temperature nor the color
     * spectrum trait.
     */
    public static boolean supportsBrightnessOnly(DeviceContext deviceContext) {
        boolean canDim = DeviceUtils.hasTrait(deviceContext, "traits.devices.Brightness");
        boolean supportsColorTemp = DeviceUtils.hasTrait(deviceContext, "traits.devices.ColorTemperature");
        boolean supportsColor = DeviceUtils.hasTrait(deviceContext, "traits.devices.ColorSpectrum");

        return canDim && !supportsColorTemp && !supportsColor;
    }

    /**
     * Needs a non-null brightness, plus no color (see isColorState) and a color temperature that
     * is null or 0.
     */
    public static boolean isBrightnessOnlyState(LightState lightState) {
        return lightState != null // lightState not null
                && lightState.getBrightness() != null //brightness not null
                && !isColorState(lightState) //not color light
                && !hasColorTemperature(lightState); //no color temperature
    }

    public static boolean isCircadianMode(LightState mLightState) {
        return mLightState != null //it has light state
                && mLightState.getMode() != null // it has mode
                && mLightState.getMode() == LightMode.CIRCADIAN; // mode is circadian
    }

    /**
     * Two nulls count as unchanged and exactly one null counts as changed. Otherwise
     * LightStateComparator decides, and any nonzero result means changed.
     */
    public static boolean isStateChanged(LightState originalState, LightState state) {
        if (originalState == null && state == null) {
            return false;
        } else if (originalState == null) {
            return true;
        } else if (state == null) {
            return true;
        }

        return new LightStateComparator().compareLightStates(originalState, state) != 0;
    }

    /**
     * Hue may be 0 but saturation must be above 0. For example, hue 0 with saturation 50 counts as
     * color, while hue 120 with saturation 0 does not.
     */
    public static boolean isColorState(LightState lightState) {
        boolean isColor = false;
        if (lightState != null
                && lightState.getHue() != null
                && lightState.getHue() >= 0
                && lightState.getSaturation() != null
                && lightState.getSaturation() > 0) {
            isColor = true;
        }
        return isColor;
    }

    /**
     * Any value of 1 or more enables fade. The value must be non-null and the context must hold a
     * LightDeviceState.
     */
    public static boolean supportsFadeOnOff(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState state =
                    DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
            if (state != null
                    && state.getIsSupportFadeOnOff() != null
                    && state.getIsSupportFadeOnOff() >= 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the fade and re-power checks, only exactly 1 enables effects, so a flag of 2 returns
     * false here.
     */
    public static boolean supportsLightEffect(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState state =
                    DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
            if (state != null
                    && state.getIsSupportLightEffect() != null
                    && state.getIsSupportLightEffect() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as fade: any non-null value of 1 or more counts as supported.
     */
    public static boolean supportsRePower(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState state =
                    DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
            if (state != null
                    && state.getIsSupportRePower() != null
                    && state.getIsSupportRePower() >= 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the model is one of the listed ones and color temperature, hue and saturation are
     * all non-null and exactly 0. Brightness and relay are not checked.
     */
    public static boolean isResetState(
            DeviceContext deviceContext,
            LightState state
    ) {
        return isSpecialModel(deviceContext)
                && state != null
                && state.getColorTemperature() != null
                && state.getColorTemperature() == 0
                && state.getHue() != null
                && state.getHue() == 0
                && state.getSaturation() != null
                && state.getSaturation() == 0;
    }



    /**
     * Compares the model string exactly, including case, against three fixed values. A null
     * context or model gives false.
     */
    private static boolean isSpecialModel(DeviceContext deviceContext) {
        boolean isSpecialModel = false;
        if (deviceContext != null && deviceContext.getModel() != null) {
            if ("KL400L5".equals(deviceContext.getModel()) ||
                "KL400L10".equals(deviceContext.getModel()) ||
                    "KL420L5".equals(deviceContext.getModel())) {
                isSpecialModel = true;
            }
        }
        return isSpecialModel;
    }

    public static boolean hasColorTemperature(LightState lightState) {
        return lightState != null
                && lightState.getColorTemperature() != null
                && lightState.getColorTemperature() > 0;
    }

    /**
     * Works in place on state and returns it. A null snapshot returns state as is. A null state
     * returns null even when a snapshot exists.
     */
    public static LightState mergeLightState(
            LightState snapshot,
            LightState state
    ) {
        if (snapshot == null) {
            return state;
        }

        if (state == null) {
            return null;
        }

        // Clearing the unused fields before merging keeps the two modes apart. A white snapshot
        // zeroes hue and saturation, and a color snapshot zeroes color temperature. If neither
        // applies, state keeps its values.
        if (hasColorTemperature(snapshot)) {
            /*
                       If HAS a Color Temperature,
                            child is in WHITE Mode,
                           so Hue&Saturation should be ZERO.
            */
            state.setHue(0);
            state.setSaturation(0);
        } else if(isColorState(snapshot)) {
            // Otherwise, Child is in COLOR Mode,  Color Temperature should be ZERO.
            state.setColorTemperature(0);
        }

        // The effect state survives only when the snapshot is brightness-only or has an effect
        // active. A color or white snapshot without an effect clears it.
        if (!isBrightnessOnlyState(snapshot) &&
                !LorleTecKt.isLightingEffectActive(snapshot)) {
            state.setLightingEffectState(null);
        }

        // The merge runs after the clearing above, so anything the snapshot supplies is applied
        // last.
        state.merge(snapshot);

        return state;
    }

    /**
     * Returns the preferred-state list held by whichever state the context has. Null means no
     * context, an unsupported device type, or a missing state object.
     */
    public static List<LightState> getPreferredStates(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState lightDeviceState =
                    DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
            return lightDeviceState == null ? null : lightDeviceState.getPreferredState();
        }
        if (deviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            SmartDimmerDeviceState dimmerState =
                    DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
            return dimmerState == null ? null : dimmerState.getPreferredStates();
        }

        return null;
    }

    public static LightState getCurrentLightState(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState lightDeviceState =
                    DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
            return lightDeviceState == null ? null : lightDeviceState.getLightState();
        }

        if (deviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            // Dimmers keep no LightState, so one is built from the dimmer state instead.
            return LightStateFactory.fromDimmerState((SmartDimmerDeviceState) deviceContext.getDeviceState());
        }

        return null;
    }

    /**
     * For bulbs, it returns the device's own LightState after the new values are merged into it.
     * For dimmers, only brightness is applied and the argument is returned. Other device types are
     * left untouched.
     */
    public static LightState applyLightState(DeviceContext mDeviceContext,
                                             LightState mNewLightState) {
        if (mDeviceContext.getDeviceState() instanceof LightDeviceState) {
            mNewLightState = mergeIntoDeviceLightState(mDeviceContext, mNewLightState);
        } else if (mDeviceContext.getDeviceState() instanceof SmartDimmerDeviceState
                && mNewLightState.getBrightness() != null) {
            // A null brightness is skipped here, since the dimmer setter takes a primitive int.
            setDimmerBrightness(mDeviceContext, mNewLightState.getBrightness());
        }

        return mNewLightState;
    }

    /**
     * Unsupported device types are ignored without error.
     */
    public static void setBrightness(DeviceContext mDeviceContext, int mNewBrightness) {
        if (mDeviceContext.getDeviceState() instanceof LightDeviceState) {
            setLightStateBrightness(mDeviceContext, mNewBrightness);
        } else if (mDeviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            setDimmerBrightness(mDeviceContext, mNewBrightness);
        }
    }

    /**
     * The new state acts as the snapshot and the device's current LightState is the target. The
     * device state is therefore changed in place and returned. If the device has no LightState,
     * the caller's object is returned unchanged.
     */
    private static LightState mergeIntoDeviceLightState(DeviceContext deviceContext,
                                                        LightState mNewLightState) {
        LightDeviceState lightDeviceState =
                DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        if (lightDeviceState != null) {
            LightState deviceLightState = lightDeviceState.getLightState();
            if (deviceLightState != null) {
                LightControlUtils.mergeLightState(mNewLightState, deviceLightState);
                mNewLightState = deviceLightState;
            }
        }
        return mNewLightState;
    }

    private static void setLightStateBrightness(DeviceContext mDeviceContext, int mNewBrightness) {
        LightDeviceState lightDeviceState =
                DeviceUtils.getStateOfClass(mDeviceContext, LightDeviceState.class);
        if (lightDeviceState != null) {
            LightState deviceLightState = lightDeviceState.getLightState();
            if (deviceLightState != null) {
                deviceLightState.setBrightness(mNewBrightness);
            }
        }
    }

    private static void setDimmerBrightness(DeviceContext mDeviceContext, int mNewBrightness) {
        SmartDimmerDeviceState dimmerDeviceState =
                DeviceUtils.getStateOfClass(mDeviceContext, SmartDimmerDeviceState.class);
        if (dimmerDeviceState != null) {
            dimmerDeviceState.setBrightness(mNewBrightness);
        }
    }

    /**
     * Bulb and dimmer lists are updated by the same index-keyed upsert. Other device types are
     * ignored.
     */
    public static void updatePreferredState(DeviceContext deviceContext,
                                            LightState newPreferredLightState) {
        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            applyPreferredLight(deviceContext, newPreferredLightState);
        } else if (deviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            applyPreferredDimmerState(deviceContext, newPreferredLightState);
        }
    }

    /**
     * Replaces the first entry with the same index, or appends the state when none matches. A
     * non-LightState element fails the cast before any change, and the exception is only logged.
     */
    private static void upsertState(List preferredStates, LightState state, int deviceIndex) {
        LightState preferredLightState = null;
        int preferredStateIndex = 0;
        try {
            for (int i = 0; i < preferredStates.size(); i++) {
                LightState preferredState = (LightState) preferredStates.get(i);
                if (preferredState.getIndex() == deviceIndex) {
                    preferredLightState = preferredState;
                    preferredStateIndex = i;
                    break;
                }
            }

            if (preferredLightState != null) {
                preferredStates.set(preferredStateIndex, state);
            } else {
                preferredStates.add(state);
            }
        } catch (ClassCastException | IndexOutOfBoundsException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

    }
}
