/*
 * Holds a robot's device record: fixed details such as model, firmware, network and user settings,
 * plus live status such as battery, cleaning figures, error codes and the numeric vacStatus. It is
 * filled by Gson through the annotated fields, or by the four-argument constructor from cloud
 * detail, settings, shadow and thing model, and later refreshed by updateDeviceRunningInfo,
 * updateDeviceShadow and updateThingRealTimeInfo. vacStatus is mirrored by one of eleven
 * RobotState objects that all point back to this instance. Those objects are transient, so they
 * start out null after deserialization and are built lazily on first access. Reported errors with
 * a positive code drive showRedPoint until addCheckedErrorStatus marks them as seen.
 */
package com.jaltatia.libtpnetwork.brivalio.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRealTimeInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotErrorStatus;
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotStatusType;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapDoneState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapPauseState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CollectDustState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.GotoChargeState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.HeadToPoseState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RemoteMovingState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import robotstatus.RobotStatusUtilsKt;

import com.google.gson.annotations.JsonAdapter;

public class RobotBaseDeviceInfo implements Serializable {
    protected String type;
    protected String model;
    /**
     * Read and written through Base64TypeAdapter rather than as a plain JSON string, as are ssid
     * and nickname.
     */
    @JsonAdapter(Base64TypeAdapter.class)
    protected String location;
    @SerializedName("device_id")
    protected String deviceId;
    @JsonAdapter(Base64TypeAdapter.class)
    protected String ssid;
    protected String mac;
    @SerializedName("hw_ver")
    protected String hwVer;
    @SerializedName("hw_id")
    protected String hwId;
    @SerializedName("fw_ver")
    protected String fwVer;
    @SerializedName("fw_id")
    protected String fwId;
    @SerializedName("oem_id")
    protected String oemId;
    protected String ip;
    @JsonAdapter(Base64TypeAdapter.class)
    protected String nickname;
    protected String avatar;
    /**
     * Boxed so that a missing coordinate stays null; hasSetLocationInfo is true only when both
     * coordinates are non-null, longitude is within ±1800000 and latitude is within ±900000.
     */
    protected Integer longitude;
    protected Integer latitude;
    @SerializedName("has_set_location_info")
    protected boolean hasSetLocationInfo;
    @SerializedName("time_diff")
    protected int timeDiff;
    protected String region;
    protected String lang;
    protected String specs;

    @SerializedName("signal_level")
    protected int signalLevel;
    protected int rssi;

    protected RobotComponent robotComponent;

    /**
     * -1 means no reading; setBatteryPercentage will not let a negative value replace an existing
     * positive one.
     */
    private int batteryPercentage = -1;
    private int cleanStatus;
    private int cleanTime;
    private int cleanArea;
    private int vacStatus;
    @Nullable
    private List<RobotErrorStatus> errorStatusList;
    private boolean workStatus;
    private boolean mopEquipped;

    /**
     * Errors already shown to the user; showRedPoint stays false while every current error is in
     * this set, and membership depends on how RobotErrorStatus defines equality. Unlike the state
     * fields it is not transient, so it is kept through serialization.
     */
    private Set<RobotErrorStatus> checkedErrorStatusSet;
    /**
     * Built by initRobotStates with a reference to this object; transient, so Java serialization
     * and Gson both skip them and they are null again after a restore.
     */
    private transient RobotState mStandbyState;
    private transient RobotState mCleanState;
    private transient RobotState mGotoChargeState;
    private transient RobotState mCollectDustState;
    private transient RobotState mAtBaseState;
    private transient RobotState mPauseState;
    private transient RobotState mBuildMapState;
    private transient RobotState mBuildMapDoneState;
    private transient RobotState mBuildMapPauseState;
    private transient RobotState mHeadToPoseState;
    private transient RobotState mRemoteMovingState;
    private transient RobotState mCurRobotState;
    private int mVacStatusShadowCache;

    /**
     * The argument is only tested for null; what gets recorded is the current list of errors with
     * a positive code, taken from errorStatusList. The set is created even when the argument is
     * null, and entries are added but never removed.
     */
    public void addCheckedErrorStatus(List<RobotErrorStatus> checkedErrorStatuses) {
        if (checkedErrorStatusSet == null) {
            checkedErrorStatusSet = new HashSet<>();
        }
        if (checkedErrorStatuses != null) {
            List<RobotErrorStatus> actualErrorStatuses = getActualErrorStatusList();
            checkedErrorStatusSet.addAll(actualErrorStatuses);
        }
    }

    /**
     * Always returns a new list, which is empty when errorStatusList is null or empty. Example:
     * codes [0, 3, -1] give a list holding only the entry with code 3.
     */
    private List<RobotErrorStatus> getActualErrorStatusList() {
        List<RobotErrorStatus> actualErrorStatuses = new ArrayList<>();
        if (this.errorStatusList == null || this.errorStatusList.isEmpty()) {
            return actualErrorStatuses;
        }
        for (RobotErrorStatus errorStatus : this.errorStatusList) {
            if (errorStatus.getErrorCode() > 0) {
                actualErrorStatuses.add(errorStatus);
            }
        }
        return actualErrorStatuses;
    }

    /**
     * Replaces all eleven state objects and resets the current state to standby, so every caller
     * checks for null first; running it again would discard states that callers may still compare
     * by reference.
     */
    private void initRobotStates() {
        mStandbyState = new StandbyState(this);
        mCleanState = new CleanState(this);
        mGotoChargeState = new GotoChargeState(this);
        mCollectDustState = new CollectDustState(this);
        mAtBaseState = new AtBaseState(this);
        mPauseState = new PauseState(this);
        mBuildMapState = new BuildMapState(this);
        mBuildMapDoneState = new BuildMapDoneState(this);
        mBuildMapPauseState = new BuildMapPauseState(this);
        mHeadToPoseState = new HeadToPoseState(this);
        mRemoteMovingState = new RemoteMovingState(this);
        mCurRobotState = mStandbyState;
    }

    /**
     * This and the other state getters build every state on first use, so any one of them can be
     * called first after deserialization.
     */
    public RobotState getAtBaseState() {
        if (mAtBaseState == null) {
            initRobotStates();
        }
        return mAtBaseState;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public RobotState getBuildMapDoneState() {
        if (mBuildMapDoneState == null) {
            initRobotStates();
        }
        return mBuildMapDoneState;
    }

    public RobotState getBuildMapPauseState() {
        if (mBuildMapPauseState == null) {
            initRobotStates();
        }
        return mBuildMapPauseState;
    }

    public RobotState getBuildMapState() {
        if (mBuildMapState == null) {
            initRobotStates();
        }
        return mBuildMapState;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public RobotState getCleanState() {
        if (mCleanState == null) {
            initRobotStates();
        }
        return mCleanState;
    }

    public int getCleanStatus() {
        return cleanStatus;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public RobotState getCollectDustState() {
        if (mCollectDustState == null) {
            initRobotStates();
        }
        return mCollectDustState;
    }

    /**
     * Has a side effect: each call maps vacStatus to a state and switches to it, so the result
     * follows the latest status even when vacStatus was set directly. An unknown code makes
     * fromValue return null, and the current state is then kept.
     */
    public RobotState getCurRobotState() {
        if (mCurRobotState == null) {
            initRobotStates();
        }
        RobotStatusType statusType = RobotStatusType.Companion.fromValue(vacStatus);
        RobotState stateOfNew = statusType != null ? RobotStatusUtilsKt.getStateFor(statusType, this) : null;
        // A go-to-charge status that arrives while a map is being built is shown as
        // build-map-done. Example: current state BuildMapState, vacStatus maps to GotoChargeState,
        // so the state becomes mBuildMapDoneState and setCurRobotState rewrites vacStatus to the
        // value for that state.
        if (stateOfNew instanceof GotoChargeState && mCurRobotState instanceof BuildMapState) {
            stateOfNew = mBuildMapDoneState;
        }
        // Reference comparison; the switch happens only when the mapped object is a different
        // instance from the current one.
        if (stateOfNew != null && mCurRobotState != stateOfNew) {
            setCurRobotState(stateOfNew);
        }
        return mCurRobotState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public List<RobotErrorStatus> getErrorStatusList() {
        return errorStatusList;
    }

    public String getFwId() {
        return fwId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public RobotState getGotoChargeState() {
        if (mGotoChargeState == null) {
            initRobotStates();
        }
        return mGotoChargeState;
    }

    public RobotState getHeadToPoseState() {
        if (mHeadToPoseState == null) {
            initRobotStates();
        }
        return mHeadToPoseState;
    }

    public String getHwId() {
        return hwId;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getIp() {
        return ip;
    }

    public String getLang() {
        return lang;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOemId() {
        return oemId;
    }

    public RobotState getPauseState() {
        if (mPauseState == null) {
            initRobotStates();
        }
        return mPauseState;
    }

    public String getRegion() {
        return region;
    }

    public RobotState getRemoteMovingState() {
        if (mRemoteMovingState == null) {
            initRobotStates();
        }
        return mRemoteMovingState;
    }

    public RobotComponent getRobotComponent() {
        return robotComponent;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public String getSpecs() {
        return specs;
    }

    public String getSsid() {
        return ssid;
    }

    public RobotState getStandbyState() {
        if (mStandbyState == null) {
            initRobotStates();
        }
        return mStandbyState;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public String getType() {
        return type;
    }

    public int getVacStatus() {
        return vacStatus;
    }

    public boolean isMopEquipped() {
        return mopEquipped;
    }

    public boolean isWorkStatus() {
        return workStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Example: stored 57, set -1, keeps 57; stored 0 or -1, set -1, stores -1; stored 57, set 80,
     * stores 80. updateDeviceShadow and the constructor assign the field directly and bypass this
     * rule.
     */
    public void setBatteryPercentage(int batteryPercentage) {
        int batteryPercentageTemp = this.batteryPercentage;
        this.batteryPercentage = batteryPercentage < 0 && batteryPercentageTemp > 0 ? batteryPercentageTemp : batteryPercentage;
    }

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public void setCleanStatus(int cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    /**
     * 以new RobotState设置vacStatus, 若当前curRobotState未初始化则先初始化各state;
     */
    public void setCurRobotState(@NonNull RobotState newRobotState) {
        // vacStatus is derived from the new state first, so the two always agree after this call;
        // getStatusType must not return null for the given state.
        vacStatus = RobotStatusUtilsKt.getStatusType(newRobotState).getValue();
        /**
         * 初始化各state;
         */
        if (mCurRobotState == null) {
            initRobotStates();
        }
        // Assigned after the null-check initialization, which would otherwise leave the current
        // state reset to standby.
        mCurRobotState = newRobotState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorStatusList(List<RobotErrorStatus> errorStatusList) {
        this.errorStatusList = errorStatusList;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMopEquipped(boolean mopEquipped) {
        this.mopEquipped = mopEquipped;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRobotComponent(RobotComponent robotComponent) {
        this.robotComponent = robotComponent;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 以vacStatus更新curRobotState, 若curRobotState当前未初始化则初始化各state;
     */
    public void setVacStatus(int vacStatus) {
        // The raw value is stored even when it matches no known status type; in that case the
        // current state is left unchanged.
        this.vacStatus = vacStatus;
        if (mCurRobotState == null) {
            initRobotStates();
        }
        RobotStatusType statusType = RobotStatusType.Companion.fromValue(vacStatus);
        RobotState stateOfNew = statusType != null ? RobotStatusUtilsKt.getStateFor(statusType, this) : null;
        // Unlike getCurRobotState, this path has no build-map exception, so a go-to-charge status
        // during map building moves straight to GotoChargeState. setCurRobotState then writes
        // vacStatus again, this time from the chosen state.
        if (stateOfNew != null && stateOfNew != mCurRobotState) {
            setCurRobotState(stateOfNew);
        }
    }

    public void setWorkStatus(boolean workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * True when at least one error with a positive code has not yet been marked as seen. Example:
     * current errors {A, B} with checked set {A} gives true; with no positive codes the result is
     * false whatever the set holds.
     */
    public boolean showRedPoint() {
        List<RobotErrorStatus> actualErrorStatuses = getActualErrorStatusList();
        if (actualErrorStatuses.isEmpty()) {
            return false;
        }
        if (checkedErrorStatusSet == null || checkedErrorStatusSet.isEmpty()) {
            return true;
        }
        for (RobotErrorStatus errorStatus : actualErrorStatuses) {
            if (!checkedErrorStatusSet.contains(errorStatus)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null info does nothing. Otherwise each listed field is overwritten, even with null; type,
     * model, ids and settings such as region are left as they were. Passing true for
     * needRetainSignalStatus keeps the current signalLevel and rssi, for example when
     * updateThingRealTimeInfo has already set newer values.
     */
    public void updateDeviceRunningInfo(RobotBaseDeviceInfo info, boolean needRetainSignalStatus) {
        if (info != null) {
            fwVer = info.getFwVer();
            nickname = info.getNickname();
            location = info.getLocation();
            avatar = info.getAvatar();
            ip = info.getIp();
            longitude = info.getLongitude();
            latitude = info.getLatitude();
            // Recomputed from the copied coordinates. Example: longitude 1200000 and latitude
            // -950000 give false, because the latitude is outside ±900000.
            hasSetLocationInfo = longitude != null && latitude != null && Math.abs(longitude) <= 1800000
                    && Math.abs(latitude) <= 900000;
            lang = info.getLang();
            if (!needRetainSignalStatus) {
                signalLevel = info.getSignalLevel();
                rssi = info.getRssi();
            }
        }
    }

    /**
     * Only keys present in the map are applied; a null map does nothing. A present key with a
     * non-numeric value sets battery to -1 and the cleaning figures to 0. A non-numeric vacStatus
     * is ignored, and non-Boolean flags become false.
     */
    public void updateDeviceShadow(Map<String, Object> shadowProp) {
        if (shadowProp != null) {
            if (shadowProp.containsKey("batteryRemainingPercent")) {
                Object batteryObj = shadowProp.get("batteryRemainingPercent");
                batteryPercentage = batteryObj instanceof Number ? ((Number) batteryObj).intValue() : -1;
            }
            if (shadowProp.containsKey("vacStatus")) {
                Object vacStatusObj = shadowProp.get("vacStatus");
                if (vacStatusObj instanceof Number) {
                    // Goes through setVacStatus rather than the field so that the current
                    // RobotState follows the new code.
                    setVacStatus(((Number) vacStatusObj).intValue());
                }
            }
            if (shadowProp.containsKey("cleanStatus")) {
                Object cleanObj = shadowProp.get("cleanStatus");
                cleanStatus = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            if (shadowProp.containsKey("cleanTime")) {
                Object cleanObj = shadowProp.get("cleanTime");
                cleanTime = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            if (shadowProp.containsKey("cleanArea")) {
                Object cleanObj = shadowProp.get("cleanArea");
                cleanArea = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            // The error list is replaced only when parsing yields a non-null list, so a shadow
            // update that carries no error data keeps the previous errors.
            List<RobotErrorStatus> statuses = RobotStatusUtilsKt.parseErrorStatusesFromMap(shadowProp);
            if (statuses != null) {
                errorStatusList = statuses;
            }

            if (shadowProp.containsKey("isWorking")) {
                Object workObj = shadowProp.get("isWorking");
                workStatus = workObj instanceof Boolean && (boolean) workObj;
            }
            if (shadowProp.containsKey("isMop")) {
                Object mopObj = shadowProp.get("isMop");
                mopEquipped = mopObj instanceof Boolean && (boolean) mopObj;
            }
        }
    }

    /**
     * info must be non-null; only the two signal values are taken from it.
     */
    public void updateThingRealTimeInfo(ThingRealTimeInfo info) {
        rssi = info.getRssi();
        signalLevel = info.getSignalLevel();
    }

    /**
     * Used for deserialization; the state objects stay null until a getter or setter first needs
     * them.
     */
    public RobotBaseDeviceInfo() {
    }

    /**
     * detail, setting and shadowResult are dereferenced and must be non-null. thingModel may be
     * null, in which case the live status fields keep their defaults, for example battery -1. Each
     * live property is read from the shadow only when the thing model defines it.
     */
    public RobotBaseDeviceInfo(ThingDetail detail, ThingSetting setting, FenreNoResult shadowResult, ThingModel thingModel) {
        // The device id is taken from the shadow's thing name, not from detail.
        deviceId = shadowResult.getThingName();
        type = detail.getDeviceType();
        model = detail.getModel();
        ssid = detail.getSsid();
        mac = detail.getMac();
        hwVer = detail.getHwVer();
        hwId = detail.getHwId();
        fwVer = detail.getFwVer();
        fwId = detail.getFwId();
        oemId = detail.getOemId();
        ip = detail.getIp();

        nickname = setting.getNickname();
        avatar = setting.getAvatarUrl();
        longitude = setting.getLongitude();
        latitude = setting.getLatitude();
        hasSetLocationInfo = longitude != null && latitude != null && Math.abs(longitude) <= 1800000
                && Math.abs(latitude) <= 900000;
        timeDiff = setting.getTimeDiff();
        region = setting.getRegion();
        lang = setting.getLang();
        specs = setting.getSpecs();

        if (thingModel != null) {
            ThingProperty batteryPro = thingModel.getThingProperty("batteryRemainingPercent");
            if (batteryPro != null) {
                Object batteryObj = shadowResult.getReportedValue(batteryPro);
                batteryPercentage = batteryObj instanceof Number ? ((Number) batteryObj).intValue() : -1;
            }
            ThingProperty vacStatusPro = thingModel.getThingProperty("vacStatus");
            if (vacStatusPro != null) {
                Object vacStatusObj = shadowResult.getReportedValue(vacStatusPro);
                if (vacStatusObj instanceof Number) {
                    // setVacStatus creates the states here if they do not exist yet and sets the
                    // current state from the reported code.
                    setVacStatus(((Number) vacStatusObj).intValue());
                }
            }
            ThingProperty cleanStatusPro = thingModel.getThingProperty("cleanStatus");
            if (cleanStatusPro != null) {
                Object cleanObj = shadowResult.getReportedValue(cleanStatusPro);
                cleanStatus = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            ThingProperty cleanTimePro = thingModel.getThingProperty("cleanTime");
            if (cleanTimePro != null) {
                Object cleanObj = shadowResult.getReportedValue(cleanTimePro);
                cleanTime = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            ThingProperty cleanAreaPro = thingModel.getThingProperty("cleanArea");
            if (cleanAreaPro != null) {
                Object cleanObj = shadowResult.getReportedValue(cleanAreaPro);
                cleanArea = cleanObj instanceof Number ? ((Number) cleanObj).intValue() : 0;
            }
            // As in updateDeviceShadow, a null result leaves errorStatusList null.
            List<RobotErrorStatus> statuses = RobotStatusUtilsKt.getErrorStatuses(shadowResult, thingModel);
            if (statuses != null) {
                errorStatusList = statuses;
            }

            ThingProperty workStatusPro = thingModel.getThingProperty("isWorking");
            if (workStatusPro != null) {
                Object workObj = shadowResult.getReportedValue(workStatusPro);
                workStatus = workObj instanceof Boolean && (boolean) workObj;
            }
            ThingProperty mopStatusPro = thingModel.getThingProperty("isMop");
            if (mopStatusPro != null) {
                Object mopObj = shadowResult.getReportedValue(mopStatusPro);
                mopEquipped = mopObj instanceof Boolean && (boolean) mopObj;
            }
        }
        // Runs after setVacStatus, so it replaces the states created there and resets the current
        // state to standby; vacStatus keeps the reported code, and the next getCurRobotState call
        // moves the current state to match it.
        initRobotStates();
    }

}
