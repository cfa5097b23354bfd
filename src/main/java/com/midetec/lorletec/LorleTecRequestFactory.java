/*
 * Registers, for each named lighting-effect and account-data operation, the request class and the
 * response class that go with it, filling two inherited maps under the same operation-name key.
 * The constructor hands the fixed name "lighting-effects" to AbstractRequestFactory, and
 * initialize is the override where the pairs are put. The keys match the method names used in
 * LocalLorleTec, such as createCustomizedEffect or expandLightingEffect, so a lookup by operation
 * name gives both halves of one call.
 */
package com.midetec.lorletec;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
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

/**
 * Holds no state of its own; everything it sets up lives in requestClzMap and responseClzMap,
 * inherited from AbstractRequestFactory.
 */
public class LorleTecRequestFactory extends AbstractRequestFactory {

    /**
     * Takes no arguments, so every instance passes the same name up to the parent.
     */
    public LorleTecRequestFactory() {
        // The string "lighting-effects" is the only value this class passes to the parent
        // constructor; what the parent does with it is up to AbstractRequestFactory.
        super("lighting-effects");
    }

    @Override
    protected void initialize() {

        // Predefined-effect operations: create, retrieve, update, version update, delete and
        // list-all, each paired with its matching Request and Response class.
        requestClzMap.put("createPredefinedEffect", CreatePredefinedEffectRequest.class);
        responseClzMap.put("createPredefinedEffect", CreatePredefinedEffectResponse.class);
        requestClzMap.put("retrievePredefinedEffect", RetrievePredefinedEffectRequest.class);
        responseClzMap.put("retrievePredefinedEffect", RetrievePredefinedEffectResponse.class);
        requestClzMap.put("updatePredefinedEffect", UpdatePredefinedEffectRequest.class);
        responseClzMap.put("updatePredefinedEffect", UpdatePredefinedEffectResponse.class);
        requestClzMap.put("updatePredefinedEffectVersion", UpdatePredefinedEffectVersionRequest.class);
        responseClzMap.put("updatePredefinedEffectVersion", UpdatePredefinedEffectVersionResponse.class);
        requestClzMap.put("deletePredefinedEffect", DeletePredefinedEffectRequest.class);
        responseClzMap.put("deletePredefinedEffect", DeletePredefinedEffectResponse.class);
        requestClzMap.put("listAllPredefinedEffects", ListAllPredefinedEffectsRequest.class);
        responseClzMap.put("listAllPredefinedEffects", ListAllPredefinedEffectsResponse.class);
        // Changing a predefined effect's custom id is its own operation. The id and customId are
        // the two ways an effect can be named, as the expand operation in LocalLorleTec
        // shows.
        requestClzMap.put("changePredefinedEffectCustomId", ChangePredefinedEffectCustomIdRequest.class);
        responseClzMap.put("changePredefinedEffectCustomId", ChangePredefinedEffectCustomIdResponse.class);
        // Activation and deactivation are two separate operations, each with its own request and
        // response pair.
        requestClzMap.put("activatePredefinedEffect", ActivatePredefinedEffectRequest.class);
        responseClzMap.put("activatePredefinedEffect", ActivatePredefinedEffectResponse.class);

        requestClzMap.put("deactivatePredefinedEffect", DeactivatePredefinedEffectRequest.class);
        responseClzMap.put("deactivatePredefinedEffect", DeactivatePredefinedEffectResponse.class);


        // listPredefinedEffects is a separate key from listAllPredefinedEffects and maps to
        // different classes; LocalLorleTec fills in a default Paginator for this one when none is
        // given.
        requestClzMap.put("listPredefinedEffects", ListPredefinedEffectsRequest.class);
        responseClzMap.put("listPredefinedEffects", ListPredefinedEffectsResponse.class);
        // Customized-effect operations mirror the predefined ones: create, retrieve, update,
        // version update, delete and list.
        requestClzMap.put("createCustomizedEffect", CreateCustomizedEffectRequest.class);
        responseClzMap.put("createCustomizedEffect", CreateCustomizedEffectResponse.class);
        requestClzMap.put("retrieveCustomizedEffect", RetrieveCustomizedEffectRequest.class);
        responseClzMap.put("retrieveCustomizedEffect", RetrieveCustomizedEffectResponse.class);
        requestClzMap.put("updateCustomizedEffect", UpdateCustomizedEffectRequest.class);
        responseClzMap.put("updateCustomizedEffect", UpdateCustomizedEffectResponse.class);
        requestClzMap.put("updateCustomizedEffectVersion", UpdateCustomizedEffectVersionRequest.class);
        responseClzMap.put("updateCustomizedEffectVersion", UpdateCustomizedEffectVersionResponse.class);
        requestClzMap.put("deleteCustomizedEffect", DeleteCustomizedEffectRequest.class);
        responseClzMap.put("deleteCustomizedEffect", DeleteCustomizedEffectResponse.class);
        requestClzMap.put("listCustomizedEffects", ListCustomizedEffectsRequest.class);
        responseClzMap.put("listCustomizedEffects", ListCustomizedEffectsResponse.class);
        // expandLightingEffect takes a type of either predefined or customized, so it is
        // registered once here instead of in either group.
        requestClzMap.put("expandLightingEffect", ExpandLightingEffectRequest.class);
        responseClzMap.put("expandLightingEffect", ExpandLightingEffectResponse.class);
        // Template operations for predefined effects: create, delete, retrieve, update and list.
        requestClzMap.put("createPredefinedEffectTemplate", CreatePredefinedEffectTemplateRequest.class);
        responseClzMap.put("createPredefinedEffectTemplate", CreatePredefinedEffectTemplateResponse.class);
        requestClzMap.put("deletePredefinedEffectTemplate", DeletePredefinedEffectTemplateRequest.class);
        responseClzMap.put("deletePredefinedEffectTemplate", DeletePredefinedEffectTemplateResponse.class);
        requestClzMap.put("retrievePredefinedEffectTemplate", RetrievePredefinedEffectTemplateRequest.class);
        responseClzMap.put("retrievePredefinedEffectTemplate", RetrievePredefinedEffectTemplateResponse.class);
        requestClzMap.put("updatePredefinedEffectTemplate", UpdatePredefinedEffectTemplateRequest.class);
        responseClzMap.put("updatePredefinedEffectTemplate", UpdatePredefinedEffectTemplateResponse.class);
        requestClzMap.put("listPredefinedEffectTemplates", ListPredefinedEffectTemplatesRequest.class);
        responseClzMap.put("listPredefinedEffectTemplates", ListPredefinedEffectTemplatesResponse.class);



        // The two account-data operations use classes from com.midetec.iot.compliance.impl instead
        // of com.midetec.lorletec.impl, yet they go into the same maps, so this factory resolves
        // them by name as well.
        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
    }
}
