/*
 * Nests the readiness payload under "is_p2p_ready" through bean for the default and
 * positive-channel layouts, or under "p2p" through c420Bean for the C420 layout. The builder fills
 * exactly one of them.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudstunisready;

import com.google.gson.annotations.SerializedName;

public class CheckStunBeanWrapper {

    @SerializedName("is_p2p_ready")
    private CheckStunBean bean;

    @SerializedName("p2p")
    private CheckStunBean c420Bean;

    public CheckStunBean getBean() {
        return bean;
    }

    public CheckStunBean getC420Bean() {
        return c420Bean;
    }

    public void setBean(CheckStunBean bean) {
        this.bean = bean;
    }

    public void setC420Bean(CheckStunBean c420Bean) {
        this.c420Bean = c420Bean;
    }
}
