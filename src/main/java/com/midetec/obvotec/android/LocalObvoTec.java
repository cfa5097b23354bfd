/*
 * Implements the rule operations of AbstractObvoTec by checking each request locally and
 * forwarding it to the cloud client obtained from ClientFactory. Every operation follows the same
 * path: required fields are checked, and create and update also run the rule through
 * LocalObvoTecValidator with the location and timezone suppliers. The client's invoke is then
 * called, checkError turns a null or failed response into an exception, and the payload is cast
 * and returned through request.clone with SUCCESS status. Any exception along the way is caught
 * and passed to IOTUtils.handleException, whose result becomes the return value.
 */
package com.midetec.obvotec.android;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.LocationSupplier;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.obvotec.AbstractObvoTec;
import com.midetec.obvotec.ObvoTecUtils;
import com.midetec.obvotec.impl.CreateRuleRequest;
import com.midetec.obvotec.impl.CreateRuleResponse;
import com.midetec.obvotec.impl.DeleteDeviceRequest;
import com.midetec.obvotec.impl.DeleteDeviceResponse;
import com.midetec.obvotec.impl.DeleteRuleRequest;
import com.midetec.obvotec.impl.DeleteRuleResponse;
import com.midetec.obvotec.impl.DisableRuleRequest;
import com.midetec.obvotec.impl.DisableRuleResponse;
import com.midetec.obvotec.impl.EnableRuleRequest;
import com.midetec.obvotec.impl.EnableRuleResponse;
import com.midetec.obvotec.impl.ListRulesRequest;
import com.midetec.obvotec.impl.ListRulesResponse;
import com.midetec.obvotec.impl.RetrieveQuotaRequest;
import com.midetec.obvotec.impl.RetrieveQuotaResponse;
import com.midetec.obvotec.impl.RetrieveRuleRequest;
import com.midetec.obvotec.impl.RetrieveRuleResponse;
import com.midetec.obvotec.impl.UpdateRuleRequest;
import com.midetec.obvotec.impl.UpdateRuleResponse;
import com.midetec.obvotec.model.Rule;

public class LocalObvoTec extends AbstractObvoTec {

    private static final SDKLogger logger = SDKLogger.getLogger(LocalObvoTec.class);

    /**
     * Client used by every operation, fetched once in the constructor, so it holds whatever
     * ClientFactory returned at construction time.
     */
    private CloudClient obvoTecClient;

    /**
     * Passed only to the validators built in createRule and updateRule; the other operations never
     * read it.
     */
    private LocationSupplier locationSupplier;

    /**
     * Like locationSupplier, read only when building the validator for createRule and updateRule.
     */
    private TimezoneSupplier timezoneSupplier;

    /**
     * Constructing this installs the Quartz cron provider process-wide through ObvoTecUtils,
     * replacing any provider set earlier.
     */
    public LocalObvoTec(MessageBroker messageBroker, LocationSupplier locationSupplier, TimezoneSupplier timezoneSupplier) {
        super(messageBroker);
        ObvoTecUtils.setCronProvider(new AndroidQuartzCronProvider());
        this.obvoTecClient = ClientFactory.getObvoTecClient();
        this.locationSupplier = locationSupplier;
        this.timezoneSupplier = timezoneSupplier;
    }

    /**
     * Throws unless the status is SUCCESS, using the most specific error available: a service
     * error code with its message becomes IOTRuntimeException, otherwise a carried exception is
     * wrapped in GeneralException, otherwise a generic message is used. Every caller invokes it
     * inside a try block, so these exceptions end up in IOTUtils.handleException.
     */
    private void checkError(IOTResponse response) {
        if (response == null) {
            throw new GeneralException("Iot response is null");
        }

        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            if (response.getErrorCode() != null) {
                throw new IOTRuntimeException(response.getErrorCode(), response.getMsg());
            } else if (response.getException() != null) {
                throw new GeneralException(response.getException());
            } else {
                throw new GeneralException("Internal Server Error");
            }
        }

    }

    /**
     * Rejects a missing payload or rule before any network call, then validates the rule against
     * this request and the suppliers; a validation failure throws, so invoke is never reached.
     */
    @Override
    public IOTResponse<CreateRuleResponse> createRule(IOTRequest<CreateRuleRequest> request) {
        try {
            CreateRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");

            Rule ruleMeta = data.getRule();
            IOTUtils.checkMandatoryParameter(ruleMeta, "data.rule");

            // A fresh validator is built on each call so that it sees this request, while the
            // suppliers are the shared fields.
            LocalObvoTecValidator.builder()
                .setRequest(request)
                .setLocationSupplier(locationSupplier)
                .setTimezoneSupplier(timezoneSupplier)
                .build()
                .validateRule(ruleMeta);

            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            // The client response is a raw type, so this cast is unchecked; a payload of another
            // type raises ClassCastException, which the catch below converts.
            CreateRuleResponse createRuleResponse = (CreateRuleResponse) response.getData();
            // The result is built from the request with SUCCESS status and the cast payload, not
            // from the client's response object.
            return request.clone(IOTResponseStatus.SUCCESS, createRuleResponse);
        } catch (Exception e) {
            // Only createRule logs at severe level with the cause before converting; the other
            // operations convert without logging.
            logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Requires the payload and its device id; no validator runs because no rule is sent.
     */
    @Override
    public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> request) {
        try {
            DeleteDeviceRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getDeviceId(), "data.deviceId");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            DeleteDeviceResponse deleteDeviceResponse = (DeleteDeviceResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, deleteDeviceResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Same check, invoke and wrap path as deleteDevice, keyed by the rule id instead.
     */
    @Override
    public IOTResponse<DeleteRuleResponse> deleteRule(IOTRequest<DeleteRuleRequest> request) {
        try {
            DeleteRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getId(), "data.id");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            DeleteRuleResponse deleteRuleResponse = (DeleteRuleResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, deleteRuleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Requires only the rule id; there is no local check of the rule's current state before the
     * call.
     */
    @Override
    public IOTResponse<DisableRuleResponse> disableRule(IOTRequest<DisableRuleRequest> request) {
        try {
            DisableRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getId(), "data.id");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            DisableRuleResponse disableRuleResponse = (DisableRuleResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, disableRuleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Mirror of disableRule with the enable request and response types.
     */
    @Override
    public IOTResponse<EnableRuleResponse> enableRule(IOTRequest<EnableRuleRequest> request) {
        try {
            EnableRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getId(), "data.id");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            EnableRuleResponse enableRuleResponse = (EnableRuleResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, enableRuleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * No mandatory parameters are checked here, so a request without data still reaches the
     * client.
     */
    @Override
    public IOTResponse<ListRulesResponse> listRules(IOTRequest<ListRulesRequest> request) {
        try {
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            ListRulesResponse listRulesResponse = (ListRulesResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, listRulesResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<RetrieveQuotaResponse> retrieveQuota(IOTRequest<RetrieveQuotaRequest> request) {
        try {
            RetrieveQuotaRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            // A missing key is reported under the plain name key, not data.key, in the
            // mandatory-parameter error.
            IOTUtils.checkMandatoryParameter(data.getKey(), "key");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            RetrieveQuotaResponse retrieveQuotaResponse = (RetrieveQuotaResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, retrieveQuotaResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Requires payload and rule id, then returns the service's payload cast to
     * RetrieveRuleResponse.
     */
    @Override
    public IOTResponse<RetrieveRuleResponse> retrieveRule(IOTRequest<RetrieveRuleRequest> request) {
        try {
            RetrieveRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getId(), "data.id");
            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            RetrieveRuleResponse retrieveRuleResponse = (RetrieveRuleResponse) response.getData();
            return request.clone(IOTResponseStatus.SUCCESS, retrieveRuleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Validates the rule exactly as createRule does, but also changes the reply before returning
     * it.
     */
    @Override
    public IOTResponse<UpdateRuleResponse> updateRule(IOTRequest<UpdateRuleRequest> request) {
        try {
            UpdateRuleRequest data = request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");

            Rule ruleMeta = data.getRule();
            IOTUtils.checkMandatoryParameter(ruleMeta, "data.rule");

            LocalObvoTecValidator.builder()
                .setRequest(request)
                .setLocationSupplier(locationSupplier)
                .setTimezoneSupplier(timezoneSupplier)
                .build()
                .validateRule(ruleMeta);

            IOTResponse response = obvoTecClient.invoke(request);
            checkError(response);
            UpdateRuleResponse updateRuleResponse = (UpdateRuleResponse) response.getData();
            // Puts the locally sent rule into the reply, replacing whatever rule the service
            // payload carried.
            updateRuleResponse.setRule(ruleMeta);
            return request.clone(IOTResponseStatus.SUCCESS, updateRuleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
