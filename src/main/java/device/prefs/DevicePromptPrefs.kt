package device.prefs

import com.jaltatia.libcloud.utils.SP

/**
 * SharedPreferences wrapper that records when device prompts were shown.
 * Uses device ID MD5 as the key prefix to isolate state per device.
 */
object DevicePromptPrefs {

    // ── Boost Guide ──

    private fun boostGuideKey(deviceIdMD5: String) = "${deviceIdMD5}sp_trv_show_boost_guide"

    fun markBoostGuideShown(deviceIdMD5: String) {
        SP.getInstance().putLong(boostGuideKey(deviceIdMD5), System.currentTimeMillis())
    }

    /**
     * This returns 0 when the guide was never marked shown, so callers can treat 0 as "not shown
     * yet".
     */
    fun getBoostGuideShownTime(deviceIdMD5: String): Long =
        SP.getInstance().getLong(boostGuideKey(deviceIdMD5), 0L)

    // ── KE110 Update ──

    private fun ke110UpdateKey(deviceIdMD5: String) = "${deviceIdMD5}sp_ke110_update_temp"

    fun markKe110UpdateShown(deviceIdMD5: String) {
        SP.getInstance().putLong(ke110UpdateKey(deviceIdMD5), System.currentTimeMillis())
    }

    /**
     * This returns 0 when the prompt was never marked shown.
     */
    fun getKe110UpdateShownTime(deviceIdMD5: String): Long =
        SP.getInstance().getLong(ke110UpdateKey(deviceIdMD5), 0L)

    /**
     * Check if model belongs to the KE100 family.
     */
    fun isKe100Family(model: String?): Boolean {
        if (model.isNullOrEmpty()) return false
        // A substring match means model names that contain "KE100" with extra characters also
        // count as family members.
        return listOf("KE100").any { m -> model.contains(m) }
    }
}
