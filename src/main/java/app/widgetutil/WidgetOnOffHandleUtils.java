/*
 * Orders the devices shown in an on/off widget list and builds the matching section headers.
 * sortOnOffDevices appends online bulbs, online Tapo energy devices, online switches (Kasa switch
 * dimmers and Tapo switches), online plugs, then offline devices, and sorts each group on its own.
 * buildSectionHeaders applies the same tests to count each online group and places each header at
 * the running total of the groups before it. Both methods must keep identical tests and group
 * order, or headers land on the wrong rows. The plug tests look up each plug's Kasa device context
 * to leave out standalone class A plugs.
 */
package app.widgetutil;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;
import com.midetec.iot.devices.DeviceContext;

import app.logging2.AppLog;
import app.resources3.StringIds;
import app.util2.Codec;
import kasa.device.util.DeviceStateHelper;
import widget2.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetOnOffHandleUtils {

    /**
     * Looks up the context by the MD5 hex of deviceId, then takes the Kasa device's local IoT
     * device; returns null, with a log line naming the step, when the context, the Kasa device or
     * the local device is missing.
     */
    private static DeviceContext getKasaDeviceContext(String deviceId) {
        TPBaseDeviceContext kasaDeviceContext = TPIoTClientManager.getDeviceContext(Codec.md5Hex(deviceId));
        DeviceContext deviceContext = null;
        if (kasaDeviceContext != null) {
            ALKasaDevice kasaDevice = (ALKasaDevice) kasaDeviceContext.getIoTDevice();
            if (kasaDevice != null) {
                deviceContext = kasaDevice.getLocalIoTDevice();
                if (deviceContext != null)
                    AppLog.logInfo("getDeviceContext : deviceContext is not null");
                else
                    AppLog.logInfo("getDeviceContext : deviceContext is null ;" + " deviceId=" + deviceId);
            } else {
                AppLog.logInfo("getDeviceContext : kasaDevice is null ;" + " deviceId=" + deviceId);
            }
        } else {
            AppLog.logInfo("getDeviceContext : kasaDeviceContext is null ;" + " deviceId=" + deviceId);
        }
        return deviceContext;
    }

    /**
     * Builds the section headers (bulbs, thermostats, switches, plugs, offline devices),
     * each at the position of the first item of its section.
     *
     * @param items   Devices
     * @param context Context
     * @return Section headers
     */
    public static List buildSectionHeaders(List<BaseALIoTDevice> items, Context context) {
        // Bulbs
        List<SimpleSectionedRecyclerViewAdapter.SectionItem> sections = new ArrayList<>();
        boolean hasBulbs = false;
        int bulbCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isBulb() && !items.get(i).isDeviceOffLine()) {
                hasBulbs = true;
                ++bulbCount;
            }
        }
        // A header is added only when its group has at least one online device, so empty groups
        // get no header and add nothing to later positions.
        if (hasBulbs) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(0, context.getString(StringIds.iot_bulbs)));
        }

        // Thermostats
        int thermostatCount = 0;
        boolean hasThermostats = false;
        for (int i = 0; i < items.size(); i++) {
            // Only online ALIoTDevice instances on the Tapo energy protocol count here; other
            // device classes never match.
            if (items.get(i) instanceof ALIoTDevice && ((ALIoTDevice) items.get(i)).isTapoProtocolEnergy()
                    && !items.get(i).isDeviceOffLine()) {
                hasThermostats = true;
                ++thermostatCount;
            }
        }
        if (hasThermostats) {
            // With 2 online bulbs, 0 thermostats, 3 switches and 1 plug, headers sit at 0 (bulbs),
            // 2 (switches), 5 (plugs) and 6 (offline), and the thermostat header is skipped
            // because its group is empty.
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(bulbCount,
                    context.getString(StringIds.iot_thermostats)));
        }

        // switches
        int switchesCount = 0;
        boolean hasSwitches = false;
        for (int i = 0; i < items.size(); i++) {
            // A device counts as a switch if it is online and is either a Kasa switch dimmer or a
            // Tapo protocol switch.
            if (((items.get(i) instanceof ALKasaDevice && ((ALKasaDevice) items.get(i)).isKasaSwitchDimmer()
                    || items.get(i) instanceof ALIoTDevice && ((ALIoTDevice) items.get(i)).isTapoProtocolSwitch())
            && !items.get(i).isDeviceOffLine())) {
                hasSwitches = true;
                ++switchesCount;
            }
        }
        if (hasSwitches) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(bulbCount + thermostatCount,
                    context.getString(StringIds.iot_switches)));
        }

        // plugs
        int plugCount = 0;
        boolean hasPlugs = false;
        for (int i = 0; i < items.size(); i++) {
            // Standalone class A plugs and Kasa switch dimmers are left out, so a dimmer that also
            // passes isPlug is counted once, as a switch.
            if (items.get(i).isPlug() && !items.get(i).isDeviceOffLine()
                    && !isStandalonePlug(items.get(i).getDeviceId()) &&
                    !(items.get(i) instanceof ALKasaDevice && ((ALKasaDevice) items.get(i)).isKasaSwitchDimmer())) {
                hasPlugs = true;
                ++plugCount;
            }
        }

        if (hasPlugs) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(bulbCount + thermostatCount + switchesCount,
                    context.getString(StringIds.iot_plugs)));
        }

        // The offline header goes after every online group, at the sum of their counts; offline
        // devices themselves are not counted because no header follows them.
        boolean hasOffLine = false;
        for (int i = 0; i < items.size(); i++) {
            // This test also counts offline Tapo switches, matching the offline group in
            // sortOnOffDevices.
            if ((items.get(i).isBulb() || items.get(i).isPlug() || items.get(i).isTapoProtocolEnergy()
                    || items.get(i).isTapoProtocolSwitch()) && items.get(i).isDeviceOffLine()) {
                hasOffLine = true;
            }
        }
        if (hasOffLine) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(bulbCount + thermostatCount + switchesCount + plugCount,
                    context.getString(StringIds.subg_qs_offline_device)));
        }
        return sections;
    }

    /**
     * True only when a Kasa device context exists, belongs to the class A family and has no parent
     * context, so a device with no Kasa context is never standalone. Each call repeats the MD5
     * lookup, once for every online plug in both methods.
     */
    public static boolean isStandalonePlug(String deviceId) {
        DeviceContext deviceContext = getKasaDeviceContext(deviceId);
        return (deviceContext != null && DeviceStateHelper.isClassAFamily(deviceContext)
                && deviceContext.getParentDeviceContext() == null);
    }

    /**
     * Groups bulbs, thermostats, switches, plugs and offline devices, sorting each group.
     *
     * @param items Devices
     * @return Sorted devices
     */
    public static List<BaseALIoTDevice> sortOnOffDevices(List<BaseALIoTDevice> items) {

        // allDevices is a scratch buffer reused for each group: fill it, sort it with
        // DrawableUtils.sortDevices, append it to sortedDevices, then clear it. Groups are
        // appended in the order buildSectionHeaders uses for header positions.
        List<BaseALIoTDevice> allDevices = new ArrayList<>();
        List<BaseALIoTDevice> sortedDevices = new ArrayList<>();

        AppLog.logDebugTagged("WidgetOnOffHandleUtils", "devices size=" + items.size());
        // category bulb
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isBulb() && !items.get(i).isDeviceOffLine()) {
                allDevices.add(items.get(i));
            }
        }
        AppLog.logDebugTagged("WidgetOnOffHandleUtils", "bulb size=" + allDevices.size());
        DrawableUtils.sortDevices(allDevices);
        sortedDevices.addAll(allDevices);
        allDevices.clear();

        // category thermostats
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ALIoTDevice && ((ALIoTDevice) items.get(i)).isTapoProtocolEnergy()
                    && !items.get(i).isDeviceOffLine()) {
                allDevices.add(items.get(i));
            }
        }
        DrawableUtils.sortDevices(allDevices);
        sortedDevices.addAll(allDevices);
        allDevices.clear();

        // category switches
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof ALKasaDevice && ((ALKasaDevice) items.get(i)).isKasaSwitchDimmer()
                    || items.get(i) instanceof ALIoTDevice && ((ALIoTDevice) items.get(i)).isTapoProtocolSwitch())
                    && !items.get(i).isDeviceOffLine()) {
                allDevices.add(items.get(i));
            }
        }
        DrawableUtils.sortDevices(allDevices);
        sortedDevices.addAll(allDevices);
        allDevices.clear();

        // category plug
        for (int i = 0; i < items.size(); i++) {
            // Same plug filter as in buildSectionHeaders; changing one without the other shifts
            // the plug and offline headers.
            if (items.get(i).isPlug() && !items.get(i).isDeviceOffLine() && !isStandalonePlug(items.get(i).getDeviceId())
                    && !(items.get(i) instanceof ALKasaDevice && ((ALKasaDevice) items.get(i)).isKasaSwitchDimmer())) {
                allDevices.add(items.get(i));
            }
        }
        AppLog.logDebugTagged("WidgetOnOffHandleUtils", "plug size=" + allDevices.size());
        DrawableUtils.sortDevices(allDevices);
        sortedDevices.addAll(allDevices);
        allDevices.clear();

        AppLog.logDebugTagged("WidgetOnOffHandleUtils", "kasa dimmer size=" + allDevices.size());

        // category offline
        for (int i = 0; i < items.size(); i++) {
            // Offline devices from every online group join here, including Tapo switches.
            if ((items.get(i).isBulb() || items.get(i).isPlug() || items.get(i).isTapoProtocolEnergy()
                    || items.get(i).isTapoProtocolSwitch()) && items.get(i).isDeviceOffLine()) {
                allDevices.add(items.get(i));
            }
        }
        AppLog.logDebugTagged("WidgetOnOffHandleUtils", "offline size=" + allDevices.size());
        DrawableUtils.sortDevices(allDevices);
        sortedDevices.addAll(allDevices);
        allDevices.clear();
        // Devices that pass none of the group tests, such as online standalone class A plugs, do
        // not appear in the result.
        return sortedDevices;
    }
}
