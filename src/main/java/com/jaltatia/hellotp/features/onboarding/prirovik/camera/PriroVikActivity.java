/*
 * Runs a step-by-step camera installation flow in one activity. onCreate reads the device id and
 * onboarding flag, and initFlow looks up the device and fills pageSubScreens. It then adds the
 * first page to R.id.content. pageSubScreens is the shared state: its key order is the page order,
 * and each value is the sub screen that page can open, or null. Pages call back onNextRequested,
 * which finds the tag of the page now in the container within that order and replaces it with the
 * next page, or ends the flow after the last one. onSubScreenRequested overlays the current page's
 * sub screen as a dialog.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.DeviceDisplayCriteria;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview.CameraPreviewFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationhelpflow.PriroVikHelpFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationmainflow.PriroVikMainFragment;
import widgetutil.RequestCodes;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PriroVikActivity extends TPActivity implements PriroVikCallback {

    private static final String TAG = PriroVikActivity.class.getSimpleName();
    public static String EXTRA_KEY_DEVICE_ID = TAG + ".EXTRA_KEY_DEVICE_ID";
    public static String EXTRA_KEY_IS_FROM_ONBOARDING = TAG + ".EXTRA_KEY_IS_FROM_ONBOARDING";

    public static final int REQUEST_CODE_ONBOARDING = RequestCodes.next();

    public static final String PAGE_COS2 = TAG + ".PAGE_COS2";
    public static final String PAGE_COP1 = TAG + ".PAGE_COP1";
    public static final String PAGE_COP2 = TAG + ".PAGE_COP2";
    public static final String PAGE_COP4 = TAG + ".PAGE_COP4";
    public static final String PAGE_COP5 = TAG + ".PAGE_COP5";
    public static final String PAGE_COP6 = TAG + ".PAGE_COP6";
    public static final String PAGE_COP7 = TAG + ".PAGE_COP7";
    public static final String PAGE_COP8 = TAG + ".PAGE_COP8";

    public static final String OTHER_HELPFUL_ITEMS_FRAGMENT = TAG + ".OTHER_HELPFUL_ITEMS_FRAGMENT";
    public static final String LOCATION_TIPS_FRAGMENT = TAG + ".LOCATION_TIPS_FRAGMENT";
    public static final String PREVIEW_HELP_FRAGMENT = TAG + ".PREVIEW_HELP_FRAGMENT";
    public static final String ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT = TAG + ".ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT";
    public static final String ATTACH_CAM_HELP_FRAGMENT = TAG + ".ATTACH_CAM_HELP_FRAGMENT";

    /**
     * Stays null if deviceId matches no known device, in which case initFlow finishes the activity
     * before anything else uses it.
     */
    private DeviceContext device;
    /**
     * Built once from the device's type and model, then handed to every page and sub screen so
     * their content fits this device.
     */
    private DeviceDisplayCriteria deviceDisplayCriteria;
    private String deviceId;

    private boolean isFromOnboarding;

    //LinkedHashMap to maintain insertion order
    private final Map<String, String> pageSubScreens = new LinkedHashMap<>();

    /**
     * Picks the fragment class by which group the tag belongs to. Any other tag, including null
     * for a page with no sub screen, gives null, so callers must handle null.
     */
    private Fragment createFragment(String fragmentTag) {
        Fragment fragment = null;
        if (PAGE_COS2.equals(fragmentTag) || PAGE_COP1.equals(fragmentTag) ||
                PAGE_COP2.equals(fragmentTag) || PAGE_COP5.equals(fragmentTag) ||
                PAGE_COP6.equals(fragmentTag) || PAGE_COP8.equals(fragmentTag)) {
            fragment = (PriroVikMainFragment.newInstance(fragmentTag, deviceDisplayCriteria));
        } else if (PAGE_COP4.equals(fragmentTag) || PAGE_COP7.equals(fragmentTag)) {
            Bundle bundle = new Bundle();
            // Camera pages get the device id rather than the display criteria, since they work on
            // the live device.
            bundle.putString(CameraPreviewFragment.EXTRA_KEY_DEVICE_ID, deviceId);
            bundle.putString("EXTRA_KEY_FRAGMENT_TAG", fragmentTag);
            fragment = CameraPreviewFragment.newInstance(bundle);
        } else if (OTHER_HELPFUL_ITEMS_FRAGMENT.equals(fragmentTag) ||
                PREVIEW_HELP_FRAGMENT.equals(fragmentTag) ||
                ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT.equals(fragmentTag)) {
            fragment = PriroVikHelpFragment.newInstance(fragmentTag, deviceDisplayCriteria);
        } else if (LOCATION_TIPS_FRAGMENT.equals(fragmentTag) ||
                ATTACH_CAM_HELP_FRAGMENT.equals(fragmentTag)) {
            fragment = PriroVikTutorialFragment.newInstance(fragmentTag, deviceDisplayCriteria);
        }
        return fragment;
    }

    /**
     * Onboarding callers start the activity for a result under REQUEST_CODE_ONBOARDING so they
     * learn how the step ended. Other callers start it without waiting for a result.
     */
    public static void start(Activity callingActivity, String deviceId, boolean isFromOnboarding) {
        Intent intent = new Intent(callingActivity, PriroVikActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_KEY_IS_FROM_ONBOARDING, isFromOnboarding);

        if (isFromOnboarding) {
            callingActivity.startActivityForResult(intent, REQUEST_CODE_ONBOARDING);
        } else {
            callingActivity.startActivity(intent);
        }
    }

    private void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Each replaced page goes on the back stack, so Back returns to the previous page
            // rather than leaving the flow.
            fragmentManager.beginTransaction()
                    .replace(R.id.content, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            AppLog.e(TAG, AppLog.toLogString(e));
        }
    }

    /**
     * True when no page follows curIndex. With six pages, index 5 gives nextIndex 6 >= 6, so it is
     * the last. Index -1 gives 0, which is not last unless the flow is empty.
     */
    private boolean isLastStep(int curIndex) {
        int nextIndex = curIndex + 1;
        return nextIndex >= getFlowOrder().size();
    }

    /**
     * Used for Back on the first page. Only an onboarding caller gets result data, which tells it
     * to navigate to the end of the previous step. Other callers get no result set here.
     */
    private void finishOnboardingStep() {
        if(isFromOnboarding) {
            Intent intent = new Intent();
            intent = OnboardingFlowControlState.setFor(intent, OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void readIntentExtras() {
        // isFromOnboarding is set only when its extra is present; otherwise it keeps its field
        // default of false.
        if (getIntent() != null && getIntent().getExtras().containsKey(EXTRA_KEY_DEVICE_ID)) {
            this.deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
        }
        if (getIntent() != null && getIntent().getExtras().containsKey(EXTRA_KEY_IS_FROM_ONBOARDING)) {
            this.isFromOnboarding = getIntent().getBooleanExtra(EXTRA_KEY_IS_FROM_ONBOARDING,true);
        }
    }

    private void initFlow() {
        device = DeviceManager.getInstance().getDeviceById(deviceId);
        if (device == null) {
            finish();
            return;
        }

        // Must exist before populateSubScreens, which compares against it to choose the page list.
        deviceDisplayCriteria = new DeviceDisplayCriteria(device.getDeviceType(), device.getModel());

        // Putting PAGE_COS2 first makes it the opening page in onboarding, because the
        // LinkedHashMap keeps insertion order. For a device matching kc200 the order becomes COS2,
        // COP1, COP2, COP4, COP5, COP6, COP7, COP8, or eight pages. Outside onboarding, other
        // devices get six pages, COP1 to COP8 without COP6.
        if(isFromOnboarding) {
            pageSubScreens.put(PAGE_COS2, null);
            populateSubScreens();
        } else {
            populateSubScreens();
        }

        String initialFragmentTag = getFlowOrder().get(0);
        Fragment tutorialFragment = createFragment(initialFragmentTag);
        // After the activity is recreated, the restored page is already in the container, so the
        // first page is not added again. It goes on the back stack as the single entry that
        // onBackPressed counts.
        if (tutorialFragment != null && getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, tutorialFragment, initialFragmentTag)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Maps each page of the flow to the sub screen it can open.
     * Pages without a sub screen map to null.
     */
    private void populateSubScreens() {
        DeviceDisplayCriteria kc200 = new DeviceDisplayCriteria("IOT.IPCAMERA", "KC200");
        if (kc200.equals(deviceDisplayCriteria)) {
            pageSubScreens.put(PAGE_COP1, OTHER_HELPFUL_ITEMS_FRAGMENT);
            pageSubScreens.put(PAGE_COP2, LOCATION_TIPS_FRAGMENT);
            pageSubScreens.put(PAGE_COP4, PREVIEW_HELP_FRAGMENT);
            pageSubScreens.put(PAGE_COP5, null);
            pageSubScreens.put(PAGE_COP6, ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT);
            pageSubScreens.put(PAGE_COP7, ATTACH_CAM_HELP_FRAGMENT);
            pageSubScreens.put(PAGE_COP8, null);
        } else {
            pageSubScreens.put(PAGE_COP1, OTHER_HELPFUL_ITEMS_FRAGMENT);
            pageSubScreens.put(PAGE_COP2, LOCATION_TIPS_FRAGMENT);
            pageSubScreens.put(PAGE_COP4, PREVIEW_HELP_FRAGMENT);
            pageSubScreens.put(PAGE_COP5, null);
            pageSubScreens.put(PAGE_COP7, ATTACH_CAM_HELP_FRAGMENT);
            pageSubScreens.put(PAGE_COP8, null);
        }
    }

    /**
     * Returns -1 when the container is empty or holds a fragment whose tag is not a flow page.
     * goToNextStep then treats -1 as "before the first page" and shows index 0.
     */
    private int getCurrentIndex() {
        int index;
        String currentTag = getCurrentFragmentTag();
        if (TextUtils.isEmpty(currentTag)) {
            index = -1;
        } else {
            try {
                index = getFlowOrder().indexOf(currentTag);
                if (index < 0) {
                    //safe default
                    index = -1;
                }
            } catch (IndexOutOfBoundsException e) {
                AppLog.e(TAG, AppLog.toLogString(e));
                //safe default
                index = -1;
            }
        }
        return index;
    }

    /**
     * Called for each page's next action. For example, on COP5 of the six-page flow the index is
     * 3, so COP7 at index 4 is created and replaces it. On COP8 at index 5 the flow finishes.
     */
    private void goToNextStep() {
        int curIndex = getCurrentIndex();

        if (isLastStep(curIndex)) {
            finishFlow();
        } else {
            int nextIndex = curIndex + 1;
            String nextFragmentTag = getFlowOrder().get(nextIndex);
            Fragment nextStep = createFragment(nextFragmentTag);

            showFragment(nextStep, nextFragmentTag);
        }
    }

    /**
     * Ends the whole flow with RESULT_OK and no data, unlike the Back path through
     * finishOnboardingStep.
     */
    private void finishFlow() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sub screens are shown as dialogs rather than placed in R.id.content, so this still returns
     * the page underneath while one is open.
     */
    private String getCurrentFragmentTag() {
        String tag = "";
        Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (curFragment != null) {
            tag = curFragment.getTag();
        }
        return tag;
    }

    /**
     * A fresh list of the map keys each call, in insertion order, so its indexes are the page
     * positions.
     */
    private List<String> getFlowOrder() {
        List<String> flowOrders = new ArrayList<String>(pageSubScreens.keySet());
        return flowOrders;
    }


    /**
     * Null when the current page maps to no sub screen or is not a flow page at all.
     */
    private String getCurrentSubScreenTag() {
        String currentFragmentTag = getCurrentFragmentTag();
        String currentSubScreenTag = null;
        if (pageSubScreens.containsKey(currentFragmentTag)) {
            currentSubScreenTag = pageSubScreens.get(currentFragmentTag);
        }
        return currentSubScreenTag;
    }

    @Override
    public void onNextRequested() {
        goToNextStep();
    }

    @Override
    public void onSubScreenRequested() {
        String subScreenTag = getCurrentSubScreenTag();
        // A null tag makes createFragment return null, which fails the instanceof check, so pages
        // without a sub screen show nothing.
        Fragment nextFragment = createFragment(subScreenTag);
        if (nextFragment instanceof DialogFragment) {
            /* The DialogFragment class is used for subscreens instead of using Fragment Class so as to display
             * the screens on top of the current screen in overlay.
             * This is to handle the transition to and from a subscreen => showing a Dialog on top of a fragment is less
             * jarring in terms of UI transition than moving from one fragment to the next.
             */
            DialogFragment dialogFragment = (DialogFragment) nextFragment;
            dialogFragment.show(getSupportFragmentManager(), subScreenTag);
        }
    }


    @Override
    public void onBackPressed() {

        // One entry means only the first page is on the stack. Popping it would leave an empty
        // container, so the step is ended instead.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finishOnboardingStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        // Must come before initFlow, which needs deviceId and isFromOnboarding.
        readIntentExtras();

        initFlow();
    }

    @Override
    public void onFinishRequested() {
        finishFlow();
    }
}
