/*
 * Records screen-view analytics: each track call builds a "screen_view" event for the inherited
 * target, dispatches it through AnalyticsDispatcher, passes any non-null response to the
 * EventDispatcher's quality report and, unless paused, restarts the shared TenMinuteTimer. The
 * paused flag only gates the timer restart; events are dispatched and reported either way.
 */
package analytics.screenview;

import app.config4.AnalyticsResponse;
import app.device.base.DeviceSettingBase;
import app.tracking.SdkComponents;
import event.dispatch.EventDispatcher;
import analytics.event.AnalyticsDispatcher;
import analytics.event.AnalyticsEvent;
import timer.TenMinuteTimer;

import com.jaltatia.libtpanalytics.bean.ScreenViewParams;

public class ScreenViewTracker extends DeviceSettingBase {

    private EventDispatcher reporter;

    /**
     * Starts true, so the timer is never restarted until resume() has been called.
     */
    private boolean paused = true;

    public ScreenViewTracker(SdkComponents sdkComponents, EventDispatcher reporter) {
        super(sdkComponents);
        this.reporter = reporter;
    }

    public void pause() {
        paused = true;
    }

    public void trackScreen(String screen) {
        final AnalyticsEvent event = new AnalyticsEvent("screen_view", target);
        event.setParams(new ScreenViewParams(screen));
        final AnalyticsResponse response = AnalyticsDispatcher.dispatch(event);
        // A null response skips both the quality report and the timer restart.
        if (response != null) {
            reporter.reportQuality(response);
            if (!paused) {
                TenMinuteTimer.getInstance().restart();
            }
        }
    }

    public void trackScreenWithClass(String screenClass, String screen) {
        final AnalyticsEvent event = new AnalyticsEvent("screen_view", target);
        // Same flow as trackScreen, with the screen class added to the params.
        final ScreenViewParams screenViewParams = new ScreenViewParams(screen);
        screenViewParams.setScreenClass(screenClass);
        event.setParams(screenViewParams);
        final AnalyticsResponse response = AnalyticsDispatcher.dispatch(event);
        if (response != null) {
            reporter.reportQuality(response);
            if (!paused) {
                TenMinuteTimer.getInstance().restart();
            }
        }
    }

    public void resume() {
        paused = false;
    }
}
