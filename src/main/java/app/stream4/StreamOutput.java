/*
 * Contract for a media data output with a timed-event callback, a settable source string, flush
 * and destroy.
 */
package app.stream4;

import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

import app.progress2.TimedEventSink;

public interface StreamOutput {
    void write(StreamMediaData data);
    void setCallback(TimedEventSink callback);
    void destroy();
    void flush();
    void setSource(String source);
}
