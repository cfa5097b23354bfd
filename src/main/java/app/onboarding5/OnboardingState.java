/*
 * Tracks onboarding flags derived from an OnboardingContext. updateFrom recomputes whether an
 * access point, data and scanned networks are present, and whether the step is complete. The
 * manual-setup and already-configured marks persist until reset clears every flag.
 */
package app.onboarding5;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.midetec.iot.devices.common.APInfo;

public class OnboardingState {
    private boolean hasAccessPoint;
    private boolean hasData;
    private boolean needsManualSetup;
    private boolean complete;
    private boolean alreadyConfigured;
    private boolean hasScannedNetworks;

    public boolean hasAccessPoint() {
        return hasAccessPoint;
    }

    public boolean hasData() {
        return hasData;
    }

    public boolean isAutoSetupAllowed() {
        // 如果明确要求手动设置，或已在 AP 配网上下文，则禁止自动
        return !needsManualSetup && !hasAccessPoint();
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isAlreadyConfigured() {
        return alreadyConfigured;
    }

    public void markNeedsManualSetup() {
        this.needsManualSetup = true;
    }

    public void markAlreadyConfigured() {
        this.alreadyConfigured = true;
    }

    public void updateFrom(OnboardingContext onboardingContext) {
        APInfo accessPointInfo = onboardingContext.getAccessPointInfo();
        this.hasAccessPoint = accessPointInfo != null;
        this.hasData = onboardingContext.getData() != null;
        // Access point info also sets needsManualSetup. A later update without it does not clear
        // the flag; only reset does.
        if (hasAccessPoint)  {
            needsManualSetup = true;
        }
        this.hasScannedNetworks = onboardingContext.getScannedNetworks() != null;
        // Completeness needs all three flags. Example: access point and data present but no
        // scanned networks gives false.
        this.complete = hasAccessPoint && hasData && hasScannedNetworks;
    }


    public void reset() {
        hasAccessPoint = false;
        hasData = false;
        needsManualSetup = false;
        complete = false;
        alreadyConfigured = false;
        hasScannedNetworks = false;
    }
}
