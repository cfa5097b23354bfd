/*
 * Runs the registry's start-up tasks in the background: start queues a job under a fixed id, and
 * handleWork hands each task to the app's shared executor.
 */
package com.jaltatia.hellotp.service.appstartuptaskexecutor;

import android.content.Context;
import android.content.Intent;

import app.core.AppController;

import com.jaltatia.hellotp.service.AppJobIntentService;
import com.jaltatia.hellotp.util.AppLog;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class AppStartUpTaskExecutor extends AppJobIntentService {
    private static final String TAG = AppStartUpTask.class.getSimpleName();

    static final int JOB_ID = "com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTaskExecutor".hashCode();

    public static void start(Context context) {
        enqueueWork(context, AppStartUpTaskExecutor.class, JOB_ID, new Intent(context, AppStartUpTaskExecutor.class));
    }

    @Override
    protected void handleWork(Intent intent) {
        try {
            ExecutorService threadPool = (ExecutorService) AppController.getInstance().getExecutor();
            List<AppStartUpTask> tasks = AppStartUpTaskRegistry.getTasks(this);
            // Each task is submitted separately, so tasks may run concurrently and handleWork
            // returns without waiting for them to finish.
            for (AppStartUpTask task : tasks) {
                threadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        task.execute();
                    }
                });
            }
        } catch (Exception exception) {
            // Catches failures while getting the executor or the tasks and while submitting them;
            // an exception thrown inside a task is held by the Future returned from submit
            // instead.
            AppLog.error(TAG, "Failed to excute work", exception);
        }
    }
}
