/*
 * A ViewModelProvider factory that builds each view model reflectively through its public
 * constructor taking (Application, ThingContext). PlugSettingViewModel and
 * PlugSettingLocationViewModel declare constructors of exactly that form. The application comes
 * from the activity, or from a fragment's host activity. The ThingContext is looked up once by
 * device id when the factory is constructed and is shared by every view model the factory creates.
 */
package com.jaltatia.iot.viewmodel.iotplug.factory;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.lang.reflect.InvocationTargetException;

public class IoTViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;
    private ThingContext thingContext;

    /**
     * Fails fast when the activity is not yet attached to its application.
     */
    private static Application toApplication(@NonNull Activity activity) {
        Application app = activity.getApplication();
        if (app == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to " + "Application. You can't request ViewModel before onCreate call.");
        }
        return app;
    }

    private static Activity getFragmentActivity(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create IoTViewModelFactory for detached fragment");
        }
        return activity;
    }

    public IoTViewModelFactory(@NonNull FragmentActivity activity, String deviceId) {
        application = toApplication(activity);
        thingContext = TPIoTClientManager.getThingContext(deviceId);
    }

    /**
     * A fragment goes through its host activity, which must be present, so the factory cannot be
     * built for a detached fragment.
     */
    public IoTViewModelFactory(@NonNull Fragment fragment, String deviceId) {
        application = toApplication(getFragmentActivity(fragment));
        thingContext = TPIoTClientManager.getThingContext(deviceId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(Application.class, ThingContext.class).newInstance(application, thingContext);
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
