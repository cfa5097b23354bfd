/*
 * Receives the router's reply to an onboarding status request and logs it with the status name.
 * Only success cancels the pending resend; errors and failures are logged, and a scheduled
 * FINISHED resend stays queued until the count limit.
 */
package app.establish;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

class OnboardingNotifyHandler extends AndroidResponseHandler {
    final OnboardingNotifier notifier;

    OnboardingNotifyHandler(OnboardingNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onSuccess2(IOTResponse iotResponse) {
        AppLog.debug("SRQuickSetupPresenter", "SR20 notify Onboarding status: onComplete " + notifier.status.toString());

        // Cancels the presenter's current notifier field, which may be a newer instance than this
        // handler's own notifier.
        QuickSetupPresenter.getHandler(notifier.presenter).removeCallbacks(QuickSetupPresenter.getOnboardingNotifier(notifier.presenter));
    }

    @Override
    public void onError(IOTResponse iotResponse) {
        AppLog.debug("SRQuickSetupPresenter", "SR20 notify Onboarding status: onException " + notifier.status.toString());

    }

    @Override
    public void onFailure2(IOTResponse iotResponse) {
        AppLog.debug("SRQuickSetupPresenter", "SR20 notify Onboarding status: onFailed "  + notifier.status.toString());
    }
}
