/*
 * Hosts the multi-outlet setup flow as a chain of fragment steps in one content container, each
 * pushed on the back stack under its tag. SettingSetupFlowOrderResolver supplies the ordered tag
 * list for the parent device read from the onboarding context. The current step is found by
 * matching the visible fragment's tag against that list. Overview screens report the picked outlet
 * through slotSelectedListener. Every step reports completion through setupCallback, which saves a
 * given outlet, then advances, completes or unwinds to the first step. completeSetup saves all
 * outlet settings through the presenter, returns the onboarding context as the result and
 * finishes.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.fragment.BackStackPopListener;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.device.setdevicename.AbstractSetDeviceNameFragment;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupFlowOrderResolver;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import outlet.OutletListUtils;
import outlet.OutletSettingPresenter;
import outlet.OutletSettingPresenterImpl;
import outlet.SettingOverviewListener;

/**
 * Root Activity of the Multi Outlet plug setting setup feature.
 */
public class MultiOutletSettingSetupActivity extends AbstractMvpActivity<MvpView, OutletSettingPresenter>
        implements FragmentShownListener, MvpView {
    /**
     * Request code passed to startActivityForResult by startWithState; callers match results
     * against it.
     */
    public static final int REQUEST_CODE_SETUP = RequestCodeGenerator.next();
    private static final String TAG = MultiOutletSettingSetupActivity.class.getSimpleName();
    /**
     * Bundle key for selectedSlotIndex, so a recreated activity builds name and icon steps for the
     * same outlet.
     */
    private static final String KEY_SELECTED_SLOT_INDEX = "selected_slot_index";
    /**
     * Back stack size at the last change, compared with the new size to tell pops from pushes.
     */
    private int lastBackStackCount = 0;
    private OnboardingContext onboardingContext;
    private DeviceContext deviceContext;
    /**
     * Zero-based index into the child device list, set by the overview slot listener and read by
     * createStepFragment.
     */
    private int selectedSlotIndex = 0;
    private SettingSetupFlowOrderResolver flowResolver;

    private SettingOverviewListener slotSelectedListener = new SettingOverviewListener() {
        @Override
        public void onSlotSelected(int slotIndex) {
            selectedSlotIndex = slotIndex;
            // The slot is stored before advancing so that the next step is built for that outlet's
            // child device.
            goToNextStep();
        }
    };

    private FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    // Example: going from 2 entries to 1 is a pop, so the first-step fragment is
                    // told to refresh. Going from 1 to 2 is a push, and nothing is called.
                    boolean isPop = lastBackStackCount > count;
                    AppLog.debug(TAG, "BackStack count lastKnown = " + lastBackStackCount + " latest = " + count);
                    lastBackStackCount = count;
                    // Non-null only when exactly one entry remains, so only the first step's
                    // fragment is ever notified.
                    Fragment topFragment = getRootFragment();
                    // A shrinking back stack means an entry was popped.
                    if (topFragment != null && isPop) {
                        try {
                            if (topFragment instanceof BackStackPopListener) {
                                ((BackStackPopListener)topFragment).onBackStackPopped();
                            }
                        } catch (ClassCastException e) {
                            AppLog.warn(TAG, Log.getStackTraceString(e));
                        }
                    }

                }
            };

    private SetupCompleteListener setupCallback = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            // Overview screens pass null, so nothing is saved and only the step logic runs.
            if (deviceContext != null) {
                // A single outlet was set up; save it.
                app.getAppManager().getDiscoveryManager().saveDevice(deviceContext);
            }
            int currentStep = getCurrentStepIndex();

            // Example with three tags: finishing step 2 gives 2 + 1 >= 3, so the flow unwinds to
            // the first screen instead of advancing.
            if (isLastStepIndex(currentStep)) {
                popBackStackToRoot();
            } else {
                // When the first step finishes and skipping applies, the whole setup completes at
                // once instead of moving to step 1.
                if(shouldSkipOverviewForModel() && currentStep == 0) {
                    completeSetup();
                } else {
                    goToNextStep();
                }
            }
        }
    };

    private void popBackStackToRoot() {
        // Pops synchronously until only the first step's entry is left. Each pop fires
        // backStackListener, and the last pop refreshes the overview.
        while (hasMultipleBackStackEntries()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    private OnboardingContext readOnboardingContext() {
        if (getIntent() == null) {
            return null;
        }
        return OnboardingContextExtras.getContextFromIntent(getIntent());
    }

    private int getCurrentStepIndex() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (currentFragment == null) {
            // -1 means no step is in the container, so goToNextStep would start at tag 0.
            return -1;
        }

        String tag = currentFragment.getTag();
        int currentStepIndex = -1;
        try {
            // indexOf returns -1 for an unknown tag, and both that path and the catch end at -1.
            currentStepIndex = getStepTags().indexOf(tag);
        } catch (IndexOutOfBoundsException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return currentStepIndex < 0 ? -1 : currentStepIndex;
    }

    private void completeSetup() {
        List childDevices = app.getDeviceManager().getChildDevices(deviceContext);
        // Unconfigured outlets get default names before the presenter saves the whole list.
        childDevices = OutletListUtils.withDefaultNames(childDevices, getResources());
        UserContext userContext = AppIotUtils.newUserContext(
                AppConfig.getInstanceFromApp(app));
        getPresenter().saveOutletSettings(childDevices, userContext);
        setResultAndFinish();
        // setResultAndFinish only sets the result, so this call is what closes the activity.
        this.finish();
    }

    private String getFirstStepTag() {
        // The resolver's list must hold at least one tag, because get(0) throws on an empty list.
        return (String) getStepTags().get(0);
    }

    private List getStepTags() {
        return flowResolver.getSetupFlowOrder(deviceContext);
    }

    private Fragment getRootFragment() {
        Fragment topFragment = null;

        // With a single back stack entry, the first step's fragment is on top.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            topFragment = getSupportFragmentManager().findFragmentByTag(getFirstStepTag());
        }

        return topFragment;
    }

    private boolean isLastStepIndex(int position) {
        return position + 1 >= getStepTags().size();
    }

    private boolean hasMultipleBackStackEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    private boolean shouldSkipOverviewForModel() {
        // The two listed model strings always skip the overview; any other model skips only once
        // an outlet is configured.
        if ("HS300".equals(deviceContext.getModel()) || "KP303".equals(deviceContext.getModel())) {
            return true;
        } else {
            // Also skip when an outlet is already configured.
            return OutletListUtils.isAnyConfigured(app.getDeviceManager().getChildDevices(deviceContext));
        }
    }

    private void goToNextStep() {
        int nextStepIndex = getCurrentStepIndex() + 1;
        List stepTags = getStepTags();
        // Throws IndexOutOfBoundsException past the last tag. setupCallback checks isLastStepIndex
        // before calling here.
        String tag = (String) stepTags.get(nextStepIndex);
        Fragment fragment = createStepFragment(tag);

        // An unknown tag or a missing device context yields null, and the flow stays on the
        // current step.
        if (fragment == null) {
            return;
        }

        onFragmentShown(fragment, tag);
    }

    private void setResultAndFinish() {
        Intent i = new Intent();
        OnboardingContextExtras.putContextInIntent(i, onboardingContext);
        setResult(Activity.RESULT_OK, i);
    }

    private Fragment createStepFragment(String tag) {
        Bundle args = new Bundle();

        if (deviceContext != null) {
            List childDevices = app.getDeviceManager().getChildDevices(deviceContext);

            if (AbstractMultiOutletSettingOverviewFragment.TAG.equals(tag)) {
                AbstractMultiOutletSettingOverviewFragment overviewFragment;
                args.putSerializable(AbstractMultiOutletSettingOverviewFragment.PARENT_DEVICE_CONTEXT_KEY,
                        (DeviceContextImpl) deviceContext);
                // The two listed models get the power strip overview; every other model gets the
                // two-outlet overview.
                if("HS300".equalsIgnoreCase(deviceContext.getModel()) || "KP303".equalsIgnoreCase(deviceContext.getModel())) {
                    overviewFragment = SmartPowerStripSettingOverviewFragment.newInstance(args);
                } else {
                    overviewFragment = SmartPlugTwoOutletSettingOverviewFragment.newInstance(args);
                }
                overviewFragment.setSetupCallback(setupCallback);
                overviewFragment.setSlotListener(slotSelectedListener);

                return overviewFragment;
            } else if (MultiOutletSetDeviceNameFragment.TAG.equals(tag)) {
                AbstractSetDeviceNameFragment frag =
                        MultiOutletSetDeviceNameFragment.newInstance(
                                (DeviceContext)childDevices.get(selectedSlotIndex), selectedSlotIndex);
                frag.setListener(setupCallback);
                return frag;

            }
            else if (CustomizeIconFragment.TAG.equals(tag)){
                args.putSerializable("EXTRA_KEY_DEVICE_CONTEXT",
                        (DeviceContextImpl) childDevices.get(selectedSlotIndex));
                args.putInt(CustomizeIconFragment.EXTRA_SLOT_INDEX,
                        selectedSlotIndex);

                CustomizeIconFragment fragmentIcon = CustomizeIconFragment.newInstanceFromBundle(args);
                fragmentIcon.setListener(setupCallback);
                return fragmentIcon;
            }
        }

        return null;
    }

    public static void start(Activity activity, OnboardingContext onboardingContext) {
        startWithState(activity, onboardingContext, null);
    }

    public static void startWithState(
            Activity activity,
            OnboardingContext onboardingContext,
            OnboardingFlowControlState stateToResumeWith) {
        Intent i = new Intent(activity, MultiOutletSettingSetupActivity.class);

        OnboardingContextExtras.putContextInIntent(i, onboardingContext);
        if (stateToResumeWith != null) {
            // Resume state is written only when given; start passes null.
            OnboardingFlowControlState.setFor(i, stateToResumeWith);
        }
        activity.startActivityForResult(i, REQUEST_CODE_SETUP);
    }

    private void reattachStepCallbacks() {
        // Listeners are plain fields that the fragment manager does not restore, so each restored
        // step gets them again here.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof AbstractMultiOutletSettingOverviewFragment) {
                ((AbstractMultiOutletSettingOverviewFragment) restored).setSetupCallback(setupCallback);
                ((AbstractMultiOutletSettingOverviewFragment) restored).setSlotListener(slotSelectedListener);
            } else if (restored instanceof AbstractSetDeviceNameFragment) {
                ((AbstractSetDeviceNameFragment) restored).setListener(setupCallback);
            } else if (restored instanceof CustomizeIconFragment) {
                ((CustomizeIconFragment) restored).setListener(setupCallback);
            }
        }
    }

    private void init() {
        // Registered before the first push, so that push is seen against a starting count of 0.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        String tag = getFirstStepTag();
        Fragment fragment = createStepFragment(tag);

        onFragmentShown(fragment, tag);
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // A fragment already added is only shown again. A new one hides the current top
            // fragment and is pushed under its tag, which getCurrentStepIndex later reads.
            if (fragment.isAdded()) {
                fm.beginTransaction().show(fragment).commit();
            } else {
                FragmentUtils
                        .hideTopFragment(this, fragment)
                        .add(ViewIds.content, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        } catch(IllegalStateException ex) {
            // A commit after state is saved throws IllegalStateException; it is logged and the
            // step is not shown.
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        }
    }

    @Override
    public OutletSettingPresenter createPresenter() {
        return new OutletSettingPresenterImpl(app.getAppManager());
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true; // Enable custom handling
    }

    @Override
    public void onBackPressed() {
        // The first step is never popped by back, so pressing back there does nothing and the
        // activity stays open.
        if (hasMultipleBackStackEntries()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        onboardingContext = readOnboardingContext();
        // The onboarding data must be the parent DeviceContext; every step and the flow resolver
        // read it.
        deviceContext = (DeviceContext) onboardingContext.getData();
        flowResolver = new SettingSetupFlowOrderResolver();
        if (savedInstanceState == null) {
            init();
        } else {
            selectedSlotIndex = savedInstanceState.getInt(KEY_SELECTED_SLOT_INDEX, 0);
            // The counter is rebuilt from the restored back stack so the first change after
            // recreation is classified correctly.
            lastBackStackCount = getSupportFragmentManager().getBackStackEntryCount();
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            reattachStepCallbacks();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_SLOT_INDEX, selectedSlotIndex);
    }
}
