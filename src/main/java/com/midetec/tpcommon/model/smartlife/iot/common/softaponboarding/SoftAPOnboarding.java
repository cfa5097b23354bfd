/*
 * Module holding either set_stainfo or get_scaninfo. Each constructor fills one and leaves the
 * other null, and there is no no-argument constructor, so a method must always be passed.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding.methods.GetScanInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding.methods.SetStaInfo;

public class SoftAPOnboarding extends Module {

    public SetStaInfo set_stainfo;
    public GetScanInfo get_scaninfo;

    public SoftAPOnboarding(SetStaInfo setStaInfo) {
        this.set_stainfo = setStaInfo;
    }

    public SoftAPOnboarding(GetScanInfo getScanInfo) {
        this.get_scaninfo = getScanInfo;
    }
}
