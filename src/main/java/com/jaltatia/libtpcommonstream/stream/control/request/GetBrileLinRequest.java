/*
 * Request passing "get" to Request whose GetBrileLinParams payload is keyed usr_def_audio; unlike
 * the name and type inside the params, the payload itself has no default and stays null until
 * setUsrDefAudio.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetBrileLinParams;

/**
 * 上传用户自定义音频
 */
public class GetBrileLinRequest extends Request {

    @SerializedName("usr_def_audio")
    private GetBrileLinParams usrDefAudio;

    public GetBrileLinRequest() {
        super("get");
    }

    public GetBrileLinParams getUsrDefAudio() {
        return usrDefAudio;
    }

    public void setUsrDefAudio(GetBrileLinParams usrDefAudio) {
        this.usrDefAudio = usrDefAudio;
    }
}
