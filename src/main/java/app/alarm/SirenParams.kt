package app.alarm

import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

object SirenParams {

    /**
     * Builds the "ring" params for a hub or camera hub device.
     * @param device The hub device.
     * @param alarmVolume The alarm volume.
     * @param duration Alarm duration.
     * @param type Siren type string. If null, empty or not in the allowed list, falls back to
     *             the first supported type (or an empty string if there is none).
     */
    fun buildRingParams(device: BaseALIoTDevice?, alarmVolume: AlarmVolume, duration: Int, type: String? = null): ThingServiceParams {
        // The camera hub check comes before the hub check, so a device reporting both uses the
        // camera hub siren list. A null device, or one that is neither kind, gets an empty list.
        val allowedTypes: List<String> = if (device != null && device.isDorviDor()) {
            (RepositoryLookup.forCameraDeviceId(
                device.getDeviceIdMD5(),
                DorviDorSettingRepository::class.java
            ) as DorviDorSettingRepository).getSirenTypeListLive().value?.sirenTypeList ?: emptyList<String>()
        } else if (device != null && device.isHub()) {
            (RepositoryLookup.forThingDeviceId(
                device.getDeviceIdMD5(),
                HubRepository::class.java
            ) as HubRepository).supportAlarmTypeListLiveData.value ?: emptyList<String>()
        } else {
            emptyList()
        }

        // A type is kept only if the current list contains it. Until that list has loaded, the
        // list is empty and every type falls through here.
        val resolvedType = if (type.isNullOrEmpty() || !allowedTypes.contains(type)) {
            // The fallback is the first allowed type. With no allowed types it is the empty
            // string, which is still sent.
            allowedTypes.firstOrNull().orEmpty()
        } else {
            type
        }

        val params = JsonObject()
        params.addProperty("type", resolvedType)
        // The volume is sent as alarmVolume.value, while buildRingParamsFromValues sends whatever
        // string it is given.
        params.addProperty("volume", alarmVolume.value)
        params.addProperty("duration", duration)
        return ThingServiceParams("ring", params)
    }

    /**
     * Builds the "ring" params using raw values.
     */
    fun buildRingParamsFromValues(alarmType: String, alarmVolume: String, duration: Int): ThingServiceParams {
        // The values are sent as given. Nothing here checks them against the device's supported
        // siren types.
        val params = JsonObject()
        params.addProperty("type", alarmType)
        params.addProperty("volume", alarmVolume)
        params.addProperty("duration", duration)
        return ThingServiceParams("ring", params)
    }

    /**
     * Only camera hubs and hubs are handled. Any other device returns without doing anything.
     */
    fun stopSiren(device: BaseALIoTDevice) {
        if (device.isDorviDor()) {
            (RepositoryLookup.forCameraDeviceId(
                device.getDeviceIdMD5(),
                DorviDorSettingRepository::class.java
            ) as DorviDorSettingRepository).toggleSiren(false)
        } else if (device.isHub()) {
            (RepositoryLookup.forThingDeviceId(
                device.getDeviceIdMD5(),
                HubRepository::class.java
            ) as HubRepository).stopAlarm().subscribe()
        }
    }
}
