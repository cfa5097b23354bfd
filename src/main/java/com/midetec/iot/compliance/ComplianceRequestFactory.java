/*
 * Registers, for the compliance module, the request and response classes that belong to each
 * compliance method name.
 */
package com.midetec.iot.compliance;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.ReportComplianceStatusRequest;
import com.midetec.iot.compliance.impl.ReportComplianceStatusResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

public class ComplianceRequestFactory extends AbstractRequestFactory
{

    public ComplianceRequestFactory()
    {
        // Uses the same module name as AbstractCompliance.MODULE.
        super("compliance");
    }

    public ComplianceRequestFactory(String module)
    {
        super(module);
    }

    @Override
    protected void initialize()
    {
        // Keys are the same constants that AbstractCompliance.invoke switches on;
        // reportComplianceStatus is registered here, but invoke has no case for it and returns
        // null.
        requestClzMap.put(AbstractCompliance.deleteUserAccount, DeleteUserAccountRequest.class);
        responseClzMap.put(AbstractCompliance.deleteUserAccount, DeleteUserAccountResponse.class);
        requestClzMap.put(AbstractCompliance.retrieveUserAccountData, RetrieveUserAccountDataRequest.class);
        responseClzMap.put(AbstractCompliance.retrieveUserAccountData, RetrieveUserAccountDataResponse.class);
        requestClzMap.put(AbstractCompliance.reportComplianceStatus, ReportComplianceStatusRequest.class);
        responseClzMap.put(AbstractCompliance.reportComplianceStatus, ReportComplianceStatusResponse.class);
    }
}
