/*
 * Request to start an RTC session, holding a session id and an RTCSessionDescription offer. Its
 * Builder, reachable from builder() or the static anInitiateRTCSessionRequest(), collects both
 * values, and build() writes them onto a new request through the package-level applyOffer and
 * applySessionId helpers rather than the public setters.
 */
package com.midetec.devicecapability.actions.request.rtcSession;

import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.iot.devices.common.RTCSessionDescription;

public class InitiateRTCSessionRequest extends ActionRequest {

    private String sessionId;
    private RTCSessionDescription offer;

    /**
     * Package-private static helper writing the field directly; it has the same effect as
     * setOffer.
     */
    static void applyOffer(InitiateRTCSessionRequest instance, RTCSessionDescription offer) {
        instance.offer = offer;
    }

    /**
     * Likewise sets sessionId directly, matching setSessionId.
     */
    static void applySessionId(InitiateRTCSessionRequest instance, String sessionId) {
        instance.sessionId = sessionId;
    }

    public static InitiateRTCSessionRequestBuilder builder() {
        return new InitiateRTCSessionRequestBuilder();
    }

    public RTCSessionDescription getOffer() {
        return offer;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setOffer(RTCSessionDescription offer) {
        this.offer = offer;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static final class InitiateRTCSessionRequestBuilder {
        private String sessionId;
        private RTCSessionDescription offer;

        private InitiateRTCSessionRequestBuilder() {
        }

        /**
         * Same result as the outer builder(); both return a fresh empty Builder.
         */
        public static InitiateRTCSessionRequestBuilder anInitiateRTCSessionRequest() {
            return new InitiateRTCSessionRequestBuilder();
        }

        /**
         * Offer is applied before the session id, but the two writes are independent, so swapping
         * them changes nothing.
         */
        public InitiateRTCSessionRequest build() {
            InitiateRTCSessionRequest initiateRTCSessionRequest = new InitiateRTCSessionRequest();
            applyOffer(initiateRTCSessionRequest, offer);
            applySessionId(initiateRTCSessionRequest, sessionId);
            return initiateRTCSessionRequest;
        }

        public InitiateRTCSessionRequestBuilder offer(RTCSessionDescription offer) {
            this.offer = offer;
            return this;
        }

        public InitiateRTCSessionRequestBuilder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
