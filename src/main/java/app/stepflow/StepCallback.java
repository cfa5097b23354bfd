/*
 * Page-side hooks to step the flow and read shared state.
 */
package app.stepflow;

import app.rules3.RouterRuleConfig;

public interface StepCallback {
    public void onBack();

    public void onNext();

    public boolean isSettingMode();

    public RouterRuleConfig getBuilder();
}
