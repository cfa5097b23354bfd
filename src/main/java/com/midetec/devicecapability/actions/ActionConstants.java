/*
 * Holds the string ids that name device actions; each starts with the ACTION_ID prefix
 * action.devices., and they match the keys of ActionsRequestMapping and of the action-to-trait map
 * in Constants.
 */
package com.midetec.devicecapability.actions;

/**
 * Fields of an interface are implicitly public static final, so callers read these ids directly
 * without implementing it.
 */
public interface ActionConstants {

    //deviceCapability ID
    public static final String ACTION_ID = "action.devices.";
    //devices control traits
    public static final String ON = "action.devices.On";
    public static final String OFF = "action.devices.Off";
    /**
     * Toggle has a trait entry in Constants but no request or response class in
     * ActionsRequestMapping, so a JSON action with this id and no uri gets a null request.
     */
    public static final String TOGGLE = "action.devices.Toggle";
    //brightness control traits
    public static final String BRIGHTNESS_ABSOLUTE =
            "action.devices.BrightnessAbsolute";
    //ColorTemperature Temperature traits
    public static final String COLOR_TEMPERATURE_ABSOLUTE =
            "action.devices.ColorTemperatureAbsolute";
    //Color absolute traits
    public static final String COLOR_ABSOLUTE =
            "action.devices.ColorAbsolute";
    //energy monitoring traits
    public static final String GET_DAILY_ENERGY_STATS =
            "action.devices.GetPowerConsumptionDailyStats";
    /**
     * The daily and monthly energy stats ids map to the same request and response classes, so the
     * id is what tells the two periods apart.
     */
    public static final String GET_MONTHLY_ENERGY_STATS =
            "action.devices.GetPowerConsumptionMonthlyStats";
    public static final String GET_REALTIME_ENERGY_STATS =
            "action.devices.GetRealTimePowerConsumptionStats";
    public static final String ERASE_ENERGY_STATS = "action.devices.EraseEnergyStats";

    //Runtime stats traits
    public static final String GET_DAILY_RUNTIME_STATS = "action.devices.GetRuntimeDailyStats";
    public static final String GET_MONTHLY_RUNTIME_STATS = "action.devices.GetRuntimeMonthlyStats";

    //Schedule traits
    public static final String CREATE_SCHEDULE = "action.devices.CreateSchedule";
    public static final String GET_SCHEDULE = "action.devices.GetSchedule";
    public static final String DELETE_SCHEDULE = "action.devices.DeleteSchedule";
    public static final String DELETE_ALL_SCHEDULE = "action.devices.DeleteAllSchedule";
    public static final String UPDATE_SCHEDULE = "action.devices.UpdateSchedule";
    public static final String LIST_SCHEDULES = "action.devices.ListSchedules";
    public static final String NEXT_SCHEDULE = "action.devices.NextSchedule";
    public static final String SET_SCHEDULE = "action.devices.SetSchedule";

    //Camera Preview trait
    public static final String GET_CAMERA_STREAM = "action.devices.GetCameraStream";

    //Scene trait
    public static final String ACTIVATE_SCENE = "action.devices.ActivateScene";

    //Lighting Effects Trait
    public static final String ACTIVATE_LIGHTING_EFFECT = "action.devices.ActivateLightingEffect";

    //RTC session actions
    public static final String CONNECTED_RTC_SESSION = "action.devices.ConnectedRTCSession";
    /**
     * The three RTC session ids appear in neither ActionsRequestMapping nor Constants.
     */
    public static final String INITIATE_RTC_SESSION = "action.devices.InitiateRTCSession";
    public static final String DISCONNECTED_RTC_SESSION = "action.devices.DisconnectedRTCSession";
}
