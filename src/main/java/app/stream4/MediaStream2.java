/*
 * Contract for a media data sink that takes writes, reports readiness and progress, and supports
 * start, pause, resume, drain and destroy.
 */
package app.stream4;

import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

import app.progress2.ProgressReporter;

public interface MediaStream2 {
    void write(StreamMediaData data);

    boolean isReady();

    void setCallback(ProgressReporter callback);

    void destroy();

    void drain();

    void start();

    void pause();

    void resume();
}
