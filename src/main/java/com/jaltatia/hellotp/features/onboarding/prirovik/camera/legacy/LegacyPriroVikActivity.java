/*
 * Runs a step-by-step camera installation walkthrough for one device, chosen by the device id
 * passed to start. onCreate reads the extras, then init looks up the device context, fills
 * pageTagMap and shows the first page. pageTagMap is an ordered map from each page tag to the tag
 * of that page's help screen, or null when the page has none. Page fragments report back through
 * the PriroVikCallback methods: onFinish moves to the next key in map order, onPreviousStep opens
 * the current page's help screen as a dialog, and finishing the last page or skipping ends the
 * activity with RESULT_OK. Each page goes on the back stack, so back walks through the pages until
 * only the first remains.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview.LegacyCameraPreviewFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.physicalinstallationhelpflow.PriroVikHelpFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.physicalinstallationmainflow.PriroVikMainFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.activity.RequestCodeGenerator;

import prirovik.PriroVikCallback;

@Deprecated
public class LegacyPriroVikActivity extends TPActivity implements
        PriroVikCallback {
    private static final String logTag = LegacyPriroVikActivity.class.getSimpleName();

    public static String deviceIdExtraKey;
    public static String isFromOnboardingExtraKey;
    public static final int onboardingRequestCode;

    public static final String pageCos2Tag;
    public static final String pageCop1Tag;
    public static final String pageCop2Tag;
    public static final String pageCop4Tag;
    public static final String pageCop5Tag;
    public static final String pageCop6Tag;
    public static final String pageCop7Tag;
    public static final String pageCop8Tag;

    public static final String otherHelpfulItemsFragmentTag;
    public static final String previewHelpFragmentTag;
    public static final String alternativeMountingAngleFragmentTag;
    public static final String attachCamHelpFragmentTag;

    static {
        // Every extra key, page tag and help tag starts with the class's simple name, so
        // deviceIdExtraKey becomes "LegacyPriroVikActivity.EXTRA_KEY_DEVICE_ID".
        final String CLASS_TAG = LegacyPriroVikActivity.class.getSimpleName();

        deviceIdExtraKey = CLASS_TAG + ".EXTRA_KEY_DEVICE_ID";
        isFromOnboardingExtraKey = CLASS_TAG + ".EXTRA_KEY_IS_FROM_ONBOARDING";
        // Taken once, when the class loads, so every launch from onboarding uses the same request
        // code.
        onboardingRequestCode = RequestCodeGenerator.next();

        // Page tags are the keys of pageTagMap and the fragment-manager tags of the pages shown in
        // the content container.
        pageCos2Tag = CLASS_TAG + ".PAGE_COS2";
        pageCop1Tag = CLASS_TAG + ".PAGE_COP1";
        pageCop2Tag = CLASS_TAG + ".PAGE_COP2";
        pageCop4Tag = CLASS_TAG + ".PAGE_COP4";
        pageCop5Tag = CLASS_TAG + ".PAGE_COP5";
        pageCop6Tag = CLASS_TAG + ".PAGE_COP6";
        pageCop7Tag = CLASS_TAG + ".PAGE_COP7";
        pageCop8Tag = CLASS_TAG + ".PAGE_COP8";

        // Help tags are values of pageTagMap and are opened as dialogs by onPreviousStep.
        otherHelpfulItemsFragmentTag = CLASS_TAG + ".OTHER_HELPFUL_ITEMS_FRAGMENT";
        previewHelpFragmentTag = CLASS_TAG + ".PREVIEW_HELP_FRAGMENT";
        alternativeMountingAngleFragmentTag = CLASS_TAG + ".ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT";
        attachCamHelpFragmentTag = CLASS_TAG + ".ATTACH_CAM_HELP_FRAGMENT";
    }

    private String deviceId;
    private boolean isFromOnboarding;

    /**
     * Stays null when the id is unknown, and init then finishes the activity.
     */
    private DeviceContext deviceContext;
    /**
     * Compared against fixed type and model pairs in populatePageTags, and passed to the help
     * fragments.
     */
    private DeviceKey deviceInfo;

    /**
     * Each field keeps its default (null, false) when its extra is absent. The getBooleanExtra
     * default is never used because the key is checked first.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras().containsKey(deviceIdExtraKey)) {
            deviceId = getIntent().getStringExtra(deviceIdExtraKey);
        }

        if (getIntent() != null && getIntent().getExtras().containsKey(isFromOnboardingExtraKey)) {
            isFromOnboarding = getIntent().getBooleanExtra(isFromOnboardingExtraKey, true);
        }
    }

    /**
     * Gives the position of the page in the content container within the current key order. It
     * returns -1 when the container is empty or holds a fragment whose tag is not a page key.
     * goToNextPage treats -1 as "before the first page" and then shows index 0.
     */
    private int findCurrentPageIndex() {
        final String tag = getCurrentFragmentTag();
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }

        try {
            int index = getPageTags().indexOf(tag);
            if (index < 0) {
                return -1;
            }

            return index;
        } catch (IndexOutOfBoundsException e) {
            Logger2.warn(logTag, Logger2.getStackTraceString(e));
            return -1;
        }
    }

    /**
     * Returns "" rather than null for an empty container, which findCurrentPageIndex maps to -1.
     */
    private String getCurrentFragmentTag() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment == null) {
            return "";
        }

        return fragment.getTag();
    }

    /**
     * Looks up the current page tag in pageTagMap and returns its value, the help tag. It returns
     * null when the page has no help or its tag is not a key.
     */
    private String getCurrentPageKey() {
        String key = getCurrentFragmentTag();

        if (pageTagMap.containsKey(key)) {
            return (String) pageTagMap.get(key);
        }

        return null;
    }

    /**
     * Builds a fresh copy of the keys on each call, in LinkedHashMap insertion order. Index 0 is
     * pageCos2Tag when coming from onboarding and pageCop1Tag otherwise.
     */
    private List getPageTags() {
        return new ArrayList(pageTagMap.keySet());
    }

    /**
     * Example: with six pages, index 5 gives 6 >= 6, so the page is last. Index -1 gives 0 >= 6,
     * which is false.
     */
    private boolean isLastPage(int index) {
        return (index + 1) >= getPageTags().size();
    }

    /**
     * Reached only when back is pressed on the first page. From onboarding, it tells the caller to
     * return to the end of the previous step.
     */
    private void finishOnboardingFlow() {
        if (isFromOnboarding) {
            setResult(RESULT_OK, OnboardingFlowControlState.setFor(new Intent(),
                    OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP));
        }
        finish();
    }

    private void finishWithResultOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Example for a device outside both model checks, not from onboarding: the keys are Cop1,
     * Cop2, Cop4, Cop5, Cop7, Cop8. Finishing Cop5 (index 3) shows Cop7, and finishing Cop8 (index
     * 5) ends with RESULT_OK.
     */
    private void goToNextPage() {
        int index = findCurrentPageIndex();

        if (isLastPage(index)) {
            finishWithResultOk();
            return;
        }

        index += 1;

        String tag = (String) getPageTags().get(index);
        Fragment fragment = createFragment(tag);
        showFragment(fragment, tag);
    }

    /**
     * From onboarding the activity is started for a result with onboardingRequestCode, so the
     * caller receives the RESULT_OK or flow-control result. Otherwise it is started without
     * expecting a result.
     */
    public static void start(Activity activity, String deviceId, boolean
            isFromOnboarding) {
        Intent intent = new Intent(activity, LegacyPriroVikActivity.class);
        intent.putExtra(deviceIdExtraKey, deviceId);
        intent.putExtra(isFromOnboardingExtraKey, isFromOnboarding);

        if (isFromOnboarding) {
            activity.startActivityForResult(intent, onboardingRequestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces the current page and records it on the back stack so that back returns to it. A
     * commit after the activity has saved its state throws IllegalStateException; the exception is
     * logged and the page is not shown.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.content, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            Logger2.warn(logTag, Logger2.getStackTraceString(e));
        }
    }

    /**
     * pageCos2Tag is put before populatePageTags runs, so it comes first in the page order. An
     * unknown device id finishes the activity at once.
     */
    private void init() {
        deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        if (deviceContext != null) {
            deviceInfo = new DeviceKey(deviceContext.getDeviceType(), deviceContext.getModel());
            if (isFromOnboarding) {
                pageTagMap.put(pageCos2Tag, null);
            }
            populatePageTags();
            String tag = (String) getPageTags().get(0);
            Fragment fragment = createFragment(tag);
            // If the tag has no matching fragment, nothing is shown and the activity stays open
            // with an empty container.
            // When the activity is recreated, the restored pages are already shown, so none is added.
            if (fragment == null
                    || getSupportFragmentManager().findFragmentById(ViewIds.content) != null) {
                return;
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.content, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        } else {
            finish();
        }
    }


    /**
     * Key order is the page sequence. Putting an existing key again updates its value but keeps
     * its position. The map is filled once per activity instance, in init.
     */
    private final Map pageTagMap = new LinkedHashMap();

    /**
     * Both if statements run, and keys that are put again keep their first position. KC200 gives
     * Cop1, Cop2, Cop4, Cop5, Cop6, Cop7, Cop8, with help on Cop6 and Cop7. KC420WS gives Cop1,
     * Cop2, Cop4, Cop5, Cop6, Cop8, Cop7, with no help on the last three. Any other device gives
     * Cop1, Cop2, Cop4, Cop5, Cop7, Cop8.
     */
    private void populatePageTags() {
        if (new DeviceKey("IOT.IPCAMERA", "KC200").equals(deviceInfo)) {
            pageTagMap.put(pageCop1Tag, otherHelpfulItemsFragmentTag);
            pageTagMap.put(pageCop2Tag, ".LOCATION_TIPS_FRAGMENT");
            pageTagMap.put(pageCop4Tag, previewHelpFragmentTag);
            pageTagMap.put(pageCop5Tag, null);
            pageTagMap.put(pageCop6Tag, alternativeMountingAngleFragmentTag);
            pageTagMap.put(pageCop7Tag, attachCamHelpFragmentTag);
            pageTagMap.put(pageCop8Tag, null);
        } else if (new DeviceKey("IOT.IPCAMERA", "KC420WS").equals(deviceInfo)) {
            pageTagMap.put(pageCop1Tag, otherHelpfulItemsFragmentTag);
            pageTagMap.put(pageCop2Tag, ".LOCATION_TIPS_FRAGMENT");
            pageTagMap.put(pageCop4Tag, previewHelpFragmentTag);
            pageTagMap.put(pageCop5Tag, null);
            pageTagMap.put(pageCop6Tag, null);
            pageTagMap.put(pageCop8Tag, null);
            pageTagMap.put(pageCop7Tag, null);
        }
        if (new DeviceKey("IOT.IPCAMERA", "KC420WS").equals(deviceInfo)) {
            pageTagMap.put(pageCop1Tag, otherHelpfulItemsFragmentTag);
            pageTagMap.put(pageCop2Tag, ".LOCATION_TIPS_FRAGMENT");
            pageTagMap.put(pageCop4Tag, previewHelpFragmentTag);
            pageTagMap.put(pageCop5Tag, null);
            pageTagMap.put(pageCop6Tag, null);
            pageTagMap.put(pageCop8Tag, null);
            pageTagMap.put(pageCop7Tag, null);
        } else {
            pageTagMap.put(pageCop1Tag, otherHelpfulItemsFragmentTag);
            pageTagMap.put(pageCop2Tag, ".LOCATION_TIPS_FRAGMENT");
            pageTagMap.put(pageCop4Tag, previewHelpFragmentTag);
            pageTagMap.put(pageCop5Tag, null);
            pageTagMap.put(pageCop7Tag, attachCamHelpFragmentTag);
            pageTagMap.put(pageCop8Tag, null);
        }

    }

    /**
     * Maps a page or help tag to its fragment. Main pages, preview pages and tutorial dialogs get
     * the device id, and help fragments get the device key. Any other tag, including null, yields
     * null.
     */
    private Fragment createFragment(String tag) {
        if (pageCos2Tag.equals(tag)
                || pageCop1Tag.equals(tag)
                || pageCop2Tag.equals(tag)
                || pageCop5Tag.equals(tag)
                || pageCop6Tag.equals(tag)
                || pageCop8Tag.equals(tag)) {
            return PriroVikMainFragment.newInstance(tag, deviceId);
        } else if (pageCop4Tag.equals(tag)
                || pageCop7Tag.equals(tag)) {
            Bundle args = new Bundle();
            args.putString(LegacyCameraPreviewFragment.deviceIdExtraKey, deviceId);
            args.putString("EXTRA_KEY_FRAGMENT_TAG", tag);
            return LegacyCameraPreviewFragment.newInstance(args);
        } else if (otherHelpfulItemsFragmentTag.equals(tag)
                || previewHelpFragmentTag.equals(tag)
                || alternativeMountingAngleFragmentTag.equals(tag)) {
            return PriroVikHelpFragment.newInstance(tag, deviceInfo);

        } else if (".LOCATION_TIPS_FRAGMENT".equals(tag)
                || attachCamHelpFragmentTag.equals(tag)) {
            return PriroVikTutorialFragment.newInstance(tag, deviceId);
        }

        return null;
    }

    /**
     * Shows the current page's help screen over it without adding to the back stack. Only a
     * DialogFragment is shown, so a page whose value is null does nothing. For example, on Cop2
     * the value ".LOCATION_TIPS_FRAGMENT" creates a PriroVikTutorialFragment dialog.
     */
    @Override
    public void onPreviousStep() {
        String tag = getCurrentPageKey();
        Fragment previousStep = createFragment(tag);

        if (previousStep instanceof DialogFragment) {
            ((DialogFragment) previousStep).show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Ignores the current page and always opens the same external support page in a web-view
     * dialog.
     */
    @Override
    public void onNextStep() {
        Bundle bundle = new Bundle();
        bundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL,
                "https://support.example/en/faq-2333.html");
        IxvaFenWithWebViewFragment extGuide = IxvaFenWithWebViewFragment.newInstance(bundle);
        extGuide.show(getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
    }

    /**
     * Pages call this when they are done, and it is what advances the walkthrough.
     */
    @Override
    public void onFinish() {
        goToNextPage();
    }

    /**
     * Ends the whole walkthrough at once with RESULT_OK, whatever page is showing.
     */
    @Override
    public void onSkip() {
        finishWithResultOk();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * The first page's transaction is also on the back stack, so a count of 1 means the first page
     * is showing. Popping it would leave the container empty, so the activity finishes instead.
     */
    @Override
    public void onBackPressed() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 1) {
            finishOnboardingFlow();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The layout must be set before init so that the content container exists for the first
     * transaction. The extras must be read before init because it needs deviceId and
     * isFromOnboarding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        init();
    }
}
