package com.jaltatia.libtpappcommonmedia.bean.stream;

/**
 * An element held in ESBufferQueue and ordered by its timestamp.
 */
public interface ESBuffer{
    /**
     * Time stamp of the component
     *
     * @return Time in us
     * */
    long getPtsUs();

    /**
     * Set timestamp to the component
     *
     * @param pts Time in us
     * */
    void setPtsUs(long pts);

    /**
     * @return boolean is this observer last element
     * */
    boolean isLastElement();

    /**
     * @return boolean is this observer component of a video
     * */
    boolean isVideo();
}
