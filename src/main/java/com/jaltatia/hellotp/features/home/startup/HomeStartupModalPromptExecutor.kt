package com.jaltatia.hellotp.features.home.startup

import android.app.Activity
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.ScopedComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeStartupModalPromptExecutor(
    private var scope: CoroutineScope
) : ScopedComponent {

    companion object {
        private val tag = HomeStartupModalPromptExecutor::class.java.simpleName
    }

    // Holds the startup modal prompts, created on first use
    private val registry by lazy { HomeStartupModalPromptRegistry() }

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun execute(activity: Activity) {
        runPrompts(activity, scope)
    }

    /**
     * Runs modal prompts sequentially using [HomeStartupModalPromptRegistry.modals]
     */
    private fun runPrompts(activity: Activity, scope: CoroutineScope) {
        scope.launch {
            // Hand the scope to the registry so the Kasa Care check can bind its repository to it
            registry.attachScope(scope)

            for (prompt in registry.modals) {
                try {
                    withContext(Dispatchers.IO) {
                        prompt(activity)
                    }
                } catch (throwable: Exception) {
                    AppLog.warn(tag, AppLog.getStackTraceString(throwable))
                }
            }
        }
    }
}
