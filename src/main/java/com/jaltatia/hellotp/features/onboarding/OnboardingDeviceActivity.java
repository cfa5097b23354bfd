/*
 * Creates an OnboardingFlow from the OnboardingCriteria in the intent and seeds a context at the
 * flow's first step. The flow launches each step's screen and returns the context it moved to.
 * showResult keeps that context as the current one and finishes when no step is left. Each
 * screen's result returns through onActivityResult, which merges the returned context while
 * keeping the current step, then moves on, back or out according to the control state in the
 * result. The context is saved to the instance state bundle so a recreated activity resumes at the
 * same step.
 */
package com.jaltatia.hellotp.features.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowFactory;

/** Runs a device's onboarding flow: launches each step's screen in turn and moves on, back or out as each screen's result says. */
public class OnboardingDeviceActivity extends TPActivity {

    private static final String EXTRA_ONBOARDING_CRITERIA = "EXTRA_ONBOARDING_CRITERIA";
    private static final String EXTRA_MODEL = "EXTRA_MODEL";
    private static final String STATE_ONBOARDING_CONTEXT = "STATE_ONBOARDING_CONTEXT";

    private OnboardingFlow flow;
    /**
     * The context for the step whose screen is showing; every showResult call replaces it.
     */
    private OnboardingContext onboardingContext;

    public static void start(Activity activity, OnboardingCriteria onboardingCriteria) {
        Intent intent = new Intent(activity, OnboardingDeviceActivity.class);
        intent.putExtra(EXTRA_ONBOARDING_CRITERIA, onboardingCriteria);
        activity.startActivity(intent);
    }

    /**
     * Wraps the view type's value in new criteria and passes the model separately; onCreate copies
     * the model into the context.
     */
    public static void start(Activity activity, AddDeviceViewType viewType, String deviceType, String model) {
        Intent intent = new Intent(activity, OnboardingDeviceActivity.class);
        intent.putExtra(EXTRA_ONBOARDING_CRITERIA, new OnboardingCriteria(viewType.getValue(), false, false, null, null));
        intent.putExtra(EXTRA_MODEL, model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without criteria there is no flow to run, so the activity closes at once.
        OnboardingCriteria criteria = getIntent().getParcelableExtra(EXTRA_ONBOARDING_CRITERIA);
        if (criteria == null) {
            finish();
            return;
        }
        flow = OnboardingFlowFactory.createFlow(criteria);
        // On recreation the flow is created again from the same criteria, but only the saved
        // context is restored and startFlow is not called a second time.
        if (savedInstanceState != null) {
            onboardingContext = OnboardingContextExtras.getContextFromBundle(savedInstanceState);
            return;
        }
        OnboardingContextImpl.Builder builder = new OnboardingContextImpl.Builder(null)
                .setAddDeviceViewType(AddDeviceViewType.fromValue(criteria.getAddDeviceViewTypeVal()))
                .setModel(getIntent().getStringExtra(EXTRA_MODEL))
                .setAuthorizationUrl(criteria.getLinkingAuthorizationUrl())
                .setCurrentOnboardingStep(flow.getFirstStep());
        // When the criteria name a discovered device, the device found by that id becomes the
        // context's data.
        if (criteria.getDiscoveredDeviceId() != null) {
            builder.setDeviceContext(app.getAppManager().getDeviceById(criteria.getDiscoveredDeviceId()));
        }
        // A null state means a normal start from the first step.
        showResult(flow.startFlow(this, builder.build(), null));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when onCreate returned early or the flow has ended, and then nothing is saved.
        if (onboardingContext != null) {
            OnboardingContextExtras.putContextInBundle(outState, onboardingContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from a step screen ends onboarding, as does a missing flow or context.
        if (flow == null || onboardingContext == null || resultCode != RESULT_OK) {
            finish();
            return;
        }
        OnboardingContext returned = data != null ? OnboardingContextExtras.getContextFromIntent(data) : null;
        // The screen's context replaces the gathered fields, but the step comes from the current
        // context, so a step reported by a screen cannot move the flow.
        if (returned != null) {
            onboardingContext = new OnboardingContextImpl.Builder(returned)
                    .setCurrentOnboardingStep(onboardingContext.getCurrentOnboardingStep())
                    .build();
        }
        OnboardingFlowControlState state = OnboardingFlowControlState.extractFrom(data);
        // No control state means the screen completed normally, so the flow advances.
        if (state == null) {
            showResult(flow.navigateNext(this, onboardingContext, null));
            return;
        }
        switch (state) {
            case EXIT:
                finish();
                break;
            // Starts over at the first step while keeping everything gathered so far.
            case RESTART:
                showResult(flow.startFlow(this, new OnboardingContextImpl.Builder(onboardingContext)
                        .setCurrentOnboardingStep(flow.getFirstStep()).build(), state));
                break;
            // Restarts through startFlow with the current context and passes the state on;
            // IxvaFenActivity reads this state to open its guide on the last page.
            case NAVIGATE_END_OF_STEP:
                showResult(flow.startFlow(this, onboardingContext, state));
                break;
            // Goes back to a particular page of the previous step; the page index is read from the
            // result intent.
            case NAVIGATE_CERTAIN_OF_PREV_STEP:
                showResult(flow.navigatePrevWithIndex(this, onboardingContext, state,
                        OnboardingFlowControlState.extractStepFrom(data)));
                break;
            // Every other state, such as NAVIGATE_END_OF_PREV_STEP from IxvaFenActivity's back
            // press, goes to the previous step.
            default:
                showResult(flow.navigatePrev(this, onboardingContext, state));
                break;
        }
    }

    /**
     * The context is stored before the check, so onSaveInstanceState always sees the latest one. A
     * null context or step means the flow has no screen left.
     */
    private void showResult(OnboardingContext context) {
        onboardingContext = context;
        if (context == null || context.getCurrentOnboardingStep() == null) {
            finish();
        }
    }
}
