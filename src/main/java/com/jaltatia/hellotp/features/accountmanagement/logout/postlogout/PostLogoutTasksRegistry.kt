/*
 * Builds the fixed list of jobs to run after logout. One job asks LightingEffectRepository2 to
 * list all effects, and the other asks FreeCloudStorageRepository for free cloud storage info.
 * Each helper looks up its repository in the AppController dependency container, attaches a new
 * scope to it and launches the call in that scope. The helper returns without waiting for the
 * call.
 */
package com.jaltatia.hellotp.features.accountmanagement.logout.postlogout

import android.content.Context
import app.core.AppController
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.newScope
import kotlinx.coroutines.launch

class PostLogoutTasksRegistry {

    companion object {
        val TAG: String = PostLogoutTasksRegistry::class.java.simpleName

        private fun refreshLorleTec() {
            try {
                val lorleTecRepository =
                    AppController.getInstance().dependencyContainer.get(LightingEffectRepository2::class.java)
                val scope = newScope()
                lorleTecRepository.attachScope(scope)
                // Only the lookup, attach and launch are covered by the try. An exception from
                // listAllEffects is raised later inside the coroutine and is not caught by this
                // block.
                scope.launch {
                    lorleTecRepository.listAllEffects()
                }
            } catch (exception: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(exception))
            }
        }

        private fun refreshFreeStorageInfo() {
            try {
                val freeCloudStorageRepository =
                    AppController.getInstance().dependencyContainer.get(FreeCloudStorageRepository::class.java)
                val scope = newScope()
                freeCloudStorageRepository.attachScope(scope)
                // The same rule applies here: the catch below covers setup only, not a failure
                // inside getFreeCloudStorageInfo.
                scope.launch {
                    freeCloudStorageRepository.getFreeCloudStorageInfo()
                }
            } catch (exception: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(exception))
            }
        }

        // Work to run after logout
        fun getTasks(context: Context): List<Runnable> = listOf(
            Runnable { refreshLorleTec() },
            Runnable { refreshFreeStorageInfo() })

    }
}
