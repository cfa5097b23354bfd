/*
 * Maps each operation name of the token factory module to its request class and its response
 * class. The constructor passes the module name to AbstractRequestFactory, and initialize fills
 * the inherited requestClzMap and responseClzMap using the same string key for both maps, so a
 * name resolves to a matching request/response pair. Seventeen operations are registered, in three
 * groups: product plans, request tokens, and tokens.
 */
package com.midetec.apple.selrelix;

import com.midetec.apple.selrelix.impl.CreateProductPlanRequest;
import com.midetec.apple.selrelix.impl.CreateProductPlanResponse;
import com.midetec.apple.selrelix.impl.CreateRequestTokenRequest;
import com.midetec.apple.selrelix.impl.CreateRequestTokenResponse;
import com.midetec.apple.selrelix.impl.DeleteProductPlanRequest;
import com.midetec.apple.selrelix.impl.DeleteProductPlanResponse;
import com.midetec.apple.selrelix.impl.DeleteRequestTokenRequest;
import com.midetec.apple.selrelix.impl.DeleteRequestTokenResponse;
import com.midetec.apple.selrelix.impl.DestroyTokenRequest;
import com.midetec.apple.selrelix.impl.DestroyTokenResponse;
import com.midetec.apple.selrelix.impl.DestroyTokensRequest;
import com.midetec.apple.selrelix.impl.DestroyTokensResponse;
import com.midetec.apple.selrelix.impl.ListProductPlansRequest;
import com.midetec.apple.selrelix.impl.ListProductPlansResponse;
import com.midetec.apple.selrelix.impl.ListRequestTokensRequest;
import com.midetec.apple.selrelix.impl.ListRequestTokensResponse;
import com.midetec.apple.selrelix.impl.RegisterTokenRequest;
import com.midetec.apple.selrelix.impl.RegisterTokenResponse;
import com.midetec.apple.selrelix.impl.RegisterTokensRequest;
import com.midetec.apple.selrelix.impl.RegisterTokensResponse;
import com.midetec.apple.selrelix.impl.RetrieveProductPlanRequest;
import com.midetec.apple.selrelix.impl.RetrieveProductPlanResponse;
import com.midetec.apple.selrelix.impl.RetrieveRequestStatusRequest;
import com.midetec.apple.selrelix.impl.RetrieveRequestStatusResponse;
import com.midetec.apple.selrelix.impl.RetrieveRequestTokenRequest;
import com.midetec.apple.selrelix.impl.RetrieveRequestTokenResponse;
import com.midetec.apple.selrelix.impl.RetrieveTokenRequest;
import com.midetec.apple.selrelix.impl.RetrieveTokenResponse;
import com.midetec.apple.selrelix.impl.RetrieveTokensRequest;
import com.midetec.apple.selrelix.impl.RetrieveTokensResponse;
import com.midetec.apple.selrelix.impl.UpdateProductPlanRequest;
import com.midetec.apple.selrelix.impl.UpdateProductPlanResponse;
import com.midetec.apple.selrelix.impl.UpdateRequestTokenRequest;
import com.midetec.apple.selrelix.impl.UpdateRequestTokenResponse;
import com.midetec.iot.AbstractRequestFactory;

public class SelrelixTokenFactoryRequestFactory extends AbstractRequestFactory {
    public SelrelixTokenFactoryRequestFactory() {
        // The module name must equal AbstractSelrelixTokenFactory.getModule(),
        // "selrelix-token-factory", or the two will not be paired.
        super("selrelix-token-factory");
    }

    /**
     * Every operation needs one entry in each map under an identical key. A name added to only one
     * map, or spelled differently in the two, leaves that operation without its other class.
     */
    @Override
    protected void initialize() {
            //===============
                //ProductPlan APIs
                //===============

        requestClzMap.put("createProductPlan", CreateProductPlanRequest.class);
        // Product plan operations cover create, update, retrieve and delete, keyed by the singular
        // name, plus listProductPlans with a plural key.
        responseClzMap.put("createProductPlan", CreateProductPlanResponse.class);
        requestClzMap.put("updateProductPlan", UpdateProductPlanRequest.class);
        responseClzMap.put("updateProductPlan", UpdateProductPlanResponse.class);
        requestClzMap.put("retrieveProductPlan", RetrieveProductPlanRequest.class);
        responseClzMap.put("retrieveProductPlan", RetrieveProductPlanResponse.class);
        requestClzMap.put("deleteProductPlan", DeleteProductPlanRequest.class);
        responseClzMap.put("deleteProductPlan", DeleteProductPlanResponse.class);
        requestClzMap.put("listProductPlans", ListProductPlansRequest.class);
        responseClzMap.put("listProductPlans", ListProductPlansResponse.class);

        //==============
        //RequestToken
        //==============
        requestClzMap.put("createRequestToken", CreateRequestTokenRequest.class);
        // Request token operations follow the same create, update, retrieve, delete and list
        // pattern as product plans.
        responseClzMap.put("createRequestToken", CreateRequestTokenResponse.class);
        requestClzMap.put("updateRequestToken", UpdateRequestTokenRequest.class);
        responseClzMap.put("updateRequestToken", UpdateRequestTokenResponse.class);
        requestClzMap.put("retrieveRequestToken", RetrieveRequestTokenRequest.class);
        responseClzMap.put("retrieveRequestToken", RetrieveRequestTokenResponse.class);
        requestClzMap.put("deleteRequestToken", DeleteRequestTokenRequest.class);
        responseClzMap.put("deleteRequestToken", DeleteRequestTokenResponse.class);
        requestClzMap.put("listRequestTokens", ListRequestTokensRequest.class);
        responseClzMap.put("listRequestTokens", ListRequestTokensResponse.class);

        //===============
        //Token APIs
        //===============

        requestClzMap.put("registerToken", RegisterTokenRequest.class);
        // Token operations do not include create or update; tokens are added through registerToken
        // and registerTokens instead.
        responseClzMap.put("registerToken", RegisterTokenResponse.class);
        // The plural key is a separate operation with its own request and response classes, not an
        // alias of registerToken.
        requestClzMap.put("registerTokens", RegisterTokensRequest.class);
        responseClzMap.put("registerTokens", RegisterTokensResponse.class);
        requestClzMap.put("destroyToken", DestroyTokenRequest.class);
        responseClzMap.put("destroyToken", DestroyTokenResponse.class);
        requestClzMap.put("destroyTokens", DestroyTokensRequest.class);
        responseClzMap.put("destroyTokens", DestroyTokensResponse.class);
        // retrieveRequestStatus sits in the token group even though its name refers to a request.
        requestClzMap.put("retrieveRequestStatus", RetrieveRequestStatusRequest.class);
        responseClzMap.put("retrieveRequestStatus", RetrieveRequestStatusResponse.class);
        requestClzMap.put("retrieveToken", RetrieveTokenRequest.class);
        responseClzMap.put("retrieveToken", RetrieveTokenResponse.class);
        requestClzMap.put("retrieveTokens", RetrieveTokensRequest.class);
        // retrieveTokens is the last mapping and the plural form of retrieveToken, with its own
        // classes.
        responseClzMap.put("retrieveTokens", RetrieveTokensResponse.class);

    }
}
