/*
 * Builds camera ViewModels whose constructors take the Application and a TPCameraDeviceContext.
 * Either constructor resolves both values once, from an attached fragment's activity or from an
 * activity. create then passes those same two objects to each ViewModel it instantiates through
 * reflection.
 */
package com.jaltatia.iot.viewmodel.ipcamera.factory;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.lang.reflect.InvocationTargetException;

public class CameraViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Looked up once by device id at construction, so every ViewModel from this factory gets the
     * same context object.
     */
    private TPCameraDeviceContext deviceContext;
    private Application application;

    public CameraViewModelFactory(Fragment fragment, String deviceId) {
        application = applicationOf(requireActivity(fragment));
        deviceContext = TPIoTClientManager.getCameraDeviceContext(deviceId);
    }

    public CameraViewModelFactory(FragmentActivity activity, String deviceId) {
        this.application = applicationOf(activity);
        this.deviceContext = TPIoTClientManager.getCameraDeviceContext(deviceId);
    }

    /**
     * Throws when the fragment has no activity, as before attach or after detach, so the factory
     * must be built while the fragment is attached.
     */
    private static Activity requireActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create IoTViewModelFactory for detached fragment");
        }
        return activity;
    }

    /**
     * Throws instead of returning null, so application is never null once a constructor returns.
     */
    private static Application applicationOf(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor taking exactly (Application,
            // TPCameraDeviceContext). A model class without one fails with NoSuchMethodException,
            // and an exception thrown inside that constructor arrives wrapped in
            // InvocationTargetException; each failure is rethrown unchecked, naming the class.
            return modelClass.getConstructor(
                    Application.class, TPCameraDeviceContext.class).newInstance(application, deviceContext);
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
