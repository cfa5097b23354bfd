/*
 * Wrapper whose only field is routed through SubscribeMessageAdapter, so in JSON the subscription
 * list appears as a flat array of "deviceId:messageType" strings rather than as nested objects.
 */
package com.jaltatia.cloud.bean.push;

import com.jaltatia.cloud.bean.push.params.SubscribeItemParams;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;

public class SubscribeMsgBean {

    @JsonAdapter(SubscribeMessageAdapter.class)
    private List<SubscribeItemParams> subscribeMsgType;

    public SubscribeMsgBean() {
    }

    public List<SubscribeItemParams> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<SubscribeItemParams> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }

    public SubscribeMsgBean(List<SubscribeItemParams> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
