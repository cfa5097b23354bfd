/*
 * Serves lighting-effect calls by checking the required fields of each request, filling in some
 * defaults, and forwarding the whole request to a cloud client. Once its checks pass, each
 * operation method reads the data, calls client.invoke, passes the reply to checkError, and
 * returns a clone of the incoming request with SUCCESS status and the reply data. An exception
 * thrown by the checks, the call or checkError is caught and handed to IOTUtils.handleException,
 * whose result is returned instead. All calls share the one client field, which is obtained when
 * the object is created.
 */
package com.midetec.lorletec.android;

import com.midetec.common.listing.Paginator;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.lorletec.AbstractLorleTec;
import com.midetec.lorletec.impl.CreateCustomizedEffectRequest;
import com.midetec.lorletec.impl.CreateCustomizedEffectResponse;
import com.midetec.lorletec.impl.DeleteCustomizedEffectRequest;
import com.midetec.lorletec.impl.DeleteCustomizedEffectResponse;
import com.midetec.lorletec.impl.ExpandLightingEffectRequest;
import com.midetec.lorletec.impl.ExpandLightingEffectResponse;
import com.midetec.lorletec.impl.ListCustomizedEffectsRequest;
import com.midetec.lorletec.impl.ListCustomizedEffectsResponse;
import com.midetec.lorletec.impl.ListPredefinedEffectTemplatesRequest;
import com.midetec.lorletec.impl.ListPredefinedEffectTemplatesResponse;
import com.midetec.lorletec.impl.ListPredefinedEffectsRequest;
import com.midetec.lorletec.impl.ListPredefinedEffectsResponse;
import com.midetec.lorletec.impl.RetrieveCustomizedEffectRequest;
import com.midetec.lorletec.impl.RetrieveCustomizedEffectResponse;
import com.midetec.lorletec.impl.RetrievePredefinedEffectRequest;
import com.midetec.lorletec.impl.RetrievePredefinedEffectResponse;
import com.midetec.lorletec.impl.RetrievePredefinedEffectTemplateRequest;
import com.midetec.lorletec.impl.RetrievePredefinedEffectTemplateResponse;
import com.midetec.lorletec.impl.UpdateCustomizedEffectRequest;
import com.midetec.lorletec.impl.UpdateCustomizedEffectResponse;

public class LocalLorleTec extends AbstractLorleTec {

    /**
     * Runs as part of construction, right after the super call, so a failure in getLorleTecClient
     * surfaces while building LocalLorleTec and not at the first operation.
     */
    private CloudClient client = ClientFactory.getLorleTecClient();

    /**
     * The broker is only handed on to AbstractLorleTec; no method in this class uses it.
     */
    public LocalLorleTec(MessageBroker broker) {
        super(broker);
    }

    /**
     * Delegates to IOTUtils.checkError. Each call sits inside a method's try block, so anything it
     * throws for an error reply ends up in IOTUtils.handleException.
     */
    private void checkError(IOTResponse response) {
        IOTUtils.checkError(response);
    }

    @Override
    public IOTResponse<CreateCustomizedEffectResponse> createCustomizedEffect(IOTRequest<CreateCustomizedEffectRequest> iotRequest) {
        try {
            CreateCustomizedEffectRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            IOTUtils.checkMandatoryParameter(request.getEffect(), "effect");
            IOTResponse<CreateCustomizedEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            CreateCustomizedEffectResponse response = iotResponse.getData();
            // The reply data is wrapped in a clone of the incoming request instead of returning
            // iotResponse itself, so the caller gets a response built from its own request, with
            // status set to SUCCESS.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<DeleteCustomizedEffectResponse> deleteCustomizedEffect(IOTRequest<DeleteCustomizedEffectRequest> iotRequest) {
        try {
            IOTUtils.checkMandatoryParameter(iotRequest.getData(), "data");
            IOTResponse<DeleteCustomizedEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            DeleteCustomizedEffectResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<ExpandLightingEffectResponse> expandLightingEffect(IOTRequest<ExpandLightingEffectRequest> iotRequest) {
        try {
            ExpandLightingEffectRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            // length is required, but type, id and customId are each optional on their own; the
            // next check demands at least one of id and customId.
            IOTUtils.checkMandatoryParameter(request.getLength(), "length");
            String type = request.getType();
            String id = request.getId();
            String customId = request.getCustomId();
            // When both id and customId are empty, an error response is returned straight away
            // instead of being thrown, so this path reaches neither client.invoke nor
            // handleException.
            if (Utils.areAllEmpty(new String[]{id, customId})) {
                return iotRequest.clone(new InvalidRequestException("Either of [id, customId] is required"));
            }
            // A type that matches predefined or customized in any letter case is kept as written,
            // so "PREDEFINED" passes unchanged. Otherwise the type is chosen from customId: with
            // customId "abc" and any id, the type becomes predefined; with only id "42" and an
            // empty customId, it becomes customized. The chosen type is set on the request data
            // before the whole iotRequest is invoked.
            if (Utils.isEmpty(type) || (!type.equalsIgnoreCase("predefined") && !type.equalsIgnoreCase("customized"))) {
                String effectType = Utils.isEmpty(customId) ? "customized" : "predefined";
                request.setType(effectType);
            }
            IOTResponse<ExpandLightingEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            ExpandLightingEffectResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<ListCustomizedEffectsResponse> listCustomizedEffects(IOTRequest<ListCustomizedEffectsRequest> iotRequest) {
        try {
            ListCustomizedEffectsRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            // A list request without a paginator gets Paginator.getDefault() set on its data
            // before invoking; a paginator the caller provided is left untouched.
            if (request.getPaginator() == null) {
                request.setPaginator(Paginator.getDefault());
            }
            IOTResponse<ListCustomizedEffectsResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            ListCustomizedEffectsResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<ListPredefinedEffectTemplatesResponse> listPredefinedEffectTemplates(IOTRequest<ListPredefinedEffectTemplatesRequest> iotRequest) {
        try {
            ListPredefinedEffectTemplatesRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            // Same paginator defaulting as listCustomizedEffects, done before the invoke so the
            // default goes out with the request.
            if (request.getPaginator() == null) {
                request.setPaginator(Paginator.getDefault());
            }
            IOTResponse<ListPredefinedEffectTemplatesResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            ListPredefinedEffectTemplatesResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<ListPredefinedEffectsResponse> listPredefinedEffects(IOTRequest<ListPredefinedEffectsRequest> iotRequest) {
        try {
            ListPredefinedEffectsRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            // Same default as the other two list methods; without it the request would be sent
            // with a null paginator.
            if (request.getPaginator() == null) {
                request.setPaginator(Paginator.getDefault());
            }
            IOTResponse<ListPredefinedEffectsResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            ListPredefinedEffectsResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<RetrieveCustomizedEffectResponse> retrieveCustomizedEffect(IOTRequest<RetrieveCustomizedEffectRequest> iotRequest) {
        try {
            // Unlike the list methods, retrieval sets no defaults and only checks that data is
            // present.
            IOTUtils.checkMandatoryParameter(iotRequest.getData(), "data");
            IOTResponse<RetrieveCustomizedEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            RetrieveCustomizedEffectResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<RetrievePredefinedEffectResponse> retrievePredefinedEffect(IOTRequest<RetrievePredefinedEffectRequest> iotRequest) {
        try {
            IOTUtils.checkMandatoryParameter(iotRequest.getData(), "data");
            IOTResponse<RetrievePredefinedEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            RetrievePredefinedEffectResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<RetrievePredefinedEffectTemplateResponse> retrievePredefinedEffectTemplate(IOTRequest<RetrievePredefinedEffectTemplateRequest> iotRequest) {
        try {
            // Uses the same data-only check as the two effect retrievals.
            IOTUtils.checkMandatoryParameter(iotRequest.getData(), "data");
            IOTResponse<RetrievePredefinedEffectTemplateResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            RetrievePredefinedEffectTemplateResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<UpdateCustomizedEffectResponse> updateCustomizedEffect(IOTRequest<UpdateCustomizedEffectRequest> iotRequest) {
        try {
            UpdateCustomizedEffectRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request, "data");
            IOTUtils.checkMandatoryParameter(request.getEffect(), "effect");
            IOTResponse<UpdateCustomizedEffectResponse> iotResponse = client.invoke(iotRequest);
            checkError(iotResponse);
            UpdateCustomizedEffectResponse response = iotResponse.getData();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            // Receives the same iotRequest that the success path clones, along with the exception,
            // whether the failure came from a check, the call or checkError.
            return IOTUtils.handleException(iotRequest, e);
        }
    }
}
