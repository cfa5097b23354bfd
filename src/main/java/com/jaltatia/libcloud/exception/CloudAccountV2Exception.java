/*
 * Wraps a login result in a cloud exception so it can travel along an error path, with the error
 * code fixed at 0.
 */
package com.jaltatia.libcloud.exception;

import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.cloud.define.CloudException;

/**
 * <pre>
 *     desc   : 携带登录结果的云账号异常
 * </pre>
 */
public class CloudAccountV2Exception extends CloudException {

    private LoginV2Result loginV2Result;

    public LoginV2Result getLoginV2Result() {
        return loginV2Result;
    }

    public void setLoginV2Result(LoginV2Result loginV2Result) {
        this.loginV2Result = loginV2Result;
    }

    public CloudAccountV2Exception(LoginV2Result loginV2Result){
        super();
        // This runs after super(), so 0 replaces any code the parent constructor set.
        this.setErrCode(0);
        this.loginV2Result = loginV2Result;
    }
}
