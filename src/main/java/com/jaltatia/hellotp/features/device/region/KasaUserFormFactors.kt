package com.jaltatia.hellotp.features.device.region

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.account.country.CountryPreferences
import com.jaltatia.common.LocaleHelper
import com.jaltatia.hellotp.util.AssetUtils
import com.jaltatia.hellotp.util.Logger2
import com.midetec.common.utils.Utils
import java.io.File

/**
 * Utility class that provides form factor and country specific resource ID's for the current user
 */
class KasaUserFormFactors(private val assetManager: AssetManager?, private val accountSettingPersistence: CountryPreferences) {
    /**
     * Form strings must equal the "form" values in the assets JSON exactly, since they are the
     * lookup keys into formFactorsMap.
     */
    companion object {
        private const val usForm = "NEMA"
        private const val usSuffix = ""
        private const val euForm = "CEE 7"
        private const val euSuffix = "eu"
        private const val ukForm = "BS 1363"
        private const val ukSuffix = "uk"
        private const val ausForm = "AS/NZS 3112"
        private const val ausSuffix = "aus"

        private val defaultUserFormFactor = KasaFormFactor(KasaFormFactorType.US, usSuffix)

        private val suffixLookupOrder = listOf(usSuffix, euSuffix, ukSuffix, ausSuffix)

        val formFactorsMap = mapOf(usForm to KasaFormFactor(KasaFormFactorType.US, usSuffix),
                euForm to KasaFormFactor(KasaFormFactorType.EU, euSuffix),
                ukForm to KasaFormFactor(KasaFormFactorType.UK, ukSuffix),
                ausForm to KasaFormFactor(KasaFormFactorType.AUS, ausSuffix))

        val TAG = KasaUserFormFactors::class.java.simpleName

        const val JSON_FILE_PATH = "form_factors.json"
        var formFactorsJsonArray: Array<FormFactor>? = null
    }

    var userFormFactor: KasaFormFactor = defaultUserFormFactor
        private set

    /**
     * An empty stored country code falls back to the locale default. The non-null assertion throws
     * if both are null.
     */
    private fun getUserCountryCode(accountSettingPersistence: CountryPreferences): String =
            accountSettingPersistence.getCountryCode().let { userAccountSettingCode ->
                if (TextUtils.isEmpty(userAccountSettingCode)) {
                    LocaleHelper.getCountry()
                } else userAccountSettingCode
            }!!

    /**
     * An empty suffix yields the base name unchanged; otherwise "_" plus the suffix is appended,
     * so "plug" with "uk" becomes "plug_uk". The %1s pads to width one, which a non-empty suffix
     * never needs.
     */
    private fun createResourceName(baseResName: String, suffix: String) = when {
        TextUtils.isEmpty(suffix) -> String.format("${baseResName}")
        else -> String.format("${baseResName}_%1s", suffix)
    }

    /**
     * Obtain the form factor as dictated by the user's initial country of residence
     */
    fun init() {
        // The parsed array is cached in the companion object, so the asset file is read and parsed
        // at most once per process across all instances; a failed parse leaves it null and is
        // retried on the next init.
        if (null == formFactorsJsonArray) {
            val formFactorsJson = runCatching { AssetUtils.readAssetAsString(
                    assetManager,
                    JSON_FILE_PATH
            ) }.getOrNull()
            formFactorsJson?.let { json ->
                try {
                    formFactorsJsonArray = Utils.fromJSON(
                            json,
                            Array<FormFactor>::class.java
                    )
                } catch (ex: Exception) {
                    Logger2.warn(TAG, Logger2.getStackTraceString(ex))
                }
            }
        }
        // With no parsed data, userFormFactor keeps its current value, which is the US default on
        // a fresh instance.
        formFactorsJsonArray?.let { formFactorsArray ->
            val userCountryCode = getUserCountryCode(accountSettingPersistence)
            run loop@ {
                formFactorsArray.forEach { factorsArray ->
                    if (userCountryCode == factorsArray.code) {
                        // A country whose form is not a key of formFactorsMap falls back to the US
                        // form factor rather than keeping an earlier value.
                        userFormFactor = formFactorsMap[factorsArray.form] ?: defaultUserFormFactor
                        // Only the first entry matching the country code is used; later duplicates
                        // are ignored.
                        return@loop // break out of formFactorsArray loop
                    }
                }
            }
        }
    }

    private fun extractFileExtension(file: File) = file.extension

    /**
     * Takes everything before the first dot, so "a.b.png" gives "a" while extension gives "png".
     */
    private fun extractFileNameWithoutExtension(file: File): String = file.name.substringBefore(".")

    private fun extractFilePath(file: File): String? = file.parent

    private fun getResourceIdByType(resType: String, resId: Int, context: Context): Int {
        try {
            // Throws Resources.NotFoundException for an unknown id, which is caught below and
            // returns the original id.
            val resKey = context.resources.getResourceEntryName(resId)
            val regionResName = createResourceName(resKey, userFormFactor.suffix)

            // getIdentifier returns 0 when no resource of that name and type exists in this
            // package.
            var regionResId = context.resources.getIdentifier(regionResName, resType, context.packageName)
            if (regionResId != 0) {
                return regionResId
            } else {
                // Fallback tries every suffix in order, US first, and US has an empty suffix, so
                // the first probe is the unsuffixed base name itself. Any existing base resource
                // therefore wins before the eu, uk and aus variants are reached.
                for (suffix in suffixLookupOrder) {
                    val resName = createResourceName(resKey, suffix)
                    regionResId = context.resources.getIdentifier(resName, resType, context.packageName)
                    if (regionResId != 0) return regionResId
                }
            }
            // No regional or fallback variant exists, so the caller's own id is returned
            // unchanged.
            return resId
        } catch (ex: Resources.NotFoundException) {
            Logger2.warn(TAG, Logger2.getStackTraceString(ex))
        }
        return resId
    }

    private fun getResourceKeyByType(resType: String, resKey: String, context: Context): String {
        val regionResName = createResourceName(resKey, userFormFactor.suffix)
        try {
            if (context.resources.getIdentifier(regionResName, resType, context.packageName) != 0) {
                return regionResName
            } else {
                for (suffix in suffixLookupOrder) {
                    val resName = createResourceName(resKey, suffix)
                    if (context.resources.getIdentifier(resName, resType, context.packageName) != 0) {
                        return resName
                    }
                }
            }
            // The caller's key is returned unchanged when no variant resolves.
            return resKey
        } catch (ex: Resources.NotFoundException) {
            Logger2.warn(TAG, Logger2.getStackTraceString(ex))
        }

        return resKey
    }

    fun getFileNameFromAssets(inputFileName: String) : String {
        val file = File(inputFileName)
        // A bare file name has no parent, so no asset directory is listed and the input is
        // returned as given.
        val filePath = extractFilePath(file)
        filePath?.apply {
            val files = assetManager?.list(filePath)
            files?.apply {
                val extension = extractFileExtension(file)
                val inputFileNameWithoutExtension = extractFileNameWithoutExtension(file)
                // For "img/plug.png" under the UK form this looks for "plug_uk.png" inside the
                // "img" asset directory.
                val outputRegionFileName = createResourceName(inputFileNameWithoutExtension, userFormFactor.suffix) + "." + extension
                if (files.contains(outputRegionFileName)) {
                    return "$filePath/$outputRegionFileName"
                } else {
                    for (suffix in suffixLookupOrder) {
                        val outputFileName = createResourceName(inputFileNameWithoutExtension, suffix) + "." + extension
                        if (files.contains(outputFileName)) {
                            return "$filePath/$outputFileName"
                        }
                    }
                }
            }
        }
        return inputFileName
    }

    /**
     * Gets the proper region specific image resource id based on existing user country form factor
     *
     * If missing, uses more common form factor suffix to try looking up the resource.
     * If that still fails, the resId passed in is used instead
     *
     * @param context [Context] required for resource lookup
     * @param resId resource ID to lookup in key and id hierarchy
     *
     * @return Int the actual resource ID associated to the current Activity Context.
     */
    fun getImageResourceId(@DrawableRes resId: Int, context: Context): Int = getResourceIdByType("drawable", resId, context)

    /**
     * Generates a new resource String name given the current user country string
     * Supports drawable resource names
     *
     * If missing, uses more common form factor suffix to try looking up the resource
     * If that still fails, the iconKey passed in is used instead
     *
     * @param context [Context] required for resource lookup
     * @param iconKey resource String to lookup in key and id hierarchy
     *
     * @return String object representing the new key
     */
    fun getImageResourceKey(iconKey: String, context: Context): String = getResourceKeyByType("drawable", iconKey, context)

    /**
     * Gets the proper region specific resource id based on existing user setting
     *
     * If missing, uses more common form factor suffix to try looking up the resource.
     * If that still fails, the resId passed in is used instead
     *
     * @param context [Context] required for resource lookup
     * @param resId resource ID to lookup in key and id hierarchy
     *
     * @return Int the actual resource ID associated to the current Activity Context.
     */
    fun getStringResourceId(@StringRes resId: Int, context: Context): Int = getResourceIdByType("string", resId, context)

    /**
     * Generates a new resource String name given the current user setting
     * Supports text resource strings
     *
     * If missing, uses more common form factor suffix to try looking up the resource
     * If that still fails, the stringKey passed in is used instead
     *
     * @param context [Context] required for resource lookup
     * @param stringKey resource String to lookup in key and id hierarchy
     *
     * @return String object representing the new key
     */
    fun getStringResourceKey(stringKey: String, context: Context): String = getResourceKeyByType("string", stringKey, context)
}
