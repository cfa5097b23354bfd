/*
 * Sends one onboarding status to the router and, for FINISHED, keeps resending it every 5 seconds
 * on the presenter's handler. Each run resolves the router and sends the request with an
 * OnboardingNotifyHandler, whose success cancels the pending resend. It then decides whether to
 * post again, using the counter and runnable held by the presenter.
 */
package app.establish;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.NotifyOnboardingStatusRequest;
import com.midetec.iot.devices.router.impl.OnboardingStatus;
import com.midetec.router.iotrouter.IOTRouter;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

class OnboardingNotifier implements Runnable {
    final QuickSetupPresenter presenter;
    final DeviceContext deviceContext;
    final OnboardingStatus status;

    OnboardingNotifier(QuickSetupPresenter presenter, DeviceContext deviceContext, OnboardingStatus status) {
        this.presenter = presenter;
        this.deviceContext = deviceContext;
        this.status = status;
    }

    @Override
    public void run() {
        try {
            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
            IOTContextImpl context = new IOTContextImpl(userContext, deviceContext);
            // If the device type and model resolve to no known device, no request goes out, but
            // the resend logic below still runs.
            IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());

            NotifyOnboardingStatusRequest request = new NotifyOnboardingStatusRequest();
            request.setStatus(status.name());

            IOTRequest iotRequest = new IOTRequest(context, request);
            router.invoke(iotRequest, new OnboardingNotifyHandler(OnboardingNotifier.this));

        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }

        // Trace from a count of 0: runs one to five each send, reschedule and raise the count,
        // reaching 5. The sixth run sends once more, finds 5 here and cancels, so six requests go
        // out if none succeeds.
        if (QuickSetupPresenter.getNotifyCount(presenter) >= 5) {
            QuickSetupPresenter.getHandler(presenter).removeCallbacks(QuickSetupPresenter.getOnboardingNotifier(presenter));
        }

        // Resend the FINISHED status every 5 seconds, at most 5 times, until the device acknowledges it
        if (status == OnboardingStatus.FINISHED && QuickSetupPresenter.getNotifyCount(presenter) < 5) {
            QuickSetupPresenter.getHandler(presenter).postDelayed(QuickSetupPresenter.getOnboardingNotifier(presenter), 5000);
            QuickSetupPresenter.setNotifyCount(presenter, QuickSetupPresenter.getNotifyCount(presenter) + 1);
        }
    }
}
