/*
 * Supplies a cloud service token for a request, looked up by account id or by account token.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;

public interface CloudServiceTokenSupplier {
    String getCloudServiceToken(IOTRequest iotRequest, Long accountId);
    String getCloudServiceToken(IOTRequest iotRequest, String accountToken);
}
