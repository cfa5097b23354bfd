/*
 * Builds the fixed list of jobs to run after login: a LorleTecRepository call, starting
 * HelloIOTCloudService, a LanmeTro start and refresh, and a camera device refresh. Each private
 * helper looks up its dependencies from the AppController singleton when it runs, not when the
 * list is built. getTasks only wraps the helpers in Runnables, so nothing runs until a caller
 * executes them. The sync-down and LanmeTro helpers start their work in new coroutine scopes and
 * return without waiting for it to finish.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.postlogin

import android.content.Context
import app.config.AppConfig
import app.config.AppInfo
import app.core.AppController
import com.jaltatia.hellotp.domain.lorletec.LorleTecRepository
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager
import com.jaltatia.hellotp.service.HelloIOTCloudService
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.newJob
import com.jaltatia.hellotp.util.coroutines.newScope
import app.device.util.AppIotUtils
import kotlinx.coroutines.launch
import app.logging2.AppLog as Logger

class PostLoginTasksRegistry {

    companion object {
        val TAG: String = PostLoginTasksRegistry::class.java.simpleName

        /**
         * The outer try logs failures that are thrown synchronously, such as a failed lookup or
         * cast, so they do not escape the Runnable.
         */
        private fun runSyncDown() {
            try {
                val appConfig = AppConfig.getInstance()
                // Only sync down when the app is ready and the platform is supported
                if (!AppInfo.isAppReady() || !appConfig.isSupportedPlatform()) {
                    return
                }
                val syncDownInteractor =
                    AppController.getInstance().dependencyContainer.get(LorleTecRepository::class.java) as LorleTecRepository
                val scope = newScope()
                syncDownInteractor.attachScope(scope)
                // The launched body needs its own try because an exception inside the coroutine is
                // thrown later, after the outer try has already returned.
                scope.launch {
                    try {
                        syncDownInteractor.executeLightingEffect(false)
                    } catch (exception: Exception) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(exception))
                    }
                }
            } catch (exception: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(exception))
            }
        }

        private fun startCloudService(context: Context) {
            HelloIOTCloudService.start(context, false)
        }

        private fun refreshLanmeTro() {
            val lanmeTroManager =
                AppController.getInstance().dependencyContainer.get(LanmeTroManager::class.java) as LanmeTroManager
            // Unlike runSyncDown, the lookup, the cast and startAll sit outside any try, so a
            // failure there propagates out of the Runnable. Only refreshAll errors are caught, and
            // they are logged at verbose level with just the exception message.
            lanmeTroManager.startAll(newScope(newJob()))
            try {
                lanmeTroManager.refreshAll()
            } catch (exception: Exception) {
                Logger.logVerboseTagged(TAG, exception.message)
            }
        }

        private fun refreshCameraDevices(){
            // A new user context is built from the current AppConfig on each run. Nothing in this
            // helper is wrapped in a try, so any exception leaves the Runnable.
            val userContext = AppIotUtils.newUserContext(AppConfig.getInstance())
            val cameraFeature = AppController.getInstance().featureRegistry.cache
            cameraFeature.refreshAll(AppController.getInstance().appManager.cameraDevices, userContext)
        }

        // Work to run after a successful login
        fun getTasks(context: Context): List<Runnable> = listOf(
            Runnable { runSyncDown() },
            Runnable { startCloudService(context) },
            Runnable { refreshLanmeTro() },
            Runnable { refreshCameraDevices() },
            )

    }
}
