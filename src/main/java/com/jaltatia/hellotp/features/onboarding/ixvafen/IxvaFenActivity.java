/*
 * Has two entry points. startWithStepIndex is used from the onboarding flow and starts for a
 * result, carrying the context, an optional resume state and a page index. startForDeviceType
 * starts without a context. onCreate picks the guide fragment for the device type and model, then
 * positions it from the intent's control state and page index. The guide reports back through the
 * PresenterLifecycle callbacks. Finishing the last page returns the context with RESULT_OK. Exit
 * and back return only a control state, which OnboardingDeviceActivity acts on.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragmentResolver;

import app.activity.RequestCodeGenerator;
import app.presenter.PresenterLifecycle;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Hosts the install guide of the device being added: in the onboarding flow it hands the flow its
 * result when the guide ends, and from the settings it only shows the guide of a view type.
 */
public class IxvaFenActivity extends TPActivity implements PresenterLifecycle {

    /**
     * OnboardingDeviceActivity's onActivityResult does not compare this code.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    /**
     * Holds AddDeviceViewType.getValue(); onCreate maps it back with fromValue and finishes on an
     * unknown value.
     */
    private static final String EXTRA_ADD_DEVICE_VIEW_TYPE = "EXTRA_ADD_DEVICE_VIEW_TYPE";

    /**
     * Null when the guide was opened outside the onboarding flow.
     */
    private OnboardingContext onboardingContext;
    /**
     * After recreation this is the restored fragment rather than a new one.
     */
    private AbstractIxvaFenFragment guideFragment;

    public static void start(Activity activity, OnboardingContext onboardingContext,
                             OnboardingFlowControlState stateToResumeWith) {
        // Page index 0 means no page is forced, so the guide opens at its default start.
        startWithStepIndex(activity, onboardingContext, stateToResumeWith, 0);
    }

    public static void startWithStepIndex(Activity activity, OnboardingContext onboardingContext,
                                          OnboardingFlowControlState stateToResumeWith, int stepIndex) {
        Intent intent = new Intent(activity, IxvaFenActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        // onboardingContext and its view type must be non-null here.
        intent.putExtra(EXTRA_ADD_DEVICE_VIEW_TYPE, onboardingContext.getAddDeviceViewType().getValue());
        if (stateToResumeWith != null) {
            OnboardingFlowControlState.setFor(intent, stateToResumeWith);
        }
        // The page index is always written, even when it is 0.
        OnboardingFlowControlState.setFor(intent, stepIndex);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForDeviceType(Activity activity, String addDeviceViewType) {
        Intent intent = new Intent(activity, IxvaFenActivity.class);
        intent.putExtra(EXTRA_ADD_DEVICE_VIEW_TYPE, addDeviceViewType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Null when the activity was opened through startForDeviceType.
        onboardingContext = OnboardingContextExtras.getContextFromIntent(getIntent());
        AddDeviceViewType viewType = AddDeviceViewType.fromValue(getIntent().getStringExtra(EXTRA_ADD_DEVICE_VIEW_TYPE));
        if (viewType == null) {
            finish();
            return;
        }

        // After recreation the fragment manager restores the guide, so it is reused without
        // applying the start flags or page again; if none is found, a new guide is created below.
        if (savedInstanceState != null) {
            guideFragment = (AbstractIxvaFenFragment) getSupportFragmentManager().findFragmentById(ViewIds.content);
            if (guideFragment != null) {
                return;
            }
        }
        String model = onboardingContext != null ? onboardingContext.getModel() : null;
        guideFragment = IxvaFenFragmentResolver.createGuideFragmentForModel(viewType.getDeviceType(), model);
        Bundle args = new Bundle();
        // The guide receives the device type and the view type's string value as arguments.
        args.putSerializable("IxvaFenFragment_deviceType", viewType.getDeviceType());
        args.putString("IxvaFenFragment_addDeviceViewType", viewType.getValue());
        guideFragment.setArguments(args);
        // Coming back from the next step resumes on the guide's last page.
        guideFragment.setStartFromEnd(
                OnboardingFlowControlState.extractFrom(getIntent()) == OnboardingFlowControlState.NAVIGATE_END_OF_STEP);
        // commitNow adds the fragment synchronously, so it is in place when setCurrentPage runs
        // below.
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, guideFragment).commitNow();
        int stepIndex = OnboardingFlowControlState.extractStepFrom(getIntent());
        // An index of 0 or less leaves the guide at its default start.
        if (stepIndex > 0) {
            guideFragment.setCurrentPage(stepIndex);
        }
    }

    /**
     * The guide's last page is done.
     */
    @Override
    public void onResume2() {
        // Outside the flow no result is set and the activity only closes.
        if (onboardingContext != null) {
            Intent intent = new Intent();
            OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onExitClicked() {
        // EXIT makes OnboardingDeviceActivity finish as well.
        finishWithState(OnboardingFlowControlState.EXIT);
    }

    @Override
    public void onExitSetup() {
        // Handled exactly like onExitClicked.
        finishWithState(OnboardingFlowControlState.EXIT);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The guide handles back within its own pages first and returns false only when it has
        // none to go back to.
        if (guideFragment != null && guideFragment.handleBack()) {
            return;
        }
        // From its first page the guide goes back to the end of the flow's previous step.
        finishWithState(OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
    }

    /**
     * The result intent carries only the control state and no context. Outside the flow no result
     * is set.
     */
    private void finishWithState(OnboardingFlowControlState state) {
        if (onboardingContext != null) {
            setResult(RESULT_OK, OnboardingFlowControlState.setFor(new Intent(), state));
        }
        finish();
    }
}
