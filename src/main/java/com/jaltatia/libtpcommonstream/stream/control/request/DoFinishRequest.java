/*
 * Request built with "do" that carries one string field under the key finish.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

/**
 * 停止媒体源网络传输请求
 */
public class DoFinishRequest extends Request {

    @SerializedName("finish")
    private String finish;

    public DoFinishRequest() {
        super("do");
        // The four-letter string "null", not a Java null, so the field starts out holding a value.
        finish = "null";
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }
}
