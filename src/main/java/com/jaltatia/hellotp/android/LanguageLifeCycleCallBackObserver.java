/*
 * Records, for each activity, the locale the application resources had when that activity was
 * created. Each time the activity resumes, the recorded locale is compared with the current one,
 * and a mismatch calls recreate(). Only the first locale of the configuration's list is compared.
 * Entries leave the weak map when their activity is destroyed, or earlier if it is collected.
 */
package com.jaltatia.hellotp.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Recreates an activity that comes back after the app language changed, so its texts follow the
 * new language.
 */
public class LanguageLifeCycleCallBackObserver implements Application.ActivityLifecycleCallbacks {

    private final Application application;

    private final Map<Activity, Locale> createdLocales = new WeakHashMap<>();

    public LanguageLifeCycleCallBackObserver(Application application) {
        this.application = application;
    }

    private Locale currentLocale() {
        return application.getResources().getConfiguration().getLocales().get(0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdLocales.put(activity, currentLocale());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Locale created = createdLocales.get(activity);
        if (created != null && !created.equals(currentLocale())) {
            // The entry is dropped before recreate(), so this instance is not recreated a second
            // time if it resumes again; the new instance records its own locale in
            // onActivityCreated.
            createdLocales.remove(activity);
            activity.recreate();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdLocales.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
