/*
 * Response body holding the agreement statuses returned by the list and single-status calls, with
 * a multi-line toString for logging.
 */
package com.jaltatia.iot.privacypolicy.network.bean.result;

import com.jaltatia.iot.privacypolicy.network.bean.common.AgreementStatus;

import java.util.List;

public class AgreementStatusListResult {
    private List<AgreementStatus> statusList;

    public List<AgreementStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<AgreementStatus> statusList) {
        this.statusList = statusList;
    }

    @Override
    public String toString() {
        // A null list prints a fixed marker. With two entries, the output has the lines "index 0 =
        // ..." and "index 1 = ..." between the braces.
        if (statusList == null)
            return "AgreementStatusListResult{ null }";
        StringBuilder result = new StringBuilder("AgreementStatusListResult{ \n");
        for (int i = 0; i < statusList.size(); i++) {
            result.append("index ").append(i).append(" = ").append(statusList.get(i)).append("\n");
        }
        result.append("}");
        return result.toString();
    }
}
