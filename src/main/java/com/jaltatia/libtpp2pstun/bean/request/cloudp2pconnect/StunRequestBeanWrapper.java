/*
 * Nests the connect payload under one of two keys: "request_p2p" through bean for the default and
 * positive-channel layouts, or "p2p" through c420Bean for the C420 layout. The builder fills only
 * one of them.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect;

import com.google.gson.annotations.SerializedName;

public class StunRequestBeanWrapper {

    @SerializedName("request_p2p")
    private StunRequestBean bean;

    @SerializedName("p2p")
    private StunRequestBean c420Bean;

    public StunRequestBean getBean() {
        return bean;
    }

    public StunRequestBean getC420Bean() {
        return c420Bean;
    }

    public void setBean(StunRequestBean bean) {
        this.bean = bean;
    }

    public void setC420Bean(StunRequestBean c420Bean) {
        this.c420Bean = c420Bean;
    }
}
