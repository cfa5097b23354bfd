/*
 * Module holding erase_emeter_stat or get_daystat. Each constructor sets one of the two and leaves
 * the other null, and with no no-argument constructor a method must be passed to build one.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.emeter;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.emeter.methods.EraseEmeterStat;
import com.midetec.tpcommon.model.smartlife.iot.common.emeter.methods.GetDayStat;

public class Emeter extends Module {

    public EraseEmeterStat erase_emeter_stat;
    public GetDayStat get_daystat;

    public Emeter(EraseEmeterStat method) {
        this.erase_emeter_stat = method;
    }

    public Emeter(GetDayStat getDayStat) {
        this.get_daystat = getDayStat;
    }
}
