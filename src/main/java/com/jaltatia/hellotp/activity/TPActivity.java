/*
 * Base activity for the app's screens that ties accessibility, theming, fragment display and
 * connection-status dialogs into the activity lifecycle. onCreate registers an optional back
 * callback, initializes the accessibility settings (reaching the overridden getResources, which
 * rescales fonts) and then swaps in a high contrast theme when one is mapped. The activityRunning
 * flag is set in onCreate and onResume and cleared in onPause and onSaveInstanceState. It gates
 * fragment transactions, progress messages and the connection dialogs so they only start while the
 * activity is in the foreground. Between onStart and onStop the activity is registered on the
 * default EventBus, and connection status events drive per-device unavailable counters and the
 * error dialogs.
 */
package com.jaltatia.hellotp.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.accessibility.AccessibilitySettings;
import app.common2.AppPreferences;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.DeviceStateHelper;
import app.dialog2.ProgressHelper;
import app.view.accessibility.Settings2;
import app.notify.ConnectionInfo;
import app.permission.PermissionManager;
import app.resources.StyleIds;
import app.resources4.AnimResources;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.BleUtils;

import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;

import java.util.HashMap;
import java.util.Set;
import java.util.Stack;

import navigation.AppNavigator;

import org.apache.commons.lang.BooleanUtils;

import static app.logging2.AppLog.logVerboseTagged;

/**
 * Declared abstract, so only subclasses are started. A subclass can override
 * isBackPressedCallbackEnable to opt into the back callback. A subclass such as
 * TestOnboardingActivity calls super.onCreate before setContentView, so the chosen theme is in
 * place when its views inflate.
 */
public abstract class TPActivity extends AppCompatActivity {

    private static final String TAG = "TPActivity";
    /**
     * Maps a manifest theme resource id to its high contrast variant; keys and values are
     * autoboxed Integer ids, and applyTheme looks up the activity's own theme here. Static, so the
     * mapping is shared by every activity instance.
     */
    public static final HashMap themeMap = new HashMap<>();

    static {
        themeMap.put(StyleIds.KasaBaseAppTheme, StyleIds.KasaBaseAppTheme_HighContrast);
        themeMap.put(StyleIds.KasaBaseAppTheme_TranslucentTheme, StyleIds.KasaBaseAppTheme_TranslucentTheme_HighContrast);
        themeMap.put(StyleIds.KasaBaseAppTheme_SearchView, StyleIds.KasaBaseAppTheme_SearchView_HighContrast);
        themeMap.put(StyleIds.KasaBaseAppTheme_BlankToolbar, StyleIds.KasaBaseAppTheme_BlankToolbar_HighContrast);
        themeMap.put(StyleIds.HorizontalSlideTheme, StyleIds.HorizontalSlideTheme_HighContrast);
        themeMap.put(StyleIds.KasaBaseAppTheme_PowerButtonAppearanceStyle, StyleIds.KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast);
        themeMap.put(StyleIds.KasaBaseAppTheme_fullScreen, StyleIds.KasaBaseAppTheme_HighContrast_fullScreen);
    }

    /**
     * Hold the last connection-failed and device-in-use dialogs, found by tag or created by the
     * show methods; the device-in-use button listener reads its field to dismiss the dialog.
     */
    InfoDialogFragment connectionFailedDialog = null;
    InfoDialogFragment deviceInUseDialog = null;

    /**
     * Records the tag and arguments of each fragment shown through showFragment, pushed in call
     * order; it is created in onCreate, so it is null before that.
     */
    protected Stack<FragmentRecord> fragmentStack = null;
    /**
     * Both fields are set in onCreate to the same AppController singleton, so they refer to one
     * object.
     */
    protected AppController deviceManager;
    protected AppController app;

    /**
     * True from onCreate and onResume until onPause or onSaveInstanceState; checked before
     * fragment commits and dialog shows so those transactions are not started after the activity
     * left the foreground or saved its state.
     */
    protected boolean activityRunning = false;

    // switches to the high contrast variant of the activity's theme, if one is mapped
    private void applyTheme() {
        try {
            ComponentName componentName = getComponentName();
            // Reads the theme declared for this activity in the manifest; NameNotFoundException is
            // only logged and the theme is left unchanged.
            int themeResourceId = getPackageManager().getActivityInfo(componentName, 0).getThemeResource();
            final AccessibilitySettings settings2 = AccessibilitySettings.INSTANCE;
            // setTheme is called only when accessibility is enabled and the theme has a mapped
            // variant, e.g. KasaBaseAppTheme becomes KasaBaseAppTheme_HighContrast, while an
            // unmapped theme stays as declared.
            if (settings2.isAccessibilityEnabled()) {
                HashMap map = TPActivity.themeMap;
                if (map.containsKey(themeResourceId)) {
                    Integer highContrastTheme = (Integer) map.get(themeResourceId);
                    if (highContrastTheme != null) {
                        setTheme(highContrastTheme.intValue());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            logVerboseTagged(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Applies the font scale from the accessibility settings to the returned resources.
     */
    @Override
    public Resources getResources() {
        Resources currentResource = super.getResources();
        Configuration configuration = currentResource.getConfiguration();
        float fontScale = configuration.fontScale;

        final AccessibilitySettings settings2 = AccessibilitySettings.INSTANCE;
        // With bold text on, the font scale follows getFontSize; otherwise it follows
        // getScreenScale. The configuration is only updated when the current scale differs, so
        // repeated calls with a matching scale skip updateConfiguration. Example: bold off,
        // current scale 1.0, screen scale 1.3 gives fontScale 1.3.
        if (settings2.isBoldText()){
            if (Float.compare(fontScale, settings2.getFontSize()) != 0) {
                configuration.fontScale = settings2.getFontSize();
                DisplayMetrics metrics = currentResource.getDisplayMetrics();
                currentResource.updateConfiguration(configuration, metrics);
            }
        } else if (Float.compare(fontScale,settings2.getScreenScale())!=0 ) {
            configuration.fontScale = settings2.getScreenScale();
            DisplayMetrics metrics = currentResource.getDisplayMetrics();
            currentResource.updateConfiguration(configuration, metrics);
        }
        // Whatever scale ended up in the configuration is recorded as the text scale and mirrored
        // as the width scale, so in the example both become 1.3.
        settings2.setTextScale(currentResource.getConfiguration().fontScale);
        Settings2.INSTANCE.setWidthScale(settings2.getTextScale());

        return currentResource;
    }

    /**
     * Public access to isBackPressedCallbackEnable, which subclasses override.
     */
    public boolean isActivityEnableCallBack() {
        return isBackPressedCallbackEnable();
    }

    /**
     * Returns false here, so the back callback registered in onCreate stays disabled unless a
     * subclass returns true and BleUtils.isBackCallbackEnabled also returns true.
     */
    protected boolean isBackPressedCallbackEnable() {
        return false;
    }

    /**
     * Reinitializes the shared accessibility settings with this activity as context; onCreate
     * calls this before applyTheme, which reads isAccessibilityEnabled.
     */
    public void applyConfiguration(Configuration configuration) {
        final AccessibilitySettings settings2 = AccessibilitySettings.INSTANCE;
        settings2.init(this);
        settings2.initAccessibility();
    }

    /**
     * Hides the progress message for the given tag only while the activity is running; otherwise
     * the call does nothing.
     */
    public void cancelProgressDialog2(String tag) {
        if (activityRunning){
            AppLog.info(tag, "cancelProgressDialog()");
            ProgressHelper.hideMessage(this, tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate with an enabled state computed from both flags; while
        // disabled the dispatcher skips it and back presses take the default path.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(BleUtils.isBackCallbackEnabled() && isBackPressedCallbackEnable()) {
            @Override
            public void handleOnBackPressed() {
                // Disabling the callback and then invoke onBackPressed again so it can callback the default back press implementation
                setEnabled(false);
                TPActivity.this.onBackPressed();
                // After the back has been pressed, re-enable the callback for next run
                setEnabled(BleUtils.isBackCallbackEnabled() && isBackPressedCallbackEnable());
            }
        });
        // Only in debug builds does the edge-to-edge preference decide layout: when it is enabled
        // configState is false, so content draws behind the system bars and, on Android 10 and
        // later, navigation bar contrast is not enforced.
        if (ServiceKeys.isDebugBuild()){
            boolean configState=!AppPreferences.isEdgeToEdgeEnabledDebug();
            WindowCompat.setDecorFitsSystemWindows(getWindow(), configState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                getWindow().setNavigationBarContrastEnforced(configState);
            }
        }
        // deviceManager, activityRunning and fragmentStack are set only after super.onCreate
        // returns, so any code reached from within super.onCreate sees them unset.
        super.onCreate(savedInstanceState);
        this.deviceManager = AppController.getInstance();
        this.app = this.deviceManager;
        activityRunning = true;
        fragmentStack = new Stack<>();

        // Calling getResources here also applies the accessibility font scale; the theme is
        // switched afterwards, still before a subclass calls setContentView.
        applyConfiguration(this.getResources().getConfiguration());
        applyTheme();
    }

    /**
     * Called by EventBus on the main thread for each ConnectionInfo posted while registered. The
     * device is looked up by the event's detail; when the device or its state is missing, the
     * counter logic is skipped and only the device-in-use status still acts.
     */
    public void onEventMainThread(ConnectionInfo connInfo) {
        AppLog.info(TAG, "ConnectionStatusEvent: " + connInfo.status);
        // get the device and it's state
        DeviceContext deviceContext = deviceManager.getAppManager().getDeviceById(connInfo.getDetail());
        DeviceState deviceState = (deviceContext != null)? deviceContext.getDeviceState() : null;
        // A device that has hit its unavailable limit while there is no network gets the
        // no-internet dialog whatever the status, and its counter is left unchanged.
        if (deviceState != null && DeviceStateHelper.hasReachedUnavailableLimit(deviceState)&&!RuleManager.getInstance().isNetworkConnected()) {
            showConnectionFailedDialog(getString(StringIds.unable_to_connect_to_server_title), getString(StringIds.error_no_internet_connection_1_5_and_5_1_obc1b));
        }
        else {
            // handle event
            switch (connInfo.status) {
                // Local failure: at the limit the device is marked not local; if it is also not
                // remote (a null isRemote counts as false through BooleanUtils.isTrue) the
                // unreachable dialog is shown and the counter is not incremented. Otherwise the
                // counter goes up, so repeated failures reach the limit.
                case UNAVAILABLE_LOCAL:
                    if (deviceState != null) {
                        if (DeviceStateHelper.hasReachedUnavailableLimit(deviceState)) {
                            ((DeviceContextImpl) deviceContext).setIsLocal(false);
                            if (!BooleanUtils.isTrue(deviceContext.isRemote())) {
                                showConnectionFailedDialog(getString(StringIds.alert_device_unreachable_title), getString(StringIds.alert_device_unreachable_message));
                                break;
                            }
                        }
                        DeviceStateHelper.incrementConnectionUnavailableCount(deviceState);
                    }
                    break;

                // Cloud failure: at the limit the device is marked not remote and
                // ReachabilityChecker decides; an unreachable device gets the server error dialog
                // without an increment, a reachable one falls through to the increment.
                case UNAVAILABLE_CLOUD:
                    if (deviceState != null) {
                        if (DeviceStateHelper.hasReachedUnavailableLimit(deviceState)) {
                            // check whether the device can still be reached
                            ((DeviceContextImpl) deviceContext).setIsRemote(false);
                            ReachabilityChecker checker = new ReachabilityChecker(deviceContext);
                            if (!checker.isReachable()) {
                                showConnectionFailedDialog(getString(StringIds.unable_to_connect_to_server_title), getString(StringIds.error_server_connection_failed));
                                break;
                            }
                        }
                        DeviceStateHelper.incrementConnectionUnavailableCount(deviceState);
                    }
                    break;

                // A successful connection resets the counter, so the limit counts failures since
                // the last AVAILABLE event.
                case AVAILABLE:
                    if (deviceState != null) {
                        DeviceStateHelper.resetConnectionUnavailableCount(deviceState);
                    }
                    break;

                // Shows the device-in-use dialog and then continues into the empty default branch.
                case CONTEXT_SWITCH_ERROR:
                    showDeviceInUseDialog();

                default: // ignore other statuses
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause so the guarded operations stop once the activity leaves the
        // foreground.
        activityRunning = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionManager with this activity, after the framework's own
        // dispatch.
        PermissionManager.getInstance().dispatchResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityRunning = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared before the state is saved, so the fragment commits and dialog shows guarded by
        // this flag are skipped until onResume sets it again.
        activityRunning = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so onEventMainThread handlers in this class and
        // its subclasses receive events only while the activity is started.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so no event arrives while the stop runs.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Forwards user interaction to the fragment in the content container when it implements
        // BackPressListener; other fragments or an empty container are ignored.
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (current != null && current instanceof BackPressListener) {
            ((BackPressListener) current).onUserInteraction2();
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Same forwarding, for window focus changes.
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (current != null && current instanceof BackPressListener) {
            ((BackPressListener) current).onWindowFocusChanged(hasFocus);
        }
    }

    protected boolean isRunning() {
        return activityRunning;
    }

    public void dismissDialog() {
        // Delegates to AppNavigator.openMainIfActive; the buttons of both connection dialogs call
        // this.
        AppNavigator.openMainIfActive(this);
    }

    /**
     * Shows fragment in the content container by replace, without a back stack entry. A null
     * fragment or a stopped activity is only logged, and nothing is pushed onto fragmentStack
     * then.
     */
    protected void showFragment(Fragment fragment, String tag, Bundle arguments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            if (activityRunning) {
                // The record is pushed before the arguments are applied and the transaction is
                // committed.
                fragmentStack.push(new FragmentRecord(tag, arguments));
                // A null or empty arguments bundle leaves the fragment's arguments as they are.
                if (arguments != null && arguments.size() > 0) {
                    // A fragment not yet added takes the bundle as is; an added one keeps its own
                    // bundle and only String and Boolean values are merged in, e.g. {title:"A",
                    // show:true, count:3} copies title and show but not count.
                    if (!fragment.isAdded()) {
                        fragment.setArguments(arguments);
                    } else {
                        if (fragment.getArguments() == null) {
                            fragment.setArguments(new Bundle());
                        }
                        Set<String> keys = arguments.keySet();
                        for (String key : keys) {
                            if (arguments.get(key) instanceof String) {
                                fragment.getArguments().putString(key, arguments.getString(key));
                            } else if (arguments.get(key) instanceof Boolean) {
                                fragment.getArguments().putBoolean(key, arguments.getBoolean(key));
                            }
                        }
                    }
                }
                // Replacing removes the container's current fragment; the soft keyboard is hidden
                // and the window does not resize for it.
                if (activityRunning) {
                    ft.replace(ViewIds.content, fragment, tag).commit();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            } else {
                AppLog.info(TAG, "Activity not running. Will not show: " + tag);
            }
        } else {
            AppLog.info(TAG, "fragment is null " + tag);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @SuppressWarnings({"rawtypes"})
    protected void showFragmentOfClass(Class fragmentClass) {
        // Uses 0 for both animations, meaning no custom animation.
        showFragmentOfClass(fragmentClass, 0, 0);
    }

    @SuppressWarnings({"rawtypes"})
    protected void showFragmentOfClass(Class fragmentClass, int enterAnim, int exitAnim) {
        // The simple class name serves as tag, so an instance already registered under it is
        // reused. A new instance needs a public no-argument constructor and the class must extend
        // TPFragment; a creation failure is only logged and leaves fragment null.
        String tag = fragmentClass.getSimpleName();
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = (TPFragment) fragmentClass.newInstance();
            } catch (Exception e) {
                AppLog.info(TAG, "fragment instance  error " + tag);
            }
        }

        // Committed without a back stack entry, like showFragment.
        if (activityRunning) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(enterAnim, exitAnim);
            ft.replace(ViewIds.content, fragment, tag).commit();
        }
    }

    /**
     * Adds fragment over the current content and records the transaction on the back stack under
     * tag, so popping the back stack removes it again; skipped when not running.
     */
    protected void addFragmentWithAnimation(Fragment fragment, int enterAnim, int exitAnim, String tag) {
        if (activityRunning) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim)
                    .add(ViewIds.content, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * Same, with a fixed slide from the right and a back stack name separate from the fragment
     * tag, so the entry can be popped by that name.
     */
    protected void addFragmentWithAnimation(Fragment fragment, String tag, String backStackName) {
        if (activityRunning) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(AnimResources.enter_from_right, AnimResources.exit_to_left)
                    .add(ViewIds.content, fragment, tag).addToBackStack(backStackName).commit();
        }
    }

    /**
     * Shows a progress message keyed by tag, only while running; cancelProgressDialog2 with the
     * same tag hides it.
     */
    public void showProgressDialog(String message, String tag) {
        if (activityRunning) {
            AppLog.info(tag, "showProgressDialog() - Message: " + message);
            ProgressHelper.showMessage(this, tag, message);
        }
    }

    /**
     * Shows a non-cancelable info dialog with the given title and message under tag; unlike the
     * connection dialogs it neither checks activityRunning nor looks for an existing dialog with
     * that tag.
     */
    protected void showInfoDialog(String title, String message, String tag) {
        AppLog.info(tag, "show dialog - " + title);
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(InfoDialogFragment.ARGS_TITLE, title);
        args.putString(InfoDialogFragment.ARGS_MESSAGE, message);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), tag);
    }

    /**
     * Acts only on a DialogFragment found under tag; allowing state loss lets the dismissal run
     * even after onSaveInstanceState.
     */
    public void dismissDialogFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows at most one connection-failed dialog: if a fragment is already registered under this
     * tag, the new title and message are ignored. The dialog cannot be cancelled by the user; its
     * button runs dismissDialog.
     */
    public void showConnectionFailedDialog(String title, String message) {
        AppLog.info(TAG, "showConnectionFailedDialog");
        if (activityRunning){
            connectionFailedDialog = (InfoDialogFragment)getSupportFragmentManager().findFragmentByTag("TPActivity.TAG_SHOW_CONNECTION_ERROR_DIALOG");
            if (connectionFailedDialog == null) {
                connectionFailedDialog = new InfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("InfoDialogFragment.ARGS_TITLE", title);
                bundle.putString("InfoDialogFragment.ARGS_MESSAGE", message);
                connectionFailedDialog.setArguments(bundle);
                connectionFailedDialog.setCancelable(false);
                connectionFailedDialog.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });

                if (activityRunning) {
                    connectionFailedDialog.show(getSupportFragmentManager(), "TPActivity.TAG_SHOW_CONNECTION_ERROR_DIALOG");
                }
            }
        } else {
            AppLog.info(TAG, "Activity not running. Will not show: connection failed dialog");
        }
    }

    /**
     * Same single-instance pattern for the device-in-use dialog, with fixed title and message text
     * instead of parameters; its button calls dismissDialog and then dismisses the dialog held in
     * the field.
     */
    public void showDeviceInUseDialog() {
        AppLog.info(TAG, "showDeviceInUseDialog");
        if(activityRunning) {
            deviceInUseDialog = (InfoDialogFragment) getSupportFragmentManager().findFragmentByTag("TPActivity.TAG_DEVICE_IN_USE_DIALOG");
            if (deviceInUseDialog == null) {
                deviceInUseDialog = new InfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("InfoDialogFragment.ARGS_TITLE", "このデバイスは使用中です。");
                bundle.putString("InfoDialogFragment.ARGS_MESSAGE", "電気用品安全法の定めにより、同時に2箇所以上からこのデバイスを操作することはできません。後程お試しください。");
                deviceInUseDialog.setArguments(bundle);
                deviceInUseDialog.setCancelable(false);
                deviceInUseDialog.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if (deviceInUseDialog != null) {
                            deviceInUseDialog.dismiss();
                        }
                    }
                });


                if (activityRunning) {
                    deviceInUseDialog.show(getSupportFragmentManager(), "TPActivity.TAG_DEVICE_IN_USE_DIALOG");
                }
            }
        } else{
            AppLog.info(TAG, "Activity not running. Will not show device in use dialog");
        }
    }

    /**
     * Same as showInfoDialog, except the argument keys are written as string literals.
     */
    protected void showInfoDialog2(String title, String message, String tag) {
        AppLog.info(tag, "show dialog - " + title);
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("InfoDialogFragment.ARGS_TITLE", title);
        arguments.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialog.setArguments(arguments);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Same behaviour as showProgressDialog.
     */
    public void showProgressDialog2(String message, String tag) {
        if (activityRunning)
        {
            AppLog.info(tag, "showProgressDialog() - Message: " + message);
            ProgressHelper.showMessage(this, tag, message);
        }
    }

    /**
     * Inner (non-static) class holding the tag and arguments of one showFragment call, so each
     * record also references its activity.
     */
    public class FragmentRecord {

        public FragmentRecord(String tag, Bundle arguments) {
            this.tag = tag;
            this.arguments = arguments;
        }

        public Bundle getArguments() {
            return arguments;
        }

        Bundle arguments;
        public String tag;
    }

    /**
     * Implemented by fragments placed in the content container to receive the activity's window
     * focus and user interaction callbacks.
     */
    public interface BackPressListener {
        void onWindowFocusChanged(boolean hasFocus);
        void onUserInteraction2();
    }
}
