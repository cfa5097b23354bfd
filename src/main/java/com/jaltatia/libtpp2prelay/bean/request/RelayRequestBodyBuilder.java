/*
 * Turns a P2pStreamConfig and plain strings into JSON bodies for a relay request, a readiness
 * check and a redirect. The first two nest a bean in a wrapper, the wrapper in params with method
 * "do", and the params in a content object that also carries the device id and share list. Only
 * that content object is serialized via GsonUtil. The redirect body is a JsonObject built
 * directly. All methods are static and share no state.
 */
package com.jaltatia.libtpp2prelay.bean.request;

import com.google.gson.JsonObject;
import app.p2p.config.P2pStreamConfig;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2prelay.bean.request.checkrelayready.CheckRelayBean;
import com.jaltatia.libtpp2prelay.bean.request.checkrelayready.CheckRelayBeanWrapper;
import com.jaltatia.libtpp2prelay.bean.request.checkrelayready.CheckRelayContent;
import com.jaltatia.libtpp2prelay.bean.request.checkrelayready.CheckRelayParams;
import com.jaltatia.libtpp2prelay.bean.request.checkrelayready.CheckRelayWrapper;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayBean;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayBeanWrapper;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayContent;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayExtraData;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayParams;
import com.jaltatia.libtpp2prelay.bean.request.cloudrelay.RequestRelayWrapper;

public class RelayRequestBodyBuilder {

    /**
     * Fills a RequestRelayBean from the config and the two URLs, nests it as
     * requestData.relay.request_relay, and returns the content JSON. config.getCallback() must be
     * non-null because it is read unconditionally.
     */
    public static String buildCloudRelayRequestBody(P2pStreamConfig config, String relayUrl, String localRequestUrl) {
        RequestRelayExtraData extraData = new RequestRelayExtraData();
        RequestRelayBean bean = new RequestRelayBean();
        RequestRelayBeanWrapper beanWrapper = new RequestRelayBeanWrapper();
        RequestRelayParams params = new RequestRelayParams();
        RequestRelayContent content = new RequestRelayContent();
        new RequestRelayWrapper();

        // The version string is fixed. The token set next is the channel id for share type 1 and
        // the stream URL otherwise.
        bean.setVersion("1.3");
        // caller type 1 is a shared device
        bean.setToken(config.getCallback().getShareType() == 1 ? config.getChannelId() : config.getStreamUrl());
        bean.setStreamType(config.getStreamType().ordinal());
        bean.setProtocol(config.getPort());

        if (config.getServerAddress() != null) {
            bean.setRelayServer(config.getServerAddress().replace("http://", "").replace("https://", ""));
            bean.setRelayPort(80);
        }

        if (config.getToken() != null) {
            bean.setRelaysPort(443);
        }
        bean.setRelayRequestUrl(relayUrl);
        bean.setLocalRequestUrl(localRequestUrl);

        if (config.getCallback().getShareType() == 1) {
            extraData.setShareInfo(config.getCallback().getShareInfo());
            bean.setExtraData(extraData);
        }

        beanWrapper.setRequest_relay(bean);
        params.setRelay(beanWrapper);

        params.setMethod("do");
        content.setRequestData(params);
        // The device id comes from the callback's SSID unless mode is 1; in that case deviceId
        // stays null.
        if (config.getMode() != 1)
            content.setDeviceId(config.getCallback().getSsid());
        // The callback holds the share list as a JSON string, which is parsed here into a list of
        // strings.
        if (config.getCallback().getShareType() == 1) {
            content.setShareList(GsonUtil.fromJsonList(config.getCallback().getShareList(), String.class));
        }

        return GsonUtil.toJson(content);
    }

    /**
     * Has the same outer shape and the same deviceId and shareList rules as the relay request
     * body. The innermost object carries only requestId, as sid, under is_relay_prepared.
     */
    public static String buildCheckRelayIsReadyBody(P2pStreamConfig config, String requestId) {
        CheckRelayBean bean = new CheckRelayBean();
        CheckRelayBeanWrapper wrapper = new CheckRelayBeanWrapper();
        CheckRelayParams params = new CheckRelayParams();
        CheckRelayContent content = new CheckRelayContent();
        new CheckRelayWrapper();
        bean.setSid(requestId);
        wrapper.setPrepared(bean);
        params.setRelay(wrapper);
        params.setMethod("do");
        content.setRequestData(params);
        if (config.getMode() != 1)
            content.setDeviceId(config.getCallback().getSsid());
        if (config.getCallback().getShareType() == 1)
            content.setShareList(GsonUtil.fromJsonList(config.getCallback().getShareList(), String.class));
        return GsonUtil.toJson(content);
    }

    /**
     * 构建重定向请求的Body
     */
    public static String buildRedirectRequestBody(String type) {
        // Reads no config. For type "a" the result is
        // {"params":{"type":"a"},"method":"requestUrl"}, because JsonObject keeps insertion order.
        JsonObject paramsJson = new JsonObject();
        JsonObject bodyJson = new JsonObject();
        paramsJson.addProperty("type", type);
        bodyJson.add("params", paramsJson);
        bodyJson.addProperty("method", "requestUrl");
        return GsonUtil.toJson(bodyJson);
    }

}
