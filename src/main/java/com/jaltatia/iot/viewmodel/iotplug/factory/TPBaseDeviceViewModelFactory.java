/*
 * A ViewModelProvider factory for view models that accept any device family through a
 * (Application, TPBaseDeviceContext) constructor. The constructor looks the device up by id and
 * picks the matching context: Kasa, camera or robot. Any other device, including none found, falls
 * back to a ThingContext. create then passes the application and that context reflectively, so
 * every view model from one factory instance shares the same context.
 */
package com.jaltatia.iot.viewmodel.iotplug.factory;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;

import java.lang.reflect.InvocationTargetException;

public class TPBaseDeviceViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;
    /**
     * Typed as the common base, so one field holds whichever context family the constructor chose.
     */
    private TPBaseDeviceContext deviceContext;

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
            throw new IllegalStateException("Can't create TPBaseDeviceViewModelFactory for detached fragment");
        }
        return activity;
    }

    /**
     * instanceof is false for null, so a device id that getDevice does not find ends in the final
     * branch and gets a ThingContext. The activity and fragment constructors repeat the same
     * branching, so a new device family must be added to both.
     */
    public TPBaseDeviceViewModelFactory(@NonNull FragmentActivity activity, String deviceId) {
        application = toApplication(activity);
        BaseALIoTDevice ioTDevice = TPIoTClientManager.getDevice(deviceId);
        if (ioTDevice instanceof ALKasaDevice) {
            deviceContext = TPIoTClientManager.getKasaDeviceContext(deviceId);
        } else if (ioTDevice instanceof ALCameraDevice) {
            deviceContext = TPIoTClientManager.getCameraDeviceContext(deviceId);
        } else if (ioTDevice instanceof ALRobotDevice) {
            deviceContext = TPIoTClientManager.getRobotDeviceContext(deviceId);
        } else {
            deviceContext = TPIoTClientManager.getThingContext(deviceId);
        }
    }

    /**
     * Same selection as the activity constructor; only the way the application is obtained
     * differs.
     */
    public TPBaseDeviceViewModelFactory(@NonNull Fragment fragment, String deviceId) {
        application = toApplication(getFragmentActivity(fragment));
        BaseALIoTDevice ioTDevice = TPIoTClientManager.getDevice(deviceId);
        if (ioTDevice instanceof ALKasaDevice) {
            deviceContext = TPIoTClientManager.getKasaDeviceContext(deviceId);
        } else if (ioTDevice instanceof ALCameraDevice) {
            deviceContext = TPIoTClientManager.getCameraDeviceContext(deviceId);
        } else if (ioTDevice instanceof ALRobotDevice) {
            deviceContext = TPIoTClientManager.getRobotDeviceContext(deviceId);
        } else {
            deviceContext = TPIoTClientManager.getThingContext(deviceId);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(Application.class, TPBaseDeviceContext.class).newInstance(application, deviceContext);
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
