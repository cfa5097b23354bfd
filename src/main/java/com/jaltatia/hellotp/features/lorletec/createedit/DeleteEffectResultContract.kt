/*
 * Carries a DeleteEffectResult through an Intent as a JSON extra under one fixed key, and exposes
 * a request code for it.
 */
package com.jaltatia.hellotp.features.lorletec.createedit

import android.content.Intent
import app.activity.RequestCodeGenerator
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteEffectResult
import com.jaltatia.hellotp.util.JsonExtras

class DeleteEffectResultContract {
    companion object {
        /**
         * Drawn once when the companion object initializes, so getRequestCode returns the same
         * value on every call.
         */
        private val requestCode = RequestCodeGenerator.next()

        fun getRequestCode() = requestCode

        /**
         * as? yields null instead of throwing when the extra comes back missing or of another
         * type.
         */
        fun fromIntent(intent: Intent) =
                JsonExtras.getJsonExtra(intent, "delete_effect_result", DeleteEffectResult::class.java) as? DeleteEffectResult

        fun toIntent(deleteEffectResult: DeleteEffectResult) : Intent {
            return Intent().apply {
                // This key must match the one fromIntent reads.
                JsonExtras.putJsonExtra(this, "delete_effect_result", deleteEffectResult)
            }
        }
    }
}
