/*
 * Fallback widget lifecycle provider: init only writes one info log line and release does nothing.
 */
package widget.lifecycle;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.libbaseui.appwidget.iWidgetAppLifecycleProvider;

public class EmptyWidgetLifecycleProvider implements iWidgetAppLifecycleProvider {

	@Override
	public void release() {
	}

	@Override
	public void init(Context context) {
		AppLog.logInfo("EmptyWidgetAppLifeCycleProvider init");
	}
}
