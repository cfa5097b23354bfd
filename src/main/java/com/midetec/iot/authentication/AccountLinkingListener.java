/*
 * Declares a callback that receives a wrapped account-link request and fills in the matching
 * wrapped response.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.impl.LinkRequest;
import com.midetec.iot.authentication.impl.LinkResponse;

public interface AccountLinkingListener
{

    void process(IOTRequest<LinkRequest> iotRequest, IOTResponse<LinkResponse> iotResponse);

}
