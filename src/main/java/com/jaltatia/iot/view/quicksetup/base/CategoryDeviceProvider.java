/*
 * Holds fixed model-code lists per device category and decides how onboarding starts for a given
 * value. Most lists are built here as unmodifiable constants. The doorbell, power strip and
 * VeldeRix lists come straight from SupportedModels groups. needsFurtherSelect checks whether a
 * model code needs an extra version choice. startDeviceOnboarding sends a value either to the
 * onboarding flow or to the device UI provider.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.app.Activity;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.device.types.SupportedModels;
import app.discovery2.TapoIoTProviders;
import device.addview.AddDeviceViewSets;

/**
 * The model lists of each device category, as the app's model enums, icon tables and model groups name them.
 */
public class CategoryDeviceProvider {

    /**
     * Wrapped as unmodifiable, so adding or removing throws UnsupportedOperationException. Each
     * getter returns the same instance on every call.
     */
    private static final List<String> CAMERA_MODELS = Collections.unmodifiableList(Arrays.asList(
            "C100", "C110", "C200", "C210", "C225", "C310", "C320WS", "C325WB", "C400", "C420", "C500", "C720",
            "TC60", "TC65", "TC70"));
    private static final List<String> PLUG_MODELS = Collections.unmodifiableList(Arrays.asList(
            "P100", "P100M", "P105", "P110", "P115", "P125", "P125M", "P135", "P300", "P306", "P400M", "TP10"));
    private static final List<String> KASA_PLUG_MODELS = Collections.unmodifiableList(Arrays.asList("KP125M", "EP25", "EP40M"));
    private static final List<String> BULB_MODELS = Collections.unmodifiableList(Arrays.asList(
            "L510", "L520", "L530", "L610", "TL31", "L630", "TL33"));
    private static final List<String> HUB_MODELS = Collections.unmodifiableList(Arrays.asList("H100", "H200"));
    private static final List<String> REMODEL_HUB_MODELS = Collections.singletonList("KH100");
    private static final List<String> SWITCH_MODELS = Collections.unmodifiableList(Arrays.asList(
            "S200B", "S200D", "S210", "S220", "S500", "S500D", "S505", "S505D"));
    private static final List<String> REMODEL_SWITCH_MODELS = Collections.unmodifiableList(Arrays.asList(
            "KS205", "KS225", "KS240", "HS200", "HS220"));
    private static final List<String> SENSOR_MODELS = Collections.unmodifiableList(Arrays.asList(
            "T100", "T110", "T300", "T310", "T315"));
    private static final List<String> ENERGY_MODELS = Collections.singletonList("E100");
    private static final List<String> REMODEL_ENERGY_MODELS = Collections.unmodifiableList(Arrays.asList("KE100", "KE110"));
    /**
     * Some codes here contain spaces, so they only match when compared as whole strings.
     */
    private static final List<String> ROBOT_VAC_MODELS = Collections.unmodifiableList(Arrays.asList(
            "RV10", "RV10 Lite", "RV10 Plus", "RV30", "RV30 Plus"));

    public static List<String> getCameraModels() {
        return CAMERA_MODELS;
    }

    public static List<String> getDoorbellModels() {
        // Returned as SupportedModels holds it, not wrapped as the lists built in this class are.
        return SupportedModels.ModelGroupB.models;
    }

    public static List<String> getPlugModels() {
        return PLUG_MODELS;
    }

    public static List<String> getPowerStripModels() {
        return SupportedModels.ModelGroupE.models;
    }

    public static List<String> getKasaPlugModels() {
        return KASA_PLUG_MODELS;
    }

    public static List<String> getBulbModels() {
        return BULB_MODELS;
    }

    public static List<String> getVeldeRixModels() {
        return SupportedModels.ModelGroupD.models;
    }

    public static List<String> getHubModels() {
        return HUB_MODELS;
    }

    public static List<String> getRemodelHubModels() {
        return REMODEL_HUB_MODELS;
    }

    public static List<String> getSwitchModels() {
        return SWITCH_MODELS;
    }

    public static List<String> getRemodelSwitchModels() {
        return REMODEL_SWITCH_MODELS;
    }

    public static List<String> getSensorModels() {
        return SENSOR_MODELS;
    }

    public static List<String> getEnergyModels() {
        return ENERGY_MODELS;
    }

    public static List<String> getRemodelEnergyModels() {
        return REMODEL_ENERGY_MODELS;
    }

    public static List<String> getRobotVacModels() {
        return ROBOT_VAC_MODELS;
    }

    /**
     * Models sold in a Bluetooth and a soft AP version (the KP125/EP25 plug, the HS200 switch, the
     * HS220 dimmer) need the version picked first, as FurtherSelectDeviceModelActivity offers.
     */
    public static boolean needsFurtherSelect(String deviceModel) {
        // Matches by substring and case-sensitively, so any code that contains one of the four
        // names also matches. Null gives false.
        return deviceModel != null && (deviceModel.contains("KP125") || deviceModel.contains("EP25")
                || deviceModel.contains("HS200") || deviceModel.contains("HS220"));
    }

    /**
     * An onboarding type value starts the device onboarding of its add-device view type; a model
     * code opens the device setup of that model, as the add-device list does.
     */
    public static void startDeviceOnboarding(Activity activity, String deviceModel) {
        // A value the add-device view sets do not recognise gives null here, and is then treated
        // as a model code.
        AddDeviceViewType viewType = AddDeviceViewSets.Companion.toViewType(deviceModel);
        if (viewType != null) {
            // The criteria carry the view type's value; the remaining arguments are fixed false
            // and null values.
            OnboardingDeviceActivity.start(activity, new OnboardingCriteria(viewType.getValue(), false, false, null, null));
        } else {
            // The value is passed to the shared UI provider unchanged.
            TapoIoTProviders.uiProvider.openDeviceUi(activity, deviceModel);
        }
    }
}
