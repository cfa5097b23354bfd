/*
 * ViewModel factory that builds each requested view model by reflection, passing the host
 * Application and the robot device context looked up by device id. Both values are resolved once
 * in the constructor, from either a fragment's activity or an activity directly, and reused for
 * every create call. The requested class must declare a public constructor taking exactly those
 * two types.
 */
package com.jaltatia.iot.robot.factory;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;

import java.lang.reflect.InvocationTargetException;

public class RobotViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application mApplication;
    private TPRobotDeviceContext mDeviceContext;

    public RobotViewModelFactory(Fragment fragment, String deviceId) {
        mApplication = getApplication(getAttachedActivity(fragment));
        // Looked up once here, so every view model this factory creates receives the same context
        // object.
        mDeviceContext = TPIoTClientManager.getRobotDeviceContext(deviceId);
    }

    public RobotViewModelFactory(FragmentActivity activity, String deviceId) {
        mApplication = getApplication(activity);
        mDeviceContext = TPIoTClientManager.getRobotDeviceContext(deviceId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // getConstructor finds only a public constructor with parameters (Application,
        // TPRobotDeviceContext). Any reflection failure, including an exception thrown by that
        // constructor itself, is rethrown unchecked with the class named in the message.
        try {
            return modelClass.getConstructor(Application.class, TPRobotDeviceContext.class).newInstance(mApplication, mDeviceContext);
        } catch (InstantiationException ex) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
        } catch (NoSuchMethodException ex) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
        } catch (InvocationTargetException ex) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
        }
    }

    private static Activity getAttachedActivity(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the factory fails fast instead of passing null
        // on.
        if (activity == null) {
            throw new IllegalStateException("Can't create RobotViewModelFactory for detached fragment");
        }
        return activity;
    }

    private static Application getApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
