package com.jaltatia.hellotp.domain.lorletec

import app.coroutine.CoroutineResultListener

/** Syncs the lighting effects down in a scope attached from outside. */
interface LorleTecRepository : CoroutineResultListener {

    companion object {
        val TAG: String = LorleTecRepository::class.java.simpleName
    }

    /**
     * Running flag that callers set from outside.
     */
    fun setRunning(isRunning: Boolean)

    suspend fun executeLightingEffect(realExecution: Boolean = false): Any?
}
