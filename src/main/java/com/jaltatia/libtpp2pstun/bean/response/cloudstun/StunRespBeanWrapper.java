/*
 * Groups the two named P2P entries of the wrapped reply form. The parser takes request_p2p when it
 * is present, otherwise is_p2p_ready, and reads the local server port from whichever it took.
 */
package com.jaltatia.libtpp2pstun.bean.response.cloudstun;

import com.google.gson.annotations.SerializedName;

public class StunRespBeanWrapper {

    @SerializedName("is_p2p_ready")
    private StunRespBean isReady;

    @SerializedName("request_p2p")
    private StunRespBean requestP2p;

    public StunRespBean getIsReady() {
        return isReady;
    }

    public StunRespBean getRequestP2p() {
        return requestP2p;
    }

    public void setIsReady(StunRespBean isReady) {
        this.isReady = isReady;
    }

    public void setRequestP2p(StunRespBean requestP2p) {
        this.requestP2p = requestP2p;
    }
}
