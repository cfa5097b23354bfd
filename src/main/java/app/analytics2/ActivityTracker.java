/*
 * Tracks the app's activities through Application lifecycle callbacks once register is called.
 * Created activities are pushed on a stack and removed when destroyed. A count of started
 * activities drives the foreground and background notifications. The single instance holds the
 * stack and both listeners, and creation and destruction also start and stop fragment tracking on
 * FragmentStateMonitor.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jaltatia.libtpanalytics.utils.FragmentStateMonitor;

import java.util.Stack;

/**
 * 监听Activity生命周期变化的工具类
 */
public class ActivityTracker {

    /**
     * 进入前/后台等状态回调
     */
    public interface LifecycleListener {
        /**
         * 退到后台
         */
        void onBackground();

        /**
         * 到前台
         */
        void onForeground();
    }

    /**
     * Activity生命周期状态改变的回调
     */
    public interface ActivityChangeListener {
        /**
         * Activity状态改变
         *
         * @param currentActivityName 当前Activity名字
         */
        void onActivityChanged(String currentActivityName);
    }

    /**
     * Private so the shared instance from getInstance is the only one.
     */
    private ActivityTracker() {

    }

    /**
     * Replaces both listeners at once; either may be null, and each callback checks for null
     * before calling it.
     */
    public void setListeners(LifecycleListener listener, ActivityChangeListener activityChangeListener) {
        this.listener = listener;
        this.callback = activityChangeListener;
    }

    public void clearListeners() {
        listener = null;
        callback = null;
    }

    /**
     * 获取当前栈顶Activity名字
     *
     * @return 栈顶Activity名字
     */
    public String getTopActivityName() {
        // Gives the simple class name of the most recently created activity still alive, or an
        // empty string when the stack is empty.
        if (activityStack.size() != 0) {
            // 返回当前栈顶Activity名字
            return activityStack.peek().getClass().getSimpleName();
        }
        return "";
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private LifecycleListener listener;
    private ActivityChangeListener callback;

    private static ActivityTracker instance;

    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Creates the instance on first call; the recheck under the class lock stops a thread that
     * waited on the lock from building a second one.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }

        return instance;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Counts activities started but not yet stopped: going from 0 to 1 reports foreground, and
        // going from 1 to 0 reports background.
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // 跟踪FragmentChanged
            FragmentStateMonitor.getInstance().startTracking(activity);
            activityStack.push(activity);
            String preActivityName = "";

            // The listener gets the name of the activity below the new one: with stack [A, B]
            // after pushing B it receives "A", and with only B it receives an empty string.
            if (activityStack.size() > 1) {
                preActivityName = activityStack.get(activityStack.size() - 2).getClass().getSimpleName();
            }

            if (callback != null) {
                callback.onActivityChanged(preActivityName);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && listener != null) {
                listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count from going below zero if a stop arrives without a matching
            // start.
            if (startedCount > 0) {
                startedCount--;
                if (startedCount == 0 && listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // 停止跟踪FragmentChanged
            FragmentStateMonitor.getInstance().stopTracking(activity);
            if (activityStack.isEmpty()) {
                return;
            }

            // Only a destroyed activity that is on top reaches the listener, with its own name
            // read before removal. One lower in the stack, or one never pushed (indexOf gives -1),
            // is removed without a callback.
            if (activityStack.indexOf(activity) == activityStack.size() - 1) {
                String currentActivityName = activityStack.peek().getClass().getSimpleName();

                activityStack.remove(activity);

                if (callback != null){
                    callback.onActivityChanged(currentActivityName);
                }
            } else {
                activityStack.remove(activity);
            }
        }
    };
}
