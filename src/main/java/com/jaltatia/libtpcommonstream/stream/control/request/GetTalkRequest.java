/*
 * Request passing "get" to Request with a GetTalkParams keyed talk; among that type's fields only
 * mode carries a @SerializedName key, and the payload is null until setTalk.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetTalkParams;

/**
 * 获取对讲流地址信息
 */
public class GetTalkRequest extends Request {

    @SerializedName("talk")
    private GetTalkParams talk;

    public GetTalkRequest() {
        super("get");
    }

    public GetTalkParams getTalk() {
        return talk;
    }

    public void setTalk(GetTalkParams talk) {
        this.talk = talk;
    }
}
