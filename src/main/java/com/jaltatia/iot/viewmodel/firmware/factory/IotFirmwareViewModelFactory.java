/*
 * Builds ViewModels whose classes expose a public constructor taking an Application and a String,
 * passing the Activity's Application and a fixed argument string. The Application is looked up
 * once when the factory is built, and each create call reuses it and the same argument.
 */
package com.jaltatia.iot.viewmodel.firmware.factory;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class IotFirmwareViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;
    private String argument;

    /**
     * The Application is resolved here rather than in create, so a factory built before the
     * activity is attached fails at once instead of on the first ViewModel request.
     */
    public IotFirmwareViewModelFactory(FragmentActivity activity, String argument) {
        this.application = getApplicationOrThrow(activity);
        this.argument = argument;
    }

    /**
     * Throws IllegalStateException when the activity has no Application yet, which is the case
     * before its onCreate.
     */
    private static Application getApplicationOrThrow(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructor finds only public constructors, so a target ViewModel must declare a
            // public (Application, String) constructor or the call fails with
            // NoSuchMethodException.
            Constructor<T> constructor = modelClass.getConstructor(Application.class, String.class);
            return constructor.newInstance(application, argument);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
