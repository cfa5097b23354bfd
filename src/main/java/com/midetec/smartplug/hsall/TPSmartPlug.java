/*
 * Translates SDK device requests into TPSmartPlugCommand messages for a smart plug, sends each
 * through the client that TPSmartPlugUtils.getClient returns, and maps the parsed reply into SDK
 * response objects. Most request methods follow one path: validate with checkRequired, build a
 * command for one module (system, schedule, count_down, anti_theft, emeter, cnCloud, netif, time,
 * tpap), attach child context when the request targets a child device, send, parse the reply, pass
 * it to TPSmartPlugUtils.checkError, then return either a SUCCESS clone carrying new data or the
 * error response. Exceptions inside each try are turned into error responses by
 * IOTUtils.handleException. Schedule listing pages through rules four at a time, and a server
 * change fans out into new-style, sef and legacy URL commands. getWiFiInfo and getDeviceContext
 * reuse getSystemInfo, and getTimers keeps one remembered delay on the instance across calls.
 */
package com.midetec.smartplug.hsall;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgentFactory;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.AccountSyncResponse;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.CreateTimerRequest;
import com.midetec.iot.devices.common.CreateTimerResponse;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.DeleteAllTimersResponse;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteTimerRequest;
import com.midetec.iot.devices.common.DeleteTimerResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.DiscoveryRequest;
import com.midetec.iot.devices.common.DiscoveryResponse;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsResponse;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.GetAwayModeScheduleRequest;
import com.midetec.iot.devices.common.GetAwayModeScheduleResponse;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetDeviceIconRequest;
import com.midetec.iot.devices.common.GetDeviceIconResponse;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetLinkieOnRequest;
import com.midetec.iot.devices.common.GetLinkieOnResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsResponse;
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
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.devices.common.RebootResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetAwayModeRequest;
import com.midetec.iot.devices.common.SetAwayModeResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceIconRequest;
import com.midetec.iot.devices.common.SetDeviceIconResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLinkieOnRequest;
import com.midetec.iot.devices.common.SetLinkieOnResponse;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.devices.common.SetWiFiInfoResponse;
import com.midetec.iot.devices.common.Stat;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityRequest;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.Timer;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateTimerRequest;
import com.midetec.iot.devices.common.UpdateTimerResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetSupHoldOnResponse;
import com.midetec.iot.devices.smartplug.AbstractSmartPlug;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.SmartPlugFirmwareUpgradeAgent;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.discovery.TPCommonDiscoveryAgent;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Extends AbstractSmartPlug, which supplies checkRequired and keeps the broker passed in by the
 * constructor. Methods that take an IOTRequest never throw past their own try block, except
 * updateFw, which hands the whole job to another class, and the early null returns in the create
 * and update event methods.
 */
public class TPSmartPlug extends AbstractSmartPlug {

    public static final int ERR_CODE_RULE_CONFLICT = -12;
    /**
     * Used only by the two legacy server setters, which log their failures here and swallow them
     * instead of returning them to the caller.
     */
    private SDKLogger logger = SDKLogger.getLogger(TPSmartPlug.class);
    /**
     * Last non-zero countdown delay seen by getTimers. It lives on the instance, so it carries
     * over between rules in one reply and between separate getTimers calls; it starts at 0 until
     * some rule reports a non-zero delay.
     */
    private int delayTime = 0;

    /**
     * Only forwards the broker to the superclass; this class adds no other setup, and its only
     * mutable state is delayTime.
     */
    public TPSmartPlug(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Fetches all schedule rules by asking the device for pages of four and concatenating them
     * until the collected count reaches the total the device reports in sum. Example with sum 10:
     * start 0 returns 4 rules (4 collected), start 4 returns 4 (8), start 8 returns 2 (10), and
     * the loop stops. The last page's reply is returned with its rule_list replaced by all
     * collected rules, so other fields of that reply, such as enable and version, come from the
     * final page. On any error the pair holds null first and the error response second.
     */
    private Pair<TPSmartPlugCommand, IOTResponse> getScheduleRulesPage(IOTRequest<GetScheduleRequest> iotRequest) {

        List<TPSmartPlugCommand.Rule> rulesList = new ArrayList<>();
        // The next start index is always the number of rules collected so far, so each page asks
        // for the rules right after the ones already held.
        int startIndex = 0;
        int pageSize = 4;
        TPSmartPlugCommand tpSmartPlugResponse = null;
        while (true) {
            // A fresh command is built on every pass, so child context has to be set again for
            // each page rather than once before the loop.
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.GetRules.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            command.schedule.get_rules.page_size = pageSize;
            command.schedule.get_rules.start_index = startIndex;

            /** Send. */
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.schedule.get_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            // An error on any page abandons the rules gathered so far; the caller gets only the
            // error response in the pair's second slot.
            if (iotResponse != null) {
                return new Pair(null, iotResponse);
            }
            Integer sum = tpSmartPlugResponse.schedule.get_rules.sum;
            // A missing or zero total means there are no rules; the reply is returned as-is, with
            // whatever rule_list the device sent, and no further page is requested.
            if (sum == null || sum == 0) {
                break;
            }
            rulesList.addAll(tpSmartPlugResponse.schedule.get_rules.rule_list);
            // Comparing with greater-or-equal also ends the loop when a page brings more rules
            // than the remaining count. The merged list is written back only here, on the page
            // that completes the set.
            if (rulesList.size() >= sum) {
                tpSmartPlugResponse.schedule.get_rules.rule_list = rulesList;
                break;
            }
            startIndex = rulesList.size();
        }
        return new Pair(tpSmartPlugResponse, null);
    }

    /**
     * Copies an SDK Schedule into an anti-theft add or edit rule. Booleans become 1 or 0, and both
     * the start and end time options are converted with getValue, so the schedule must have both
     * set or this call throws. Unlike populateBaseRule, the end time option and end minute come
     * from the schedule, and the away-mode fields duration, lastFor, force, latitude and longitude
     * are copied too.
     */
    private void populateAntiTheftBaseRule(TPSmartPlugCommand.AntiTheft.BaseRuleMethod method, Schedule schedule) {
        method.id = schedule.getId();
        method.name = schedule.getName();
        method.enable = (schedule.getEnabled()) ? 1 : 0;
        method.stime_opt = schedule.getTimeOption().getValue();
        method.smin = schedule.getMin();
        method.etime_opt = schedule.getEndTimeOption().getValue();
        method.emin = schedule.getEndMin();
        method.repeat = (schedule.getRepeating()) ? 1 : 0;
        method.year = schedule.getYear();
        method.month = schedule.getMonth();
        method.day = schedule.getDay();
        method.frequency = schedule.getFrequency();
        method.wday = schedule.getWday();

        //Parameters specific to Anti-theft
        method.duration = schedule.getDuration();
        method.lastFor = schedule.getLastFor();
        method.force = schedule.getForce();
        method.latitude = schedule.getLatitude();
        method.longitude = schedule.getLongitude();
    }

    /**
     * Copies an SDK Timer into a countdown add or edit rule: enable becomes 1 or 0, the action is
     * converted with getValue (so it must be set), and the delay is passed through unchanged.
     */
    private void populateCountDownBaseRule(TPSmartPlugCommand.CountDown.BaseRuleMethod method, Timer trule) {
        method.id = trule.getId();
        method.name = trule.getName();
        method.enable = (trule.getEnable()) ? 1 : 0;
        method.act = trule.getAction().getValue();
        method.delay = trule.getDelay();
    }

    /**
     * Best-effort companion to setSefServer that sends the sef URL through the legacy command,
     * after converting it with IOTUtils.getLegacyDeviceURL. The reply is not inspected and any
     * exception is only logged, so a failure here never changes the result that setSefServer
     * returns.
     */
    private void setLegacyDeviceSefServer(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.LegacySetSefServerUrl.class);
            SetDeviceServerRequest iotDeviceRequest = iotRequest.getData();
            // The legacy command gets a converted URL, while setSefServer sends the raw value from
            // the request.
            command.cnCloud.set_sefserver_url.server = IOTUtils.getLegacyDeviceURL(iotDeviceRequest.getSefServer());

            TPSmartPlugUtils.getClient(iotRequest, command).send();
        } catch (Exception ee) {
            logger.logSevereWithCause(ee.getMessage(), ee);
        }
    }

    /**
     * Best-effort legacy form of the device server URL, called by setDeviceServer after the
     * new-style command. It mirrors setLegacyDeviceSefServer: the URL goes through
     * IOTUtils.getLegacyDeviceURL, the reply is ignored and exceptions are logged and swallowed.
     */
    private void setLegacyDeviceServer(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.LegacySetServerUrl.class);
            SetDeviceServerRequest iotDeviceRequest = iotRequest.getData();
            command.cnCloud.set_server_url.server = IOTUtils.getLegacyDeviceURL(iotDeviceRequest.getDeviceServer());

            TPSmartPlugUtils.getClient(iotRequest, command).send();
        } catch (Exception ee) {
            logger.logSevereWithCause(ee.getMessage(), ee);
        }
    }

    /**
     * Sends the sef server URL with the new-style command and builds the result from that reply
     * alone. The legacy form is sent afterwards whether the new-style command succeeded or not.
     * setDeviceServer calls this only when the request carries a non-empty sef server, and it
     * discards the returned response.
     */
    private IOTResponse<SetDeviceServerResponse> setSefServer(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.SetSefServerUrl.class);
            SetDeviceServerRequest iotDeviceRequest = iotRequest.getData();
            command.cnCloud.set_n_sefserver_url.server = iotDeviceRequest.getSefServer();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.cnCloud.set_n_sefserver_url;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetDeviceServerResponse iotResponseData = new SetDeviceServerResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            }
            // Runs after the result is already decided; because the legacy helper swallows its own
            // exceptions, it cannot turn a success into an error.
            setLegacyDeviceSefServer(iotRequest);
            return iotResponse;
        } catch (Exception ex) {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends account credential hashes to the device's cloud module, choosing which hashes by the
     * request flags. When tpap is true both SHA-1 and MD5 pairs are sent; otherwise, when newKlap
     * is true, only the SHA-1 pair; in every other case only the MD5 pair. A null flag counts as
     * false because each flag is null-checked before it is unboxed.
     */
    @Override
    public IOTResponse<AccountSyncResponse> accountSync(IOTRequest<AccountSyncRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.AccountSync.class);
            // tpap is tested first, so a request with both tpap and newKlap set takes this branch
            // and sends all four hashes.
            if (iotRequest.getData().getTpap() != null && iotRequest.getData().getTpap()) {
                command.cnCloud.account_sync.username_sha1 = iotRequest.getData().getUsernameSha1();
                command.cnCloud.account_sync.pwd_sha1 = iotRequest.getData().getPasswordSha1();
                command.cnCloud.account_sync.username_md5 = iotRequest.getData().getUsernameMd5();
                command.cnCloud.account_sync.pwd_md5 = iotRequest.getData().getPasswordMd5();
            } else if (iotRequest.getData().getNewKlap() != null && iotRequest.getData().getNewKlap()) {
                // newKlap path: only the SHA-1 hashes are filled, so the MD5 fields stay at
                // whatever the new command holds.
                command.cnCloud.account_sync.username_sha1 = iotRequest.getData().getUsernameSha1();
                command.cnCloud.account_sync.pwd_sha1 = iotRequest.getData().getPasswordSha1();
            } else {
                // Fallback when neither flag is true: only the MD5 username and password hashes
                // are sent.
                command.cnCloud.account_sync.username_md5 = iotRequest.getData().getUsernameMd5();
                command.cnCloud.account_sync.pwd_md5 = iotRequest.getData().getPasswordMd5();
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                // The error check reads the reply's account sync entry.
                method = response.cnCloud.account_sync;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                AccountSyncResponse iotResponseData = new AccountSyncResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Binds the device to a cloud account by forwarding the request's username and password in a
     * cnCloud bind command; a successful reply yields an empty BindCloudResponse.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.Bind.class);
            command.cnCloud.bind.username = iotRequest.getData().getUsername();
            command.cnCloud.bind.password = iotRequest.getData().getPassword();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.cnCloud.bind;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                BindCloudResponse iotResponseData = new BindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ex) {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Adds an away-mode rule and switches the anti-theft module on within the same command. A
     * request without a schedule returns null rather than an error response. The response data
     * carries the new rule id and any conflict id from the reply on both the success and the error
     * path, so callers can see which rule clashed even when the device rejects the add.
     */
    @Override
    public IOTResponse<CreateAwayModeScheduledEventResponse> createAwayModeScheduledEvent(IOTRequest<CreateAwayModeScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateAwayModeScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.AddRule.class);
            Schedule awayModeSchedule = iotDeviceRequest.getAwayModeSchedule();
            // Returning null here happens before anything is sent; callers get no IOTResponse at
            // all for this case.
            if (awayModeSchedule == null) {
                return null;
            }
            // Setting overall enable to 1 alongside add_rule means adding a rule also turns away
            // mode on.
            tpSmartPlugCommand.anti_theft.set_overall_enable.enable = 1;
            populateAntiTheftBaseRule(tpSmartPlugCommand.anti_theft.add_rule, awayModeSchedule);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.anti_theft.add_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            CreateAwayModeScheduledEventResponse iotResponseData = new CreateAwayModeScheduledEventResponse();
            // On the error path the same data object is attached to the error response, so the id
            // and conflict id read below reach the caller in both cases.
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                iotResponse.setData(iotResponseData);
            }
            // Read from the reply even when checkError reported a failure, because a rejected rule
            // can still carry a conflict id.
            String id = response.anti_theft.add_rule.id;
            String conflictId = null;
            if (id != null) {
                iotResponseData.setId(id);
            }
            conflictId = response.anti_theft.add_rule.conflict_id;
            if (conflictId != null) {
                iotResponseData.setConflictId(conflictId);
            }
            return iotResponse;
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Adds a regular schedule rule built by populateBaseRule. A missing schedule returns null
     * instead of an error response. Unlike the away-mode and timer variants, the id and conflict
     * id are copied into the data only when checkError reports success; an error response is
     * returned without that data.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.AddRule.class);
            Schedule schedule = iotDeviceRequest.getSchedule();
            // Checked after the command is created but before populateBaseRule, which would
            // otherwise fail on a null schedule.
            if (schedule == null) {
                return null;
            }
            populateBaseRule(tpSmartPlugCommand.schedule.add_rule, schedule);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.add_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            CreateScheduledEventResponse iotResponseData = new CreateScheduledEventResponse();
            String id = null;
            String conflictId = null;
            // Success path only: id and conflict id are copied when present, and each is left
            // unset when the reply omits it.
            if (iotResponse == null) {
                if (response != null) {
                    id = response.schedule.add_rule.id;
                    if (id != null) {
                        iotResponseData.setId(id);
                    }
                    conflictId = response.schedule.add_rule.conflict_id;
                    if (conflictId != null) {
                        iotResponseData.setConflictId(conflictId);
                    }
                }
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Adds a countdown timer built by populateCountDownBaseRule. A missing timer throws
     * InvalidRequestException, which the catch block converts into an error response, so the
     * caller always gets an IOTResponse. As with away mode, the new id and any conflict id are
     * attached on both the success and the error path.
     */
    @Override
    public IOTResponse<CreateTimerResponse> createTimer(IOTRequest<CreateTimerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateTimerRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCountDownCommand(TPSmartPlugCommand.CountDown.AddRule.class);
            Timer trule = iotDeviceRequest.getTimer();

            // Throwing inside the try routes this validation failure through
            // IOTUtils.handleException instead of returning null as the schedule methods do.
            if (trule == null) {
                throw new InvalidRequestException("data.timers is required");
            }

            // The command is only filled when the factory returned one; the send below still uses
            // the same reference.
            if (tpSmartPlugCommand != null) {
                populateCountDownBaseRule(tpSmartPlugCommand.count_down.add_rule, trule);
            }

            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.count_down.add_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            CreateTimerResponse iotResponseData = new CreateTimerResponse();
            String id = null;
            String conflictId = null;
            // The data object is attached before the id fields are read, so both branches return
            // it filled from the reply when the reply parsed.
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                iotResponse.setData(iotResponseData);
            }
            if (response != null) {
                id = response.count_down.add_rule.id;
                if (id != null) {
                    iotResponseData.setId(id);
                }
                conflictId = response.count_down.add_rule.conflict_id;
                if (conflictId != null) {
                    iotResponseData.setConflictId(conflictId);
                }
            }
            return iotResponse;

        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Removes every away-mode rule, including the child device's rules when the request targets a
     * child; a successful reply gives an empty response and an error is returned unchanged.
     */
    @Override
    public IOTResponse<DeleteAllAwayModeScheduledEventsResponse> deleteAllAwayModeScheduledEvents(
        IOTRequest<DeleteAllAwayModeScheduledEventsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.DeleteAllRules.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.anti_theft.delete_all_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            DeleteAllAwayModeScheduledEventsResponse iotResponseData = new DeleteAllAwayModeScheduledEventsResponse();
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Removes every regular schedule rule with one schedule delete_all_rules command. The request
     * data is read but no field from it goes into the command.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteAllScheduledEventsRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.DeleteAllRules.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.delete_all_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            DeleteAllScheduledEventsResponse iotResponseData = new DeleteAllScheduledEventsResponse();
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Removes every countdown timer. On failure the error response is given an empty
     * DeleteAllTimersResponse, so its data is never null on either path.
     */
    @Override
    public IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCountDownCommand(TPSmartPlugCommand.CountDown.DeleteAllRules.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.count_down.delete_all_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            DeleteAllTimersResponse iotResponseData = new DeleteAllTimersResponse();
            if (iotResponse == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                iotResponse.setData(iotResponseData);
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Deletes one away-mode rule by the id from the request; the id is sent as given, and the
     * device decides what happens for an unknown id.
     */
    @Override
    public IOTResponse<DeleteAwayModeScheduledEventResponse> deleteAwayModeScheduledEvent(IOTRequest<DeleteAwayModeScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteAwayModeScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.DeleteRule.class);
            command.anti_theft.delete_rule.id = iotDeviceRequest.getId();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (response != null) {
                tpDeviceMethod = response.anti_theft.delete_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            DeleteAwayModeScheduledEventResponse iotResponseData = new DeleteAwayModeScheduledEventResponse();
            if (iotResponse == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Deletes one regular schedule rule by id, with child context added when the request targets a
     * child device.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.DeleteRule.class);
            command.schedule.delete_rule.id = iotDeviceRequest.getId();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (response != null) {
                tpDeviceMethod = response.schedule.delete_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            DeleteScheduledEventResponse iotResponseData = new DeleteScheduledEventResponse();
            if (iotResponse == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Deletes one countdown timer by id. The id is set only when the command factory returned a
     * command, the same guard used by createTimer and updateTimer.
     */
    @Override
    public IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteTimerRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCountDownCommand(TPSmartPlugCommand.CountDown.DeleteRule.class);
            if (tpSmartPlugCommand != null) {
                tpSmartPlugCommand.count_down.delete_rule.id = iotDeviceRequest.getId();
            }
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (response != null) {
                tpDeviceMethod = response.count_down.delete_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            DeleteTimerResponse iotResponseData = new DeleteTimerResponse();
            if (iotResponse == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Runs a local discovery with a new TPCommonDiscoveryAgent built from the discovery config
     * registered under the given name, and returns the device contexts the collector gathered. The
     * list is read right after discoverLocal returns, so it holds only what the collector had
     * added by then. Any failure, including a missing config, becomes an error response through
     * handleException.
     */
    @Override
    public IOTResponse<DiscoveryResponse> discover(IOTRequest<DiscoveryRequest> iotRequest) {
        try {
            // Config is looked up by name on every call; no agent or context is kept on the
            // instance between discoveries.
            DiscoveryAgentConfig discoveryAgentConfig = DiscoveryAgentFactory.getDiscoveryAgentConfig("TPLINK.V1");

            TPCommonDiscoveryAgent tpCommonDiscoveryAgent = new TPCommonDiscoveryAgent(discoveryAgentConfig);
            DiscoveryContext discoveryContext = new DiscoveryContext();
            final List<DeviceContextImpl> devices = new ArrayList<>();
            // The list is final so the anonymous collector can append to it; only onDeviceRemoved
            // adds entries, and the other callbacks ignore their arguments.
            discoveryContext.setDeviceCollector(
                new DeviceCollector() {
                    @Override
                    public void onDevicesDiscovered(List list, String s, DiscoveryType discoveryType) {

                    }

                    @Override
                    public void onDevicesAged(String s, DiscoveryType discoveryType) {

                    }

                    @Override
                    public void onDevicesTimedOut(String s, DiscoveryType discoveryType) {

                    }

                    @Override
                    public void onDeviceOnline(DeviceContext deviceContext) {

                    }

                    @Override
                    public void onDeviceUpdated(DeviceContext deviceContext, List list, String s, DiscoveryType discoveryType) {

                    }

                    @Override
                    public void onDeviceRemoved(DeviceContext deviceContext) {
                        devices.add((DeviceContextImpl)deviceContext);
                    }
                }
            );
            tpCommonDiscoveryAgent.setDiscoveryContext(discoveryContext);
            // Discovery is run in place; the response is built from whatever the collector holds
            // once this call returns.
            tpCommonDiscoveryAgent.discoverLocal();
            DiscoveryResponse discoveryResponse = new DiscoveryResponse();
            discoveryResponse.setDevices(devices);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, discoveryResponse);
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Clears the energy meter statistics with one emeter command and returns an empty response on
     * success. No child context is added, so the command carries no child identifier.
     */
    @Override
    public IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> iotRequest) {
        // This check runs inside the try, so a validation failure is turned into an error
        // response.
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.EraseEMeterStat.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.emeter.erase_emeter_stat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                ErasePowerConsumptionStatsResponse iotResponseData = new ErasePowerConsumptionStatsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Clears the runtime statistics kept by the schedule module; the pattern matches
     * erasePowerConsumptionStats, with no child context and an empty response on success.
     */
    @Override
    public IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.EraseRuntimeStat.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.erase_runtime_stat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                EraseRuntimeStatsResponse iotResponseData = new EraseRuntimeStatsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads the away-mode rules and converts each into an SDK Schedule. Fields the device omits
     * stay unset: time options are mapped only when present, and wday is copied only when the list
     * exists. An empty or missing rule_list still yields an empty, non-null schedule list whenever
     * the anti_theft section is present.
     */
    @Override
    public IOTResponse<GetAwayModeScheduleResponse> getAwayModeSchedule(IOTRequest<GetAwayModeScheduleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.GetRules.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.anti_theft.get_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetAwayModeScheduleResponse iotResponseData = new GetAwayModeScheduleResponse();
                TPSmartPlugCommand.AntiTheft tpAntiTheft = response.anti_theft;
                if (tpAntiTheft != null) {
                    TPSmartPlugCommand.AntiTheft.GetRules rulesResp = tpAntiTheft.get_rules;
                    List<Schedule> schedules = new ArrayList<Schedule>();
                    List<TPSmartPlugCommand.AntiTheft.Rule> rules = rulesResp.rule_list;
                    if (rules != null) {
                        for (TPSmartPlugCommand.AntiTheft.Rule rule : rules) {
                            // The schedule is added to the list before its fields are set, so each
                            // rule yields exactly one entry in reply order.
                            Schedule schedule = new Schedule();
                            schedules.add(schedule);
                            schedule.setId(rule.id);
                            schedule.setName(rule.name);
                            // Utils.get supplies 0 for a missing flag, so a null enable or repeat
                            // reads as false and only the value 1 reads as true; for example 2
                            // also gives false.
                            schedule.setEnabled(Utils.get(rule.enable, 0) == 1);
                            schedule.setRepeating(Utils.get(rule.repeat, 0) == 1);
                            schedule.setMin(rule.smin);
                            schedule.setEndMin(rule.emin);
                            schedule.setFrequency(rule.frequency);
                            // Start and end options are converted separately, so a rule may come
                            // back with a start option but no end option.
                            if (rule.stime_opt != null) {
                                schedule.setTimeOption(Schedule.TimeOption.fromValue(rule.stime_opt));
                            }
                            if (rule.etime_opt != null) {
                                schedule.setEndTimeOption(Schedule.TimeOption.fromValue(rule.etime_opt));
                            }
                            schedule.setYear(rule.year);
                            schedule.setMonth(rule.month);
                            schedule.setDay(rule.day);
                            List<Integer> wdays = rule.wday;
                            if (wdays != null) {
                                schedule.setWday(wdays);
                            }
                        }
                    }
                    iotResponseData.setAwayModeSchedules(schedules);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads cloud connection details and copies them into GetCloudInfoResponse. The numeric flags
     * binded and cld_connection become booleans by comparing with 1, so 1 gives true and 0 or any
     * other number gives false. Both are unboxed with intValue, so the reply must contain them for
     * the success path to complete.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.GetInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.cnCloud.get_info;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                TPSmartPlugCommand.CnCloud.GetInfo tpGetInfo = response.cnCloud.get_info;
                GetCloudInfoResponse iotResponseData = new GetCloudInfoResponse();
                iotResponseData.setCertificationStatus(tpGetInfo.illegalType);
                iotResponseData.setFwDownloadInfoPage(tpGetInfo.fwDIPage);
                iotResponseData.setFwNotifyType(tpGetInfo.fwNotifyType);
                // A reply missing binded or cld_connection throws here, and the catch block turns
                // it into an error response.
                iotResponseData.setIsBinded(tpGetInfo.binded.intValue() == 1);
                iotResponseData.setIsCloudConnectionActive(tpGetInfo.cld_connection.intValue() == 1);
                iotResponseData.setServer(tpGetInfo.server);
                iotResponseData.setStopConnect(tpGetInfo.stopConnect);
                iotResponseData.setTcspInfo(tpGetInfo.tcspInfo);
                iotResponseData.setTcspStatus(tpGetInfo.tcspStatus);
                iotResponseData.setUsername(tpGetInfo.username);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Category reported for every plug handled by this class.
     */
    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_SWITCH;
    }

    /**
     * Builds a device context from a raw JSON string: TPDiscoveryUtils supplies the identity
     * fields, and getDeviceState adds the relay and schedule state. The state is null when the
     * JSON lacks the system.get_sysinfo section, and it is set on the context anyway.
     */
    @Override
    public DeviceContext getDeviceContext(String content) {
        JsonObject jsonObject = Utils.parseJsonObject(content);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(jsonObject);
        DeviceState deviceState = getDeviceState(jsonObject);
        deviceContext.setDeviceState(deviceState);
        return deviceContext;
    }

    /**
     * Reads the stored device icon and its hash from the system module and returns both unchanged.
     */
    @Override
    public IOTResponse<GetDeviceIconResponse> getDeviceIcon(IOTRequest<GetDeviceIconRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetDeviceIcon.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.get_dev_icon;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                TPSmartPlugCommand.System.GetDeviceIcon tpGetDeviceIcon = response.system.get_dev_icon;
                GetDeviceIconResponse iotResponseData = new GetDeviceIconResponse();
                iotResponseData.setHash(tpGetDeviceIcon.hash);
                iotResponseData.setIcon(tpGetDeviceIcon.icon);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads plug state from a sysinfo JSON tree shaped as system.get_sysinfo. Returns null when
     * either level is missing. The keys relay_state, on_time, active_mode, feature and updating
     * are read without a presence check, so they must exist: Gson's get returns null for an absent
     * key and the following getAs call throws. ntc_state, relay_mode and next_action are optional
     * and left unset when absent.
     */
    protected DeviceState getDeviceState(JsonObject jsonObject) {
        JsonObject systemObject = jsonObject.getAsJsonObject("system");
        if (systemObject == null) {
            return null;
        }
        JsonObject sysinfoObject = systemObject.getAsJsonObject("get_sysinfo");
        if (sysinfoObject == null) {
            return null;
        }
        SmartPlugDeviceState deviceState = new SmartPlugDeviceState();
        // Required keys: with no has check, a sysinfo object lacking relay_state, on_time,
        // active_mode or feature makes this method throw instead of returning partial state.
        int relayState = sysinfoObject.get("relay_state").getAsInt();
        deviceState.setRelayState(relayState);
        int onTime = sysinfoObject.get("on_time").getAsInt();
        deviceState.setOnTime(onTime);
        String activeMode = sysinfoObject.get("active_mode").getAsString();
        deviceState.setActiveMode(activeMode);
        String feature = sysinfoObject.get("feature").getAsString();
        deviceState.setFeature(feature);
        // Optional key: the overheat state is set only when the device reports ntc_state.
        if (sysinfoObject.has("ntc_state")) {
            int ntcState = sysinfoObject.get("ntc_state").getAsInt();
            deviceState.setOverheatState(ntcState);
        }
        if (sysinfoObject.has("relay_mode")) {
            String relayMode = sysinfoObject.get("relay_mode").getAsString();
            deviceState.setRelayMode(relayMode);
        }

        {
            // next_action is optional; its fields are read through Utils helpers that take the
            // object and a key, and the NextAction is attached only when the object exists.
            JsonObject nextActionObject = sysinfoObject.getAsJsonObject("next_action");
            if (nextActionObject != null) {
                String id = Utils.getAsString(nextActionObject, "id");
                Integer time = Utils.getAsInt(nextActionObject, "schd_sec");
                Integer actionType = Utils.getAsInt(nextActionObject, "type");
                Integer action = Utils.getAsInt(nextActionObject, "action");
                NextAction nextAction = new NextAction();
                nextAction.setId(id);
                nextAction.setScheduleTime(time);
                nextAction.setType(actionType);
                nextAction.setAction(action);
                deviceState.setNextAction(nextAction);
            }
        }
        {
            // Any positive value counts as updating: 1 or 2 gives true, and 0 gives false.
            int isUpdating = sysinfoObject.get("updating").getAsInt();
            deviceState.setUpdating(isUpdating > 0);
        }
        return deviceState;
    }

    /**
     * Type string this class reports for the plug it drives.
     */
    @Override
    public String getDeviceType() {
        return "IOT.SMARTPLUGSWITCH";
    }

    /**
     * Lists firmware images offered through the cloud module. Each entry in fw_list is a raw JSON
     * object whose keys are all optional; missing keys leave the matching Firmware fields unset.
     * The returned list is never null on success, and it is empty when the reply has no fw_list.
     */
    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.GetIntlFwList.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.cnCloud.get_intl_fw_list;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetFirmwareListResponse iotResponseData = new GetFirmwareListResponse();
                List<Firmware> firmwares = new ArrayList<Firmware>();
                iotResponseData.setFwList(firmwares);
                TPSmartPlugCommand.CnCloud.GetIntlFwList tpGetFwList = response.cnCloud.get_intl_fw_list;
                // Both the method entry and its list may be absent; either case leaves the list
                // empty rather than failing.
                if (tpGetFwList != null && tpGetFwList.fw_list != null) {
                    for (int idx = 0; idx < tpGetFwList.fw_list.size(); idx++) {
                        JsonObject fwObject = tpGetFwList.fw_list.get(idx);
                        Firmware firmware = new Firmware();
                        // Added before any field is read, so an entry with none of the known keys
                        // still appears as a blank Firmware.
                        firmwares.add(firmware);

                        // fwType and fwLocation are read as ints, the other keys as strings; a
                        // value of the wrong JSON kind makes getAs throw and fails the whole call.
                        if (fwObject.has("fwType")) {
                            int fwType = fwObject.get("fwType").getAsInt();
                            firmware.setFwType(fwType);
                        }
                        if (fwObject.has("fwVer")) {
                            String fwVer = fwObject.get("fwVer").getAsString();
                            firmware.setFwVersion(fwVer);
                        }
                        if (fwObject.has("fwReleaseDate")) {
                            String fwReleaseDate = fwObject.get("fwReleaseDate").getAsString();
                            firmware.setFwReleaseDate(fwReleaseDate);
                        }
                        if (fwObject.has("fwUrl")) {
                            String fwUrl = fwObject.get("fwUrl").getAsString();
                            firmware.setFwUrl(fwUrl);
                        }
                        if (fwObject.has("fwReleaseLog")) {
                            String fwReleaseLog = fwObject.get("fwReleaseLog").getAsString();
                            firmware.setFwReleaseLog(fwReleaseLog);
                        }
                        if (fwObject.has("fwReleaseLogUrl")) {
                            String fwReleaseLogUrl = fwObject.get("fwReleaseLogUrl").getAsString();
                            firmware.setFwReleaseLogUrl(fwReleaseLogUrl);
                        }
                        if (fwObject.has("fwLocation")) {
                            int fwLocation = fwObject.get("fwLocation").getAsInt();
                            firmware.setFwLocation(fwLocation);
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Derives the LED setting from the system info reply instead of a dedicated LED query. The
     * device reports led_off, so the value is inverted: a missing or 0 led_off gives enable 1, and
     * any other led_off gives enable 0.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> iotRequest) {
        try {
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSysInfo.class);
            // A separate request with GetSystemInfoRequest data but the caller's IoT context is
            // used for sending, so the client is resolved as for a sysinfo read.
            IOTRequest deviceRequest = IOTRequest.builder().withRequest(new GetSystemInfoRequest()).withIotContext(iotRequest
                .getIotContext()).build();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(deviceRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.get_sysinfo;
            }
            // Errors are reported against the caller's original request, so the error response
            // matches the LED call rather than the inner sysinfo request.
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                TPSmartPlugCommand.System.GetSysInfo info = response.system.get_sysinfo;
                GetLedResponse iotResponseData = new GetLedResponse();
                // Example: led_off 1 gives enable 0; led_off 0 or absent gives enable 1.
                iotResponseData.setEnable(Utils.get(info.led_off, 0) == 0 ? 1 : 0);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads the lnk_on value from the system module and returns it unchanged in
     * GetLinkieOnResponse.
     */
    @Override
    public IOTResponse<GetLinkieOnResponse> getLinkieOn(IOTRequest<GetLinkieOnRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetLinkieOn.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.get_lnk_on;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                TPSmartPlugCommand.System.GetLinkieOn tpGetLinkieOn = response.system.get_lnk_on;
                GetLinkieOnResponse iotResponseData = new GetLinkieOnResponse();
                iotResponseData.setLnkOn(tpGetLinkieOn.lnk_on);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads the next action the scheduler will take and wraps it in a NextAction. A reply whose
     * get_next_action is missing gives a success response with no next event. checkError is
     * followed by a second check of the method's own err_code, so a non-zero code there still
     * produces an error response built from that code and message.
     */
    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.GetNextAction.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.schedule.get_next_action;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetNextScheduledEventResponse iotResponseData = new GetNextScheduledEventResponse();
                // Guarded separately because the reply may parse but lack the get_next_action
                // entry.
                if (tpSmartPlugResponse != null && tpSmartPlugResponse.schedule.get_next_action != null) {
                    int errorCode = tpSmartPlugResponse.schedule.get_next_action.err_code;
                    // Second error check: a non-zero err_code in the method entry returns a
                    // response cloned with that code and message instead of SUCCESS.
                    if (errorCode != 0) {
                        String errorMsg = tpSmartPlugResponse.schedule.get_next_action.err_msg;
                        return iotRequest.clone(errorCode, errorMsg);
                    }
                    TPSmartPlugCommand.Schedule.GetNextAction action = tpSmartPlugResponse.schedule.get_next_action;
                    NextAction nextAction = new NextAction();
                    nextAction.setId(action.id);
                    nextAction.setScheduleTime(action.schd_time);
                    nextAction.setType(action.type);
                    nextAction.setAction(action.action);
                    iotResponseData.setNextScheduledEvent(nextAction);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads the energy meter's saved info, enable, power and time, and copies the three fields
     * unchanged into GetPowerConsumptionResponse; child context is added for child requests.
     */
    @Override
    public IOTResponse<GetPowerConsumptionResponse> getPowerConsumption(IOTRequest<GetPowerConsumptionRequest> iotRequest) {
        try {
            TPSmartPlugCommand command = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetSaveInfo.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.emeter.get_saveinfo;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetPowerConsumptionResponse iotResponseData = new GetPowerConsumptionResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                TPSmartPlugCommand.EMeter.GetSaveInfo getinfo = response.emeter.get_saveinfo;
                iotResponseData.setEnable(getinfo.enable);
                iotResponseData.setPower(getinfo.power);
                iotResponseData.setTime(getinfo.time);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Fetches per-day energy statistics for the requested month and year. Each entry of day_list
     * becomes one Stat; each of year, month, day and energy is copied only when present. The stats
     * list is set before the loop, so the response carries an empty list when day_list is absent.
     */
    @Override
    public IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetDayStat.class);
            command.emeter.get_daystat.month = iotRequest.getData().getMonth();
            command.emeter.get_daystat.year = iotRequest.getData().getYear();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.emeter.get_daystat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetPowerConsumptionDailyStatsResponse iotResponseData = new GetPowerConsumptionDailyStatsResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                TPSmartPlugCommand.EMeter.GetDayStat daystat = response.emeter.get_daystat;
                List<Stat> stats = new ArrayList<Stat>();
                iotResponseData.setStats(stats);
                // A missing day_list leaves the already-attached list empty rather than null.
                if (daystat.day_list != null) {
                    for (int idx = 0; idx < daystat.day_list.size(); idx++) {
                        Stat stat = new Stat();
                        stats.add(stat);
                        JsonObject dayObject = daystat.day_list.get(idx);
                        if (dayObject.has("year")) {
                            int year = dayObject.get("year").getAsInt();
                            stat.setYear(year);
                        }
                        if (dayObject.has("month")) {
                            int month = dayObject.get("month").getAsInt();
                            stat.setMonth(month);
                        }
                        if (dayObject.has("day")) {
                            int day = dayObject.get("day").getAsInt();
                            stat.setDay(day);
                        }
                        // Energy is read as a double and stored as the Stat's value; a day without
                        // it keeps the Stat's default value.
                        if (dayObject.has("energy")) {
                            double energy = dayObject.get("energy").getAsDouble();
                            stat.setStat(energy);
                        }
                    }
                }
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Fetches per-month energy statistics for the requested year. Unlike the daily variant, fields
     * are read through Utils.getAsInt and getAsDouble rather than has checks, so how absent keys
     * are handled rests on those helpers.
     */
    @Override
    public IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetMonthStat.class);
            command.emeter.get_monthstat.year = iotRequest.getData().getYear();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.emeter.get_monthstat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetPowerConsumptionMonthlyStatsResponse iotResponseData = new GetPowerConsumptionMonthlyStatsResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                TPSmartPlugCommand.EMeter.GetMonthStat monthStat = response.emeter.get_monthstat;
                List<Stat> stats = new ArrayList<Stat>();
                iotResponseData.setStats(stats);
                if (monthStat.month_list != null) {
                    for (int idx = 0; idx < monthStat.month_list.size(); idx++) {
                        Stat stat = new Stat();
                        stats.add(stat);
                        JsonObject monthObject = monthStat.month_list.get(idx);
                        stat.setYear(Utils.getAsInt(monthObject, "year"));
                        stat.setMonth(Utils.getAsInt(monthObject, "month"));
                        stat.setStat(Utils.getAsDouble(monthObject, "energy"));
                    }
                }
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads instantaneous current, voltage, power and total energy from the energy meter and
     * copies them unchanged into the response.
     */
    @Override
    public IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> iotRequest) {
        try {
            TPSmartPlugCommand command = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetRealTime.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (response != null) {
                tpDeviceMethod = response.emeter.get_realtime;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetRealTimePowerConsumptionResponse iotResponseData = new GetRealTimePowerConsumptionResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                TPSmartPlugCommand.EMeter.GetRealTime getRealTime = response.emeter.get_realtime;
                iotResponseData.setCurrent(getRealTime.current);
                iotResponseData.setPower(getRealTime.power);
                iotResponseData.setTotal(getRealTime.total);
                iotResponseData.setVoltage(getRealTime.voltage);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Fetches per-day runtime statistics for the requested month and year from the schedule
     * module. Same mapping as the daily energy call, but the value stored in each Stat is the time
     * key, not energy.
     */
    @Override
    public IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.GetDayStat.class);
            command.schedule.get_daystat.month = iotRequest.getData().getMonth();
            command.schedule.get_daystat.year = iotRequest.getData().getYear();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.get_daystat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetRuntimeDailyStatsResponse iotResponseData = new GetRuntimeDailyStatsResponse();
                TPSmartPlugCommand.Schedule schedule = response.schedule;
                if (schedule != null) {
                    TPSmartPlugCommand.Schedule.GetDayStat daystat = schedule.get_daystat;
                    List<Stat> dayStats = new ArrayList<Stat>();
                    iotResponseData.setStats(dayStats);
                    List<JsonObject> dayList = daystat.day_list;
                    if (dayList != null) {
                        for (JsonObject dayObject : dayList) {
                            Stat stat = new Stat();
                            dayStats.add(stat);
                            if (dayObject.has("year")) {
                                int year = dayObject.get("year").getAsInt();
                                stat.setYear(year);
                            }
                            if (dayObject.has("month")) {
                                int month = dayObject.get("month").getAsInt();
                                stat.setMonth(month);
                            }
                            if (dayObject.has("day")) {
                                int day = dayObject.get("day").getAsInt();
                                stat.setDay(day);
                            }
                            // Runtime is stored as the Stat value; it is read as a double even
                            // though it is a time figure.
                            if (dayObject.has("time")) {
                                double time = dayObject.get("time").getAsDouble();
                                stat.setStat(time);
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Fetches per-month runtime statistics for the requested year; each month_list entry becomes a
     * Stat whose value is the time key, and each key is copied only when present.
     */
    @Override
    public IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.GetMonthStat.class);
            command.schedule.get_monthstat.year = iotRequest.getData().getYear();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.get_monthstat;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                GetRuntimeMonthlyStatsResponse iotResponseData = new GetRuntimeMonthlyStatsResponse();
                TPSmartPlugCommand.Schedule schedule = response.schedule;
                if (schedule != null) {
                    TPSmartPlugCommand.Schedule.GetMonthStat getMonthStat = schedule.get_monthstat;
                    List<Stat> monthStats = new ArrayList<Stat>();
                    iotResponseData.setStats(monthStats);
                    List<JsonObject> monthList = getMonthStat.month_list;
                    if (monthList != null) {
                        for (JsonObject month_obj : monthList) {
                            Stat stat = new Stat();
                            monthStats.add(stat);
                            if (month_obj.has("year")) {
                                int year = month_obj.get("year").getAsInt();
                                stat.setYear(year);
                            }
                            if (month_obj.has("month")) {
                                int month = month_obj.get("month").getAsInt();
                                stat.setMonth(month);
                            }
                            if (month_obj.has("time")) {
                                double time = month_obj.get("time").getAsDouble();
                                stat.setStat(time);
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Returns every regular schedule rule, using getScheduleRulesPage to gather all pages first.
     * Each rule is mapped to a Schedule; the start option and action are set only when present,
     * and wday only when the list exists. The overall enable flag and version are taken from the
     * reply the pager returned, which is its last page.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> iotRequest) {

        try {
            checkRequired(iotRequest);
            // All paging, child context and per-page error checks happen inside the helper; this
            // method only converts the merged result.
            Pair<TPSmartPlugCommand, IOTResponse> response = getScheduleRulesPage(iotRequest);
            TPSmartPlugCommand tpSmartPlugResponse = response.first;

            IOTResponse iotResponse = response.second;
            // A null second slot means the pager succeeded and its first slot holds the merged
            // reply.
            if (response.second == null) {
                GetScheduleResponse iotResponseData = new GetScheduleResponse();
                TPSmartPlugCommand.Schedule schedule = tpSmartPlugResponse.schedule;
                if (schedule != null) {
                    TPSmartPlugCommand.Schedule.GetRules rulesResp = schedule.get_rules;
                    List<Schedule> schedules = new ArrayList<Schedule>();
                    List<TPSmartPlugCommand.Rule> rules = rulesResp.rule_list;
                    if (rules != null) {
                        for (int idx = 0; idx < rules.size(); idx++) {
                            TPSmartPlugCommand.Rule rule = rules.get(idx);
                            Schedule schedule1 = new Schedule();
                            schedules.add(schedule1);
                            schedule1.setId(rule.id);
                            schedule1.setName(rule.name);
                            // enable and repeat are unboxed directly here, so a rule missing
                            // either one throws and the whole call becomes an error response; 1
                            // maps to true and any other number to false.
                            schedule1.setEnabled(rule.enable.intValue() == 1);
                            schedule1.setRepeating(rule.repeat.intValue() == 1);
                            schedule1.setMin(rule.smin);
                            schedule1.setSoffset(rule.soffset);
                            if (rule.stime_opt != null) {
                                schedule1.setTimeOption(Schedule.TimeOption.fromValue(rule.stime_opt));
                            }
                            if (rule.sact != null) {
                                schedule1.setAction(Action.fromValue(rule.sact));
                            }
                            schedule1.setYear(rule.year);
                            schedule1.setMonth(rule.month);
                            schedule1.setDay(rule.day);
                            List<Integer> wdays = rule.wday;
                            if (wdays != null) {
                                schedule1.setWday(wdays);
                            }
                        }
                    }
                    iotResponseData.setScheduleList(schedules);
                    // The module-wide enable uses a greater-than-zero test with a 0 default: 1 or
                    // 2 gives true, while 0 or a missing value gives false.
                    iotResponseData.setEnable(Utils.get(tpSmartPlugResponse.schedule.get_rules.enable, 0) > 0);
                    iotResponseData.setVersion(tpSmartPlugResponse.schedule.get_rules.version);
                }

                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }

        } catch (Exception e) {

            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads the sup_hold_on value and ho_time from the system module; when the reply lacks the
     * entry, the response is still SUCCESS with both fields unset.
     */
    @Override
    public IOTResponse<GetSupHoldOnResponse> getSupHoldOn(IOTRequest<GetSupHoldOnRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSupHoldOn.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.system.get_sup_hold_on;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetSupHoldOnResponse getSupHoldOnResponse = new GetSupHoldOnResponse();
                TPSmartPlugCommand.System.GetSupHoldOn supHoldOnResp = tpSmartPlugResponse.system.get_sup_hold_on;
                if (supHoldOnResp != null) {
                    getSupHoldOnResponse.setSupHoldOn(supHoldOnResp.sup_hold_on);
                    getSupHoldOnResponse.setHoTime(supHoldOnResp.ho_time);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getSupHoldOnResponse);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads full system info and converts it with TPSmartPlugUtils.convert into a
     * SmartPlugSystemInfoResponse. getDeviceContext depends on the data being this subtype,
     * because it casts the data to reach the device context.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSysInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.system.get_sysinfo;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                // The extra string is passed through to convert unchanged; this method does not
                // read it itself.
                SmartPlugSystemInfoResponse iotResponseData = TPSmartPlugUtils.convert(tpSmartPlugResponse.system.get_sysinfo, "support_floating");
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reads the device clock and copies its parts into GetTimeResponse, mapping the reply's mday
     * field to day and min to minutes.
     */
    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newTimeCommand(TPSmartPlugCommand.Time.GetTime.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.time.get_time;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                TPSmartPlugCommand.Time.GetTime tpGetTime = tpSmartPlugResponse.time.get_time;
                GetTimeResponse iotResponseData = new GetTimeResponse();
                iotResponseData.setDay(tpGetTime.mday);
                iotResponseData.setMonth(tpGetTime.month);
                iotResponseData.setYear(tpGetTime.year);
                iotResponseData.setHour(tpGetTime.hour);
                iotResponseData.setMinutes(tpGetTime.min);
                iotResponseData.setSeconds(tpGetTime.sec);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Converts the device's numeric time zone index into a standard id and its UTC offset. A
     * missing index, or one that TimeZone.fromId does not resolve, gives a success response with
     * neither field set. The offset is looked up only when the resolved standard id is non-empty.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> iotRequest) {
        try {
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newTimeCommand(TPSmartPlugCommand.Time.GetTimeZone.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.time.get_timezone;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetTimeZoneResponse iotResponseData = new GetTimeZoneResponse();
                Integer timezoneIndex = tpSmartPlugResponse.time.get_timezone.index;
                TimeZone tz = null;
                if (timezoneIndex != null) {
                    // Index to TimeZone goes through fromId; the reverse step in setTimeZone uses
                    // getId, so the two methods round-trip through the same table.
                    tz = TimeZone.fromId(timezoneIndex);
                }
                if (tz != null) {
                    String tzId = TimeZone.resolveStandardIdFromTimeZone(tz);
                    iotResponseData.setTimezoneId(tzId);
                    if (Utils.isNotEmpty(tzId)) {
                        iotResponseData.setUtcOffset(TimeZone.getOffsetFromStandardId(tzId));
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Lists countdown timers, filling in a zero delay from the last non-zero delay remembered in
     * delayTime. Example: rules with delays 60, 0 and 30 give timers with 60, 60 and 30, and
     * delayTime ends at 30 for the next call. A zero delay seen before any non-zero one on this
     * instance comes back as 0.
     */
    @Override
    public IOTResponse<GetTimersResponse> getTimers(IOTRequest<GetTimersRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCountDownCommand(TPSmartPlugCommand.CountDown.GetRules.class);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.count_down.get_rules;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetTimersResponse iotResponseData = new GetTimersResponse();
                if (tpSmartPlugResponse != null && tpSmartPlugResponse.count_down != null) {
                    TPSmartPlugCommand.CountDown.GetRules rulesResp = tpSmartPlugResponse.count_down.get_rules;
                    List<Timer> timers = new ArrayList<Timer>();
                    List<TPSmartPlugCommand.CountDown.Rule> rules = rulesResp.rule_list;
                    if (rules != null) {
                        for (TPSmartPlugCommand.CountDown.Rule rule : rules) {
                            Timer timer = new Timer();
                            timer.setId(rule.id);
                            timer.setName(rule.name);
                            // Only non-zero delays update the remembered value, so a zero never
                            // erases it.
                            if (rule.delay != 0) {
                                delayTime = rule.delay;
                            }
                            // A zero delay is replaced with the remembered one; a non-zero delay
                            // is used as reported.
                            timer.setDelay(rule.delay == 0 ? delayTime : rule.delay);
                            timer.setEnable(rule.enable == 1);
                            timer.setRemain(rule.remain);
                            if (rule.act != null) {
                                timer.setAction(Action.fromValue(rule.act));
                            }
                            timers.add(timer);
                        }
                    }
                    iotResponseData.setTimers(timers);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Reports the station's current Wi-Fi connection as a single AccessPoint. When the reply has
     * no rssi, a device context is fetched through getDeviceContext, which issues a second sysinfo
     * request, and both the MAC address and the RSSI come from it. With an rssi present, no MAC
     * address is set.
     */
    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newNetIfCommand(TPSmartPlugCommand.NetIf.GetStaInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.netif.get_stainfo;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                GetWiFiInfoResponse iotResponseData = new GetWiFiInfoResponse();
                List<AccessPoint> apList = new ArrayList<AccessPoint>();
                iotResponseData.setWifiInfoList(apList);
                TPSmartPlugCommand.NetIf.GetStaInfo tpGetInfoResp = tpSmartPlugResponse.netif.get_stainfo;
                if (tpGetInfoResp != null) {
                    AccessPoint ap = new AccessPoint();
                    ap.setSsid(tpGetInfoResp.ssid);
                    if (tpGetInfoResp.key_type != null) {
                        ap.setKeyType(AccessPointKeyType.fromId(tpGetInfoResp.key_type));
                    }
                    // Direct path: the reply's own rssi is used and no further request is made.
                    if (tpGetInfoResp.rssi != null) {
                        ap.setRssi(tpGetInfoResp.rssi);
                    } else {
                        // Fallback path: the context response goes through IOTUtils.checkError
                        // before its data is read, and any exception it raises lands in this
                        // method's catch block.
                        IOTRequest getDeviceContextRequest = iotRequest.clone(new GetDeviceContextRequest());
                        IOTResponse<GetDeviceContextResponse> deviceContextResponse = getDeviceContext(getDeviceContextRequest);
                        IOTUtils.checkError(deviceContextResponse);
                        DeviceContext deviceContext = deviceContextResponse.getData().getDeviceContext();
                        ap.setMacAddress(deviceContext.getDeviceAddress());
                        ap.setRssi(deviceContext.getRSSI());
                    }
                    apList.add(ap);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Copies an SDK Schedule into a regular schedule add or edit rule. The start option and action
     * are converted with getValue, so both must be set. The end side is always overwritten: end
     * option NONE, end minute 0 and end action NONE, whatever the schedule holds; only the end
     * offset is taken from it.
     */
    public void populateBaseRule(TPSmartPlugCommand.Schedule.BaseRuleMethod method, Schedule schedule) {
        method.id = schedule.getId();
        method.name = schedule.getName();
        method.enable = (schedule.getEnabled()) ? 1 : 0;
        method.stime_opt = schedule.getTimeOption().getValue();
        method.smin = schedule.getMin();
        method.sact = schedule.getAction().getValue();
        // The end fields are fixed rather than read from the schedule, so regular rules are sent
        // as start-only actions.
        method.etime_opt = Schedule.TimeOption.NONE.getValue();
        method.emin = 0;
        method.eact = Action.NONE.getValue();
        method.repeat = (schedule.getRepeating()) ? 1 : 0;
        method.year = schedule.getYear();
        method.month = schedule.getMonth();
        method.day = schedule.getDay();
        method.wday = schedule.getWday();
        method.eoffset = schedule.getEoffset();
        method.soffset = schedule.getSoffset();
    }

    /**
     * Asks the device to reboot after the delay given in the request and returns an empty response
     * once the reply passes the error check.
     */
    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            RebootRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.Reboot.class);
            tpSmartPlugCommand.system.reboot.delay = iotDeviceRequest.getDelay();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.reboot;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                RebootResponse iotResponseData = new RebootResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Factory reset with the request's delay, no_reboot and skip-action values. No checkRequired
     * call is made, so a request without data fails on getData's result and becomes an error
     * response through the catch block.
     */
    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> iotRequest) {
        try {
            ResetRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.Reset.class);
            command.system.reset.delay = iotDeviceRequest.getDelay();
            command.system.reset.no_reboot = iotDeviceRequest.getNoReboot();
            command.system.reset.skip_action = iotDeviceRequest.getSkipActions();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.reset;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                ResetResponse iotResponseData = new ResetResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Requests a Wi-Fi scan, forwarding the refresh value, and converts ap_list into AccessPoints.
     * Entries with an empty or missing SSID are dropped after parsing. WPA3 support is
     * three-valued: absent stays null, 1 gives true and any other number gives false.
     */
    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> iotRequest) {
        try {
            TPSmartPlugCommand command = TPSmartPlugUtils.newNetIfCommand(TPSmartPlugCommand.NetIf.GetScanInfo.class);
            command.netif.get_scaninfo.refresh = iotRequest.getData().getRefresh();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.netif.get_scaninfo;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);

            if (iotResponse == null) {
                TPSmartPlugCommand.NetIf.GetScanInfo getScanInfo = response.netif.get_scaninfo;

                ScanWiFiResponse iotResponseData = new ScanWiFiResponse();
                List<AccessPoint> apList = new ArrayList<AccessPoint>();
                iotResponseData.setAccessPoints(apList);
                if (getScanInfo != null) {
                    // Null is kept distinct from false so callers can tell an absent field from a
                    // reported lack of support.
                    if (getScanInfo.wpa3_support == null) {
                        iotResponseData.setWpa3Support(null);
                    } else {
                        iotResponseData.setWpa3Support(getScanInfo.wpa3_support == 1);
                    }
                    List<JsonObject> responseAPList = getScanInfo.ap_list;
                    if (responseAPList != null) {
                        for (JsonObject responseAP : responseAPList) {
                            AccessPoint ap = new AccessPoint();
                            if (responseAP.has("ssid")) {
                                String ssid = responseAP.get("ssid").getAsString();
                                ap.setSsid(ssid);
                            }
                            if (responseAP.has("key_type")) {
                                int keyType = responseAP.get("key_type").getAsInt();
                                ap.setKeyType(AccessPointKeyType.fromId(keyType));
                            }
                            if (responseAP.has("rssi")) {
                                int rssi = responseAP.get("rssi").getAsInt();
                                ap.setRssi(rssi);
                            }
                            // The SSID test comes after the other fields are parsed, so a
                            // malformed key_type or rssi on an unnamed entry still fails the call
                            // before the entry can be skipped.
                            if (Utils.isEmpty(ap.getSsid())) {
                                continue;
                            }
                            apList.add(ap);
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Turns the anti-theft module as a whole on or off with the request's enable value, passed
     * through unchanged.
     */
    @Override
    public IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetAwayModeRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.SetOverallEnable.class);
            command.anti_theft.set_overall_enable.enable = iotDeviceRequest.getEnable();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.anti_theft.set_overall_enable;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            SetAwayModeResponse iotResponseData = new SetAwayModeResponse();
            if (iotResponse == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Renames the device, or the targeted child when child context applies, with the alias taken
     * unchanged from the request.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetDeviceAlias.class);
            command.system.set_dev_alias.alias = iotRequest.getData().getAlias();
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_dev_alias;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetDeviceAliasResponse iotResponseData = new SetDeviceAliasResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Stores an icon and its hash on the device; both values come unchanged from the request.
     */
    @Override
    public IOTResponse<SetDeviceIconResponse> setDeviceIcon(IOTRequest<SetDeviceIconRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetDeviceIcon.class);
            command.system.set_dev_icon.icon = iotRequest.getData().getIcon();
            command.system.set_dev_icon.hash = iotRequest.getData().getHash();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_dev_icon;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetDeviceIconResponse iotResponseData = new SetDeviceIconResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Sends the device location in two forms at once: the raw doubles and integers scaled by
     * 10000. A missing latitude or longitude is replaced by -300.0 before scaling, giving -3000000
     * for the integer form.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetDeviceLocationRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetDeviceLocation.class);
            // Defaults are applied per coordinate, so a request with only a latitude still sends
            // the substitute value for longitude.
            Double latitude = Utils.get(iotDeviceRequest.getLatitude(), -300.0d);
            Double longitude = Utils.get(iotDeviceRequest.getLongitude(), -300.0d);
            // intValue truncates toward zero. Examples: 12.5 gives 125000, -33.25 gives -332500,
            // and 1.23456 gives 12345.
            Double latitudeMulBy10K = latitude * 10000.0;
            Double longitudeMulBy10K = longitude * 10000.0;
            command.system.set_dev_location.latitude_i = latitudeMulBy10K.intValue();
            command.system.set_dev_location.longitude_i = longitudeMulBy10K.intValue();
            // The unscaled values are sent as well, after the default substitution.
            command.system.set_dev_location.latitude = latitude;
            command.system.set_dev_location.longitude = longitude;
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_dev_location;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetDeviceLocationResponse iotResponseData = new SetDeviceLocationResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Changes the device's cloud server in up to three commands: the new-style server URL, then
     * the sef URL when the request carries one, then the legacy server URL. The returned response
     * reflects only the first command; the sef call's result is discarded and the legacy call
     * swallows its own failures.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.SetServerUrl.class);
            SetDeviceServerRequest iotDeviceRequest = iotRequest.getData();
            command.cnCloud.set_n_server_url.server = iotDeviceRequest.getDeviceServer();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.cnCloud.set_n_server_url;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetDeviceServerResponse iotResponseData = new SetDeviceServerResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            }
            // The sef step is skipped for a null or empty sef server; when it runs, its own legacy
            // sef command is sent as well.
            if (!TextUtils.isEmpty(iotDeviceRequest.getSefServer())) {
                setSefServer(iotRequest);
            }
            // Sent even when the new-style command failed, so the legacy URL may change while the
            // method returns an error.
            setLegacyDeviceServer(iotRequest);
            return iotResponse;
        } catch (Exception ex) {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets the LED by sending the inverse flag led_off: enable 1 sends off 0, and any other value,
     * such as 0 or 2, sends off 1.
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetLEDOff.class);
            command.system.set_led_off.off = (iotRequest.getData().getEnable() == 1) ? 0 : 1;

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_led_off;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetLedResponse iotResponseData = new SetLedResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Sets the lnk_on value from the request unchanged and returns an empty response on success.
     */
    @Override
    public IOTResponse<SetLinkieOnResponse> setLinkieOn(IOTRequest<SetLinkieOnRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetLinkieOn.class);
            command.system.set_lnk_on.lnk_on = iotRequest.getData().getLnkOn();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_lnk_on;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetLinkieOnResponse iotResponseData = new SetLinkieOnResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Stores the onboarding status value from the request in the system module and returns an
     * empty response on success.
     */
    @Override
    public IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(IOTRequest<SetOnboardingStatusRequest> iotRequest) {

        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetOnboardingStatus.class);
            SetOnboardingStatusRequest iotRequestData = iotRequest.getData();
            command.system.set_onboarding_status.value = iotRequestData.getStatus();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_onboarding_status;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetOnboardingStatusResponse iotResponseData = new SetOnboardingStatusResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Switches the relay to the requested state, on the child outlet when child context applies.
     * It is the only method here that calls checkRequired with a second argument.
     */
    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> iotRequest) {

        try {
            // The extra argument changes which checks the superclass applies; other methods use
            // the one-argument form.
            checkRequired(iotRequest, true);
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetRelayState.class);
            command.system.set_relay_state.state = iotRequest.getData().getState();

            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, command);
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.system.set_relay_state;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetRelayStateResponse iotResponseData = new SetRelayStateResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Turns the regular schedule module on or off as a whole; individual rules keep their own
     * enable flags.
     */
    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.SetOverallEnable.class);
            command.schedule.set_overall_enable.enable = iotRequest.getData().getEnable();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.set_overall_enable;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetScheduleResponse iotResponseData = new SetScheduleResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Sends sup_hold_on and ho_time from the request unchanged; the reply only decides success or
     * error.
     */
    @Override
    public IOTResponse<SetSupHoldOnResponse> setSupHoldOn(IOTRequest<SetSupHoldOnRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetSupHoldOnRequest request = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetSupHoldOn.class);

            tpSmartPlugCommand.system.set_sup_hold_on.sup_hold_on = request.getSupHoldOn();
            tpSmartPlugCommand.system.set_sup_hold_on.ho_time = request.getHoTime();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.system.set_sup_hold_on;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                SetSupHoldOnResponse iotResponseData = new SetSupHoldOnResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Sends the request's tpap_preferred value through the tpap module and returns an empty
     * response on success.
     */
    @Override
    public IOTResponse<ThirdPartyCompatibilityResponse> setThirdPartyCompatibility(IOTRequest<ThirdPartyCompatibilityRequest> iotRequest) {
        try {

            checkRequired(iotRequest);
            ThirdPartyCompatibilityRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand command = TPSmartPlugUtils.newTpapCommand(TPSmartPlugCommand.Tpap.ThirdPartyCompatibility.class);
            command.tpap.set_third_party_compatibility.tpap_preferred = iotDeviceRequest.getTpapPreferred();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.tpap.set_third_party_compatibility;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                ThirdPartyCompatibilityResponse iotResponseData = new ThirdPartyCompatibilityResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Sets the device time zone and, in the same command, the current local date and time of the
     * host running this code. The time zone id is mandatory and checked first. When the id does
     * not resolve to a known TimeZone, the command is still sent with the clock fields but without
     * an index.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest) {
        try {

            // This is the only validation; checkRequired is not called, and the
            // mandatory-parameter check runs inside the try, so a failure becomes an error
            // response.
            IOTUtils.checkMandatoryParameter(iotRequest.getData().getTimezoneId(), "SetTimeZoneRequest.timezoneId");
            TPSmartPlugCommand command = TPSmartPlugUtils.newTimeCommand(TPSmartPlugCommand.Time.SetTimeZone.class);
            // Each field is read from one Calendar instance, so they all describe the same moment.
            Calendar cal = Calendar.getInstance();
            command.time.set_timezone.mday = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar months count from 0, so one is added: July is 6 in Calendar and is sent as
            // 7.
            command.time.set_timezone.month = cal.get(Calendar.MONTH) + 1;
            command.time.set_timezone.year = cal.get(Calendar.YEAR);
            command.time.set_timezone.hour = cal.get(Calendar.HOUR_OF_DAY);
            command.time.set_timezone.min = cal.get(Calendar.MINUTE);
            command.time.set_timezone.sec = cal.get(Calendar.SECOND);

            TimeZone timezone = TimeZone.resolveFromStandardId(iotRequest.getData().getTimezoneId());
            // The index is the reverse of the fromId lookup used by getTimeZone.
            if (timezone != null) {
                command.time.set_timezone.index = timezone.getId();
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.time.set_timezone;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetTimeZoneResponse iotResponseData = new SetTimeZoneResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Points the device at a Wi-Fi network with the given SSID, key type and password; the reply
     * only decides success or error.
     */
    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> iotRequest) {
        try {

            checkRequired(iotRequest);
            TPSmartPlugCommand command = TPSmartPlugUtils.newNetIfCommand(TPSmartPlugCommand.NetIf.SetStaInfo.class);
            command.netif.set_stainfo.ssid = iotRequest.getData().getSsid();
            // The key type is converted with getId, so the request must carry one or this line
            // throws and the call becomes an error response.
            command.netif.set_stainfo.key_type = iotRequest.getData().getKeyType().getId();
            command.netif.set_stainfo.password = iotRequest.getData().getPassword();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.netif.set_stainfo;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            if (iotResponse == null) {
                SetWiFiInfoResponse iotResponseData = new SetWiFiInfoResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Unbinds the device from its cloud account; no request data is read and no checkRequired call
     * is made.
     */
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> iotRequest) {
        try {

            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.Unbind.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method tpDeviceMethod = null;
            if (tpSmartPlugResponse != null) {
                tpDeviceMethod = tpSmartPlugResponse.cnCloud.unbind;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, tpDeviceMethod);
            if (iotResponse == null) {
                UnbindCloudResponse iotResponseData = new UnbindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Edits an away-mode rule; it mirrors createAwayModeScheduledEvent but uses edit_rule and
     * reports only a conflict id. A missing schedule returns null, and the anti-theft module is
     * switched on in the same command.
     */
    @Override
    public IOTResponse<UpdateAwayModeScheduledEventResponse> updateAwayModeScheduledEvent(IOTRequest<UpdateAwayModeScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateAwayModeScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newAntiTheftCommand(TPSmartPlugCommand.AntiTheft.EditRule.class);
            Schedule awayModeSchedule = iotDeviceRequest.getAwayModeSchedule();
            if (awayModeSchedule == null) {
                return null;
            }
            // As with the add path, editing a rule also sets the module's overall enable to 1.
            tpSmartPlugCommand.anti_theft.set_overall_enable.enable = 1;
            populateAntiTheftBaseRule(tpSmartPlugCommand.anti_theft.edit_rule, awayModeSchedule);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.anti_theft.edit_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            UpdateAwayModeScheduledEventResponse iotResponseData = new UpdateAwayModeScheduledEventResponse();
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                iotResponse.setData(iotResponseData);
            }
            // The conflict id is read on both the success and the error path, since the same data
            // object was attached to either response.
            String conflictId = null;
            conflictId = response.anti_theft.edit_rule.conflict_id;
            if (conflictId != null) {
                iotResponseData.setConflictId(conflictId);
            }
            return iotResponse;
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Delegates the whole upgrade to SmartPlugFirmwareUpgradeAgent with protocol version v1. No
     * try block surrounds it, so its error handling is the agent's own.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest) {
        return new SmartPlugFirmwareUpgradeAgent(iotRequest, SmartPlugFirmwareUpgradeAgent.FirmwareUpgradeVersion.v1).send();
    }

    /**
     * Edits a regular schedule rule built by populateBaseRule. A missing schedule returns null,
     * and the conflict id is attached only when checkError reports success.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateScheduledEventRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newScheduleCommand(TPSmartPlugCommand.Schedule.EditRule.class);
            Schedule schedule = iotDeviceRequest.getSchedule();
            // As in createScheduledEvent, the null check must precede populateBaseRule, which
            // reads the schedule's fields directly.
            if (schedule == null) {
                return null;
            }
            populateBaseRule(tpSmartPlugCommand.schedule.edit_rule, schedule);
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.schedule.edit_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            UpdateScheduledEventResponse iotResponseData = new UpdateScheduledEventResponse();
            // Error responses are returned without the UpdateScheduledEventResponse data; only the
            // success path carries the conflict id.
            if (iotResponse == null) {
                String conflictId = null;
                if (response != null) {
                    conflictId = response.schedule.edit_rule.conflict_id;
                    if (conflictId != null) {
                        iotResponseData.setConflictId(conflictId);
                    }
                }
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
                return iotResponse;
            } else {
                return iotResponse;
            }
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Edits a countdown timer. The timer is mandatory and checked by
     * IOTUtils.checkMandatoryParameter inside the try, so a missing timer becomes an error
     * response. The conflict id reaches the caller on both success and error paths.
     */
    @Override
    public IOTResponse<UpdateTimerResponse> updateTimer(IOTRequest<UpdateTimerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateTimerRequest iotDeviceRequest = iotRequest.getData();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newCountDownCommand(TPSmartPlugCommand.CountDown.EditRule.class);
            Timer trule = iotDeviceRequest.getTimer();
            // Validation comes after the command is created but before populateCountDownBaseRule,
            // which would fail on a null timer.
            IOTUtils.checkMandatoryParameter(trule, "data.timer");

            if (tpSmartPlugCommand != null) {
                populateCountDownBaseRule(tpSmartPlugCommand.count_down.edit_rule, trule);
            }
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                TPSmartPlugUtils.setContextForChild(iotRequest, tpSmartPlugCommand);
            }
            TPDeviceResponse deviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
            TPSmartPlugCommand response = TPSmartPlugUtils.getTPSmartPlugResponse(deviceResponse.getResponse());
            TPSmartPlugCommand.Method method = null;
            if (response != null) {
                method = response.count_down.edit_rule;
            }
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, deviceResponse, method);
            // Attaching the data on the error path too lets the conflict id below reach callers of
            // a rejected edit.
            UpdateTimerResponse iotResponseData = new UpdateTimerResponse();
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
            } else {
                iotResponse.setData(iotResponseData);
            }
            String conflictId = null;
            if (response != null) {
                conflictId = response.count_down.edit_rule.conflict_id;
                if (conflictId != null) {
                    iotResponseData.setConflictId(conflictId);
                }
            }
            return iotResponse;
        } catch (Exception ee) {
            return IOTUtils.handleException(iotRequest, ee);
        }
    }

    /**
     * Builds the device context by calling getSystemInfo and taking the context out of its
     * converted data. A non-success result is rethrown as IOTRuntimeException with the same code
     * and message, which the catch block turns back into an error response for this request.
     * getWiFiInfo calls this method when the Wi-Fi reply lacks an RSSI.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            IOTRequest systemInfoRequest = iotRequest.clone(new GetSystemInfoRequest());
            IOTResponse<GetSystemInfoResponse> systemInfoResponse = this.getSystemInfo(systemInfoRequest);
            // Rethrowing keeps the original error code and message while the response is rebuilt
            // against the caller's request type.
            if (systemInfoResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                throw new IOTRuntimeException(systemInfoResponse.getErrorCode(), systemInfoResponse.getMsg());
            }
            // The cast relies on getSystemInfo having built its data with
            // TPSmartPlugUtils.convert, which returns this subtype.
            SmartPlugSystemInfoResponse systemInfoResponseData = (SmartPlugSystemInfoResponse)systemInfoResponse.getData();

            GetDeviceContextResponse iotResponseData = new GetDeviceContextResponse();
            iotResponseData.setDeviceContext(systemInfoResponseData.getDeviceContext());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, iotResponseData);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }
}
