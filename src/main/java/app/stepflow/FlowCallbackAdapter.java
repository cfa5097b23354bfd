/*
 * Forwards a step page's back and next events to the flow's StepListener. It also gives the page
 * the shared rule config and setting-mode flag captured when the page was created. A null listener
 * makes both events do nothing.
 */
package app.stepflow;

import app.rules3.RouterRuleConfig;

class FlowCallbackAdapter implements StepCallback {
    /**
     * StepFlow passes the same config object to every page's adapter, so all pages share one
     * config.
     */
    private RouterRuleConfig builder;
    private StepFlow.StepListener listener;
    private boolean settingMode;

    FlowCallbackAdapter(RouterRuleConfig routerRuleConfig, StepFlow.StepListener stepListener, boolean settingMode) {
        this.builder = routerRuleConfig;
        this.listener = stepListener;
        this.settingMode = settingMode;
    }

    @Override
    public void onBack() {
        StepFlow.StepListener stepListener = this.listener;
        if (stepListener != null) {
            stepListener.onBackward();
        }
    }

    @Override
    public void onNext() {
        StepFlow.StepListener stepListener = this.listener;
        if (stepListener != null) {
            stepListener.onForward();
        }
    }

    @Override
    public boolean isSettingMode() {
        return this.settingMode;
    }

    @Override
    public RouterRuleConfig getBuilder() {
        return this.builder;
    }
}
