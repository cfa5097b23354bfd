/*
 * Builds a keyword-searchable catalog of device models in ten categories and answers searches
 * against one category at a time. populateCatalog fills the shared static state: each entry is one
 * string made, with no separators, from a fixed lowercase prefix, the model text and localized
 * feature words read from string resources. The string goes into its category list and into
 * displayNameToModel, which maps it back to the value a search returns. The static initializer
 * runs populateCatalog at class load, so the lists are filled before any public search method can
 * run. Every search method passes one list to matchByKeywords, which turns matching strings back
 * into models through the shared map.
 */
package com.jaltatia.iot.Utils;

import android.content.Context;

import com.jaltatia.iot.Utils.iot.KasaIconResolver;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType;
import com.midetec.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a searchable text for each supported device model and maps it back to the model.
 */
public class DeviceSearchHelper {
    /**
     * Each category list holds the concatenated search strings in insertion order: the
     * CategoryDeviceProvider models first, then any hard-coded entries for that category from the
     * isCatalogEnabled blocks. These lists are static and shared by every caller, and they are
     * only modified inside populateCatalog and clearAll.
     */
    private static final List<String> cameraNames = new ArrayList<>();
    private static final List<String> doorbellNames = new ArrayList<>();
    private static final List<String> plugNames = new ArrayList<>();
    private static final List<String> bulbNames = new ArrayList<>();
    /**
     * Backs searchLightStrips; filled from getVeldeRixModels plus three fixed entries that use the
     * same light-strip word.
     */
    private static final List<String> veldeRixNames = new ArrayList<>();
    private static final List<String> hubNames = new ArrayList<>();
    /**
     * Holds only provider models from getSensorModels; no fixed sensor entries are added anywhere
     * in populateCatalog.
     */
    private static final List<String> sensorNames = new ArrayList<>();
    private static final List<String> switchNames = new ArrayList<>();
    /**
     * Filled from getRemodelEnergyModels; every entry carries the same thermostat and valve words.
     */
    private static final List<String> thermostatNames = new ArrayList<>();
    private static final List<String> robotNames = new ArrayList<>();
    /**
     * Maps each search string to the value a search returns: the model text itself for provider
     * entries, or an onboarding type's getValue result for the fixed entries. clearAll does not
     * empty it, so a rerun of populateCatalog overwrites the keys it rebuilds and leaves any other
     * keys in place.
     */
    private static final Map<String, String> displayNameToModel = new HashMap<>();

    static {
        // Runs at class load, so AppContext.context must already be set when any member of this
        // class is first used; if it is null, the first getString call throws and class
        // initialization fails with ExceptionInInitializerError.
        populateCatalog();
    }

    /**
     * Clears all device name lists.
     */
    private static void clearAll(){
        // Without this reset, a second populateCatalog run would append every entry again, and
        // each search would then return each matching model once per copy. The map is left alone
        // because rebuilt keys are simply overwritten.
        cameraNames.clear();
        doorbellNames.clear();
        plugNames.clear();
        bulbNames.clear();
        veldeRixNames.clear();
        hubNames.clear();
        sensorNames.clear();
        switchNames.clear();
        thermostatNames.clear();
        robotNames.clear();
    }

    /**
     * Matches device names by keywords.
     *
     * @param query User input query
     * @param deviceNames List of device names
     * @return Models of the matching device names, one entry per matching keyword
     */
    private static List<String> matchByKeywords(String query, List<String> deviceNames) {
        // A new list is created on every call, including the early exit, so callers get their own
        // list and changing it does not affect the catalog.
        List<String> matchResults = new ArrayList<>();
        // An empty query, a null list or an empty list gives an empty result instead of every
        // model; what counts as an empty query is decided by TextUtils.isEmpty.
        if (TextUtils.isEmpty(query) || deviceNames == null || deviceNames.isEmpty()) {
            return matchResults;
        }
        // Split query by whitespace and compare case-insensitively
        String[] keywords = query.split("\\s+");
        // Matching is OR across keywords, with names in the outer loop, so results follow catalog
        // order and a name is added once for each keyword it contains. Example: keywords ["ab",
        // "cd"] against a name whose lowercase text holds both give that model twice, in a row.
        // Also, split keeps a leading empty token when the query starts with whitespace, so " ab"
        // becomes ["", "ab"]; the empty keyword is contained in every name, and every model in the
        // list is returned.
        for (String name : deviceNames) {
            for (String keyword : keywords) {
                // contains is a plain substring test on the separator-free concatenation, so a
                // keyword can match inside the fixed prefix or across the join between the model
                // text and a feature word. Both sides are lowercased on every pair using the
                // default locale.
                if (name.toLowerCase().contains(keyword.toLowerCase())) {
                    // The value comes from displayNameToModel and not from the name itself, so a
                    // fixed entry whose name shows several codes joined by a slash still returns
                    // its single onboarding-type value.
                    matchResults.add(displayNameToModel.get(name));
                }
            }
        }

        // The caller gets an empty list when nothing matched; there is no null return path.
        return matchResults;
    }

    /**
     * Searches for bulbs matching the query.
     */
    public static List<String> searchBulbs(String query) {
        // The result may list the same model more than once, once per matching keyword, so callers
        // that need distinct models must remove duplicates themselves.
        return matchByKeywords(query, bulbNames);
    }

    /**
     * Searches for cameras matching the query.
     */
    public static List<String> searchCameras(String query) {
        // Provider cameras come first in cameraNames, followed by the fixed camera entries, and
        // results keep that order.
        return matchByKeywords(query, cameraNames);
    }

    /**
     * Searches for doorbells matching the query.
     */
    public static List<String> searchDoorbells(String query) {
        // Results include provider doorbells and the single fixed doorbell entry, which also
        // carries the camera word.
        return matchByKeywords(query, doorbellNames);
    }

    /**
     * Searches for hubs matching the query.
     */
    public static List<String> searchHubs(String query) {
        // Only provider hub models can be returned, because no fixed hub entries exist.
        return matchByKeywords(query, hubNames);
    }

    /**
     * Searches for light strips matching the query.
     */
    public static List<String> searchLightStrips(String query) {
        // Light strips live in the list named veldeRixNames; the name differs but the data is the
        // light-strip category.
        return matchByKeywords(query, veldeRixNames);
    }

    /**
     * Searches for plugs matching the query.
     */
    public static List<String> searchPlugs(String query) {
        // Plug results mix provider model text and onboarding-type values, since both kinds of
        // entry share plugNames.
        return matchByKeywords(query, plugNames);
    }

    /**
     * Searches for robots matching the query.
     */
    public static List<String> searchRobots(String query) {
        // Every robot entry has the same three feature words, so a query for any of them returns
        // every robot model.
        return matchByKeywords(query, robotNames);
    }

    /**
     * Searches for sensors matching the query.
     */
    public static List<String> searchSensors(String query) {
        // A word shared with another category, such as motionWord, only returns sensors here,
        // because each search reads a single list.
        return matchByKeywords(query, sensorNames);
    }

    /**
     * Searches for switches matching the query.
     */
    public static List<String> searchSwitches(String query) {
        // Switch results can repeat an entry whose model text contains a space when the query uses
        // both parts of that text.
        return matchByKeywords(query, switchNames);
    }

    /**
     * Searches for thermostats matching the query.
     */
    public static List<String> searchThermostats(String query) {
        // Thermostat models come from getRemodelEnergyModels; a query for either the thermostat or
        // the valve word returns all of them.
        return matchByKeywords(query, thermostatNames);
    }

    /**
     * Whether Kasa devices are added to the catalog.
     */
    private static boolean isCatalogEnabled() {
        // Returns a constant true, so every guarded block in populateCatalog runs and the fixed
        // entries are always appended after the provider models.
        return true;
    }

    /**
     * Rebuilds the ten lists in a fixed order, from cameras to robots, and updates the map as it
     * goes; it runs once from the static initializer and again on every explicit call. Each
     * category first reads its feature words, then loops over the provider models, then appends
     * the fixed entries if isCatalogEnabled allows.
     */
    public static void populateCatalog() {
        // Clear all device categories.
        clearAll();

        // The Context comes from a static field rather than a parameter; a null value makes the
        // first getString below throw NullPointerException.
        Context context = AppContext.context;

        // One StringBuilder is reused for every entry
        StringBuilder sb = new StringBuilder();

        // Cameras
        List<String> cameraList = CategoryDeviceProvider.getCameraModels();
        // Feature words are read once per section and reused for every entry, so all names in a
        // run use the strings of this Context's current resource configuration.
        String iotCamera = context.getString(R.string.iot_camera);
        String security = context.getString(R.string.security);
        String pan = context.getString(R.string.pan);
        String wireFree = context.getString(R.string.wire_free);
        String outdoor = context.getString(R.string.outdoor);
        String floodlight = context.getString(R.string.floodlight);
        String tiltDisplay = context.getString(R.string.tilt);
        context.getString(R.string.ai);
        String spot = context.getString(R.string.spot);

        // Every provider model gets an entry even when no branch below matches; such a name holds
        // only prefix, model text and the camera word.
        for (String model : cameraList) {
            // Setting the length to zero before each entry keeps the previous entry's text out of
            // the next name, since the builder is shared across the whole method.
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(iotCamera);
            // Branches only append feature words and never change the prefix or model text.
            // Example: a model in the second branch becomes prefix + model + camera word + pan
            // word + tilt word + security word, all joined with no spaces.
            if ("C100".equals(model) || "C110".equals(model) || "TC60".equals(model)) {
                sb.append(security);
            } else if ("C200".equals(model) || "C210".equals(model) || "TC70".equals(model)) {
                sb.append(pan);
                sb.append(tiltDisplay);
                sb.append(security);
            } else if ("C310".equals(model) || "TC65".equals(model) || "C320WS".equals(model)) {
                sb.append(security);
                sb.append(outdoor);
            } else if ("C400".equals(model) || "C420".equals(model)) {
                sb.append(wireFree);
                sb.append(security);
            } else if ("C500".equals(model)) {
                sb.append(outdoor);
                sb.append(pan);
                sb.append(tiltDisplay);
                sb.append(security);
            } else if ("C720".equals(model)) {
                sb.append(floodlight);
            }
            // Each provider model maps back to its own text, so the search returns the same code
            // the provider supplied. If two models built the same string, the list would hold it
            // twice and the map would keep the later model.
            String finalName = sb.toString();
            cameraNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Fixed entries follow the provider models in the list. Their model text can join several
        // codes with a slash, and a keyword matching any one of those codes finds the entry,
        // because contains treats the slash as ordinary text.
        if (isCatalogEnabled()) {
            //Kasa Spot
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC100");
            sb.append(iotCamera);
            sb.append(spot);
            String name = sb.toString();
            cameraNames.add(name);
            // The stored value is the onboarding type's getValue result, not the slash-joined text
            // in the name, so a search for any code in the name returns this one value.
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC100.getValue());


            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC105/EC60");
            sb.append(iotCamera);
            sb.append(spot);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC105_EC60.getValue());

            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC400/KC401");
            sb.append(iotCamera);
            sb.append(spot);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC400_KC401.getValue());

            // From here the pan and tilt words are also appended, so these entries answer pan or
            // tilt queries alongside the provider pan-tilt cameras.
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC110");
            sb.append(iotCamera);
            sb.append(spot);
            sb.append(pan);
            sb.append(tiltDisplay);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC110.getValue());

            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC115/EC70");
            sb.append(iotCamera);
            sb.append(spot);
            sb.append(pan);
            sb.append(tiltDisplay);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70.getValue());

            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC410S/KC411S");
            sb.append(iotCamera);
            sb.append(spot);
            sb.append(pan);
            sb.append(tiltDisplay);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S.getValue());

            // The resolver's device name for the same onboarding type is appended as an extra
            // searchable term beside the resource words; the fixed entries that follow use the
            // same pattern.
            String dorviDorLite = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_CAMERA_HUB_LITE);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC310");
            sb.append(dorviDorLite);
            sb.append(iotCamera);
            sb.append(spot);
            sb.append(wireFree);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_CAMERA_HUB_LITE.getValue());

            // The same pattern repeats for each fixed camera: reset the builder, append prefix,
            // code text, resolver name and shared words, then add the string to the list and map
            // it to the type's value in that order.
            String dorviDor = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_CAMERA_HUB);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC300");
            sb.append(dorviDor);
            sb.append(iotCamera);
            sb.append(wireFree);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_CAMERA_HUB.getValue());

            String deviceOutdoorCamera = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC200");
            sb.append(deviceOutdoorCamera);
            sb.append(iotCamera);
            sb.append(outdoor);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA.getValue());

            String deviceOutdoorCameraKC420WS = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA_KC420WS);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC420WS");
            sb.append(deviceOutdoorCameraKC420WS);
            sb.append(iotCamera);
            sb.append(outdoor);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue());

            String deviceIpCamera = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_IP_CAMERA);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KC120");
            sb.append(deviceIpCamera);
            sb.append(iotCamera);
            name = sb.toString();
            cameraNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_IP_CAMERA.getValue());
        }

        // Every provider doorbell gets the same two words, so a query for either word returns all
        // provider doorbells plus the fixed one below if its text contains it.
        String doorbell = context.getString(R.string.doorbell);
        String video = context.getString(R.string.video);
        List<String> doorbellList = CategoryDeviceProvider.getDoorbellModels();
        for (String model : doorbellList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(doorbell);
            sb.append(video);
            String finalName = sb.toString();
            doorbellNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        if (isCatalogEnabled()) {
            // devicePlug holds the resolver name for the camera-doorbell type; the entry also
            // reuses iotCamera from the camera section, so a camera-word query against the
            // doorbell list finds it too.
            String devicePlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_CAMERA_DOORBELL);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KD110");
            sb.append(devicePlug);
            sb.append(iotCamera);
            sb.append(doorbell);
            String name = sb.toString();
            doorbellNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_CAMERA_DOORBELL.getValue());
        }

        // Plug words are read together before the plug loop, and the fixed plug entries below
        // reuse them as well. Both the plural and the singular outlet words are appended to
        // multi-outlet entries, so a query using either form matches.
        String iotPlug = context.getString(R.string.iot_plug);
        String ble = context.getString(R.string.ble);
        String energyMonitor = context.getString(R.string.energy_monitor);
        String mini = context.getString(R.string.mini);
        String dimmer = context.getString(R.string.dimmer);
        String powerStrip = context.getString(R.string.power_strip);
        String bluetooth = context.getString(R.string.bluetooth);
        String selrelix = context.getString(R.string.selrelix);
        String matter = context.getString(R.string.matter);
        String pd = context.getString(R.string.pd);
        String extender = context.getString(R.string.extender);
        String twoOutlets = context.getString(R.string.two_outlets);
        String twoOutlet = context.getString(R.string.two_outlet);
        String threeOutlets = context.getString(R.string.three_outlets);
        String threeOutlet = context.getString(R.string.three_outlet);
        String sixOutlets = context.getString(R.string.six_outlets);
        String sixOutlet = context.getString(R.string.six_outlet);
        // Power Strip & Plug
        List<String> hs100PlugList = CategoryDeviceProvider.getPlugModels();
        // As with cameras, the model text picks which feature words are appended; models outside
        // the listed codes keep only prefix, model and plug word.
        for (String model : hs100PlugList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(iotPlug);
            if ("P100".equals(model) || "P105".equals(model)) {
                // Both the ble and the bluetooth words are appended, so an abbreviated query and a
                // spelled-out one reach the same models.
                sb.append(ble);
                sb.append(bluetooth);
            } else if ("P110".equals(model)) {
                sb.append(energyMonitor);
            } else if ("P115".equals(model)) {
                sb.append(energyMonitor);
                sb.append(mini);
            } else if ("P125".equals(model)) {
                sb.append(mini);
                sb.append(ble);
                sb.append(bluetooth);
                sb.append(selrelix);
            } else if ("P300".equals(model)) {
                sb.append(powerStrip);
                sb.append(ble);
                sb.append(bluetooth);
                sb.append(selrelix);
                sb.append(matter);
                sb.append(pd);
            } else if ("P306".equals(model)) {
                sb.append(powerStrip);
                sb.append(ble);
                sb.append(bluetooth);
                sb.append(selrelix);
                sb.append(matter);
                sb.append(pd);
                sb.append(extender);
            }
            String finalName = sb.toString();
            plugNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Fixed plug entries are appended after all provider plugs; each maps to its own
        // onboarding-type value except the shared entry noted below.
        if (isCatalogEnabled()) {
            String deviceMiniPlugKP100EP10 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP100_EP10);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP100/EP10");
            sb.append(deviceMiniPlugKP100EP10);
            sb.append(iotPlug);
            sb.append(mini);

            String name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP100_EP10.getValue());

            String deviceMiniPlugKP115 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP115);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP115");
            sb.append(deviceMiniPlugKP115);
            sb.append(iotPlug);
            sb.append(mini);
            sb.append(energyMonitor);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP115.getValue());

            String deviceMiniPlugKP125EP25 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP125/EP25");
            sb.append(deviceMiniPlugKP125EP25);
            sb.append(iotPlug);
            sb.append(mini);
            sb.append(energyMonitor);
            sb.append(selrelix);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125.getValue());

            // KP100/HS103/HS105 share one entry
            String deviceMiniPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP100/HS103/HS105");
            sb.append(deviceMiniPlug);
            sb.append(iotPlug);
            sb.append(mini);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS103.getValue());

            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS105.getValue());

            // Two-outlet entries carry both the plural and the singular outlet word, and the
            // string maps to the two-outlet type's value.
            String deviceTwoOutleterPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_TWO_OUTLET);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS107");
            sb.append(deviceTwoOutleterPlug);
            sb.append(iotPlug);
            sb.append(twoOutlets);
            sb.append(twoOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue());

            // This entry holds only the resolver name and the plug word after its code, so feature
            // queries such as mini or energy do not reach it unless the resolver name contains
            // them.
            String devicePlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS100");
            sb.append(devicePlug);
            sb.append(iotPlug);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG.getValue());

            String deviceEnergyPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_HS110);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS110");
            sb.append(deviceEnergyPlug);
            sb.append(iotPlug);
            sb.append(energyMonitor);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_PLUG_HS110.getValue());

            String deviceIndorOutletPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_INDOOR_POWER_OUTLET);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP200");
            sb.append(deviceIndorOutletPlug);
            sb.append(iotPlug);
            sb.append(twoOutlets);
            sb.append(twoOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue());

            // Power-strip entries add the strip word and the matching outlet-count words; the
            // six-outlet entry below follows the same order.
            String deviceThreeOutletPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_KP303);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP303");
            sb.append(deviceThreeOutletPlug);
            sb.append(iotPlug);
            sb.append(powerStrip);
            sb.append(threeOutlets);
            sb.append(threeOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_KP303.getValue());

            String deviceSixOutletPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_HS300);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS300");
            sb.append(deviceSixOutletPlug);
            sb.append(iotPlug);
            sb.append(powerStrip);
            sb.append(sixOutlets);
            sb.append(sixOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_HS300.getValue());

            // Outdoor entries append the outdoor word from the camera section, so an outdoor query
            // against the plug list returns these.
            String deviceOutlterPlug = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("EP40/KP400");
            sb.append(deviceOutlterPlug);
            sb.append(iotPlug);
            sb.append(outdoor);
            sb.append(twoOutlets);
            sb.append(twoOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue());

            String deviceOutlterPlugKP401 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP401);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP401");
            sb.append(deviceOutlterPlugKP401);
            sb.append(iotPlug);
            sb.append(outdoor);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP401.getValue());

            // This outdoor entry also appends the dimmer word, which the switch section reuses for
            // its dimmer entries.
            String deviceOutlterPlugKP405 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP405);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KP405");
            sb.append(deviceOutlterPlugKP405);
            sb.append(iotPlug);
            sb.append(outdoor);
            sb.append(dimmer);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP405.getValue());

            String deviceOutlterPlugEP40A = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("EP40A");
            sb.append(deviceOutlterPlugEP40A);
            sb.append(iotPlug);
            sb.append(outdoor);
            sb.append(twoOutlets);
            sb.append(twoOutlet);
            name = sb.toString();
            plugNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue());
        }

        // Bulb words are read before the bulb loop; wired is fetched and its value is not kept.
        String iotBulb = context.getString(R.string.iot_bulb);
        String spotlight = context.getString(R.string.spotlight);
        String light = context.getString(R.string.light);
        String softWhite = context.getString(R.string.soft_white);
        String multicolor = context.getString(R.string.multicolor);
        context.getString(R.string.wired);
        String daylight = context.getString(R.string.daylight);
        String filament = context.getString(R.string.filament);
        String tunable = context.getString(R.string.tunable);
        String warmAmber = context.getString(R.string.warm_amber);
        // Bulbs
        List<String> bulbList = CategoryDeviceProvider.getBulbModels();
        // Provider bulb branches pair a form word with a color word. Example: a model in the third
        // branch becomes prefix + model + bulb word + light word + multicolor word.
        for (String model : bulbList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(iotBulb);
            if ("L510".equals(model)) {
                sb.append(light);
                sb.append(softWhite);
            } else if ("L520".equals(model)) {
                sb.append(light);
                sb.append(daylight);
            } else if ("L530".equals(model)) {
                sb.append(light);
                sb.append(multicolor);
            } else if ("L610".equals(model) || "TL31".equals(model)) {
                sb.append(spotlight);
                sb.append(softWhite);
            } else if ("L630".equals(model) || "TL33".equals(model)) {
                sb.append(spotlight);
                sb.append(multicolor);
            }
            String finalName = sb.toString();
            bulbNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Several fixed bulbs share the same feature words and differ only by code and resolver
        // name, so a feature-only query returns every one of their values, in the order they were
        // added.
        if (isCatalogEnabled()) {
            String deviceWhiteSmartBulb = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL110/KL110B");
            sb.append(deviceWhiteSmartBulb);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(softWhite);
            String name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE.getValue());

            String deviceWhiteSmartBulbKL120 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL120");
            sb.append(deviceWhiteSmartBulbKL120);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(tunable);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120.getValue());

            String deviceMulticolorSmartBulbKL125 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL125);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL125");
            sb.append(deviceMulticolorSmartBulbKL125);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(multicolor);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL125.getValue());

            String deviceMulticolorSmartBulbKL130 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL130);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL130/KL130B");
            sb.append(deviceMulticolorSmartBulbKL130);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(multicolor);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL130.getValue());

            String deviceMulticolorSmartBulbKL135 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL135);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL135");
            sb.append(deviceMulticolorSmartBulbKL135);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(multicolor);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL135.getValue());

            // Filament entries use the filament word in place of the light word, followed by the
            // warmth word for that type.
            String deviceFilamentSmartBulbKL50KL50B = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL50/KL50B");
            sb.append(deviceFilamentSmartBulbKL50KL50B);
            sb.append(iotBulb);
            sb.append(filament);
            sb.append(softWhite);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE.getValue());

            String deviceFilamentSmartBulbKL60KL60B = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_WARM_AMBER);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL60/KL60B");
            sb.append(deviceFilamentSmartBulbKL60KL60B);
            sb.append(iotBulb);
            sb.append(filament);
            sb.append(warmAmber);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_WARM_AMBER.getValue());

            String deviceColorSmartBulbLB230 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB230);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB230");
            sb.append(deviceColorSmartBulbLB230);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(multicolor);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB230.getValue());

            // Searches see the filament and soft-white words on this entry and return the
            // dimmable-white LB200 type's value.
            String deviceFilamentSmartBulbLB200 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB200");
            sb.append(deviceFilamentSmartBulbLB200);
            sb.append(iotBulb);
            sb.append(filament);
            sb.append(softWhite);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200.getValue());

            String deviceColorSmartBulbLB130 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB130);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB130");
            sb.append(deviceColorSmartBulbLB130);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(multicolor);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB130.getValue());

            String deviceFilamentSmartBulbLB120 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB120");
            sb.append(deviceFilamentSmartBulbLB120);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(tunable);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120.getValue());

            String deviceFilamentSmartBulbLB110 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB110");
            sb.append(deviceFilamentSmartBulbLB110);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(softWhite);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110.getValue());

            String deviceFilamentSmartBulbLB100 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("LB100");
            sb.append(deviceFilamentSmartBulbLB100);
            sb.append(iotBulb);
            sb.append(light);
            sb.append(softWhite);
            name = sb.toString();
            bulbNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100.getValue());
        }
        // Light-strip words are read here; strip is fetched and its value is not kept, so only
        // veldeRix, rgb, rgbw and ic are appended.
        String veldeRix = context.getString(R.string.light_strip);
        context.getString(R.string.strip);
        String rgb = context.getString(R.string.rgb);
        String rgbw = context.getString(R.string.rgbw);
        String ic = context.getString(R.string.ic);
        // Light Strip
        List<String> stripLightList = CategoryDeviceProvider.getVeldeRixModels();
        // Branches add the color words; a model outside the three listed codes gets only prefix,
        // model and the light-strip word.
        for (String model : stripLightList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(veldeRix);
            if ("L900".equals(model)) {
                sb.append(rgb);
            } else if ("L920".equals(model)) {
                sb.append(rgb);
                sb.append(ic);
            } else if ("L930".equals(model)) {
                sb.append(rgbw);
                sb.append(ic);
            }
            String finalName = sb.toString();
            veldeRixNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // The three fixed light strips follow the provider strips and reuse the same color words,
        // so color queries reach both kinds.
        if (isCatalogEnabled()) {
            String deviceColorVeldeRixKL400 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL400);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL400");
            sb.append(deviceColorVeldeRixKL400);
            sb.append(veldeRix);
            sb.append(rgb);
            String name = sb.toString();
            veldeRixNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL400.getValue());

            String deviceColorVeldeRixKL420 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL420);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL420");
            sb.append(deviceColorVeldeRixKL420);
            sb.append(veldeRix);
            sb.append(rgb);
            sb.append(ic);
            name = sb.toString();
            veldeRixNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL420.getValue());

            String deviceColorVeldeRixKL430KL430E = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL430);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KL430/KL430E");
            sb.append(deviceColorVeldeRixKL430KL430E);
            sb.append(veldeRix);
            sb.append(rgbw);
            sb.append(ic);
            name = sb.toString();
            veldeRixNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL430.getValue());
        }

        // Hub
        String hub = context.getString(R.string.hub);
        // No fixed hub entries follow, so hubNames holds only provider models, each with prefix,
        // model and the hub word.
        List<String> hubList = CategoryDeviceProvider.getHubModels();
        for (String model : hubList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(hub);
            String finalName = sb.toString();
            hubNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Switch words are read here; garage_controller and garage are fetched and their values
        // are not kept.
        String settingSwitch = context.getString(R.string.setting_switch);
        context.getString(R.string.garage_controller);
        String button = context.getString(R.string.button);
        String oneGang = context.getString(R.string.one_gang);
        String twoGang = context.getString(R.string.two_gang);
        String singlePole = context.getString(R.string.single_pole);
        context.getString(R.string.garage);
        String oneWay = context.getString(R.string.one_way);
        String threeWay = context.getString(R.string.three_way);
        String oneOneEightBox = context.getString(R.string.one_one_eight_box);
        String eightSixBox = context.getString(R.string.eight_six_box);
        String motionWord = context.getString(R.string.motion_word);

        // Switch
        List<String> switchList = CategoryDeviceProvider.getSwitchModels();
        // Switch branches add gang, way, box and dimmer words; a model outside the listed codes
        // keeps only prefix, model and the switch word.
        for (String model : switchList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(settingSwitch);
            // Both button models get the same single word, so a button query returns both of them.
            if ("S200B".equals(model) || "S200D".equals(model)) {
                sb.append(button);
            } else if ("S210".equals(model)) {
                sb.append(oneGang);
                sb.append(oneWay);
                sb.append(eightSixBox);
            } else if ("S220".equals(model)) {
                sb.append(twoGang);
                sb.append(oneWay);
                sb.append(eightSixBox);
            } else if ("S500".equals(model)) {
                sb.append(singlePole);
                sb.append(oneOneEightBox);
            } else if ("S500D".equals(model)) {
                sb.append(singlePole);
                sb.append(oneOneEightBox);
                sb.append(dimmer);
            }
            String finalName = sb.toString();
            switchNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Fixed switch entries reuse singlePole, threeWay, dimmer and motionWord from above, so
        // these queries return provider and fixed switches together.
        if (isCatalogEnabled()) {
            String deviceSmartSwitch = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS200");
            sb.append(deviceSmartSwitch);
            sb.append(settingSwitch);
            sb.append(singlePole);
            String name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200.getValue());

            String deviceSmartSwitchHS210 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_210_SERIES);
            sb.delete(0, sb.length());
            sb.append("kasa");
            // This model text contains a space. Queries split on whitespace, so a query holding
            // that phrase becomes several keywords, and each one this string contains adds the
            // entry again.
            sb.append("HS210 KIT/HS210");
            sb.append(deviceSmartSwitchHS210);
            sb.append(settingSwitch);
            sb.append(threeWay);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_210_SERIES.getValue());

            String deviceSmartSwitchHS220 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("HS220");
            sb.append(deviceSmartSwitchHS220);
            sb.append(settingSwitch);
            sb.append(singlePole);
            sb.append(dimmer);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220.getValue());

            String deviceSmartSwitchKS230KIT = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS230);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KS230 KIT");
            sb.append(deviceSmartSwitchKS230KIT);
            sb.append(settingSwitch);
            sb.append(threeWay);
            sb.append(dimmer);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS230.getValue());

            // Motion entries carry motionWord, which the sensor section also uses; because each
            // search reads one list, a motion query returns switches or sensors depending on which
            // method is called.
            String deviceSwitchKS200M = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_WITH_SENSOR);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KS200M");
            sb.append(deviceSwitchKS200M);
            sb.append(settingSwitch);
            sb.append(motionWord);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue());

            String deviceKS220M = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS220M);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("ES20M/KS220M");
            sb.append(deviceKS220M);
            sb.append(settingSwitch);
            sb.append(motionWord);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS220M.getValue());

            // The two entries below are keyed by onboarding types whose names are written with a
            // lowercase i; they map to their own values like the others.
            String deviceSmartSwitchKS200 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS200);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KS200");
            sb.append(deviceSmartSwitchKS200);
            sb.append(settingSwitch);
            sb.append(singlePole);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS200.getValue());

            String deviceSmartSwitchKS220 = KasaIconResolver.getDeviceName(KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS220);
            sb.delete(0, sb.length());
            sb.append("kasa");
            sb.append("KS220");
            sb.append(deviceSmartSwitchKS220);
            sb.append(settingSwitch);
            sb.append(singlePole);
            sb.append(dimmer);
            name = sb.toString();
            switchNames.add(name);
            displayNameToModel.put(name, KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS220.getValue());
        }

        // Sensor words are read before the sensor loop; motionWord is not re-read and keeps the
        // value read in the switch section.
        String lormeLorSettingsSensor = context.getString(R.string.smart_action_settings_sensor);
        String window = context.getString(R.string.window);
        String waterLeak = context.getString(R.string.water_leak);
        String thermoHygrometer = context.getString(R.string.thermo_hygrometer);
        String door = context.getString(R.string.door);
        String water = context.getString(R.string.water);
        String temperature = context.getString(R.string.temperature);
        String humidity = context.getString(R.string.humidity);
        String open = context.getString(R.string.open);
        String close = context.getString(R.string.close);

        // Sensor
        List<String> sensorList = CategoryDeviceProvider.getSensorModels();
        // Only provider models are added; each gets prefix, model and the sensor word, then branch
        // words such as door, water or temperature.
        for (String model : sensorList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(lormeLorSettingsSensor);
            // Example: a model in this branch becomes prefix + model + sensor word + window + door
            // + open + close, so any of those five words finds it.
            if ("T110".equals(model)) {
                sb.append(window);
                sb.append(door);
                sb.append(open);
                sb.append(close);
            } else if ("T100".equals(model)) {
                sb.append(motionWord);
            } else if ("T300".equals(model)) {
                sb.append(waterLeak);
                sb.append(water);
            } else if ("T310".equals(model) || "T315".equals(model)) {
                sb.append(thermoHygrometer);
                sb.append(temperature);
                sb.append(humidity);
            }
            String finalName = sb.toString();
            sensorNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Thermostat
        String thermostat = context.getString(R.string.thermostat);
        // Every thermostat entry gets exactly the thermostat and valve words, with no per-model
        // branches and no fixed entries.
        String valve = context.getString(R.string.valve);
        List<String> thermostatList = CategoryDeviceProvider.getRemodelEnergyModels();
        for (String model : thermostatList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(thermostat);
            sb.append(valve);
            String finalName = sb.toString();
            thermostatNames.add(finalName);
            displayNameToModel.put(finalName, model);
        }

        // Robot
        String robot = context.getString(R.string.robot);
        // vaccum is the resource name as it stands; every robot model gets the robot, vaccum and
        // cleaner words in that order.
        String vaccum = context.getString(R.string.vaccum);
        String cleaner = context.getString(R.string.cleaner);
        List<String> robotList = CategoryDeviceProvider.getRobotVacModels();
        // Robots have no branches and no fixed entries, so robotNames ends up the same length as
        // the provider's robot list.
        for (String model : robotList) {
            sb.delete(0, sb.length());
            sb.append("tapo");
            sb.append(model);
            sb.append(robot);
            sb.append(vaccum);
            sb.append(cleaner);
            String finalName = sb.toString();
            robotNames.add(finalName);
            // This is the last write of the run; once the method returns, every list is complete
            // and the searches see the rebuilt catalog.
            displayNameToModel.put(finalName, model);
        }
    }
}
