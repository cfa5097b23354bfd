/*
 * Request passing "do" to Request with one DoPlayParams under the key play, left null until
 * setPlay is called.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

/**
 * 回看快进-倍速
 */
public class DoPlayRequest extends Request {

    @SerializedName("play")
    private DoPlayParams play;

    public DoPlayRequest() {
        super("do");
    }

    public DoPlayParams getPlay() {
        return play;
    }

    public void setPlay(DoPlayParams play) {
        this.play = play;
    }
}
