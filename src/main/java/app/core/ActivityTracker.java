/*
 * Tracks app-wide activity and fragment lifecycles to send screen analytics events and to record
 * the current activity. onActivityPaused stores whether a configuration change is under way in
 * changingConfiguration, and onActivityResumed reads it, so a resume caused by rotation or a
 * similar change sends no new screen-begin event. One shared FragmentVisibilityTracker is
 * registered with each AppCompatActivity's support FragmentManager on create and removed on
 * destroy. It attaches itself as the visibility listener of every TPFragment it sees. Device
 * lookups read a device id from the intent extras or fragment arguments and resolve it through the
 * AppController's device manager.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.FragmentReplacedListener;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final static String TAG = "a";
    /**
     * Set on every pause and read on the next resume. It is true only when the paused activity was
     * changing configuration.
     */
    private boolean changingConfiguration;
    /**
     * Full class name of the last activity that had a screen-end event. A pause is reported only
     * when the pausing class differs from it: A, then A again, sends one event; A, then B, then A
     * sends three.
     */
    private String lastActivityName;
    private AppController deviceManager;

    /**
     * One instance serves every activity; registering the same object on each FragmentManager lets
     * unregistering find it again.
     */
    private FragmentVisibilityTracker fragmentCallbacks;

    ActivityTracker(AppController deviceManager) {
        this.deviceManager = deviceManager;
        fragmentCallbacks = new FragmentVisibilityTracker(deviceManager);
    }


    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        // Skips the begin event and the holder update when the preceding pause was part of a
        // configuration change, because the same screen is coming back.
        if(!changingConfiguration) {

            AppLog.fatal(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());

            reportScreenBegin(activity);
            // Any resumed activity becomes current here, not only AppCompatActivity subclasses as
            // in onActivityCreated.
            CurrentActivityHolder.getInstance().setActivity(activity);
        }
    }

    private static class FragmentVisibilityTracker extends FragmentManager.FragmentLifecycleCallbacks
            implements FragmentReplacedListener {
        /**
         * Changed only when a fragment is hidden: it is then true only if the host activity is
         * changing configuration.
         */
        private boolean visible;
        private AppController deviceManager;

        /**
         * Returns null when the fragment or its arguments are missing, when the device-id key is
         * absent, or when the id is empty. Otherwise it asks the device manager for the context of
         * that id.
         */
        private DeviceContext resolveDevice(Fragment fragment){
            if(fragment == null) {
                return null;
            }
            if (fragment.getArguments() == null) {
                return null;
            }
            if (!fragment.getArguments().containsKey("EXTRA_KEY_DEVICE_ID")) {
                return null;
            }
            String deviceId = fragment.getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
            return deviceManager.getDeviceManager().getDeviceContext(deviceId);
        }

        private FragmentVisibilityTracker(AppController deviceManager) {
            this.deviceManager = deviceManager;
        }

        @Override
        public void onFragmentChanged(Fragment fragment, boolean isVisible) {

            // Fragments whose class name AnalyticsUtil reports as ignored produce no log and no
            // lookup.
            if(AnalyticsUtil.isIgnoredType(fragment.getClass().getName())) return;

            // A show is only logged when the last hide did not come from a configuration change.
            if(isVisible && !visible){

                AppLog.fatal(TAG, "onFragmentVisibilityChange - " +
                        fragment.getClass().getSimpleName() + " isVisible = " + isVisible);

                return;
            }
            else if(!isVisible){
                // A hide during rotation leaves visible true, so the show after recreation is not
                // logged again.
                visible = (fragment.getActivity() != null && fragment.getActivity().isChangingConfigurations());
                if(!visible){
                    AppLog.fatal(TAG, "onFragmentVisibilityChange - " +
                            fragment.getClass().getSimpleName() + " isVisible = " + isVisible);
                    DeviceContext resolveDevice = resolveDevice(fragment);
                }
            }

        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            // Only TPFragment instances report visibility changes, so only they get this tracker
            // as listener.
            if(f instanceof TPFragment)
            {
                ((TPFragment)f).setVisibilityListener(this);
            }
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            // The listener is cleared before super so the destroyed fragment holds no reference to
            // the shared tracker.
            if(f instanceof TPFragment)
            {
                ((TPFragment)f).setVisibilityListener(null);
            }
            super.onFragmentDestroyed(fm, f);
        }
    }

    /**
     * The begin event carries the activity's simple class name and package name.
     */
    private void reportScreenBegin(Activity activity) {
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder().setName("app_screen_begin")
                .putString("name", activity.getClass().getSimpleName())
                .putString("package_name", activity.getClass().getPackage().getName())
                .build());
        // a screen end marker is dispatched right after every screen begin
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder().setName("app_screen_end").build());
    }

    /**
     * Device parameters from AnalyticsUtil are merged into the event after the name fields.
     */
    private void reportScreenEnd(Activity activity, DeviceContext device) {

        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder().setName("app_screen_end")
                .putString("name", activity.getClass().getSimpleName())
                .putString("package_name", activity.getClass().getPackage().getName())
                .putAll(AnalyticsUtil.deviceParams(device))
                .build());

    }

    /**
     * Uses the same null and empty checks as the fragment version, but reads the id from the
     * intent's string extra.
     */
    private DeviceContext resolveDevice(Activity activity){
        if(activity == null) {
            return null;
        }
        if (activity.getIntent() == null) {
            return null;
        }
        if (!activity.getIntent().hasExtra("EXTRA_KEY_DEVICE_ID")) {
            return null;
        }
        String deviceId = activity.getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return deviceManager.getDeviceManager().getDeviceContext(deviceId);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        changingConfiguration = activity.isChangingConfigurations();

        // equalsIgnoreCase returns false for a null lastActivityName, so the first pause is always
        // reported when no configuration change is under way.
        if(!activity.getClass().getName().equalsIgnoreCase(lastActivityName) && !changingConfiguration ){

            AppLog.fatal(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());

            lastActivityName = activity.getClass().getName();

            DeviceContext resolveDevice = resolveDevice(activity);

            reportScreenEnd(activity, resolveDevice);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if(activity instanceof AppCompatActivity) {

            ((AppCompatActivity) activity).getSupportFragmentManager().
                    unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // The recursive flag set to true also delivers callbacks for nested child fragments.
        if(activity instanceof AppCompatActivity) {

            ((AppCompatActivity) activity).getSupportFragmentManager().
                    registerFragmentLifecycleCallbacks(fragmentCallbacks, true);

            CurrentActivityHolder.getInstance().setActivity(activity);
        }
    }
}
