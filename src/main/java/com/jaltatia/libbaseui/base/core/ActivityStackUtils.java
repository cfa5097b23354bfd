package com.jaltatia.libbaseui.base.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stack of live activities, the last resumed one on top, and whether the app is in the
 * foreground. Registered on the application by {@link AppContext#init(Application)}; tells the
 * application's listener, the observers of the screens and the state listeners when the app
 * comes to the foreground or goes to the background.
 */
public final class ActivityStackUtils {

    /** The application's own listener; it names the main activity, whose life is the app's. */
    public interface ActivityStackListener {
        void onAppForeground();

        void onAppBackground();

        boolean isMainActivity(Activity activity);

        void onActivityResumed(Activity activity);
    }

    /** An observer of the app and of its {@link BaseActivity} screens. */
    public interface LifecycleListener {
        void onAppLaunch();

        void onAppForeground();

        void onAppBackground();

        void onAppTerminate();

        void onActivityCreated(BaseActivity activity, Bundle savedInstanceState);

        void onActivityResumed(BaseActivity activity);

        void onActivityPaused(BaseActivity activity);

        void onActivityStopped(BaseActivity activity);
    }

    /** Told when the system font scale changed under a resumed screen, and on foreground/background. */
    public interface Callback {
        void onFontScaleChanged();

        void onBackgroundChanged();
    }

    private static final List<Activity> activities = new ArrayList<>();
    private static final List<LifecycleListener> observers = new CopyOnWriteArrayList<>();
    private static final List<Callback> stateListeners = new CopyOnWriteArrayList<>();
    private static ActivityStackListener stackListener;
    private static int startedCount;
    private static float lastFontScale;
    private static boolean registered;

    private ActivityStackUtils() {
    }

    /** Starts following the application's activities; later calls do nothing. */
    static synchronized void register(Application app) {
        if (registered) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Tracker());
    }

    public static void setStackListener(ActivityStackListener listener) {
        stackListener = listener;
    }

    public static void addObserver(LifecycleListener listener) {
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public static void removeObserver(LifecycleListener listener) {
        observers.remove(listener);
    }

    public static void removeStateListener(Callback callback) {
        stateListeners.remove(callback);
    }

    public static void addStateListener(Callback callback) {
        if (callback != null && !stateListeners.contains(callback)) {
            stateListeners.add(callback);
        }
    }

    /** Whether any activity is alive, so that {@link #getTopActivity()} has one to give. */
    public static boolean isAvailable() {
        synchronized (activities) {
            return !activities.isEmpty();
        }
    }

    /** The last resumed live activity, or null when none is alive. */
    @Nullable
    public static Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** Whether at least one activity is started. */
    public static boolean isAppForeground() {
        return startedCount > 0;
    }

    public static void finishAll() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    /** Finishes every live activity that is not of the given class. */
    public static void finishAllExcept(Class<? extends Activity> keep) {
        for (Activity activity : snapshot()) {
            if (!keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /** Recreates every live activity, so new display settings (font size, theme) apply to all. */
    public static void recreateAllActivities() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        }
    }

    private static List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    private static boolean isMain(Activity activity) {
        ActivityStackListener listener = stackListener;
        return listener != null && listener.isMainActivity(activity);
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
            if (activity instanceof BaseActivity) {
                for (LifecycleListener observer : observers) {
                    observer.onActivityCreated((BaseActivity) activity, savedInstanceState);
                }
            }
            if (isMain(activity)) {
                for (LifecycleListener observer : observers) {
                    observer.onAppLaunch();
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                // The application's listener first: it adds the observers that follow the foreground.
                ActivityStackListener listener = stackListener;
                if (listener != null) {
                    listener.onAppForeground();
                }
                for (LifecycleListener observer : observers) {
                    observer.onAppForeground();
                }
                for (Callback callback : stateListeners) {
                    callback.onBackgroundChanged();
                }
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
            ActivityStackListener listener = stackListener;
            if (listener != null) {
                listener.onActivityResumed(activity);
            }
            if (activity instanceof BaseActivity) {
                for (LifecycleListener observer : observers) {
                    observer.onActivityResumed((BaseActivity) activity);
                }
            }
            float fontScale = activity.getResources().getConfiguration().fontScale;
            if (lastFontScale != 0f && fontScale != lastFontScale) {
                for (Callback callback : stateListeners) {
                    callback.onFontScaleChanged();
                }
            }
            lastFontScale = fontScale;
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity instanceof BaseActivity) {
                for (LifecycleListener observer : observers) {
                    observer.onActivityPaused((BaseActivity) activity);
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (activity instanceof BaseActivity) {
                for (LifecycleListener observer : observers) {
                    observer.onActivityStopped((BaseActivity) activity);
                }
            }
            startedCount = Math.max(0, startedCount - 1);
            if (startedCount == 0) {
                // The observers first: the application's listener removes those that follow the
                // foreground only.
                for (LifecycleListener observer : observers) {
                    observer.onAppBackground();
                }
                ActivityStackListener listener = stackListener;
                if (listener != null) {
                    listener.onAppBackground();
                }
                for (Callback callback : stateListeners) {
                    callback.onBackgroundChanged();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
            if (isMain(activity)) {
                for (LifecycleListener observer : observers) {
                    observer.onAppTerminate();
                }
            }
        }
    }
}
