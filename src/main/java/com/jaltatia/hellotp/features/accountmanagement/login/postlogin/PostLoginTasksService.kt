/*
 * Runs the post-login tasks as enqueued background work. start builds an explicit intent for this
 * service and enqueues it under a constant job id. onHandleWork then hands each task from
 * PostLoginTasksRegistry to the app-wide executor. The service only submits the tasks and does not
 * wait for them to finish.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.postlogin

import android.content.Context
import android.content.Intent
import app.core.AppController
import com.jaltatia.hellotp.service.AppJobIntentService
import com.jaltatia.hellotp.util.AppLog
import java.util.concurrent.ExecutorService

class PostLoginTasksService : AppJobIntentService() {

    companion object {

        val TAG = PostLoginTasksService::class.java.simpleName

        /**
         * Fixed from the class name, so every enqueue, in any process, uses the same job id.
         */
        private val jobId = "com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService".hashCode()

        fun getJobId() = jobId

        fun start(context: Context) {
            val intent = createIntent(context.applicationContext)
            enqueue(context.applicationContext, intent)
        }

        private fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context, PostLoginTasksService::class.java, getJobId(), intent)
        }

        private fun createIntent(context: Context) = Intent(context, PostLoginTasksService::class.java)
    }

    /**
     * Each submit is tried on its own, so if one task is rejected (for example with a
     * RejectedExecutionException from a shut-down executor), the rejection is logged and the
     * remaining tasks are still submitted. The returned Future is dropped, so an exception thrown
     * inside a task is not seen here.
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
        // This cast is outside the try, so if the controller's executor is not an ExecutorService,
        // the ClassCastException leaves onHandleWork unlogged.
        val executor = AppController.getInstance().executor as ExecutorService
        try {
            submitTasks(executor, PostLoginTasksRegistry.getTasks(this))
        } catch (exception: Exception) {
            AppLog.warn(TAG, "Failed to get tasks")
            AppLog.warn(TAG, AppLog.getStackTraceString(exception))
        }
    }
}
