/*
 * Requests the HelloIOT cloud response on a background job and then starts the app startup tasks
 * built from it. start puts a force-update flag into the intent and enqueues it. onHandleWork gets
 * the interactor from the dependency container, attaches this service as its coroutine scope, and
 * blocks until the request's result arrives. When the response data is a HelloIotCloudResponse,
 * each task from AppStartupTasks runs on the app executor. The coroutine Job is created in
 * onCreate, backs getCoroutineContext and is cancelled in onDestroy.
 */
package com.jaltatia.hellotp.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTask;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.impl.HelloIotCloudResponse;

import app.core.AppController;
import app.device.util.AppIotUtils;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Runs the HelloIOT cloud request in the background and launches the startup tasks
 * that depend on its response.
 */
public class HelloIOTCloudService extends JobIntentService implements CoroutineScope {

    private static final String TAG = "HelloIOTCloudService";

    static final int JOB_ID;
    /**
     * The key includes the class's simple name, giving
     * "HelloIOTCloudService_KEY_CHECK_APP_FORCE_UPDATE".
     */
    private static final String EXTRA_KEY_CHECK_APP_FORCE_UPDATE = HelloIOTCloudService.class.getSimpleName() + "_KEY_CHECK_APP_FORCE_UPDATE";
    /**
     * Created in onCreate before any work is handled and cancelled in onDestroy;
     * getCoroutineContext builds its context from this job.
     */
    private Job coroutineScope;

    /**
     * Static block for getting unique job id
     */
    static {
        JOB_ID = "com.jaltatia.hellotp.service.HelloIOTCloudService".hashCode();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        coroutineScope = CoroutinesExtKt.newJob();
    }

    /**
     * Enqueues the work for JobIntentService based on the JOB_ID
     */
    private static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, HelloIOTCloudService.class, JOB_ID, work);
    }

    /**
     * The application context is used for both the intent and the enqueue, so the caller's context
     * is not held by the queued work.
     */
    public static void start(Context context, boolean checkForceUpdate) {
        Intent intent = createIntent(context.getApplicationContext(), checkForceUpdate);
        enqueueWork(context.getApplicationContext(), intent);
    }

    private static Intent createIntent(Context context, boolean checkForceUpdate) {
        Intent helloIOTCloudServiceIntent = new Intent(context, HelloIOTCloudService.class);
        helloIOTCloudServiceIntent.putExtra(EXTRA_KEY_CHECK_APP_FORCE_UPDATE, checkForceUpdate);
        return helloIOTCloudServiceIntent;
    }

    /**
     * Returns false when the intent, its extras or the key is missing.
     */
    private boolean extractCheckForceUpdate(Intent intent) {
        if (intent != null
                && intent.getExtras() != null) {
            return intent.getExtras().getBoolean(EXTRA_KEY_CHECK_APP_FORCE_UPDATE, false);
        }
        return false;
    }

    /**
     * Launches the post HelloIOT Cloud tasks, each on the app executor.
     *
     * @param helloIotCloudResponse Response of HelloIOT, from {@link HelloIOTCloudandAccountSettingInteractor#doHelloIotCloudCompat(boolean)}
     */
    private void launchPostHelloIotTasks(HelloIotCloudResponse helloIotCloudResponse) {
        AppLog.debug(TAG, "Launching Post Hello IOT Tasks");
        @NonNull Executor appExecutor = AppController.getInstance().getExecutor();
        List<AppStartUpTask> appStartUpTaskList = AppStartupTasks.Companion.createTasks(getApplicationContext(), helloIotCloudResponse);
        for (AppStartUpTask appStartUpTask : appStartUpTaskList) {
            // Tasks are handed off without waiting, so onHandleWork can return while they are
            // still running.
            appExecutor.execute(appStartUpTask::execute);
        }
    }

    /**
     * Requests HelloIOT cloud and launches the post HelloIOT tasks when the response carries its data.
     * @param intent Contains the work which needs to be handled
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            HelloIOTCloudandAccountSettingInteractor helloIOTCloudandAccountSettingInteractor = AppController.getInstance().getDependencyContainer().get(HelloIOTCloudandAccountSettingInteractor.class);
            helloIOTCloudandAccountSettingInteractor.attachScope(this);
            boolean checkForceUpdate = extractCheckForceUpdate(intent);
            // get() blocks the worker thread until the request completes; its result is cast to
            // the expected response type without a check.
            IOTResponse<HelloIotCloudResponse> response = (IOTResponse<HelloIotCloudResponse>) helloIOTCloudandAccountSettingInteractor.doHelloIOTCloudCompat(checkForceUpdate).get();
            // Responses carrying any other data type start no tasks.
            if (AppIotUtils.isDataOfType(response, HelloIotCloudResponse.class)) {
                launchPostHelloIotTasks(response.getData());
            }
        } catch (Exception ex) {
            // Any failure, including one thrown by get(), is only printed, and the work then ends
            // normally.
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return CoroutinesExtKt.newScope(coroutineScope).getCoroutineContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CancellationException cancellationException = new CancellationException("onDestroy");
        // Cancelling the job stops coroutines started in this scope when the service is destroyed.
        JobKt.cancel(coroutineScope, cancellationException);
    }
}
