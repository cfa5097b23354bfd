/*
 * Picks the string resource id for each siren settings label according to the device. A device
 * type of IOT.HUB, matched ignoring case, gets the hub alert-sound wording; a null context or any
 * other type falls back to the camera text. Each method repeats the same null check followed by
 * the type check. Only getSirenDetailText adds a model check, giving a KC300 a separate detail
 * text.
 */
package siren.settings;

import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;

public class SirenStringResources {


    public static int getSoundAllSirensDescription(DeviceContext deviceContext) {
        if (deviceContext == null) {
            // A null context returns the same camera id as a non-hub device, so a caller gets a
            // usable label even before a device is known.
            return StringIds.camera_kc200_setting_sound_all_sirens_description;
        }
        // The comparison is called on the literal, so a null device type gives false and the
        // camera default instead of throwing.
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.hub_alert_sound_all_sirens_description;
        }
        return StringIds.camera_kc200_setting_sound_all_sirens_description;

    }

    public static int getDisableSirenText(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_disable_siren;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            // Hubs get the generic disable label instead of a siren-specific one;
            // getEnableSirenText does the same with the generic enable label.
            return StringIds.text_disable;
        }
        return StringIds.camera_kc200_setting_disable_siren;
    }

    public static int getSirenFooterText(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_siren_footer_text_new;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            // For hubs the footer becomes the alert sound duration message instead of the camera
            // siren footer.
            return StringIds.hub_alert_sound_duration_message;
        }
        return StringIds.camera_kc200_setting_siren_footer_text_new;
    }

    public static int getSirenDurationTitle(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_siren_duration;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.hub_alert_sound_duration_title;
        }
        return StringIds.camera_kc200_setting_siren_duration;
    }

    public static int getEnableSirenText(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_enable_siren;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.text_enable;
        }
        return StringIds.camera_kc200_setting_enable_siren;
    }

    public static int getSirenDetailText(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_siren_detail_new;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.hub_alert_sound_settings_msg;
        }

        // The hub check runs first, so a hub always gets the hub message whatever its model. The
        // model match also ignores case and returns false on a null model.
        if ("KC300".equalsIgnoreCase(deviceContext.getModel())) {
            return StringIds.camera_kc300_setting_siren_detail;
        }
        return StringIds.camera_kc200_setting_siren_detail_new;
    }

    public static int getSirenTitle(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_siren_title;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.hub_alert_sound_settings_title;
        }
        return StringIds.camera_kc200_setting_siren_title;
    }

    public static int getSirenVolumeTitle(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.camera_kc200_setting_siren_volume;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return StringIds.hub_alert_sound_volume_title;
        }
        return StringIds.camera_kc200_setting_siren_volume;
    }
}
