/*
 * Registers, for each supported action id, the ActionRequest subclass used to parse its request
 * JSON and the ActionResponse subclass for its response. Both maps are filled by one static
 * initializer when the class is first used. Action's deserializer looks up requestClzMap by action
 * id whenever the request JSON has no uri field. Ids without an entry, including Toggle,
 * ActivateLightingEffect and the three RTC session ids, yield null from both maps.
 */
package com.midetec.devicecapability.actions;

import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.devicecapability.actions.request.brightness.BrightnessRequest;
import com.midetec.devicecapability.actions.request.cameraStream.GetCameraStreamRequest;
import com.midetec.devicecapability.actions.request.color.ColorRequest;
import com.midetec.devicecapability.actions.request.colorTemperature.ColorTemperatureRequest;
import com.midetec.devicecapability.actions.request.energy.EraseEnergyStatsRequest;
import com.midetec.devicecapability.actions.request.energy.GetEnergyStatsRequest;
import com.midetec.devicecapability.actions.request.energy.GetRealTimeEnergyStatsRequest;
import com.midetec.devicecapability.actions.request.energy.GetRuntimeStatsRequest;
import com.midetec.devicecapability.actions.request.off.PowerOffRequest;
import com.midetec.devicecapability.actions.request.on.PowerOnRequest;
import com.midetec.devicecapability.actions.request.scene.ActivateSceneRequest;
import com.midetec.devicecapability.actions.request.schedule.CreateScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.DeleteAllScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.DeleteScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.GetScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.NextScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.ScheduleListRequest;
import com.midetec.devicecapability.actions.request.schedule.SetScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.UpdateScheduleRequest;
import com.midetec.devicecapability.actions.response.ActionResponse;
import com.midetec.devicecapability.actions.response.brightness.BrightnessResponse;
import com.midetec.devicecapability.actions.response.cameraStream.GetCameraStreamResponse;
import com.midetec.devicecapability.actions.response.color.ColorResponse;
import com.midetec.devicecapability.actions.response.colorTemperature.ColorTemperatureResponse;
import com.midetec.devicecapability.actions.response.energy.EraseEnergyStatsResponse;
import com.midetec.devicecapability.actions.response.energy.GetEnergyStatsResponse;
import com.midetec.devicecapability.actions.response.energy.GetRealTimeEnergyStatsResponse;
import com.midetec.devicecapability.actions.response.energy.GetRuntimeStatsResponse;
import com.midetec.devicecapability.actions.response.off.PowerOffResponse;
import com.midetec.devicecapability.actions.response.on.PowerOnResponse;
import com.midetec.devicecapability.actions.response.scene.ActivateSceneResponse;
import com.midetec.devicecapability.actions.response.schedule.CreateScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.DeleteAllScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.DeleteScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.GetScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.NextScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.ScheduleListResponse;
import com.midetec.devicecapability.actions.response.schedule.SetScheduleResponse;
import com.midetec.devicecapability.actions.response.schedule.UpdateScheduleResponse;

import java.util.HashMap;

public class ActionsRequestMapping {

  /**
   * Action id to request class; public, non-final and mutable, so other code can replace the map
   * or add ids, and a later put for an existing id replaces its class.
   */
  public static HashMap<String, Class<? extends ActionRequest>> requestClzMap;
  /**
   * Action id to response class, filled in step with requestClzMap, so the two maps have the same
   * key set after initialization.
   */
  public static HashMap<String, Class<? extends ActionResponse>> responseClzMap;

  static {
    /**
     * Fill the map
     */
    requestClzMap = new HashMap<>();
    // Both maps are created before the first put; the puts then run once, in the order written,
    // when the class is initialized.
    responseClzMap = new HashMap<>();
    // On and Off each get their own request and response classes, while Toggle has none.
    requestClzMap.put(ActionConstants.ON, PowerOnRequest.class);
    responseClzMap.put(ActionConstants.ON, PowerOnResponse.class);
    requestClzMap.put(ActionConstants.OFF, PowerOffRequest.class);
    responseClzMap.put(ActionConstants.OFF, PowerOffResponse.class);
    requestClzMap.put(ActionConstants.BRIGHTNESS_ABSOLUTE, BrightnessRequest.class);
    responseClzMap.put(ActionConstants.BRIGHTNESS_ABSOLUTE, BrightnessResponse.class);
    requestClzMap.put(ActionConstants.COLOR_ABSOLUTE, ColorRequest.class);
    responseClzMap.put(ActionConstants.COLOR_ABSOLUTE, ColorResponse.class);
    requestClzMap.put(ActionConstants.COLOR_TEMPERATURE_ABSOLUTE, ColorTemperatureRequest.class);
    responseClzMap.put(ActionConstants.COLOR_TEMPERATURE_ABSOLUTE, ColorTemperatureResponse.class);
    requestClzMap.put(ActionConstants.GET_CAMERA_STREAM, GetCameraStreamRequest.class);
    responseClzMap.put(ActionConstants.GET_CAMERA_STREAM, GetCameraStreamResponse.class);
    requestClzMap.put(ActionConstants.ACTIVATE_SCENE, ActivateSceneRequest.class);
    responseClzMap.put(ActionConstants.ACTIVATE_SCENE, ActivateSceneResponse.class);
    // The daily and monthly energy ids share GetEnergyStatsRequest and GetEnergyStatsResponse, so
    // a parsed request of that class does not by itself tell which period was asked for; the
    // action id does.
    requestClzMap.put(ActionConstants.GET_DAILY_ENERGY_STATS, GetEnergyStatsRequest.class);
    responseClzMap.put(ActionConstants.GET_DAILY_ENERGY_STATS, GetEnergyStatsResponse.class);
    requestClzMap.put(ActionConstants.GET_MONTHLY_ENERGY_STATS, GetEnergyStatsRequest.class);
    responseClzMap.put(ActionConstants.GET_MONTHLY_ENERGY_STATS, GetEnergyStatsResponse.class);
    // Real-time energy stats use their own request and response classes, unlike the daily and
    // monthly variants.
    requestClzMap.put(ActionConstants.GET_REALTIME_ENERGY_STATS, GetRealTimeEnergyStatsRequest.class);
    responseClzMap.put(ActionConstants.GET_REALTIME_ENERGY_STATS, GetRealTimeEnergyStatsResponse.class);
    requestClzMap.put(ActionConstants.ERASE_ENERGY_STATS, EraseEnergyStatsRequest.class);
    responseClzMap.put(ActionConstants.ERASE_ENERGY_STATS, EraseEnergyStatsResponse.class);
    // The daily and monthly runtime ids likewise share GetRuntimeStatsRequest and
    // GetRuntimeStatsResponse, classes that sit in the energy package.
    requestClzMap.put(ActionConstants.GET_DAILY_RUNTIME_STATS, GetRuntimeStatsRequest.class);
    responseClzMap.put(ActionConstants.GET_DAILY_RUNTIME_STATS, GetRuntimeStatsResponse.class);
    requestClzMap.put(ActionConstants.GET_MONTHLY_RUNTIME_STATS, GetRuntimeStatsRequest.class);
    responseClzMap.put(ActionConstants.GET_MONTHLY_RUNTIME_STATS, GetRuntimeStatsResponse.class);
    /** Schedule Requests */
    requestClzMap.put(ActionConstants.CREATE_SCHEDULE, CreateScheduleRequest.class);
    // Each of the eight schedule ids maps to its own pair of classes, although all eight share a
    // single trait in Constants.
    responseClzMap.put(ActionConstants.CREATE_SCHEDULE, CreateScheduleResponse.class);
    requestClzMap.put(ActionConstants.NEXT_SCHEDULE, NextScheduleRequest.class);
    responseClzMap.put(ActionConstants.NEXT_SCHEDULE, NextScheduleResponse.class);
    requestClzMap.put(ActionConstants.LIST_SCHEDULES, ScheduleListRequest.class);
    responseClzMap.put(ActionConstants.LIST_SCHEDULES, ScheduleListResponse.class);
    requestClzMap.put(ActionConstants.UPDATE_SCHEDULE, UpdateScheduleRequest.class);
    responseClzMap.put(ActionConstants.UPDATE_SCHEDULE, UpdateScheduleResponse.class);
    requestClzMap.put(ActionConstants.DELETE_SCHEDULE, DeleteScheduleRequest.class);
    responseClzMap.put(ActionConstants.DELETE_SCHEDULE, DeleteScheduleResponse.class);
    requestClzMap.put(ActionConstants.GET_SCHEDULE, GetScheduleRequest.class);
    responseClzMap.put(ActionConstants.GET_SCHEDULE, GetScheduleResponse.class);
    requestClzMap.put(ActionConstants.SET_SCHEDULE, SetScheduleRequest.class);
    responseClzMap.put(ActionConstants.SET_SCHEDULE, SetScheduleResponse.class);
    // Adding an action means adding its request and response pair here; without the request entry,
    // JSON for that action that lacks a uri deserializes with a null request.
    requestClzMap.put(ActionConstants.DELETE_ALL_SCHEDULE, DeleteAllScheduleRequest.class);
    responseClzMap.put(ActionConstants.DELETE_ALL_SCHEDULE, DeleteAllScheduleResponse.class);
  }
}
