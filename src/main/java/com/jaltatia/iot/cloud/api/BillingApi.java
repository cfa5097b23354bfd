/*
 * Retrofit endpoints for the app's product list and receipts: a GET lists products, and two POSTs
 * send a ReceiptParams body either to verify a receipt or to match it against the account.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.billing.params.ReceiptParams;
import com.jaltatia.iot.cloud.bean.billing.result.JudgeReceiptResult;
import com.jaltatia.iot.cloud.bean.billing.result.ProductListResult;
import com.jaltatia.iot.cloud.bean.billing.result.VerifyReceiptResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface BillingApi {
    @GET("{url}/v1/product/app")
    Observable<ProductListResult> getProductList(@Path(value = "url", encoded = true) String url);

    /**
     * Verify and match take the same body type and differ only in path and result type.
     */
    @POST("{url}/v1/receipt/verify")
    Observable<VerifyReceiptResult> verifyReceipt(@Path(value = "url", encoded = true) String url,
            @Body ReceiptParams params);

    @POST("{url}/v1/receipt/match")
    Observable<JudgeReceiptResult> judgeReceiptWithAccount(@Path(value = "url", encoded = true) String url,
            @Body ReceiptParams params);

}
