/*
 * Runs the post-logout tasks as enqueued background work, in the same way as the login service.
 * start enqueues an explicit intent under a constant job id. onHandleWork submits each
 * PostLogoutTasksRegistry task to the app-wide executor and does not wait for the results.
 */
package com.jaltatia.hellotp.features.accountmanagement.logout.postlogout

import android.content.Context
import android.content.Intent
import app.core.AppController
import com.jaltatia.hellotp.service.AppJobIntentService
import com.jaltatia.hellotp.util.AppLog
import java.util.concurrent.ExecutorService

class PostLogoutTasksService : AppJobIntentService() {

    companion object {

        val TAG = PostLogoutTasksService::class.java.simpleName

        /**
         * Fixed from the class name, so every enqueue, in any process, uses the same job id.
         */
        private val jobId = "com.jaltatia.hellotp.features.accountmanagement.logout.postlogout.PostLogoutTasksService".hashCode()

        /**
         * The Java specification defines String.hashCode, so this value is the same on every run
         * of the app.
         */
        fun getJobId() = jobId

        fun start(context: Context) {
            val intent = createIntent(context.applicationContext)
            enqueue(context.applicationContext, intent)
        }

        private fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context, PostLogoutTasksService::class.java, getJobId(), intent)
        }

        private fun createIntent(context: Context) = Intent(context, PostLogoutTasksService::class.java)
    }

    /**
     * If submitting one task fails, the failure is logged and the loop moves on, so the other
     * logout task is still queued.
     */
    private fun submitTasks(executor: ExecutorService, tasks: List<Runnable>) {
        tasks.forEach { task ->
            try {
                executor.submit(task)
            } catch (exception: Exception) {
                AppLog.warn(TAG, "Failed to execute work")
                AppLog.warn(TAG, AppLog.getStackTraceString(exception))
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        AppLog.debug(TAG, "onHandleWork")
        val executor = AppController.getInstance().executor as ExecutorService
        // The outer catch covers failures in getTasks itself. Errors from individual submits are
        // already handled inside submitTasks.
        try {
            submitTasks(executor, PostLogoutTasksRegistry.getTasks(this))
        } catch (exception: Exception) {
            AppLog.warn(TAG, "Failed to get tasks")
            AppLog.warn(TAG, AppLog.getStackTraceString(exception))
        }
    }
}
