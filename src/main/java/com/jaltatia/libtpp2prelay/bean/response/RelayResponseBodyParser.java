/*
 * Turns JSON replies from the cloud relay service into strings the caller works with. The two
 * relay parsers decode the body into RelayResponseWrapper and pick its outputParams or result
 * envelope by the session mode. They then go down through RelayResponseContent and
 * RelayResponseParams to RelayResponseBean and flatten its fields into one slash-separated string.
 * parseCloudRedirect decodes RelayRedirectRespB instead and yields one address with a port. The
 * class holds no state.
 */
package com.jaltatia.libtpp2prelay.bean.response;

import app.p2p.config.P2pStreamConfig;
import app.network.ports.NetworkPorts;
import com.jaltatia.libtpp2pcommon.enumpkg.CloudCommand;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.UrlDecoder;
import com.jaltatia.libtpp2prelay.bean.response.cloudrelay.RelayResponseBean;
import com.jaltatia.libtpp2prelay.bean.response.cloudrelay.RelayResponseContent;
import com.jaltatia.libtpp2prelay.bean.response.cloudrelay.RelayResponseParams;
import com.jaltatia.libtpp2prelay.bean.response.cloudrelay.RelayResponseWrapper;
import com.jaltatia.libtpp2prelay.bean.response.redirect.RelayRedirectRespA;
import com.jaltatia.libtpp2prelay.bean.response.redirect.RelayRedirectRespB;

public class RelayResponseBodyParser {
    /**
     * The result has six slash-separated fields: prepared, sid, encrypted, decoded cookie, outer
     * error code and inner error code. For example, prepared 1, sid S, encrypted 0, cookie C and
     * both codes 0 give "1/S/0/C/0/0". With prepared 0, the encrypted and cookie fields stay
     * empty, giving "0/S///0/0".
     */
    public static String parseCheckRelayIsReadyRespBody(P2pStreamConfig config, String body) {
        RelayResponseWrapper responseWrapper = (RelayResponseWrapper) GsonUtil.fromJson(body, RelayResponseWrapper.class);
        // A non-null msg marks a failed reply, and only the outer code is reported. For example,
        // outer code 7 gives "-1////7/" with an empty last field.
        if (responseWrapper.isMsgNull()) {
            // Mode 1 reads the outputParams envelope, and any other mode reads result.
            RelayResponseContent relayResponseContent = config.getMode() == 1 ? responseWrapper.getOutputParams() : responseWrapper.getResult();
            RelayResponseParams result = relayResponseContent.getResponseData();
            if (result.getErrorCode() == 0) {
                RelayResponseBean relayResponseBean = result.getResult();
                int prepared = relayResponseBean.getPrepared();
                String sid = relayResponseBean.getSid();
                int encrypted = relayResponseBean.getEncrypted();
                String cookie = UrlDecoder.decode(relayResponseBean.getCookie());
                if (prepared == 1) {
                    return prepared + "/" + sid + "/" + encrypted + "/" + cookie + "/" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
                } else {
                    return prepared + "/" + sid + "///" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
                }
            } else {
                // A non-zero inner code puts -1 in place of prepared and leaves sid, encrypted and
                // cookie empty. For example, inner 3 with outer 0 gives "-1////0/3".
                return "-1////" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
            }
        }
        return "-1////" + responseWrapper.getErrorCode() + "/";
    }

    public static String parseCloudRedirect(String response, CloudCommand command) throws Exception {
        RelayRedirectRespB respBean = (RelayRedirectRespB) GsonUtil.fromJson(response, RelayRedirectRespB.class);
        RelayRedirectRespA result = respBean.getResult();

        String cloudRedirect;
        String ip;
        if (result.getIp() != null) {
            ip = result.getIp();
        } else if (result.getUrl() != null) {
            ip = result.getUrl();
        } else if (result.getRelay() != null) {
            ip = result.getRelay();
        } else {
            ip = result.getRelays();
        }

        // Any colon counts as carrying a port, so "H:8080" comes back unchanged. Without a colon,
        // the STUN command gets NetworkPorts.stunPort appended and every other command gets
        // NetworkPorts.httpPort.
        if (ip.contains(":")) {
            cloudRedirect = ip;
        } else {
            cloudRedirect = ip + (command == CloudCommand.CLOUD_REDIRECT_STUN ? NetworkPorts.stunPort : NetworkPorts.httpPort);
        }
        return cloudRedirect;
    }

    public static String parseCloudRelayRespBody(P2pStreamConfig config, String body) {
        RelayResponseWrapper responseWrapper = (RelayResponseWrapper) GsonUtil.fromJson(body, RelayResponseWrapper.class);
        if (responseWrapper.isMsgNull()) {
            RelayResponseContent relayResponseContent = config.getMode() == 1 ? responseWrapper.getOutputParams() : responseWrapper.getResult();
            RelayResponseParams result = relayResponseContent.getResponseData();
            if (result.getErrorCode() == 0) {
                RelayResponseBean relayResponseBean = result.getResult();
                int prepared = relayResponseBean.getPrepared();
                String sid = relayResponseBean.getSid();
                int encrypted = relayResponseBean.getEncrypted();
                String cookie = UrlDecoder.decode(relayResponseBean.getCookie());
                if (prepared == 1) {
                    return prepared + "/" + sid + "/" + encrypted + "/" + cookie + "/" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
                } else {
                    return prepared + "/" + sid + "///" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
                }
            } else {
                return "-1////" + responseWrapper.getErrorCode() + "/" + result.getErrorCode();
            }
        }
        // Unlike parseCheckRelayIsReadyRespBody, a reply with msg set ends in "/0" here. For
        // example, outer 7 gives "-1////7/0", so the sixth field is never empty.
        return "-1////" + responseWrapper.getErrorCode() + "/0";
    }
}
