/*
 * Keeps a stack of live activities so callers can fetch the most recently created one. After
 * register adds the lifecycle callbacks to an Application, each created activity is pushed and
 * each destroyed one is removed from wherever it sits in the stack. getTopActivity then peeks that
 * stack, which lives in the single shared instance.
 */
package app.misc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityTracker {
  private static ActivityTracker instance;
  private Stack activityStack = new Stack();
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      ActivityTracker.this.activityStack.push(activity);
    }

    public void onActivityDestroyed(Activity activity) {
      ActivityTracker.this.activityStack.remove(activity);
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
  };

  private ActivityTracker() {
  }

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

  /**
   * Returns the newest created activity still alive, which need not be the resumed one. An empty
   * stack gives a reference whose get() is null, never a null reference.
   */
  public WeakReference<Activity> getTopActivity() {
    if (activityStack.size() != 0) {
      Activity activity = (Activity) activityStack.peek();
      return new WeakReference(activity);
    } else {
      return new WeakReference(null);
    }
  }

  public void register(Application application) {
    if (application != null) {
      application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }
  }
}
