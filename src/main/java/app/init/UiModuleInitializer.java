/*
 * Stores the Application and queues the UI module's startup tasks on a TaskRunner. Each task
 * declares its dependencies on other task classes, whether it runs on the main thread, whether it
 * must be awaited, and which executor it uses. The runner uses these to order and schedule the
 * tasks. The SDK configuration runs after the AppContext environment and shared-preference tasks,
 * and the API init runs after it. The screen start-up task runs after five others. Every task
 * reads the Application set by init.
 */
package app.init;

import android.app.Application;
import android.os.Trace;

import app.config.AppConfig;
import app.config3.CloudConfigHelper;
import app.core.AppController;
import app.core.WifiNetworkManager;
import com.jaltatia.hellotp.model.ScreenStartUpManager;
import com.jaltatia.libbaseui.base.core.AppContext;
import logging.LogFacade;
import logging.LoggerAdapter;
import app.task.ExecutorPool;
import app.task.ModuleTask;
import app.task.TaskRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UiModuleInitializer {
    /**
     * Set once in init and read by each task's run.
     */
    private static Application application;

    static Application requireApplication() {
        return application;
    }

    public static Application getApplication()
    {
        return application;
    }
    
    public static void init(final Application initialisedApplication, final TaskRunner taskRunner) {
        Trace.beginSection("KasaUIModuleUtils2.init");
        // Assigned before any task is added, so tasks started by the runner find a non-null
        // Application.
        UiModuleInitializer.application = initialisedApplication;
        ((taskRunner.add(new SdkConfigTask())).add(new ApiInitTask())).add(new ComponentInitTask())
                .add(new ThirdPartyInitTask()).add(new ServiceInitTask())
                .add(new ScreenStartUpTask()).add(new LoggingInitTask());
        Trace.endSection();
    }
    
    private static class ComponentInitTask extends ModuleTask {

        public boolean needsAwait() {
            return true;
        }

        public void run() {
            AppConfig.obtainInstance(requireApplication()).init(requireApplication());
        }
    }
    
    /**
     * Declared to run on the main thread and only after SdkConfigTask, so AppController starts
     * with the SDK already set up.
     */
    private static class ApiInitTask extends ModuleTask {

        public boolean needsAwait() {
            return true;
        }

        public boolean runOnMainThread() {
            return true;
        }

        public List getDependencies() {
            return Collections.singletonList(SdkConfigTask.class);
        }

        public void run() {
            AppController.getInstance().initialize(requireApplication());
        }
    }

    /**
     * Runs on the default pooled executor and waits for the AppContext environment and
     * shared-preference init tasks.
     */
    private static class SdkConfigTask extends ModuleTask {
        public List getDependencies() {
            return Arrays.asList(AppContext.AppEnvironmentInitTask.class, AppContext.SPInitTask.class);
        }
        
        public void run() {
            SdkConfigurator.initSdk(requireApplication());
        }
        
        public boolean needsAwait() {
            return true;
        }
        
        public ExecutorService getExecutor() {
            return ExecutorPool.defaultExecutor();
        }
    }

    private static class ThirdPartyInitTask extends ModuleTask {
        public List getDependencies() {
            return Collections.singletonList(AppContext.SPInitTask.class);
        }
        
        public boolean needsAwait() {
            return true;
        }
        
        public void run() {
            CloudConfigHelper.getInstance(requireApplication());
        }
    }

    /**
     * Declares no dependencies, so ordering against the other tasks is left to the runner.
     */
    private static class ServiceInitTask extends ModuleTask {
        public void run() {
            WifiNetworkManager.getInstance().startNetworkRequest(requireApplication(), false);
        }
    }

    /**
     * Lists the cloud environment task and all four other configuration tasks as dependencies, and
     * declares it does not need the main thread.
     */
    private static class ScreenStartUpTask extends ModuleTask {
        public List getDependencies() {
            return Arrays.asList(AppContext.CloudEnvironmentInitTask.class, SdkConfigTask.class, ApiInitTask.class,
                    ComponentInitTask.class, ThirdPartyInitTask.class);
        }

        public boolean runOnMainThread() {
            return false;
        }

        public boolean needsAwait() {
            return true;
        }

        public void run() {
            ScreenStartUpManager.getInstance().init(requireApplication());
        }
    }

    /**
     * Installs a LoggerAdapter into LogFacade and sets the named java.util.logging logger to
     * FINEST.
     */
    private static class LoggingInitTask extends ModuleTask
    {
        public void run() {
            LogFacade.plant(new LoggerAdapter());
            Logger.getLogger("KasaUI Module").setLevel(Level.FINEST);
        }
    }
}
