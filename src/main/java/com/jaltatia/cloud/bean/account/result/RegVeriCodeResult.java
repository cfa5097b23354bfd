/*
 * Carries two strings, either of which may be null: the no-argument constructor leaves both null,
 * and the two-argument one stores whatever it receives, null included, without checks.
 */
package com.jaltatia.cloud.bean.account.result;

import androidx.annotation.Nullable;

public class RegVeriCodeResult  {



    @Nullable
    private String serviceRegion;

    @Nullable
    private String captchaKey;

    public RegVeriCodeResult() {
    }

    @Nullable
    public String getCaptchaKey() {
        return captchaKey;
    }

    @Nullable
    public String getServiceRegion() {
        return serviceRegion;
    }

    public void setCaptchaKey(@Nullable String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public void setServiceRegion(@Nullable String serviceRegion) {
        this.serviceRegion = serviceRegion;
    }

    public RegVeriCodeResult(String serviceRegion, String captchaKey) {
        this.serviceRegion = serviceRegion;
        this.captchaKey = captchaKey;
    }
}
