/*
 * Wraps a list of canary user entries as its result; the list stays null until set.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.io.Serializable;
import java.util.List;

public class CanaryUserStatus implements Serializable {
    private List<CanaryUserInfo> result;

    public List<CanaryUserInfo> getResult() {
        return result;
    }

    public void setResult(List<CanaryUserInfo> result) {
        this.result = result;
    }
}
