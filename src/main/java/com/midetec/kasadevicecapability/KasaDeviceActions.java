/*
 * Builds a fixed catalogue of device actions once, when the class is loaded: the static
 * initializer calls initActions, which gives each public static field an Action with an id, title,
 * description, a request supplier from KasaDeviceRequestSupplier and, for actions that set a
 * device attribute, a KasaDeviceState. Actions form families by supplier prefix (smartplug,
 * dimmable, light, camera, scene), and families reuse the same ids. Five fields share
 * "action.devices.On" and four share each schedule id. The id alone therefore does not tell these
 * actions apart; the field, and with it the supplier, does.
 */
package com.midetec.kasadevicecapability;

import com.midetec.devicecapability.actions.Action;

/**
 * Every member is static, so the first read of any field loads the class and runs initActions
 * before that value is returned.
 */
public class KasaDeviceActions {

    static {
        // The static block comes before the field declarations, which is allowed because those
        // declarations have no initializers; adding one such as "= null" to any field would run
        // after this block and overwrite the Action built here.
        initActions();
    }

    /**
     * Fields are public and non-final, so any code can reassign them, and each holds null until
     * initActions has finished.
     */
    public static Action DailyRuntimeStatsAlt;
    public static Action MonthlyRuntimeStatsAlt;
    public static Action OnSwitchAlt;
    public static Action OffSwitchAlt;
    public static Action BrightnessSwitch;
    public static Action CreateGenericSchedule;
    public static Action GetGenericSchedule;
    public static Action UpdateGenericSchedule;
    public static Action DeleteGenericSchedule;
    public static Action ListGenericSchedules;
    public static Action NextGenericSchedule;
    public static Action SetGenericSchedule;
    public static Action DeleteAllGenericSchedules;
    public static Action OnBulb;
    public static Action OffBulb;
    public static Action BrightnessBulb;
    public static Action ColorTemperatureBulb;
    public static Action ColorBulb;
    public static Action DailyEnergyStatsAlt;
    public static Action CreateCommonSchedule;
    public static Action GetCommonSchedule;
    public static Action UpdateCommonSchedule;
    public static Action DeleteCommonSchedule;
    public static Action ListCommonSchedules;
    public static Action NextCommonSchedule;
    public static Action SetCommonSchedule;
    public static Action OnPlug;
    public static Action OffPlug;
    public static Action DailyEnergyStats;
    public static Action CreateSchedule;
    public static Action GetSchedule;
    public static Action UpdateSchedule;
    public static Action DeleteSchedule;
    public static Action ListSchedules;
    public static Action NextSchedule;
    public static Action SetSchedule;
    public static Action DeleteAllSchedules;
    public static Action EraseEnergyStats;
    public static Action RealTimeEnergyStats;
    public static Action MonthlyEnergyStats;
    public static Action DailyRuntimeStats;
    public static Action MonthlyRuntimeStats;
    public static Action OnSwitch;
    public static Action OffSwitch;
    public static Action CreateSwitchSchedule;
    public static Action GetSwitchSchedule;
    public static Action UpdateSwitchSchedule;
    public static Action DeleteSwitchSchedule;
    public static Action ListSwitchSchedules;
    public static Action NextSwitchSchedule;
    public static Action SetSwitchSchedule;
    public static Action DeleteAllSwitchSchedules;
    public static Action DeleteAllCommonSchedules;
    public static Action EraseEnergyStatsAlt;
    public static Action RealTimeEnergyStatsAlt;
    public static Action MonthlyEnergyStatsAlt;
    public static Action DailyRuntimeStatsAlt2;
    public static Action MonthlyRuntimeStatsAlt2;
    public static Action ActivateLightingEffect;
    public static Action OnCamera;
    public static Action OffCamera;
    public static Action GetCameraStream;
    public static Action InitiateCameraRtcSession;
    public static Action ConnectedCameraRtcSession;
    public static Action DisconnectedCameraRtcSession;
    public static Action ActivateScene;

    /**
     * Assigns each of the 66 fields exactly once, each with a freshly built Action; every supplier
     * factory method is called once here, during class initialization, not on each request.
     */
    private static void initActions() {
        // This first read of KasaDeviceState runs that class's own static initializer, so
        // OnOffState is already built here; KasaDeviceState never refers back to this class, so
        // circular initialization cannot leave the state null.
        OnPlug = Action.builder()
                .id("action.devices.On")
                .title("On")
                .description("Turns on a smart plug")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.smartplugRelayOnSupplier())
                .build();

        // Shares its id and OnOffState with OffSwitch, OffSwitchAlt, OffBulb and OffCamera; only
        // the smartplug relay-off supplier sets it apart.
        OffPlug = Action.builder()
                .id("action.devices.Off")
                .title("Off")
                .description("Turns off a smart plug")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.smartplugRelayOffSupplier())
                .build();

        // Built without a state, like every statistics, schedule, stream, RTC, lighting-effect and
        // scene action in this class; only the power, brightness, color-temperature and color
        // actions attach one.
        DailyEnergyStats = Action.builder()
                .id("action.devices.GetPowerConsumptionDailyStats")
                .title("Get daily energy stats")
                .description("Get daily energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugEnergyDailySupplier())
                .build();

        // Shares its id with MonthlyEnergyStatsAlt of the light family; the two differ only in
        // supplier.
        MonthlyEnergyStats = Action.builder()
                .id("action.devices.GetPowerConsumptionMonthlyStats")
                .title("Get monthly energy stats")
                .description("Get monthly energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugEnergyMonthlySupplier())
                .build();

        // Only the plug and light families get erase, real-time and daily or monthly energy
        // actions; the switch and dimmable groups have none.
        EraseEnergyStats = Action.builder()
                .id("action.devices.EraseEnergyStats")
                .title("Erase energy stats")
                .description("Erase energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugEraseEnergySupplier())
                .build();

        // The real-time reading uses its own id, distinct from the daily and monthly consumption
        // ids.
        RealTimeEnergyStats = Action.builder()
                .id("action.devices.GetRealTimePowerConsumptionStats")
                .title("Get real time energy stats")
                .description("Get real time energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugRealTimePowerSupplier())
                .build();

        // Same id as DailyRuntimeStatsAlt and DailyRuntimeStatsAlt2; of the three suppliers, two
        // are smartplug ones and one is a light one.
        DailyRuntimeStats = Action.builder()
                .id("action.devices.GetRuntimeDailyStats")
                .title("Get daily runtime stats")
                .description("Get daily runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugDailyRuntimeSupplier())
                .build();

        // Same id as MonthlyRuntimeStatsAlt and MonthlyRuntimeStatsAlt2, again told apart only by
        // supplier.
        MonthlyRuntimeStats = Action.builder()
                .id("action.devices.GetRuntimeMonthlyStats")
                .title("Get monthly runtime stats")
                .description("Get monthly runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugRuntimeMonthlySupplier())
                .build();

        // Opens the smartplug schedule set of eight actions: create, get, update, delete, list,
        // next, set and delete-all. The switch, dimmable and light sets below reuse the same eight
        // ids with their own suppliers.
        CreateSchedule = Action.builder()
                .id("action.devices.CreateSchedule")
                .title("Creates schedule")
                .description("Creates a new schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugCreateScheduleSupplier())
                .build();

        // The description says lookup is by id, so the request built by this supplier needs a
        // schedule id, while ListSchedules covers all of a device's schedules.
        GetSchedule = Action.builder()
                .id("action.devices.GetSchedule")
                .title("Get schedule")
                .description("Get schedule by id")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugGetScheduleSupplier())
                .build();

        UpdateSchedule = Action.builder()
                .id("action.devices.UpdateSchedule")
                .title("Update schedule")
                .description("Updates a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugUpdateScheduleSupplier())
                .build();

        // Removes one schedule; DeleteAllSchedules below covers every schedule of the device.
        DeleteSchedule = Action.builder()
                .id("action.devices.DeleteSchedule")
                .title("Deletes schedule")
                .description("Deletes a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugDeleteScheduleSupplier())
                .build();

        // Its title is the same as GetSchedule's, so the title does not tell the two apart; only
        // the id and supplier do.
        ListSchedules = Action.builder()
                .id("action.devices.ListSchedules")
                .title("Get schedule")
                .description("Get all schedules of a device")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugGetScheduleCopySupplier())
                .build();

        // Reports the upcoming schedule through the smartplug next-event supplier rather than
        // listing them all.
        NextSchedule = Action.builder()
                .id("action.devices.NextSchedule")
                .title("Next schedule")
                .description("Gets the next upcoming schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugNextEventSupplier())
                .build();

        // The description calls this enabling a schedule; what is actually sent is fixed by the
        // supplier.
        SetSchedule = Action.builder()
                .id("action.devices.SetSchedule")
                .title("Set schedule")
                .description("Enables a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugSetScheduleSupplier())
                .build();

        // All four delete-all actions use the singular id "action.devices.DeleteAllSchedule", so a
        // lookup by id must use that exact string.
        DeleteAllSchedules = Action.builder()
                .id("action.devices.DeleteAllSchedule")
                .title("Delete all schedules")
                .description("Delete all schedules")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugDeleteAllEventsSupplier())
                .build();

        // Switch power also uses smartplug-prefixed suppliers, but not the relay ones the plug
        // uses; OnSwitchAlt and OffSwitchAlt further down use dimmable suppliers instead.
        OnSwitch = Action.builder()
                .id("action.devices.On")
                .title("On")
                .description("Turns on a smart switch")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.smartplugTurnOnSupplier())
                .build();

        // Fourth of the five actions with the Off id, tied to the smartplug turn-off supplier.
        OffSwitch = Action.builder()
                .id("action.devices.Off")
                .title("Off")
                .description("Turns off a smart switch")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.smartplugTurnOffSupplier())
                .build();

        // Switch schedule set, matching the plug set above id for id, with differently named
        // smartplug suppliers such as add, modify, remove and enable.
        CreateSwitchSchedule = Action.builder()
                .id("action.devices.CreateSchedule")
                .title("Creates schedule")
                .description("Creates a new schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugAddScheduleSupplier())
                .build();

        GetSwitchSchedule = Action.builder()
                .id("action.devices.GetSchedule")
                .title("Get schedule")
                .description("Get schedule by id")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugGetScheduleAltSupplier())
                .build();

        UpdateSwitchSchedule = Action.builder()
                .id("action.devices.UpdateSchedule")
                .title("Update schedule")
                .description("Updates a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugModifyScheduleSupplier())
                .build();

        DeleteSwitchSchedule = Action.builder()
                .id("action.devices.DeleteSchedule")
                .title("Deletes schedule")
                .description("Deletes a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugRemoveScheduleSupplier())
                .build();

        // Its title matches GetSwitchSchedule's, as in the plug set; the list supplier
        // distinguishes it.
        ListSwitchSchedules = Action.builder()
                .id("action.devices.ListSchedules")
                .title("Get schedule")
                .description("Get all schedules of a device")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugListScheduleSupplier())
                .build();

        NextSwitchSchedule = Action.builder()
                .id("action.devices.NextSchedule")
                .title("Next schedule")
                .description("Gets the next upcoming schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugUpcomingEventSupplier())
                .build();

        SetSwitchSchedule = Action.builder()
                .id("action.devices.SetSchedule")
                .title("Set schedule")
                .description("Enables a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugEnableScheduleSupplier())
                .build();

        // Same singular delete-all id as the other three families, backed here by the clear-events
        // supplier.
        DeleteAllSwitchSchedules = Action.builder()
                .id("action.devices.DeleteAllSchedule")
                .title("Delete all schedules")
                .description("Delete all schedules")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugClearEventsSupplier())
                .build();

        // Two more runtime-statistics actions on smartplug suppliers, reusing the runtime ids of
        // DailyRuntimeStats and MonthlyRuntimeStats.
        DailyRuntimeStatsAlt = Action.builder()
                .id("action.devices.GetRuntimeDailyStats")
                .title("Get daily runtime stats")
                .description("Get daily runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugDailyRuntimeStatsSupplier())
                .build();

        MonthlyRuntimeStatsAlt = Action.builder()
                .id("action.devices.GetRuntimeMonthlyStats")
                .title("Get monthly runtime stats")
                .description("Get monthly runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.smartplugMonthlyRuntimeSupplier())
                .build();

        // Dimmable family: on, off and absolute brightness carry states, and its own eight
        // schedule actions follow.
        OnSwitchAlt = Action.builder()
                .id("action.devices.On")
                .title("On")
                .description("Turns on a smart switch")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.dimmableRelayOnSupplier())
                .build();

        OffSwitchAlt = Action.builder()
                .id("action.devices.Off")
                .title("Off")
                .description("Turns off a smart switch")
                .state(KasaDeviceState.OnOffState)
                .requestSupplier(KasaDeviceRequestSupplier.dimmableRelayOffSupplier())
                .build();

        // Same id as BrightnessBulb and both take BrightnessState; the dimmable supplier is what
        // marks this as the switch variant.
        BrightnessSwitch = Action.builder()
                .id("action.devices.BrightnessAbsolute")
                .title("Brightness Absolute")
                .description("Changes the brightness of a smart switch")
                .state(KasaDeviceState.BrightnessState)
                .requestSupplier(KasaDeviceRequestSupplier.dimmableSetBrightnessSupplier())
                .build();

        // Generic schedule set, the third copy of the eight schedule ids, backed by dimmable
        // suppliers.
        CreateGenericSchedule = Action.builder()
                .id("action.devices.CreateSchedule")
                .title("Creates schedule")
                .description("Creates a new schedule")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableCreateScheduleSupplier())
                .build();

        GetGenericSchedule = Action.builder()
                .id("action.devices.GetSchedule")
                .title("Get schedule")
                .description("Get schedule by id")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableGetScheduleSupplier())
                .build();

        UpdateGenericSchedule = Action.builder()
                .id("action.devices.UpdateSchedule")
                .title("Update schedule")
                .description("Updates a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableUpdateScheduleSupplier())
                .build();

        DeleteGenericSchedule = Action.builder()
                .id("action.devices.DeleteSchedule")
                .title("Deletes schedule")
                .description("Deletes a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableDeleteScheduleSupplier())
                .build();

        // As in the other sets, the list action has the same title as the get action.
        ListGenericSchedules = Action.builder()
                .id("action.devices.ListSchedules")
                .title("Get schedule")
                .description("Get all schedules of a device")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableGetScheduleCopySupplier())
                .build();

        NextGenericSchedule = Action.builder()
                .id("action.devices.NextSchedule")
                .title("Next schedule")
                .description("Gets the next upcoming schedule")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableNextEventSupplier())
                .build();

        SetGenericSchedule = Action.builder()
                .id("action.devices.SetSchedule")
                .title("Set schedule")
                .description("Enables a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableSetScheduleSupplier())
                .build();

        // Last action of the dimmable family; the light family that follows has its own
        // delete-all.
        DeleteAllGenericSchedules = Action.builder()
                .id("action.devices.DeleteAllSchedule")
                .title("Delete all schedules")
                .description("Delete all schedules")
                .requestSupplier(KasaDeviceRequestSupplier.dimmableDeleteAllEventsSupplier())
                .build();

        // Light family: power, brightness, color temperature and color with states, then energy,
        // runtime, schedule and lighting-effect actions, all on light-prefixed suppliers.
        OnBulb = Action.builder()
                .id("action.devices.On")
                .title("On")
                .description("Turns on a smart bulb")
                .requestSupplier(KasaDeviceRequestSupplier.lightPowerOnSupplier())
                .state(KasaDeviceState.OnOffState)
                .build();

        OffBulb = Action.builder()
                .id("action.devices.Off")
                .title("Off")
                .description("Turns off a smart bulb")
                .requestSupplier(KasaDeviceRequestSupplier.lightPowerOffSupplier())
                .state(KasaDeviceState.OnOffState)
                .build();

        BrightnessBulb = Action.builder()
                .id("action.devices.BrightnessAbsolute")
                .title("Brightness Absolute")
                .description("Changes the brightness of a smart bulb")
                .requestSupplier(KasaDeviceRequestSupplier.lightSetBrightnessSupplier())
                .state(KasaDeviceState.BrightnessState)
                .build();

        // The only action tied to ColorTemperatureState.
        ColorTemperatureBulb = Action.builder()
                .id("action.devices.ColorTemperatureAbsolute")
                .title("Color Temperature Absolute")
                .description("Changes the color temperature of a smart bulb")
                .requestSupplier(KasaDeviceRequestSupplier.lightSetColorTemperatureSupplier())
                .state(KasaDeviceState.ColorTemperatureState)
                .build();

        // The only action tied to ColorHsbState; color is set as one absolute value, with no
        // separate hue or saturation actions here.
        ColorBulb = Action.builder()
                .id("action.devices.ColorAbsolute")
                .title("Color Absolute")
                .description("Changes the color of a smart bulb")
                .requestSupplier(KasaDeviceRequestSupplier.lightSetColorSupplier())
                .state(KasaDeviceState.ColorHsbState)
                .build();

        // Light counterparts of the plug energy actions, keeping the plug ids and swapping in
        // light suppliers.
        DailyEnergyStatsAlt = Action.builder()
                .id("action.devices.GetPowerConsumptionDailyStats")
                .title("Get daily energy stats")
                .description("Get daily energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightEnergyDailySupplier())
                .build();

        MonthlyEnergyStatsAlt = Action.builder()
                .id("action.devices.GetPowerConsumptionMonthlyStats")
                .title("Get monthly energy stats")
                .description("Get monthly energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightEnergyMonthlySupplier())
                .build();

        EraseEnergyStatsAlt = Action.builder()
                .id("action.devices.EraseEnergyStats")
                .title("Erase energy stats")
                .description("Erase energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightEraseEnergySupplier())
                .build();

        RealTimeEnergyStatsAlt = Action.builder()
                .id("action.devices.GetRealTimePowerConsumptionStats")
                .title("Get real time energy stats")
                .description("Get real time energy stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightRealTimePowerSupplier())
                .build();

        // Third action with each runtime id; the Alt2 suffix is the only thing separating it from
        // the plug and switch versions by name.
        DailyRuntimeStatsAlt2 = Action.builder()
                .id("action.devices.GetRuntimeDailyStats")
                .title("Get daily runtime stats")
                .description("Get daily runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightRuntimeDailySupplier())
                .build();

        MonthlyRuntimeStatsAlt2 = Action.builder()
                .id("action.devices.GetRuntimeMonthlyStats")
                .title("Get monthly runtime stats")
                .description("Get monthly runtime stats")
                .requestSupplier(KasaDeviceRequestSupplier.lightRuntimeMonthlySupplier())
                .build();

        // Common schedule set, the fourth copy of the schedule ids, on light suppliers.
        CreateCommonSchedule = Action.builder()
                .id("action.devices.CreateSchedule")
                .title("Creates schedule")
                .description("Creates a new schedule")
                .requestSupplier(KasaDeviceRequestSupplier.lightCreateScheduleSupplier())
                .build();

        GetCommonSchedule = Action.builder()
                .id("action.devices.GetSchedule")
                .title("Get schedule")
                .description("Get schedule by id")
                .requestSupplier(KasaDeviceRequestSupplier.lightGetScheduleSupplier())
                .build();

        UpdateCommonSchedule = Action.builder()
                .id("action.devices.UpdateSchedule")
                .title("Update schedule")
                .description("Updates a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.lightUpdateScheduleSupplier())
                .build();

        DeleteCommonSchedule = Action.builder()
                .id("action.devices.DeleteSchedule")
                .title("Deletes schedule")
                .description("Deletes a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.lightDeleteScheduleSupplier())
                .build();

        ListCommonSchedules = Action.builder()
                .id("action.devices.ListSchedules")
                .title("Get schedule")
                .description("Get all schedules of a device")
                .requestSupplier(KasaDeviceRequestSupplier.lightGetScheduleCopySupplier())
                .build();

        NextCommonSchedule = Action.builder()
                .id("action.devices.NextSchedule")
                .title("Next schedule")
                .description("Gets the next upcoming schedule")
                .requestSupplier(KasaDeviceRequestSupplier.lightNextEventSupplier())
                .build();

        SetCommonSchedule = Action.builder()
                .id("action.devices.SetSchedule")
                .title("Set schedule")
                .description("Enables a schedule")
                .requestSupplier(KasaDeviceRequestSupplier.lightSetScheduleSupplier())
                .build();

        DeleteAllCommonSchedules = Action.builder()
                .id("action.devices.DeleteAllSchedule")
                .title("Delete all schedules")
                .description("Delete all schedules")
                .requestSupplier(KasaDeviceRequestSupplier.lightDeleteAllEventsSupplier())
                .build();

        // No other action here uses this id.
        ActivateLightingEffect = Action.builder()
                .id("action.devices.ActivateLightingEffect")
                .title("Activate Lighting Effect")
                .description("Activates a lighting effect")
                .requestSupplier(KasaDeviceRequestSupplier.lightActivateLightingEffectSupplier())
                .build();

        // Camera family: on and off carry OnOffState like the other power actions, while the
        // stream and RTC session actions carry no state.
        OnCamera = Action.builder()
                .id("action.devices.On")
                .title("On")
                .description("Turns on a camera")
                .requestSupplier(KasaDeviceRequestSupplier.cameraEnableSupplier())
                .state(KasaDeviceState.OnOffState)
                .build();

        OffCamera = Action.builder()
                .id("action.devices.Off")
                .title("Off")
                .description("Turns off a camera")
                .requestSupplier(KasaDeviceRequestSupplier.cameraDisableSupplier())
                .state(KasaDeviceState.OnOffState)
                .build();

        // Its id belongs to this action alone.
        GetCameraStream = Action.builder()
                .id("action.devices.GetCameraStream")
                .title("Get Camera Stream")
                .description("Get the camera stream")
                .requestSupplier(KasaDeviceRequestSupplier.cameraStreamSupplier())
                .build();

        // Three RTC session actions with distinct ids; initiate has its own supplier, while
        // connected and disconnected use two separate status suppliers.
        InitiateCameraRtcSession = Action.builder()
                .id("action.devices.InitiateRTCSession")
                .title("Initiate Camera RTC Session")
                .description("Initiate the camera RTC session")
                .requestSupplier(KasaDeviceRequestSupplier.cameraInitiateRtcSessionSupplier())
                .build();

        ConnectedCameraRtcSession = Action.builder()
                .id("action.devices.ConnectedRTCSession")
                .title("Camera RTC Session Connected")
                .description("Camera RTC session is connected")
                .requestSupplier(KasaDeviceRequestSupplier.cameraRtcSessionStatusSupplier())
                .build();

        DisconnectedCameraRtcSession = Action.builder()
                .id("action.devices.DisconnectedRTCSession")
                .title("Camera RTC Session Disconnected")
                .description("Camera RTC session is disconnected")
                .requestSupplier(KasaDeviceRequestSupplier.cameraRtcSessionStatusCopySupplier())
                .build();

        // Scene activation is the only action built on a scene supplier and the only one with this
        // id.
        ActivateScene = Action.builder()
                .id("action.devices.ActivateScene")
                .title("Activate Scene")
                .description("Activates a scene")
                .requestSupplier(KasaDeviceRequestSupplier.sceneActivateSupplier())
                .build();
    }

}
