package app.robot.model;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponentBean;

import java.util.List;

/**
 * Firmware version and component list, mapped to snake_case JSON keys by Gson.
 */
public class RobotFirmwareInfo {
    @SerializedName("firmware_version")
    private String firmwareVersion;
    @SerializedName("component_list")
    private List<RobotComponentBean> componentList;

    public RobotFirmwareInfo() {
    }

    /**
     * The raw List is stored as is, so its elements must be RobotComponentBean.
     */
    public RobotFirmwareInfo(String firmwareVersion, List componentList) {
        this.firmwareVersion = firmwareVersion;
        this.componentList = componentList;
    }
}
