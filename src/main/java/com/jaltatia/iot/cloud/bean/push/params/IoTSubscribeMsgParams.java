/*
 * Holds two lists of subscription items. Each list is read and written through
 * SubscribeMessageAdapter instead of Gson's default list handling, so that adapter alone decides
 * their JSON form.
 */
package com.jaltatia.iot.cloud.bean.push.params;

import com.jaltatia.cloud.bean.push.SubscribeMessageAdapter;
import com.jaltatia.cloud.bean.push.params.SubscribeItemParams;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

public class IoTSubscribeMsgParams {
    /**
     * Starts as an empty list, so a new object can be added to directly. The getters return this
     * same list, so changes made by callers show up here.
     */
    @JsonAdapter(SubscribeMessageAdapter.class)
    private List<SubscribeItemParams> subscribeMsgType = new ArrayList<>();
    @JsonAdapter(SubscribeMessageAdapter.class)
    private List<SubscribeItemParams> subscribeMsgTypeForSub = new ArrayList<>();

    public IoTSubscribeMsgParams() {
    }

    public List<SubscribeItemParams> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public List<SubscribeItemParams> getSubscribeMsgTypeForSub() {
        return subscribeMsgTypeForSub;
    }

    /**
     * A null argument is ignored and the current list is kept, so passing null never clears the
     * list.
     */
    public void setSubscribeMsgType(List<SubscribeItemParams> subscribeMsgType) {
        if (subscribeMsgType != null) {
            this.subscribeMsgType = subscribeMsgType;
        }
    }

    public void setSubscribeMsgTypeForSub(List<SubscribeItemParams> subscribeMsgTypeForSub) {
        if (subscribeMsgTypeForSub != null) {
            this.subscribeMsgTypeForSub = subscribeMsgTypeForSub;
        }
    }

    /**
     * Goes through the setters, so a null argument leaves the matching list empty instead of null.
     */
    public IoTSubscribeMsgParams(List<SubscribeItemParams> subscribeMsgType, List<SubscribeItemParams> subscribeMsgTypeForSub) {
        setSubscribeMsgType(subscribeMsgType);
        setSubscribeMsgTypeForSub(subscribeMsgTypeForSub);
    }
}
