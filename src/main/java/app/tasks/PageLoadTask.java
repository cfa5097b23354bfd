/*
 * Runnable that captures a ConnectionListener, a weak view reference, a banner message and a
 * request id. When run, it hands them to the static ConnectionListener.loadPage with null for its
 * last two arguments.
 */
package app.tasks;

import java.lang.ref.WeakReference;

import app.inappmessage.BannerMessage;
import inapp.messaging.BooleanCallback;
import inapp.messaging.LineChartHighlighter;

public final class PageLoadTask implements Runnable {
    public final ConnectionListener owner;
    public final BannerMessage callback;
    /**
     * Held weakly, so this task does not keep the view from being garbage collected.
     */
    public final WeakReference viewRef;
    public final Long requestId;

    public PageLoadTask(ConnectionListener connectionListener, WeakReference weakReference, BannerMessage bannerMessage, Long l, BooleanCallback booleanCallback, LineChartHighlighter lineChartHighlighter) {
        super();
        this.owner = connectionListener;
        this.viewRef = weakReference;
        this.callback = bannerMessage;
        this.requestId = l;
    }

    @Override
    public final void run() {
        ConnectionListener.loadPage(this.owner, this.viewRef, this.callback, this.requestId, null, null);
    }
}
