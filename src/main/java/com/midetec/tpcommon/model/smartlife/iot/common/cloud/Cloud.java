/*
 * Groups the cloud method payloads. Each one-argument constructor fills one of the five method
 * fields and leaves the rest null, so a Cloud built that way names one method. The no-argument
 * constructor leaves all five null. SetServerURL comes from the debug package and is also held by
 * Debug.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.cloud;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Bind;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetIntlFwList;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Unbind;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.methods.SetServerURL;

public class Cloud extends Module {

    public GetInfo get_info;
    public Bind bind;
    public Unbind unbind;
    public GetIntlFwList get_intl_fw_list;
    public SetServerURL set_server_url;

    public Cloud() {
    }

    public Cloud(Unbind unbind) {
        this.unbind = unbind;
    }

    public Cloud(Bind bind) {
        this.bind = bind;
    }

    public Cloud(GetInfo getInfo) {
        this.get_info = getInfo;
    }

    public Cloud(GetIntlFwList getIntlFwList) {
        this.get_intl_fw_list = getIntlFwList;
    }

    public Cloud(SetServerURL setServerURL) {
        this.set_server_url = setServerURL;
    }
}
