/*
 * Turns a cloud STUN reply's JSON into one slash-separated status string. It walks
 * StunRespWrapper, then StunRespWrapperContent and StunRespData, down to a StunRespBean, and the
 * config's mode picks which content branch to follow. An outer msg or a nonzero inner error code
 * ends the walk early with a string that starts with -1.
 */
package com.jaltatia.libtpp2pstun.bean.response;

import app.p2p.config.P2pStreamConfig;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.UrlDecoder;
import com.jaltatia.libtpp2pstun.bean.response.cloudstun.StunRespBean;
import com.jaltatia.libtpp2pstun.bean.response.cloudstun.StunRespBeanWrapper;
import com.jaltatia.libtpp2pstun.bean.response.cloudstun.StunRespData;
import com.jaltatia.libtpp2pstun.bean.response.cloudstun.StunRespWrapper;
import com.jaltatia.libtpp2pstun.bean.response.cloudstun.StunRespWrapperContent;

public class StunResponseBodyParser {

    /**
     * The slots are, in order: ready flag, sid or message, address block, outer code, inner code,
     * then an optional local server port. Empty slots keep their slashes so positions stay fixed.
     */
    public static String parseCloudStunRespBody(P2pStreamConfig config, String responseBody) throws Exception {
        StunRespWrapper respWrapper = GsonUtil.fromJson(responseBody, StunRespWrapper.class);
        // For msg "bad" and error_code 5 this gives "-1/bad//5/0".
        if (!respWrapper.isMsgNull()) {
            return "-1" + "/" + respWrapper.getMsg() + "/" + "/" + respWrapper.getErrorCode() + "/" + 0;
        } else {
            StunRespWrapperContent respWrapperContent;
            // mode 1 carries the payload in outputParams, otherwise in result
            if (config.getMode() == 1) {
                respWrapperContent = respWrapper.getOutputParams();
            } else {
                respWrapperContent = respWrapper.getResult();
            }
            StunRespData respData = respWrapperContent.getResponseData();
            if (respData.getErrorCode() != 0) {
                // An outer code of 0 and an inner code of 7 give "-1///0/7".
                return "-1" + "/" + "" + "/" + "/" + respWrapper.getErrorCode() + "/" + respData.getErrorCode();
            } else {
                //P2P链接
                StunRespBean respBean;
                int localServerPort = -1;
                // Only the wrapped form sets the local server port, and -1 means no port is
                // appended below.
                if (respData.getKasa() != null) {
                    StunRespBeanWrapper beanWrapper = respData.getKasa();
                    // request_p2p wins over is_p2p_ready when both are present.
                    if (beanWrapper.getRequestP2p() != null) {
                        respBean = beanWrapper.getRequestP2p();
                    } else {
                        respBean = beanWrapper.getIsReady();
                    }
                    localServerPort = respBean.getLocalServerPort();
                } else {
                    respBean = respData.getResult();
                }
                String pubIp = UrlDecoder.decode(respBean.getPublicIp());
                String priIp = UrlDecoder.decode(respBean.getPrivateIp());
                String ret = respBean.getIsReady() + "/" + (respBean.getSid() != null ? respBean.getSid() : "no-sid-because-cloud-server-not-provided") + "/";
                if (respBean.getIsReady() == 1) {
                    ret += "\n" + pubIp + "\n" + respBean.getPublicPort() + "\n" + priIp + "\n" + respBean.getPrivatePort() + "\n" + respBean.getNatType();
                }
                ret += "/" + respWrapper.getErrorCode() + "/" + respData.getErrorCode();
                if (localServerPort != -1) {
                    ret += "/" + localServerPort;
                }
                return ret;
            }
        }
    }
}
