/*
 * Contract for the two account compliance operations, deleting a user account and retrieving its
 * data, each taking a typed request and returning a typed response.
 */
package com.midetec.iot.compliance;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

public interface Compliance
{
    IOTResponse<DeleteUserAccountResponse> deleteUserAccount(IOTRequest<DeleteUserAccountRequest> context);

    IOTResponse<RetrieveUserAccountDataResponse> retrieveUserAccountData(
            IOTRequest<RetrieveUserAccountDataRequest> context);
}
