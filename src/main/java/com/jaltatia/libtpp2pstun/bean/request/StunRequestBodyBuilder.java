/*
 * Builds JSON request bodies for a P2P connect request that carries the local NAT mapping, for a
 * readiness check on a session id, and for a URL redirect lookup. The first two build a bean tree
 * from the inside out (payload bean, wrapper, params, content). They pick one of three layouts
 * from the config channel and the callback, then pass the outer content object to GsonUtil. All
 * methods are static and share no state, and each call builds fresh objects.
 */
package com.jaltatia.libtpp2pstun.bean.request;

import com.google.gson.JsonObject;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect.StunRequestBean;
import com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect.StunRequestBeanWrapper;
import com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect.StunRequestContent;
import com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect.StunRequestParams;
import com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect.StunRequestWrapper;
import com.jaltatia.libtpp2pstun.bean.request.cloudstunisready.CheckStunBean;
import com.jaltatia.libtpp2pstun.bean.request.cloudstunisready.CheckStunBeanWrapper;
import com.jaltatia.libtpp2pstun.bean.request.cloudstunisready.CheckStunContent;
import com.jaltatia.libtpp2pstun.bean.request.cloudstunisready.CheckStunParams;
import com.jaltatia.libtpp2pstun.bean.request.cloudstunisready.CheckStunWrapper;

import net.zenlalix.NatInfo;

import app.p2p.config.P2pStreamConfig;

public class StunRequestBodyBuilder {
    /**
     * Builds the connect body from the NAT mapping and the config, and the layout chosen below
     * decides which keys appear. For example, with channel 0 and a non-C420 callback the output
     * has the shape {"requestData":{"method":"do","p2p":{"request_p2p":{...}}},...}.
     */
    public static String buildCloudStunBody(P2pStreamConfig config, NatInfo natInfo) {
        StunRequestBean stunRequestBean = new StunRequestBean();
        StunRequestBeanWrapper paramsWrapper = new StunRequestBeanWrapper();
        StunRequestParams requestParams = new StunRequestParams();
        StunRequestContent requestContent = new StunRequestContent();
        StunRequestWrapper requestWrapper = new StunRequestWrapper();

        // The retry count picks the version string: a count of 3 gives "1.1", and 4 or more gives
        // "2.0".
        stunRequestBean.setVersion(config.getRetryCount() < 4 ?
                "1.1" :
                "2.0");
        stunRequestBean.setAppImpVersion(4);
        // Both the public address/port pair and the local address/port pair come straight from
        // natInfo.
        stunRequestBean.setPublicIp(natInfo.getPublicAddress());
        stunRequestBean.setPublicPort(natInfo.getPublicPort());
        stunRequestBean.setPrivateIp(natInfo.getLocalAddress());
        stunRequestBean.setPrivatePort(natInfo.getLocalPort());
        stunRequestBean.setNatType(natInfo.getNatType());
        // A local server port selects the Kasa request format
        boolean hasLocalServerPort = config.getChannel() > 0;
        if (hasLocalServerPort) {
            stunRequestBean.setLocalServerPort(config.getChannel());
        }
        stunRequestBean.setStunUrl(config.getServerAddress());

        // Any non-zero share type attaches share info, but only type 1 later adds the share list,
        // so type 2 gets the first and not the second.
        if (config.getCallback().getShareType() != 0) {
            stunRequestBean.setShareInfo(config.getCallback().getShareInfo());
        }

        // Order matters here: a positive channel wins even when the callback is C420, and that
        // branch sets no method.
        if (hasLocalServerPort) {
            paramsWrapper.setBean(stunRequestBean);
            requestParams.setKasa(paramsWrapper);
        } else if (config.getCallback().isC420()) {
            paramsWrapper.setC420Bean(stunRequestBean);
            requestParams.setC420Params(paramsWrapper);
            requestParams.setMethod("request_p2p");
        } else {
            paramsWrapper.setBean(stunRequestBean);
            requestParams.setParams(paramsWrapper);
            requestParams.setMethod("do");
        }
        requestContent.setRequestData(requestParams);

        // Mode 1 leaves deviceId unset.
        if (config.getMode() != 1) {
            requestContent.setDeviceId(config.getCallback().getSsid());
        }

        if (config.getCallback().getShareType() == 1) {
            requestContent.setShareList(config.getCallback().getShareList());
        }

        return GsonUtil.toJson(requestContent);
    }

    /**
     * Follows the same layout rules as buildCloudStunBody, but the payload holds only the session
     * id and the method names differ: "is_p2p_ready" for C420, "do" for the default layout, and
     * none for a positive channel.
     */
    public static String buildCloudStunIsReadyBody(P2pStreamConfig config, String sid) {
        CheckStunBean stunBean = new CheckStunBean();
        CheckStunBeanWrapper paramsWrapper = new CheckStunBeanWrapper();
        CheckStunParams params = new CheckStunParams();
        CheckStunContent content = new CheckStunContent();
        CheckStunWrapper stunWrapper = new CheckStunWrapper();

        stunBean.setSid(sid);

        if (config.getChannel() > 0) {
            paramsWrapper.setBean(stunBean);
            params.setKasa(paramsWrapper);
        } else if (config.getCallback().isC420()) {
            paramsWrapper.setC420Bean(stunBean);
            params.setC420Param(paramsWrapper);
            params.setMethod("is_p2p_ready");
        } else {
            paramsWrapper.setBean(stunBean);
            params.setParam(paramsWrapper);
            params.setMethod("do");
        }

        content.setRequestData(params);

        if (config.getMode() != 1) {
            content.setDeviceId(config.getCallback().getSsid());
        }
        if (config.getCallback().getShareType() == 1) {
            content.setShareList(config.getCallback().getShareList());
        }
        return GsonUtil.toJson(content);
    }

    /**
     * Produces {"params":{"type":type},"method":"requestUrl"} without reading any config.
     */
    public static String buildRedirectRequestBody(String type) {
        JsonObject reqParamJsonBody = new JsonObject();
        JsonObject reqJsonBody = new JsonObject();

        reqParamJsonBody.addProperty("type", type);
        reqJsonBody.add("params", reqParamJsonBody);
        reqJsonBody.addProperty("method", "requestUrl");

        return GsonUtil.toJson(reqJsonBody);
    }
}
