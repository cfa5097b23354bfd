/*
 * Request carrying a session id and a Boolean connected flag for an RTC session. Values can be set
 * directly or gathered in a Builder, obtained from builder() or aRTCSessionStatusRequest(), whose
 * build() applies them to a new request via static package-level helpers.
 */
package com.midetec.devicecapability.actions.request.rtcSession;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class RTCSessionStatusRequest extends ActionRequest {

    private String sessionId;
    /**
     * Boxed Boolean, so besides true and false it may be null when never set.
     */
    private Boolean connected;

    public static RTCSessionStatusRequestBuilder builder() {
        return new RTCSessionStatusRequestBuilder();
    }

    /**
     * Writes the field directly; equivalent to calling setConnected on the instance.
     */
    static void applyConnected(RTCSessionStatusRequest instance, Boolean connected) {
        instance.connected = connected;
    }

    static void applySessionId(RTCSessionStatusRequest instance, String sessionId) {
        instance.sessionId = sessionId;
    }

    public Boolean getConnected() {
        return connected;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static final class RTCSessionStatusRequestBuilder {
        private String sessionId;
        private Boolean connected;

        private RTCSessionStatusRequestBuilder() {
        }

        /**
         * Same result as the outer builder(); both return a fresh empty Builder.
         */
        public static RTCSessionStatusRequestBuilder aRTCSessionStatusRequest() {
            return new RTCSessionStatusRequestBuilder();
        }

        /**
         * Session id is applied before connected; unset Builder values become null on the request.
         */
        public RTCSessionStatusRequest build() {
            RTCSessionStatusRequest request = new RTCSessionStatusRequest();
            applySessionId(request, sessionId);
            applyConnected(request, connected);
            return request;
        }

        public RTCSessionStatusRequestBuilder connected(Boolean connected) {
            this.connected = connected;
            return this;
        }

        public RTCSessionStatusRequestBuilder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
