/*
 * Groups the system method payloads. Each one-argument constructor fills one of the six method
 * fields and leaves the rest null, while the no-argument constructor leaves all six null so fields
 * can be set directly. TPDeviceCommand holds an instance under the dotted system key. In this
 * package and in any file that imports this class, the simple name System means this class, not
 * java.lang.System.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.GetDownloadState;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.Reboot;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.Reset;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevAlias;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevLocation;

public class System extends Module {

    public SetDevAlias set_dev_alias;
    public SetDevLocation set_dev_location;
    public Reset reset;
    public Reboot reboot;
    public DownloadFirmware download_firmware;
    public GetDownloadState get_download_state;

    public System() {

    }

    public System(SetDevAlias method) {
        this.set_dev_alias = method;
    }

    public System(SetDevLocation method) {
        this.set_dev_location = method;
    }

    public System(Reset reset) {
        this.reset = reset;
    }

    public System(Reboot reboot) { this.reboot = reboot; }

    public System(DownloadFirmware downloadFirmware) {
        this.download_firmware = downloadFirmware;
    }

    public System(GetDownloadState getDownloadState){
        this.get_download_state = getDownloadState;
    }
}
