/*
 * Adapts the generic smart-plug request API to a plug that is driven by LinkieSmartPlugCommand
 * messages. Most operations follow one path. They validate the request, build a command for a
 * single module (plug, schedule, countDown, cloud, dateTime or sysInfo) through
 * LinkieSmartPlugUtils, and send it through getClient. They then parse the reply, let
 * LinkieSmartPlugUtils.checkError decide whether to stop with an error, and map the reply's fields
 * into a generic response made by request.clone. Those methods log any exception and return it as
 * an error response instead of throwing. The class holds no device state beyond its logger, so
 * calls need no particular order; getTime is the one method that depends on another, since it
 * makes a second round trip through getTimeZone.
 */
package com.midetec.smartplug.linkie;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.CreateTimerRequest;
import com.midetec.iot.devices.common.CreateTimerResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.DeleteAllTimersResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsResponse;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.GetTimersRequest;
import com.midetec.iot.devices.common.GetTimersResponse;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.OnOffState;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.Stat;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.Timer;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateTimerRequest;
import com.midetec.iot.devices.common.UpdateTimerResponse;
import com.midetec.iot.devices.router.impl.SetTimeRequest;
import com.midetec.iot.devices.router.impl.SetTimeResponse;
import com.midetec.iot.devices.smartplug.AbstractSmartPlug;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugCommand;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugFirmwareUpgradeAgent;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugUtils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.Cloud;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Bind;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Unbind;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.TimeSetting;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTimeZone;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTimeZone;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The checkRequired calls in this class are not declared here, so they come from
 * AbstractSmartPlug. Each overridden method translates one generic request type into one device
 * command and one generic response type.
 */
public class LinkieSmartPlug extends AbstractSmartPlug {

    private static final String UTC = "UTC";
    /**
     * This logger is used by every catch block in the class. Each one logs the exception message
     * with its cause at severe level before turning the exception into a response.
     */
    private SDKLogger logger = SDKLogger.getLogger(LinkieSmartPlug.class);

    /**
     * The message broker is handed straight to AbstractSmartPlug, and no field here keeps a
     * reference to it.
     */
    public LinkieSmartPlug(MessageBroker broker) {
        super(broker);
    }

    /**
     * Copies a generic Timer into the shared base fields of a countDown rule, so createTimer
     * (add_rule) and updateTimer (edit_rule) fill their commands the same way. The id, name,
     * enable flag and delay are copied as they are, and the delay lands in delay_sec.
     */
    private void populateCountDownBaseRule(LinkieSmartPlugCommand.CountDown.BaseRuleMethod baseRuleMethod, Timer timer) {
        baseRuleMethod.id = timer.getId();
        baseRuleMethod.name = timer.getName();
        baseRuleMethod.enable = timer.getEnable();
        // The Action enum is sent as its numeric value. A timer with no action fails here with an
        // exception, which the calling method's catch block turns into an error response.
        baseRuleMethod.act = timer.getAction().getValue();
        baseRuleMethod.delay_sec = timer.getDelay();
    }

    /**
     * Sends the plug a new clock value as epoch seconds. It is public but not an override, so
     * callers reach it by name on this class rather than through AbstractSmartPlug.
     */
    public IOTResponse<SetTimeResponse> _setTime(IOTRequest<SetTimeRequest> request) {
        try {
            // The request is checked before any command is built. A request that fails this check
            // goes straight to the catch block, and nothing is sent.
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newDateTimeCommand(SetTime.class);

            SetTimeRequest requestData = request.getData();
            // The five-field Joda constructor sets seconds and milliseconds to zero, so the
            // instant always falls on a whole minute.
            DateTime utcDateTime = new DateTime(requestData.getYear(), requestData.getMonth(), requestData.getDay(), requestData.getHour(), requestData.getMinute());

            SetTime setTime = command.dateTime.set_time;
            // The mode field is always sent as the fixed string AUTO, together with the epoch
            // value.
            setTime.mode = "AUTO";
            // Integer division turns milliseconds into seconds. For example, 120000 ms becomes
            // 120, and because the seconds and milliseconds are zero, the division never drops a
            // remainder here.
            setTime.epoch_sec = utcDateTime.getMillis()/1000;

            // The command goes out through getClient, so an override of that method changes where
            // every operation in this class sends. The raw reply is then parsed back into a
            // LinkieSmartPlugCommand, which may be null.
            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            // checkError is given the set_time section of the parsed reply, or null when there is
            // no parsed reply. This pattern repeats in every operation, each naming its own module
            // and method section.
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.dateTime.set_time : null);
            // A non-null result from checkError is already the error response, so it is returned
            // unchanged. A null result means the success response is built next.
            if (iotResponse != null) {
                return iotResponse;
            }

            // The success response carries an empty SetTimeResponse, because the device reply has
            // no field that this method reads.
            return request.clone(IOTResponseStatus.SUCCESS, new SetTimeResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Sends the cloud bind method with the user's credentials and reports only success or failure;
     * no fields of the reply are copied out.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCloudCommand(Bind.class);
            // The username and password are read from the request data and placed unchanged into
            // the bind section of the outgoing command.
            command.cloud.bind.username = request.getData().getUsername();
            command.cloud.bind.password = request.getData().getPassword();

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.cloud.bind : null);
            if (iotResponse != null) {
                return iotResponse;
            }

            return request.clone(IOTResponseStatus.SUCCESS, new BindCloudResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Adds a schedule rule on the plug and returns the rule id that the device assigned, plus a
     * conflict id when the device reports one.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request) {
        try {
            checkRequired(request);
            CreateScheduledEventRequest createScheduledEventRequest = request.getData();
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newScheduleCommand(LinkieSmartPlugCommand.Schedule.AddRule.class);
            Schedule schedule = createScheduledEventRequest.getSchedule();

            // The schedule is checked under the name "schedule" before populateBaseRule
            // dereferences it, so a missing schedule is reported against that parameter name.
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            // populateBaseRule fills add_rule from the generic Schedule, including the fixed
            // end-time values described at that method.
            populateBaseRule(command.schedule.add_rule, schedule);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.schedule.add_rule : null);

            // The response object is created before the error check and is only used on the
            // success path.
            CreateScheduledEventResponse response = new CreateScheduledEventResponse();

            if (iotResponse != null) {
                return iotResponse;
            }

            // The id comes from the add_rule section of the parsed reply. A null id leaves the
            // response id unset rather than storing null.
            String id = tpSmartPlugResponse.schedule.add_rule.id;
            if (id != null) {
                response.setId(id);
            }

            // conflict_id is copied only when the device included it; otherwise the response keeps
            // its default.
            String conflictId = tpSmartPlugResponse.schedule.add_rule.conflict_id;
            if (conflictId != null) {
                response.setConflictId(conflictId);
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Adds a countDown rule from a generic Timer and returns the device's id and conflict id,
     * mirroring createScheduledEvent for the countDown module.
     */
    @Override
    public IOTResponse<CreateTimerResponse> createTimer(IOTRequest<CreateTimerRequest> request) {
        try {
            checkRequired(request);
            CreateTimerRequest createTimerRequest = request.getData();
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCountDownCommand(LinkieSmartPlugCommand.CountDown.AddRule.class);
            Timer timer = createTimerRequest.getTimer();

            // A missing timer is reported under the parameter name "countdown" before
            // populateCountDownBaseRule reads its fields.
            IOTUtils.checkMandatoryParameter(timer, "countdown");

            // The rule is filled only when the factory returned a command object.
            if (command != null) {
                populateCountDownBaseRule(command.countDown.add_rule, timer);
            }

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.countDown.add_rule : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            // The success response is formed first. The id and conflict id are then set on the
            // same response object, which the success response was built around.
            CreateTimerResponse response = new CreateTimerResponse();
            iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);
            // The reply sections are read only when parsing produced a command, so a null reply
            // yields a success response without id or conflict id.
            if (tpSmartPlugResponse != null) {
                String id = tpSmartPlugResponse.countDown.add_rule.id;
                if (id != null) {
                    response.setId(id);
                }

                String conflictId = tpSmartPlugResponse.countDown.add_rule.conflict_id;
                if (conflictId != null) {
                    response.setConflictId(conflictId);
                }
            }

            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Clears every schedule rule through delete_all_rules. The request carries no parameters, and
     * the response carries only a status.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newScheduleCommand(LinkieSmartPlugCommand.Schedule.DeleteAllRules.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.schedule.delete_all_rules : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            return request.clone(IOTResponseStatus.SUCCESS, new DeleteAllScheduledEventsResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Clears every countDown rule. It is the countDown counterpart of deleteAllScheduledEvents and
     * has the same empty success response.
     */
    @Override
    public IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCountDownCommand(LinkieSmartPlugCommand.CountDown.DeleteAllRules.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.countDown.delete_all_rules : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            return request.clone(IOTResponseStatus.SUCCESS, new DeleteAllTimersResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Deletes one schedule rule, identified by the id in the request data.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request) {
        try {
            checkRequired(request);
            DeleteScheduledEventRequest data = request.getData();

            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newScheduleCommand(LinkieSmartPlugCommand.Schedule.DeleteRule.class);
            // The id from the request goes unchanged into delete_rule. It is not checked here, so
            // its validity is left to the device's reply and checkError.
            command.schedule.delete_rule.id = data.getId();

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.schedule.delete_rule : null);

            if (iotResponse != null) {
                return iotResponse;
            }
            return request.clone(IOTResponseStatus.SUCCESS, new DeleteScheduledEventResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Sends the plug module's erase_runtime_stat method, which takes no parameters, and returns an
     * empty success response.
     */
    @Override
    public IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newPlugCommand(LinkieSmartPlugCommand.Plug.EraseRuntimeStat.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.plug.erase_runtime_stat : null);

            if (iotResponse != null) {
                return iotResponse;
            }
            return request.clone(IOTResponseStatus.SUCCESS, new EraseRuntimeStatsResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * This method is the single point where a command is paired with a DeviceClient for the
     * request. Every operation calls it, so overriding it in a subclass redirects all device
     * traffic.
     */
    protected DeviceClient<TPDeviceResponse> getClient(IOTRequest request, LinkieSmartPlugCommand command) {
        return LinkieSmartPlugUtils.getClient(request, command);
    }

    /**
     * Reads the plug's cloud connection details and maps them onto GetCloudInfoResponse.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCloudCommand(GetInfo.class);
            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.cloud.get_info : null);
            if (iotResponse != null) {
                return iotResponse;
            }
            GetCloudInfoResponse response = new GetCloudInfoResponse();

            // Each nested section is null-checked, so a reply without cloud or get_info data still
            // returns success with an empty response.
            Cloud cloud = tpSmartPlugResponse.cloud;
            if (cloud != null) {
                GetInfo getInfo = cloud.get_info;
                if (getInfo != null) {
                    // The device's illegal_type value is reported as the certification status, and
                    // the fw_dl_page value as the firmware download info page.
                    response.setCertificationStatus(getInfo.illegal_type);
                    response.setFwDownloadInfoPage(getInfo.fw_dl_page);
                    response.setFwNotifyType(getInfo.fw_notify_type);
                    // Only the value 1 counts as true for both flags; for example, binded = 1
                    // gives true, while 0 or 2 give false.
                    response.setIsBinded(getInfo.binded == 1);
                    response.setIsCloudConnectionActive(getInfo.cld_connection == 1);
                    // default_svr becomes the server field; stop_connect and the tcsp values are
                    // copied through unchanged.
                    response.setServer(getInfo.default_svr);
                    response.setStopConnect(getInfo.stop_connect);
                    response.setTcspInfo(getInfo.tcsp_info);
                    response.setTcspStatus(getInfo.tcsp_status);
                    response.setUsername(getInfo.username);
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        // The category is the same for every instance, whatever device answers.
        return DeviceCategory.DEVICE_SWITCH;
    }

    @Override
    public String getDeviceType() {
        // This fixed type string is returned without contacting the device.
        return "IOT.SMARTPLUGSWITCH";
    }

    /**
     * Asks the cloud module for the firmware images available to the plug and converts each entry
     * into a generic Firmware.
     */
    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCloudCommand(LinkieSmartPlugCommand.LinkieCloud.GetFWList.class);
            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.cloud.get_fw_list : null);
            if (iotResponse != null) {
                return iotResponse;
            }

            GetFirmwareListResponse response = new GetFirmwareListResponse();
            List<Firmware> firmwareList = new ArrayList<>();
            // The list is attached to the response before it is filled, so the caller gets an
            // empty list, never null, when the reply has no fw_list.
            response.setFwList(firmwareList);
            LinkieSmartPlugCommand.LinkieCloud.GetFWList getFWList = tpSmartPlugResponse.cloud.get_fw_list;
            if (getFWList != null) {
                List<LinkieSmartPlugCommand.LinkieCloud.FwInfo> fwList1 = getFWList.fw_list;
                if (fwList1 != null) {
                    // Each FwInfo becomes one Firmware in the device's order, with all seven
                    // fields copied unchanged; for example, fw_ver becomes the firmware version.
                    for (LinkieSmartPlugCommand.LinkieCloud.FwInfo fwInfo : fwList1) {
                        Firmware firmware = new Firmware();
                        firmware.setFwType(fwInfo.fw_type);
                        firmware.setFwLocation(fwInfo.fw_location);
                        firmware.setFwReleaseDate(fwInfo.fw_release_date);
                        firmware.setFwReleaseLog(fwInfo.fw_release_log);
                        firmware.setFwReleaseLogUrl(fwInfo.fw_release_log_url);
                        firmware.setFwUrl(fwInfo.fw_url);
                        firmware.setFwVersion(fwInfo.fw_ver);
                        firmwareList.add(firmware);
                    }
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Asks the plug module for its next pending action and returns it as a NextAction.
     */
    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newPlugCommand(LinkieSmartPlugCommand.Plug.GetNextAction.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.plug.get_next_action : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            GetNextScheduledEventResponse response = new GetNextScheduledEventResponse();
            if (tpSmartPlugResponse != null) {
                Method method = tpSmartPlugResponse.plug.get_next_action;
                if (method != null) {
                    // After checkError, the err_code of the get_next_action section is checked
                    // again here. Any non-zero code is returned with the device's own err_code and
                    // err_msg through request.clone(code, message).
                    if (method.err_code != 0) {
                        return request.clone(method.err_code, method.err_msg);
                    }
                    // The same section is read through its GetNextAction type to reach id, type,
                    // action and schd_sec; schd_sec becomes the schedule time.
                    LinkieSmartPlugCommand.Plug.GetNextAction getNextAction = tpSmartPlugResponse.plug.get_next_action;
                    NextAction nextAction = new NextAction();
                    nextAction.setId(getNextAction.id);
                    nextAction.setType(getNextAction.type);
                    nextAction.setAction(getNextAction.action);
                    nextAction.setScheduleTime(getNextAction.schd_sec);
                    // When get_next_action is absent from the reply, the method still returns
                    // success, but with no next event set.
                    response.setNextScheduledEvent(nextAction);
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Asks the plug for per-day runtime over one month and returns one Stat per day.
     */
    @Override
    public IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newPlugCommand(LinkieSmartPlugCommand.Plug.GetDayStat.class);
            // Only the year and month are sent; the device decides which days of that month appear
            // in day_list.
            command.plug.get_day_stat.year = request.getData().getYear();
            command.plug.get_day_stat.month = request.getData().getMonth();

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.plug.get_day_stat : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            GetRuntimeDailyStatsResponse response = new GetRuntimeDailyStatsResponse();
            if (tpSmartPlugResponse != null) {
                LinkieSmartPlugCommand.Plug plug = tpSmartPlugResponse.plug;
                if (plug != null) {
                    LinkieSmartPlugCommand.Plug.GetDayStat dayStat = plug.get_day_stat;

                    // The stats list is attached before the loop, so a reply without day_list
                    // returns an empty list instead of null.
                    List<Stat> stats = new ArrayList<>();
                    response.setStats(stats);

                    List<LinkieSmartPlugCommand.Plug.DayList> dayList = dayStat.day_list;
                    if (dayList != null) {
                        for (LinkieSmartPlugCommand.Plug.DayList dayStat1 : dayList) {
                            Stat stat = new Stat();
                            // Each Stat is added before its fields are set. The list holds the
                            // same object, so the setters that follow are visible to the caller.
                            stats.add(stat);
                            stat.setYear(dayStat1.year);
                            stat.setMonth(dayStat1.month);
                            stat.setDay(dayStat1.day);

                            // The value is runtime in minutes. It is widened to double
                            // unchanged, so 90 minutes becomes 90.0.
                            Integer runtimeMinutes = dayStat1.time_min;
                            if (runtimeMinutes != null) {
                                stat.setStat((double) runtimeMinutes);
                            }
                        }
                    }
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads every schedule rule from the plug and converts each into a generic Schedule.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newScheduleCommand(LinkieSmartPlugCommand.Schedule.GetRules.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.schedule.get_rules : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            GetScheduleResponse response = new GetScheduleResponse();

            LinkieSmartPlugCommand.Schedule schedule = tpSmartPlugResponse.schedule;
            if (schedule != null) {
                LinkieSmartPlugCommand.Schedule.GetRules getRules = schedule.get_rules;
                // The list is created even when rule_list is null, so the response then holds an
                // empty schedule list.
                List<Schedule> scheduleList = new ArrayList<>();
                List<LinkieSmartPlugCommand.Schedule.Rule> ruleList = getRules.rule_list;

                if (ruleList != null) {
                    for (LinkieSmartPlugCommand.Schedule.Rule rule : ruleList) {
                        Schedule schedule1 = new Schedule();
                        scheduleList.add(schedule1);
                        schedule1.setId(rule.id);
                        schedule1.setName(rule.name);
                        schedule1.setEnabled(rule.enable);
                        // repeat is treated as a flag; only 1 means repeating.
                        schedule1.setRepeating(rule.repeat == 1);
                        // smin is copied unchanged as the rule's start minute value.
                        schedule1.setMin(rule.smin);

                        // The start time option and the action are converted from their numeric
                        // device values only when present, so a missing value leaves the Schedule
                        // field unset.
                        Integer stimeOpt = rule.stime_opt;
                        if (stimeOpt != null) {
                            schedule1.setTimeOption(Schedule.TimeOption.fromValue(stimeOpt));
                        }

                        Integer sact = rule.sact;
                        if (sact != null) {
                            schedule1.setAction(Action.fromValue(sact));
                        }

                        schedule1.setYear(rule.year);
                        schedule1.setMonth(rule.month);
                        schedule1.setDay(rule.day);

                        // wday is copied only when the device sent it; otherwise the Schedule
                        // keeps its own default.
                        List<Integer> wday = rule.wday;
                        if (wday != null) {
                            schedule1.setWday(wday);
                        }
                    }
                }
                response.setScheduleList(scheduleList);
                // The enable flag of the whole rule set is taken from get_rules and stored
                // alongside the list.
                response.setEnable(getRules.enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the plug's system information and returns it as a SmartPlugSystemInfoResponse, which
     * carries plug-specific fields such as relay state and LED state.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newSysInfoCommand(LinkieSmartPlugCommand.SysInfo.GetSysInfo.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());

            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sysInfo.get_sysinfo : null);
            if (iotResponse != null) {
                return iotResponse;
            }

            SmartPlugSystemInfoResponse response = new SmartPlugSystemInfoResponse();
            // The success response is formed around the response object first, and the following
            // setters fill that same object.
            iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);

            LinkieSmartPlugCommand.SysInfo.GetSysInfo getSysInfo = tpSmartPlugResponse.sysInfo.get_sysinfo;
            response.setRelayState(getSysInfo.relay_state);
            response.setRssi(getSysInfo.rssi);
            response.setOnTime(getSysInfo.on_time);
            response.setLedOff(getSysInfo.led_off);
            response.setActiveMode(getSysInfo.active_mode);
            response.setSoftwareVersion(getSysInfo.sw_ver);
            response.setHardwareVersion(getSysInfo.hw_ver);
            response.setModel(getSysInfo.model);
            response.setDeviceName(getSysInfo.dev_name);
            response.setAlias(getSysInfo.alias);
            response.setType(getSysInfo.type);
            response.setMac(getSysInfo.mac);
            response.setDeviceId(getSysInfo.deviceId);
            response.setOemId(getSysInfo.oemId);
            response.setHardwareId(getSysInfo.hwId);
            response.setFeature(getSysInfo.feature);
            response.setFirmwareId(getSysInfo.fwId);
            // A missing updating value is reported as false; otherwise any non-zero value is true.
            // For example, 0 gives false and 1 gives true.
            Integer updating = getSysInfo.updating;
            if (updating == null) {
                response.setUpdating(false);
            } else {
                response.setUpdating(updating != 0);
            }

            // The raw IOTResponse built above is cast to the declared generic type; its data is
            // the SmartPlugSystemInfoResponse filled in above.
            return (IOTResponse<GetSystemInfoResponse>) iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the plug's clock as epoch seconds and reports it as calendar fields in the plug's own
     * time zone. The zone comes from a separate getTimeZone call.
     */
    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newDateTimeCommand(GetTime.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());

            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.dateTime.get_time : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            // A second device request is made by cloning this request with an empty
            // GetTimeZoneRequest. Its result is passed to IOTUtils.checkError before its data is
            // read.
            IOTResponse<GetTimeZoneResponse> timeZoneResponse = this.getTimeZone(request.clone(new GetTimeZoneRequest()));
            IOTUtils.checkError(timeZoneResponse);
            GetTimeZoneResponse getTimeZoneResponse = timeZoneResponse.getData();

            GetTimeResponse response = new GetTimeResponse();

            if (tpSmartPlugResponse != null) {
                TimeSetting timeSetting = tpSmartPlugResponse.dateTime;
                if (timeSetting != null) {
                    GetTime getTime = timeSetting.get_time;
                    if (getTime != null) {
                        // Epoch seconds are converted to milliseconds for Joda; for example, 90
                        // seconds becomes 90000 ms.
                        DateTime dateTime = new DateTime(getTime.epoch_sec * 1000);
                        // The zone is applied only when the plug reported a non-empty zone id;
                        // otherwise the fields are read in the zone the DateTime was created with.
                        if (Utils.isNotEmpty(getTimeZoneResponse.getTimezoneId())) {
                            try {
                                dateTime = dateTime.withZone(DateTimeZone.forID(getTimeZoneResponse.getTimezoneId()));
                            } catch (IllegalArgumentException e) {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }

                        // Joda numbers months 1 to 12, so the month needs no adjustment.
                        response.setYear(dateTime.getYear());
                        response.setMonth(dateTime.getMonthOfYear());
                        response.setDay(dateTime.getDayOfMonth());
                        response.setHour(dateTime.getHourOfDay());
                        response.setMinutes(dateTime.getMinuteOfHour());
                        response.setSeconds(dateTime.getSecondOfMinute());
                    }
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the plug's zone area and offset; getTime relies on this method for its zone id.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newDateTimeCommand(GetTimeZone.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());

            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.dateTime.get_timezone : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            GetTimeZoneResponse response = new GetTimeZoneResponse();
            if (tpSmartPlugResponse != null) {
                TimeSetting timeSetting = tpSmartPlugResponse.dateTime;
                if (timeSetting != null) {
                    GetTimeZone getTimezone = timeSetting.get_timezone;
                    if (getTimezone != null) {
                        // area is reported as the zone id that getTime passes to
                        // DateTimeZone.forID, and timezone as the UTC offset value.
                        response.setTimezoneId(getTimezone.area);
                        response.setUtcOffset(getTimezone.timezone);
                    }
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Unlike the other operations, this catch block returns
            // IOTUtils.handleException(request, e) rather than request.clone(e).
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads all countDown rules from the plug and converts each into a generic Timer.
     */
    @Override
    public IOTResponse<GetTimersResponse> getTimers(IOTRequest<GetTimersRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCountDownCommand(LinkieSmartPlugCommand.CountDown.GetRules.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());

            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.countDown.get_rules : null);
            if (iotResponse != null) {
                return iotResponse;
            }

            GetTimersResponse response = new GetTimersResponse();

            if (tpSmartPlugResponse != null) {
                LinkieSmartPlugCommand.CountDown countDown = tpSmartPlugResponse.countDown;

                if (countDown != null) {
                    LinkieSmartPlugCommand.CountDown.GetRules getRules = countDown.get_rules;

                    // The timers list is set on the response even when rule_list is null, giving
                    // an empty list in that case.
                    List<Timer> timers = new ArrayList<>();

                    List<LinkieSmartPlugCommand.CountDown.Rule> ruleList = getRules.rule_list;
                    if (ruleList != null) {
                        for (LinkieSmartPlugCommand.CountDown.Rule rule : ruleList) {

                            Timer timer = new Timer();

                            timer.setId(rule.id);
                            timer.setName(rule.name);
                            timer.setDelay(rule.delay_sec);
                            timer.setEnable(rule.enable);
                            // remain_delay, the time still left on a running rule, is copied as it
                            // is into remain, next to the configured delay in delay_sec.
                            timer.setRemain(rule.remain_delay);

                            // The action is converted from its numeric value only when present, so
                            // a rule without act yields a Timer with no action.
                            Integer act = rule.act;
                            if (act != null) {
                                timer.setAction(Action.fromValue(act));
                            }

                            timers.add(timer);
                        }
                    }
                    response.setTimers(timers);
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Copies a generic Schedule into the shared base fields of a schedule rule;
     * createScheduledEvent uses it for add_rule and updateScheduledEvent for edit_rule.
     */
    public void populateBaseRule(LinkieSmartPlugCommand.Schedule.BaseRuleMethod method, Schedule schedule) {
        method.id = schedule.getId();
        method.name = schedule.getName();
        method.enable = schedule.getEnabled();
        // The time option and the action are sent as numeric enum values. A schedule missing
        // either fails here with an exception, which the caller's catch block turns into an error
        // response.
        method.stime_opt = schedule.getTimeOption().getValue();
        method.smin = schedule.getMin();
        method.sact = schedule.getAction().getValue();
        // Only a start event is ever described. The end-time option, end minute and end action are
        // always set to NONE, 0 and NONE, whatever the Schedule holds.
        method.etime_opt = Schedule.TimeOption.NONE.getValue();
        method.emin = 0;
        method.eact = Action.NONE.getValue();
        // The boolean repeating flag becomes 1 or 0; for example, true is sent as 1.
        method.repeat = schedule.getRepeating() ? 1 : 0;
        method.year = schedule.getYear();
        method.month = schedule.getMonth();
        method.day = schedule.getDay();
        method.wday = schedule.getWday();
    }

    /**
     * Points the plug at a cloud environment by sending a mode value, not the server string
     * itself.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCloudCommand(LinkieSmartPlugCommand.LinkieCloud.SetCloudMod.class);
            String deviceServer = request.getData().getDeviceServer();
            // The mode starts as PRD and switches to TEST only when the server string contains
            // "devs-beta". Any other server, including an empty string, selects PRD, and a null
            // server throws and is returned as an error.
            command.cloud.set_cloud_mod.mode = LinkieSmartPlugCommand.LinkieCloud.Mode.PRD.getValue();
            if (deviceServer.contains("devs-beta")) {
                command.cloud.set_cloud_mod.mode = LinkieSmartPlugCommand.LinkieCloud.Mode.TEST.getValue();
            }
            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.cloud.set_cloud_mod : null);
            if (iotResponse != null) {
                return iotResponse;
            }
            return request.clone(IOTResponseStatus.SUCCESS, new SetDeviceServerResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Switches the plug's relay on or off.
     */
    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newPlugCommand(LinkieSmartPlugCommand.Plug.SetStatus.class);
            // The numeric state from the request is mapped through OnOffState.fromId, and that
            // state's description string is what goes into set_status.enable.
            command.plug.set_status.enable = OnOffState.fromId(request.getData().getState()).getDescription();

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.plug.set_status : null);

            if (iotResponse != null) {
                return iotResponse;
            }
            return request.clone(IOTResponseStatus.SUCCESS, new SetRelayStateResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Sets the plug's zone. Both the zone id and an offset derived from it are sent.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> request) {
        try {
            checkRequired(request);
            SetTimeZoneRequest setTimeZoneRequest = request.getData();

            // A missing zone id is rejected under the name SetTimeZoneRequest.timezoneId before
            // any command is built.
            IOTUtils.checkMandatoryParameter(setTimeZoneRequest.getTimezoneId(), "SetTimeZoneRequest.timezoneId");
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newDateTimeCommand(SetTimeZone.class);

            String timezoneId = request.getData().getTimezoneId();
            SetTimeZone setTimeZone = command.dateTime.set_timezone;
            setTimeZone.area = timezoneId;
            // The offset is derived from the zone id by TimeZone.getOffsetFromStandardId, so the
            // caller supplies only the id.
            setTimeZone.timezone = TimeZone.getOffsetFromStandardId(timezoneId);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.dateTime.set_timezone : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            return request.clone(IOTResponseStatus.SUCCESS, new SetTimeZoneResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Sends the cloud unbind method with no parameters and returns an empty success response.
     */
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> request) {
        try {
            checkRequired(request);
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCloudCommand(Unbind.class);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.cloud.unbind : null);

            if (iotResponse != null) {
                return iotResponse;
            }

            return request.clone(IOTResponseStatus.SUCCESS, new UnbindCloudResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Hands firmware upgrades to LinkieSmartPlugFirmwareUpgradeAgent. This method does no
     * checkRequired call and has no catch block of its own, so validation and error handling are
     * left to the agent's send.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> request) {

        LinkieSmartPlugFirmwareUpgradeAgent iotFirmwareUpgradeAgent = new LinkieSmartPlugFirmwareUpgradeAgent(request);
        return iotFirmwareUpgradeAgent.send();
    }

    /**
     * Edits an existing schedule rule and returns only the conflict id that the device may report.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request) {
        try {
            checkRequired(request);
            UpdateScheduledEventRequest updateScheduledEventRequest = request.getData();
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newScheduleCommand(LinkieSmartPlugCommand.Schedule.EditRule.class);
            Schedule schedule = updateScheduledEventRequest.getSchedule();

            // The schedule is checked before populateBaseRule reads it; the rule to edit is
            // identified by the id that populateBaseRule copies from the schedule.
            IOTUtils.checkMandatoryParameter(schedule, "schedule");

            populateBaseRule(command.schedule.edit_rule, schedule);

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.schedule.edit_rule : null);

            UpdateScheduledEventResponse response = new UpdateScheduledEventResponse();
            if (iotResponse != null) {
                return iotResponse;
            }

            // Only conflict_id is read from the edit_rule reply, and it is set only when present.
            String conflictId = tpSmartPlugResponse.schedule.edit_rule.conflict_id;
            if (conflictId != null) {
                response.setConflictId(conflictId);
            }

            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Edits an existing countDown rule through edit_rule, filling it the same way createTimer
     * fills add_rule.
     */
    @Override
    public IOTResponse<UpdateTimerResponse> updateTimer(IOTRequest<UpdateTimerRequest> request) {
        try {
            checkRequired(request);
            UpdateTimerRequest updateTimerRequest = request.getData();
            LinkieSmartPlugCommand command = LinkieSmartPlugUtils.newCountDownCommand(LinkieSmartPlugCommand.CountDown.EditRule.class);
            Timer timer = updateTimerRequest.getTimer();

            IOTUtils.checkMandatoryParameter(timer, "countdown");
            if (command != null) {
                populateCountDownBaseRule(command.countDown.edit_rule, timer);
            }

            TPDeviceResponse tpDeviceResponse = this.getClient(request, command).send();
            LinkieSmartPlugCommand tpSmartPlugResponse = LinkieSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.countDown.edit_rule : null);
            if (iotResponse != null) {
                return iotResponse;
            }

            UpdateTimerResponse response = new UpdateTimerResponse();
            iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);
            // The conflict id is read only when a parsed reply exists; otherwise success is
            // returned without it.
            if (tpSmartPlugResponse != null) {
                String conflictId = tpSmartPlugResponse.countDown.edit_rule.conflict_id;
                if (conflictId != null) {
                    response.setConflictId(conflictId);
                }
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }
}
