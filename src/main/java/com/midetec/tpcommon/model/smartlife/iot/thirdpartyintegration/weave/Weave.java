/*
 * Module wrapping one of three methods: set_ticket, get_info or disable. Each constructor sets
 * just its matching field and leaves the other two null, and since no no-argument constructor
 * exists, one must always be given.
 */
package com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.Disable;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.SetTicket;

public class Weave extends Module {
    public SetTicket set_ticket;
    public GetInfo get_info;
    public Disable disable;

    public Weave(SetTicket setTicket) {
        this.set_ticket = setTicket;
    }

    public Weave(GetInfo getInfo) {
        this.get_info = getInfo;
    }

    public Weave(Disable disable) {
        this.disable = disable;
    }
}
