/*
 * Declares suspend calls that query the usage of, or apply, a lighting effect by id; a nested
 * holder exposes the interface's simple name as a log tag.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice

import app.coroutine.CoroutineResultListener

interface LightingEffectSyncApi : CoroutineResultListener {

    suspend fun getUsage(id: String): Any

    suspend fun applyEffect(id: String): Any

    companion object {
        val tagHolder = SyncEffectTagHolder
    }

    object SyncEffectTagHolder {
        private val TAG = LightingEffectSyncApi::class.java.simpleName
        val tag get() = TAG
    }
}
