/*
 * Forwards playback analytics events to a CacheManager sink on the EventsConsumer looper thread,
 * but only while enabled and while MemoryUtil reports free memory. Each accepted event is stamped
 * with the current time and may get the LiveNameMapper's monitor attached. On the handler thread
 * it is then logged, its name is mapped by the NameMapper, and it is passed to sink.setListener.
 */
package event.dispatch;

import android.os.Handler;

import app.analytics2.MemoryUtil;
import app.analytics2.TpaLog;
import app.lifecycle.CacheManager;
import app.lifecycle.NameMapper;
import app.mapping.LiveNameMapper;
import app.tracking.EventsConsumer;
import event.model.AnalyticsResponse;

public class EventDispatcher {

    /**
     * 上次触发事件的时间
     */
    private long lastTimeMillis = 0;

    /**
     * Starts false, so every report call is dropped until setEnabled(true).
     */
    private boolean enabled = false;

    private Handler handler;

    private CacheManager sink;
    private NameMapper encoder;

    public EventDispatcher(CacheManager sink, NameMapper encoder) {
        // The handler is bound to EventsConsumer's looper at construction, so that looper must
        // exist by then; all sink calls run on it.
        this.handler = new Handler(EventsConsumer.instance.getLooper());
        this.sink = sink;
        this.encoder = encoder;
    }

    /**
     * Changes the event's name in place. If mapping throws, for instance with a null encoder, the
     * trace is printed and the event keeps its original name.
     */
    private AnalyticsResponse encodeEvent(AnalyticsResponse event) {
        try {
            String name = event.getName();
            event.setName(encoder.mapName(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    private void dispatch(AnalyticsResponse data) {
        // When memory is low the event is silently dropped and lastTimeMillis is left unchanged.
        if (MemoryUtil.hasFreeMemory()) {
            // Recorded on the calling thread when the event is accepted, before the posted work
            // runs.
            this.lastTimeMillis = System.currentTimeMillis();
            if (this.encoder != null && this.encoder instanceof LiveNameMapper) {
                data.setMonitor(((LiveNameMapper) this.encoder).getMonitor());
            }
            this.handler.post(() -> {
                TpaLog.logEvent(data);
                sink.setListener(encodeEvent(data));
            });
        }
    }

    /**
     * Every report method behaves the same way: it forwards the event only when enabled, and the
     * methods differ only in name.
     */
    public void reportStart(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportStop(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportPlay(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportPause(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportSeek(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportError(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportBuffer(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportQuality(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportHeartbeat(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    public void reportClose(AnalyticsResponse event) {
        if (enabled) {
            dispatch(event);
        }
    }

    /**
     * 获取上次触发事件的时间
     */
    public long getLastTimeMillis() {
        return lastTimeMillis;
    }

    /**
     * 设置事件触发开
     */
    public void setEnabled(boolean enable) {
        // Every toggle clears the timestamp, so getLastTimeMillis reads 0 until the next accepted
        // event.
        this.lastTimeMillis = 0;
        this.enabled = enable;
    }
}
