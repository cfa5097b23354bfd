/*
 * Turns uncaught exceptions into analytics reports while the module is enabled. The constructor
 * wraps an inner listener in a StackTraceHandler, and enabling the module installs that handler as
 * the process-wide default. Each stack-trace report becomes an "app_exception" event, which
 * AnalyticsDispatcher converts and which is then passed to the EventDispatcher supplied at
 * construction.
 */
package app.crashreport;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import analyticsdata.AnalyticsResponse;
import app.device.base.DeviceSettingBase;
import app.tracking.SdkComponents;
import com.jaltatia.libtpanalytics.bean.ExceptionParams;
import event.dispatch.EventDispatcher;

public class CrashReportingModule extends DeviceSettingBase {
    /**
     * The listener reads `tracker` only when a report arrives. Because of that, it works even
     * though this initializer runs before the constructor assigns the field.
     */
    private StackTraceHandler.ReportListener reporter =new StackTraceHandler.ReportListener() {
        @Override
        public void onReport(String report) {
            AnalyticsEvent event = new AnalyticsEvent("app_exception", target);
            // The timestamp is in whole seconds: 12345 ms since the epoch becomes "12".
            event.setParams(new ExceptionParams(report,""+System.currentTimeMillis()/ 1000));

            AnalyticsResponse response = AnalyticsDispatcher.convert(event);
            // When conversion yields null, the report is dropped without any notice.
            if(response == null) {
                return;
            }

            tracker.reportStart(response);
        }
    };

    private StackTraceHandler exceptionHandler;
    private EventDispatcher tracker;

    public CrashReportingModule(SdkComponents sdkCmp, EventDispatcher tracker) {
        super(sdkCmp);

        this.tracker = tracker;
        // The handler is created here and installed when the module is enabled.
        exceptionHandler = new StackTraceHandler(reporter);
    }

    @Override
    protected void onEnabledChanged(boolean enabled) {
        // Enabling installs the handler as the default; disabling clears the process-wide
        // default handler, whoever installed it.
        if(enabled) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
            return;
        }

        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
