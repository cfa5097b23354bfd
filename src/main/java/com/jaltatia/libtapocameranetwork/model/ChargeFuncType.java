/*
 * Charged camera functions, each pairing a component name string with an integer web code.
 * getToWebCode turns a name into its code by scanning the constants.
 */
package com.jaltatia.libtapocameranetwork.model;

/**
 * ipc功能充电类型
 */
public enum  ChargeFuncType {
    UNKNOWN("unknown", 0),
    CLOUD_VIDEO("CloudVideo", 1),//云录制
    MOTION_DETECTION("detection", 2), //移动检测,
    CAMERA_TAMPERING_DETECTION("tamperDetection", 3), //画面遮挡
    LINE_CROSSING_DETECTION("linecrossingDetection", 4), //绊线入侵
    AREA_INTRUSION_DETECTION("intrusionDetection", 5), //区域入侵
    PERSON_DETECTION("personDetection", 6), //人检测
    BABY_CRYING("babyCryDetection", 7), //婴儿哭声
    VEHICLE_DETECTION("vehicleDetection", 8), //车辆检测
    PET_DETECTION("petDetection", 9), //宠物检测
    RICH_NOTIFICATION("msgPush", 10), // 消息推送消息内捕获图片
    PRIVACY_MASK("blockZone", 11), //隐私模式
    MOTION_TRACKING("targetTrack", 12), //运动跟踪
    BARK_DETECTION("barkDetection", 13), //犬吠检测
    MEOW_DETECTION("meowDetection", 14), //猫叫检测
    GLASS_DETECTION("glassDetection", 15), //破碎声检测
    ALARM_DETECTION("alarmDetection", 16), //警报声检测
    EXPRESSION_DETECTION("expressionDetection", 17), //哭或笑检测
    HPR_DETECTION("hprDetection", 18); //高优云录制


    ChargeFuncType(String componentName, Integer toWebCode) {
        this.componentName = componentName;
        this.toWebCode = toWebCode;
    }

    /**
     * Compares names exactly and case-sensitively in declaration order and returns the first
     * match. For example, "detection" gives 2. A null or unknown name matches nothing and gives
     * null, but "unknown" gives 0 through UNKNOWN.
     */
    public static Integer getToWebCode(String componentName) {
        for (ChargeFuncType type : ChargeFuncType.values()) {
            if (type.getComponentName().equals(componentName)) {
                return type.toWebCode;
            }
        }
        return null;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Both fields are set only by the constructor. Each component name is distinct, so the scan's
     * first match is the only match.
     */
    private String componentName;
    private Integer toWebCode;
}
