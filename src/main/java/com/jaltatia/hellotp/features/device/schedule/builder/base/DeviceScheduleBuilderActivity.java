/*
 * Hosts a single schedule-editing fragment for one device. The static start and createIntent
 * helpers pack a device id, an optional schedule, an action and an optional firmware version into
 * an intent. On creation, init reads these back and asks ScheduleFragmentFactory for a fragment,
 * which is added under ProgressListener.LABEL onto the back stack. A back-stack listener hides
 * every entry below the top one from accessibility services. Back presses go first to the top
 * fragment, then pop the stack, then finish; time picks and forwarded activity results reach
 * fragments through onProgress and the main-thread event bus.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.ActivityResult;
import app.activity.BackPressHandler;
import app.activity.MainThreadEventBus;
import app.activity.RequestCodeGenerator;
import app.core.AppController;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.smarthome.ScheduleTimePickerFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.Schedule;

import listener.ProgressListener;

public class DeviceScheduleBuilderActivity extends TPActivity implements FragmentShownListener,
        ScheduleTimePickerFragment.TimePickListener {

    /**
     * Taken once from the generator when the class loads; startForResult launches with it, so
     * callers compare results against this same value.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    private static final String TAG = DeviceScheduleBuilderActivity.class.getSimpleName();

    private DeviceContext deviceContext;
    private Schedule schedule;
    private Action action;
    private Integer fwVersion;
    /**
     * Only logged against the new count; it is overwritten on every back-stack change.
     */
    private int lastBackStackCount = 0;

    private FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {

                @Override
                public void onBackStackChanged() {
                    int currCount = getSupportFragmentManager().getBackStackEntryCount();
                    Logger2.debug(TAG, "BackStack count lastKnown = " + lastBackStackCount + " latest = " + currCount);
                    lastBackStackCount = currCount;
                    updateFragmentAccessibility();
                }
            };

    /**
     * Each extra is read only when present, so a missing extra leaves its field null. Because of
     * the hasExtra guards, the -1 and 1 defaults below are never used. An empty or missing device
     * id leaves deviceContext null, and init then shows no fragment.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        AppController appController = AppController.getInstance();
        // Restore model, if it exists in the intent.
        String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = appController.getDeviceManager().getDeviceContext(deviceId);
        }
        if (getIntent().hasExtra("EXTRA_KEY_SCHEDULE_RULE")) {
            schedule = (Schedule) getIntent().getSerializableExtra("EXTRA_KEY_SCHEDULE_RULE");
        }
        if (getIntent().hasExtra("EXTRA_KEY_RULE_ACTION")) {
            action = Action.fromValue(getIntent().getIntExtra("EXTRA_KEY_RULE_ACTION", -1));
        }
        if (getIntent().hasExtra("EXTRA_KEY_FW_VERSION")) {
            fwVersion = getIntent().getIntExtra("EXTRA_KEY_FW_VERSION", 1);
        }
    }

    public static Intent createIntent(Activity activity, DeviceContext device, Action action, Integer fwVersion) {
        return createIntentWithSchedule(activity, device, null, action, fwVersion);
    }

    /**
     * device and action must be non-null, since getDeviceId and getValue are called on them. A
     * null schedule or fwVersion is simply left out of the extras, which readIntentExtras mirrors
     * with hasExtra.
     */
    public static Intent createIntentWithSchedule(Activity activity, DeviceContext device, Schedule schedule,
                                                  Action action, Integer fwVersion) {
        Intent intent = new Intent(activity, DeviceScheduleBuilderActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
        if (schedule != null) {
            intent.putExtra("EXTRA_KEY_SCHEDULE_RULE", schedule);
        }
        if (fwVersion != null) {
            intent.putExtra("EXTRA_KEY_FW_VERSION", fwVersion);
        }
        intent.putExtra("EXTRA_KEY_RULE_ACTION", action.getValue());
        return intent;
    }

    /**
     * Returns true only when the fragment in the content container implements BackPressHandler and
     * reports that it consumed the press.
     */
    private boolean handleFragmentBackPress() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (currentFragment != null && currentFragment instanceof BackPressHandler) {
            return ((BackPressHandler) currentFragment).onBackPressed();
        }
        return false;
    }

    private boolean hasMultipleBackStackEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    /**
     * Each back-stack entry name is looked up as a fragment tag; this works because
     * onFragmentShown uses one string for both. With 3 entries, indices 0 and 1 get
     * NO_HIDE_DESCENDANTS, so screen readers skip them and their children. Index 2 gets NO, which
     * excludes only its root view, so its children stay reachable.
     */
    private void updateFragmentAccessibility() {
        final FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                String tag = fm.getBackStackEntryAt(i).getName();
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment != null && fragment.getView() != null) {
                    if (i != backStackCount - 1) {
                        fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    } else {
                        fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                }
            }
        }
    }

    public static void start(Activity activity, DeviceContext deviceContext, Action action, Integer fwVersion) {
        startForResult(activity, deviceContext, null, action, fwVersion);
    }

    public static void startForResult(Activity activity, DeviceContext deviceContext, Schedule schedule, Action action, Integer fwVersion) {
        activity.startActivityForResult(createIntentWithSchedule(activity, deviceContext, schedule, action, fwVersion), REQUEST_CODE);
    }

    /**
     * The listener is registered before any fragment is added, so the first add already triggers
     * the accessibility update. The LABEL lookup stops a second fragment from being added when the
     * fragment manager has already restored one after recreation.
     */
    private void init() {
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        readIntentExtras();
        Fragment fragment = null;
        if (deviceContext != null && getSupportFragmentManager().findFragmentByTag(ProgressListener.LABEL) == null) {
            fragment = ScheduleFragmentFactory.buildFragment(deviceContext, schedule, action, fwVersion);
        }
        if (fragment == null) {
            return;
        }
        onFragmentShown(fragment, ProgressListener.LABEL);
    }

    @Override
    public void onFragmentShown(Fragment fragment, String fragmentTag) {
        FragmentManager fm = this.getSupportFragmentManager();
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            fm.beginTransaction()
                    .add(ViewIds.content, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commit();
        }
    }

    @Override
    public void finish() {
        // While more than one entry is stacked, finish calls are dropped without effect;
        // onBackPressed pops entries until one remains, and only then does finish go through.
        if (hasMultipleBackStackEntries()) {
            return;
        }
        super.finish();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are re-posted on the event bus so that hosted fragments can react to activities
        // started on their behalf.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // The order is: the fragment's own handler, then a pop, then finishing. With a single
        // entry the activity finishes instead of popping to an empty container.
        if (handleFragmentBackPress()) {
            return;
        } else if (hasMultipleBackStackEntries()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        init();
    }

    @Override
    public void onTimeChanged(String tag, long mins) {
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(ProgressListener.LABEL);
            ProgressListener progressListener = (ProgressListener) currentFragment;
            if (progressListener != null) {
                progressListener.onProgress(tag, mins);
            }
        } catch (ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
