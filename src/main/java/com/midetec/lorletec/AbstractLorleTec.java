/*
 * Default implementation of the lighting-effects service, in which every effect operation answers
 * with the inherited notSupported response until a subclass overrides it. Construction hands the
 * message broker to ComplianceService, then registers a new LorleTecRequestFactory with
 * RequestFactory. invoke(IOTRequest) switches on the request's method name against the string
 * constants declared here and calls the operation of the same name; unmatched names go to
 * ComplianceService.invoke. The ResponseHandler form of invoke does not dispatch and reports not
 * supported for any method.
 */
package com.midetec.lorletec;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.lorletec.impl.ActivatePredefinedEffectRequest;
import com.midetec.lorletec.impl.ActivatePredefinedEffectResponse;
import com.midetec.lorletec.impl.ChangePredefinedEffectCustomIdRequest;
import com.midetec.lorletec.impl.ChangePredefinedEffectCustomIdResponse;
import com.midetec.lorletec.impl.CreateCustomizedEffectRequest;
import com.midetec.lorletec.impl.CreateCustomizedEffectResponse;
import com.midetec.lorletec.impl.CreatePredefinedEffectRequest;
import com.midetec.lorletec.impl.CreatePredefinedEffectResponse;
import com.midetec.lorletec.impl.CreatePredefinedEffectTemplateRequest;
import com.midetec.lorletec.impl.CreatePredefinedEffectTemplateResponse;
import com.midetec.lorletec.impl.DeactivatePredefinedEffectRequest;
import com.midetec.lorletec.impl.DeactivatePredefinedEffectResponse;
import com.midetec.lorletec.impl.DeleteCustomizedEffectRequest;
import com.midetec.lorletec.impl.DeleteCustomizedEffectResponse;
import com.midetec.lorletec.impl.DeletePredefinedEffectRequest;
import com.midetec.lorletec.impl.DeletePredefinedEffectResponse;
import com.midetec.lorletec.impl.DeletePredefinedEffectTemplateRequest;
import com.midetec.lorletec.impl.DeletePredefinedEffectTemplateResponse;
import com.midetec.lorletec.impl.ExpandLightingEffectRequest;
import com.midetec.lorletec.impl.ExpandLightingEffectResponse;
import com.midetec.lorletec.impl.ListAllPredefinedEffectsRequest;
import com.midetec.lorletec.impl.ListAllPredefinedEffectsResponse;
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
import com.midetec.lorletec.impl.UpdateCustomizedEffectVersionRequest;
import com.midetec.lorletec.impl.UpdateCustomizedEffectVersionResponse;
import com.midetec.lorletec.impl.UpdatePredefinedEffectRequest;
import com.midetec.lorletec.impl.UpdatePredefinedEffectResponse;
import com.midetec.lorletec.impl.UpdatePredefinedEffectTemplateRequest;
import com.midetec.lorletec.impl.UpdatePredefinedEffectTemplateResponse;
import com.midetec.lorletec.impl.UpdatePredefinedEffectVersionRequest;
import com.midetec.lorletec.impl.UpdatePredefinedEffectVersionResponse;
import com.midetec.network.response.ResponseHandler;

/**
 * An abstraction of LorleTec.
 */
public abstract class AbstractLorleTec extends ComplianceService implements LorleTec {

  /**
   * Module name returned by getModule.
   */
  public final static String MODULE = "lighting-effects";

  /**
   * Each of these constants is both a request method name and a case label in invoke. As final
   * String fields with literal values they are compile-time constants, which Java requires for
   * switch labels, and changing one changes which incoming method name reaches the matching
   * operation.
   */
  public static final String createPredefinedEffect = "createPredefinedEffect";

  public static final String listPredefinedEffects = "listPredefinedEffects";

  public static final String retrievePredefinedEffect = "retrievePredefinedEffect";

  public static final String updatePredefinedEffect = "updatePredefinedEffect";

  public static final String updatePredefinedEffectVersion = "updatePredefinedEffectVersion";

  public static final String changePredefinedEffectCustomId = "changePredefinedEffectCustomId";

  public static final String deletePredefinedEffect = "deletePredefinedEffect";

  public static final String activatePredefinedEffect = "activatePredefinedEffect";

  public static final String deactivatePredefinedEffect = "deactivatePredefinedEffect";

  public static final String createCustomizedEffect = "createCustomizedEffect";

  public static final String listCustomizedEffects = "listCustomizedEffects";

  public static final String retrieveCustomizedEffect = "retrieveCustomizedEffect";

  public static final String updateCustomizedEffect = "updateCustomizedEffect";

  public static final String updateCustomizedEffectVersion = "updateCustomizedEffectVersion";

  public static final String deleteCustomizedEffect = "deleteCustomizedEffect";

  public static final String createPredefinedEffectTemplate = "createPredefinedEffectTemplate";

  public static final String updatePredefinedEffectTemplate = "updatePredefinedEffectTemplate";

  public static final String listPredefinedEffectTemplates = "listPredefinedEffectTemplates";

  public static final String retrievePredefinedEffectTemplate = "retrievePredefinedEffectTemplate";

  public static final String deletePredefinedEffectTemplate = "deletePredefinedEffectTemplate";

  /**
   * Adding an operation needs a constant here, an operation method and a case in invoke together,
   * or the new name falls through to ComplianceService.
   */
  public static final String listAllPredefinedEffects = "listAllPredefinedEffects";

  public static final String expandLightingEffect = "expandLightingEffect";



  /**
   * super(messageBroker) must come first, as Java requires; registration then happens on every
   * construction, so each new instance hands RequestFactory a fresh LorleTecRequestFactory.
   */
  public AbstractLorleTec(MessageBroker messageBroker) {
    super(messageBroker);
    //Register Request and Response for this module
    RequestFactory.register(new LorleTecRequestFactory());
  }


  /**
   * Reached from invoke for activatePredefinedEffect; until a subclass overrides it, the request
   * gets notSupported.
   */
  public IOTResponse<ActivatePredefinedEffectResponse> activatePredefinedEffect(
      IOTRequest<ActivatePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for changePredefinedEffectCustomId; answers notSupported unless overridden.
   */
  public IOTResponse<ChangePredefinedEffectCustomIdResponse> changePredefinedEffectCustomId(
      IOTRequest<ChangePredefinedEffectCustomIdRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for createCustomizedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<CreateCustomizedEffectResponse> createCustomizedEffect(
      IOTRequest<CreateCustomizedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for createPredefinedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<CreatePredefinedEffectResponse> createPredefinedEffect(
      IOTRequest<CreatePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for createPredefinedEffectTemplate; answers notSupported unless overridden.
   */
  public IOTResponse<CreatePredefinedEffectTemplateResponse> createPredefinedEffectTemplate(
      IOTRequest<CreatePredefinedEffectTemplateRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for deactivatePredefinedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<DeactivatePredefinedEffectResponse> deactivatePredefinedEffect(
      IOTRequest<DeactivatePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for deleteCustomizedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<DeleteCustomizedEffectResponse> deleteCustomizedEffect(
      IOTRequest<DeleteCustomizedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for deletePredefinedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<DeletePredefinedEffectResponse> deletePredefinedEffect(
      IOTRequest<DeletePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for deletePredefinedEffectTemplate; answers notSupported unless overridden.
   */
  public IOTResponse<DeletePredefinedEffectTemplateResponse> deletePredefinedEffectTemplate(
      IOTRequest<DeletePredefinedEffectTemplateRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for expandLightingEffect; answers notSupported unless overridden.
   */
  public IOTResponse<ExpandLightingEffectResponse> expandLightingEffect(
      IOTRequest<ExpandLightingEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Returns MODULE, the same name for every subclass that does not override this method.
   */
  @Override
  public String getModule() {
    return MODULE;
  }


  /**
   * This callback form never reaches the switch in invoke(IOTRequest), so a subclass that
   * overrides an operation still gets a not-supported answer here unless it overrides this method
   * too.
   */
  @Override
  public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
    notSupported(iotRequest, responseHandler);
  }


  /**
   * Reached for listAllPredefinedEffects; answers notSupported unless overridden.
   */
  public IOTResponse<ListAllPredefinedEffectsResponse> listAllPredefinedEffects(
      IOTRequest<ListAllPredefinedEffectsRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for listCustomizedEffects; answers notSupported unless overridden.
   */
  public IOTResponse<ListCustomizedEffectsResponse> listCustomizedEffects(
      IOTRequest<ListCustomizedEffectsRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for listPredefinedEffectTemplates; answers notSupported unless overridden.
   */
  public IOTResponse<ListPredefinedEffectTemplatesResponse> listPredefinedEffectTemplates(
      IOTRequest<ListPredefinedEffectTemplatesRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for listPredefinedEffects; answers notSupported unless overridden.
   */
  public IOTResponse<ListPredefinedEffectsResponse> listPredefinedEffects(
      IOTRequest<ListPredefinedEffectsRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for retrieveCustomizedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<RetrieveCustomizedEffectResponse> retrieveCustomizedEffect(
      IOTRequest<RetrieveCustomizedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for retrievePredefinedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<RetrievePredefinedEffectResponse> retrievePredefinedEffect(
      IOTRequest<RetrievePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for retrievePredefinedEffectTemplate; answers notSupported unless overridden.
   */
  public IOTResponse<RetrievePredefinedEffectTemplateResponse> retrievePredefinedEffectTemplate(
      IOTRequest<RetrievePredefinedEffectTemplateRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for updateCustomizedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<UpdateCustomizedEffectResponse> updateCustomizedEffect(
      IOTRequest<UpdateCustomizedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for updateCustomizedEffectVersion; answers notSupported unless overridden.
   */
  public IOTResponse<UpdateCustomizedEffectVersionResponse> updateCustomizedEffectVersion(
      IOTRequest<UpdateCustomizedEffectVersionRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for updatePredefinedEffect; answers notSupported unless overridden.
   */
  public IOTResponse<UpdatePredefinedEffectResponse> updatePredefinedEffect(
      IOTRequest<UpdatePredefinedEffectRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for updatePredefinedEffectTemplate; answers notSupported unless overridden.
   */
  public IOTResponse<UpdatePredefinedEffectTemplateResponse> updatePredefinedEffectTemplate(
      IOTRequest<UpdatePredefinedEffectTemplateRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Reached for updatePredefinedEffectVersion; answers notSupported unless overridden.
   */
  public IOTResponse<UpdatePredefinedEffectVersionResponse> updatePredefinedEffectVersion(
      IOTRequest<UpdatePredefinedEffectVersionRequest> iotRequest) {
    return notSupported(iotRequest);
  }


  /**
   * Dispatches on the exact, case-sensitive method name, and a null name throws
   * NullPointerException from the String switch. The raw IOTRequest is passed to the typed
   * operation methods through an unchecked conversion, so the payload type is not checked here.
   */
  @Override
  public IOTResponse invoke(IOTRequest iotRequest) {
    switch (iotRequest.getMethod()) {
      case activatePredefinedEffect:
        return activatePredefinedEffect(iotRequest);
      case changePredefinedEffectCustomId:
        return changePredefinedEffectCustomId(iotRequest);
      case createCustomizedEffect:
        return createCustomizedEffect(iotRequest);
      case createPredefinedEffect:
        return createPredefinedEffect(iotRequest);
      case createPredefinedEffectTemplate:
        return createPredefinedEffectTemplate(iotRequest);
      case deactivatePredefinedEffect:
        return deactivatePredefinedEffect(iotRequest);
      case deleteCustomizedEffect:
        return deleteCustomizedEffect(iotRequest);
      case deletePredefinedEffect:
        return deletePredefinedEffect(iotRequest);
      case deletePredefinedEffectTemplate:
        return deletePredefinedEffectTemplate(iotRequest);
      case expandLightingEffect:
        return expandLightingEffect(iotRequest);
      case listAllPredefinedEffects:
        return listAllPredefinedEffects(iotRequest);
      case listCustomizedEffects:
        return listCustomizedEffects(iotRequest);
      case listPredefinedEffectTemplates:
        return listPredefinedEffectTemplates(iotRequest);
      case listPredefinedEffects:
        return listPredefinedEffects(iotRequest);
      case retrieveCustomizedEffect:
        return retrieveCustomizedEffect(iotRequest);
      case retrievePredefinedEffect:
        return retrievePredefinedEffect(iotRequest);
      case retrievePredefinedEffectTemplate:
        return retrievePredefinedEffectTemplate(iotRequest);
      case updateCustomizedEffect:
        return updateCustomizedEffect(iotRequest);
      case updateCustomizedEffectVersion:
        return updateCustomizedEffectVersion(iotRequest);
      case updatePredefinedEffect:
        return updatePredefinedEffect(iotRequest);
      case updatePredefinedEffectTemplate:
        return updatePredefinedEffectTemplate(iotRequest);
      case updatePredefinedEffectVersion:
        return updatePredefinedEffectVersion(iotRequest);
      // Names not listed here fall through to ComplianceService.invoke, which decides how they are
      // handled.
      default:
        return super.invoke(iotRequest);
    }
  }
}
