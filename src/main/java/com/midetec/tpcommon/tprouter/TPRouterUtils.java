/*
 * Translates device requests into lists of router DeviceControl entries, and packs colour values
 * into the single integer those controls carry. toDeviceControls builds one on/off control for a
 * relay request. For a light transition it builds an on/off control plus optional level,
 * colour-temperature or colour controls. A hex colour passes through hexToColorLevels,
 * packColorAndLevel and packHueSaturation, and getHighWord and getLowWord read the two 16-bit
 * halves back out of a packed value.
 */
package com.midetec.tpcommon.tprouter;

import com.midetec.common.color.ColorUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.DeviceControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TPRouterUtils
{
    /**
     * Returns a raw List of DeviceControl. A request of any other type, or null (instanceof is
     * false for null), yields an empty list, never null.
     */
    public static List toDeviceControls(Request request)
    {
        List deviceControls = new ArrayList<>();
        if(request instanceof SetRelayStateRequest)
        {
            DeviceControl deviceControl = new DeviceControl();
            deviceControl.setControlCategory(ControlCategory.CONTROL_ON_OFF);
            deviceControl.setConfig(((SetRelayStateRequest)request).getState());
            deviceControls.add(deviceControl);
            return deviceControls;
        }
        if(request instanceof TransitionLightStateRequest)
        {
            TransitionLightStateRequest transitionLightStateRequest = (TransitionLightStateRequest)request;

            {
                DeviceControl deviceControl = new DeviceControl();
                deviceControl.setControlCategory(ControlCategory.CONTROL_ON_OFF);
                // A light request always gets an on/off control first, whatever else it carries;
                // the relay state goes through Utils.get with 1 as the second argument.
                deviceControl.setConfig(Utils.get(transitionLightStateRequest.getRelayState(), 1));
                deviceControls.add(deviceControl);
            }

            if(transitionLightStateRequest.getBrightness() != null)
            {
                DeviceControl deviceControl = new DeviceControl();
                // The control is added before its setters run; the list holds the same object, so
                // the later settings still show in it.
                deviceControls.add(deviceControl);
                deviceControl.setControlCategory(ControlCategory.CONTROL_LEVEL);
                deviceControl.setConfig(transitionLightStateRequest.getBrightness());
            }
            // Colour temperature wins when it is positive. A hex colour is tried only when the
            // temperature is null or not above 0, and hue and saturation only when there is also
            // no hex. With both brightness and hex set, the list holds two CONTROL_LEVEL entries,
            // with the explicit brightness first.
            if(transitionLightStateRequest.getColorTemperature() != null && transitionLightStateRequest.getColorTemperature() > 0)
            {
                DeviceControl deviceControl = new DeviceControl();
                deviceControls.add(deviceControl);
                deviceControl.setControlCategory(ControlCategory.CONTROL_ID_COLOR_TEMP);
                deviceControl.setConfig(transitionLightStateRequest.getColorTemperature());
            }
            else if(!Utils.isEmpty(transitionLightStateRequest.getHex()))
            {
                DeviceControl colorDeviceControl = new DeviceControl();
                deviceControls.add(colorDeviceControl);
                colorDeviceControl.setControlCategory(ControlCategory.CONTROL_COLOR);
                DeviceControl levelDeviceControl = new DeviceControl();
                deviceControls.add(levelDeviceControl);
                levelDeviceControl.setControlCategory(ControlCategory.CONTROL_LEVEL);

                // hlb[0] is the packed saturation/hue word and hlb[1] is the brightness
                // percentage.
                int[] hlb = TPRouterUtils.hexToColorLevels(transitionLightStateRequest.getHex());

                colorDeviceControl.setConfig(hlb[0]);
                levelDeviceControl.setConfig(hlb[1]);
            }
            else if(transitionLightStateRequest.getHue() != null && transitionLightStateRequest.getSaturation() != null)
            {
                // Hue and saturation go into one int; hue 240 and saturation 100 give 0x006400F0.
                DeviceControl deviceControl = new DeviceControl();
                deviceControls.add(deviceControl);
                deviceControl.setControlCategory(ControlCategory.CONTROL_COLOR);
                Integer saturation = transitionLightStateRequest.getSaturation();
                deviceControl.setConfig(packHueSaturation(transitionLightStateRequest.getHue(), saturation));
            }
        }
        return deviceControls;

    }
    /**
     * Writes saturation as the high four hex digits and hue as the low four, then parses all
     * eight. Saturation 100 (0064) and hue 240 (00f0) give 006400f0, which is 6553840. The halves
     * stay apart only for values in 0..65535, because leftPad does not shorten longer hex strings.
     */
    public static int packHueSaturation(int hue, int saturation) {
        String shex = Integer.toHexString(saturation);
        String spaddedSaturation = StringUtils.leftPad(shex, 4, "0");

        String hhex = Integer.toHexString(hue);
        String spaddedHue = StringUtils.leftPad(hhex, 4, "0");
        String inthex = spaddedSaturation+spaddedHue;
        return Integer.parseInt(inthex, 16);
    }

    public  static int[] packColorAndLevel(int hue, int saturation, int brightness) {
        int packedColor = TPRouterUtils.packHueSaturation(hue, saturation);
        return new int[]{packedColor, brightness};
    }

    /**
     * Multiplies the first hsb value by 360 and the other two by 100, truncating toward zero:
     * {0.5, 1.0, 0.5} becomes hue 180, saturation 100, brightness 50.
     */
    public static int[] hexToColorLevels(String hex)
    {
        float[] hsb = ColorUtils.hexToHsb(hex);
        return TPRouterUtils.packColorAndLevel((int) (hsb[0] * 360), (int) (hsb[1] * 100), (int) (hsb[2] * 100));
    }

    /**
     * Pads to eight hex digits so that the low word is always the last four: 6553840 gives
     * 006400f0, then 00f0, which is 240.
     */
    public static int getLowWord(int packed)  {
        String hex = Integer.toHexString(packed);
        String paddedHex = StringUtils.leftPad(hex, 8, "0");
        String lowWord = paddedHex.substring(4, 8);
        return Integer.valueOf(lowWord,16);
    }

    /**
     * Uses the same padding but takes the first four digits: 6553840 gives 0064, which is 100.
     */
    public static int getHighWord(int packed)  {
        String hex = Integer.toHexString(packed);
        String paddedHex = StringUtils.leftPad(hex, 8, "0");
        String highWord = paddedHex.substring(0, 4);
        return Integer.valueOf(highWord,16);
    }


}
