package com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice

import app.coroutine.CoroutineResultListener
import app.multicommand.MultiCommandResponse
import com.midetec.iot.IOTResponse
import com.midetec.lorletec.model.AbstractLightingEffect

/**
 * Interactor used to sync lighting effects for all effect-compatible saved devices.
 *
 */
interface SyncDeviceEffectsInteractor : CoroutineResultListener {

    /**
     * Exposes the log tag so implementations share a single tag for their log output.
     */
    companion object {
        val tagHolder = SyncInteractorTagHolder
    }

    /**
     * Executes the sync action for the given effect
     *
     * @param targetId target ID for sync request. Default is null
     * @param effect effect to be synced
     * @param checkUsage check if effect is used before syncing. Default is false
     */
    suspend fun execute(
        targetId: String? = null,
        effect: AbstractLightingEffect,
        checkUsage: Boolean = false,
    ): IOTResponse<MultiCommandResponse>

    /**
     * The tag is the interface's simple class name, so renaming the interface changes the log tag.
     */
    object SyncInteractorTagHolder {
        private val TAG = SyncDeviceEffectsInteractor::class.java.simpleName
        val tag get() = TAG
    }
}
