/*
 * Stores per-account certificate metadata as JSON text in a shared key-value store reached through
 * SP.getInstance(), under a key built from the account hash and SP_KEY_FORMAT. saveUnocMetadata
 * turns the builder into JSON and writes it through putString. getUnocMetadata reads through
 * getString and parses the JSON back into a builder. getString and putString log any exception and
 * swallow it, so a failed read looks the same as an absent value. initialize only removes an
 * older, separate preferences file and does not touch the stored keys.
 */
package com.jaltatia.libbasenetwork.tpap

import android.content.Context
import app.cert.NocCertificateBuilder
import com.jaltatia.libcloud.utils.SP
import app.logging2.AppLog
import app.support.GsonUtils

class TpapSp private constructor() {
    fun saveUnocMetadata(accountMD5: String, metaData: NocCertificateBuilder?) {
        // For accountMD5 "ab12" the key is SP_KEY_TPAP_UNOC_METADATA_FORMAT_ab12, so each account
        // hash gets its own entry.
        val key = String.format(SP_KEY_FORMAT, accountMD5)
        // A null builder writes a null value, which is how callers wipe an account's stored
        // metadata.
        val metaDataStr = metaData?.let { GsonUtils.toJson2(it) }
        putString(key, metaDataStr)
    }

    fun getUnocMetadata(accountMD5: String): NocCertificateBuilder? {
        val key = String.format(SP_KEY_FORMAT, accountMD5)
        val metaDataStr = getString(key);
        // A missing key and a failed read both return null here.
        return if (metaDataStr != null) {
            GsonUtils.fromJsonSafe(
                metaDataStr,
                NocCertificateBuilder::class.java
            ) as NocCertificateBuilder?
        } else {
            null
        }
    }

    fun getString(key: String): String? {
        try {
            return SP.getInstance().getString(key, null)
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable(TAG, e, "getString failed, key=$key")
        }
        return null
    }

    fun putString(key: String, value: String?) {
        try {
            SP.getInstance().putString(key, value)
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable(TAG, e, "putString failed, key=$key")
        }
    }

    /**
     * Deletes the legacy plaintext SharedPreferences file.
     */
    fun initialize(context: Context) {
        try {
            val deleted = context.deleteSharedPreferences(LEGACY_SP_NAME)
            if (deleted) {
                AppLog.logAlert(TAG, "initialize: legacy plaintext SharedPreferences file [$LEGACY_SP_NAME] deleted")
            }
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable(TAG, e, "initialize: failed to delete legacy SharedPreferences file [$LEGACY_SP_NAME]")
        }
    }

    companion object {
        private const val TAG: String  = "TpapSP"
        private const val LEGACY_SP_NAME: String  = "TpapSPFile"
        private const val SP_KEY_FORMAT: String = "SP_KEY_TPAP_UNOC_METADATA_FORMAT_%s"
        /**
         * The instance is created eagerly, and the private constructor leaves getInstance as the
         * only way to reach it.
         */
        private val INSTANCE = TpapSp()

        @JvmStatic
        fun getInstance(): TpapSp {
            return INSTANCE
        }
    }
}
