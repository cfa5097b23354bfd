/*
 * A ViewModelProvider factory that builds each view model reflectively through its public
 * constructor taking (Application, KasaDeviceContext). The application comes from the activity, or
 * from the fragment's host activity. The Kasa device context is looked up by device id once, when
 * the factory is constructed. Every view model made by one factory instance therefore shares that
 * context. Construction throws IllegalStateException for a detached fragment or an activity with
 * no application.
 */
package com.jaltatia.iot.viewmodel.iotplug.factory;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.lang.reflect.InvocationTargetException;

public class IoTKasaViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final KasaDeviceContext kasaDeviceContext;

    /**
     * getApplication is null before the activity is attached, so a factory built that early fails
     * at once instead of passing null to view models.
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
            throw new IllegalStateException("Can't create IoTKasaViewModelFactory for detached fragment");
        }
        return activity;
    }

    /**
     * The context is resolved here, not in create, so a factory built before the device is known
     * keeps whatever lookup result it got then.
     */
    public IoTKasaViewModelFactory(@NonNull FragmentActivity activity, String deviceId) {
        application = toApplication(activity);
        kasaDeviceContext = TPIoTClientManager.getKasaDeviceContext(deviceId);
    }

    public IoTKasaViewModelFactory(@NonNull Fragment fragment, String deviceId) {
        application = toApplication(getFragmentActivity(fragment));
        kasaDeviceContext = TPIoTClientManager.getKasaDeviceContext(deviceId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(Application.class, KasaDeviceContext.class).newInstance(application, kasaDeviceContext);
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
