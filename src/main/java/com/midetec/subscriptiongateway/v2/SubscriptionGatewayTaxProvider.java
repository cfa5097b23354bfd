package com.midetec.subscriptiongateway.v2;

import com.midetec.subscriptiongateway.v2.impl.CreateOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledRequest;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledResponse;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersRequest;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersResponse;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsResponse;
import com.midetec.subscriptiongateway.v2.impl.RatesForLocationRequest;
import com.midetec.subscriptiongateway.v2.impl.RatesForLocationResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateRefundResponse;

/**
 * Tax-side operations kept apart from SubscriptionGatewayProvider, so a backend can support
 * billing without tax. Every method declares a bare Exception.
 */
public interface SubscriptionGatewayTaxProvider {

    CreateOrderResponse createOrder(CreateOrderRequest request) throws Exception;

    CreateRefundResponse createRefund(CreateRefundRequest request) throws Exception;

    DeleteOrderResponse deleteOrder(DeleteOrderRequest request) throws Exception;

    DeleteRefundResponse deleteRefund(DeleteRefundRequest request) throws Exception;

    /**
     * Callers can check this before calling the order or rate methods.
     */
    IsTaxEnabledResponse isTaxEnabled(IsTaxEnabledRequest request) throws Exception;

    ListOrdersResponse listOrders(ListOrdersRequest request) throws Exception;

    ListRefundsResponse listRefunds(ListRefundsRequest request) throws Exception;

    /**
     * Returns the rates for a place. SubscriptionGatewayUtils.computeTax takes a single Rate as
     * input.
     */
    RatesForLocationResponse ratesForLocation(RatesForLocationRequest request) throws Exception;

    RetrieveOrderResponse retrieveOrder(RetrieveOrderRequest request) throws Exception;

    RetrieveRefundResponse retrieveRefund(RetrieveRefundRequest request) throws Exception;

    /**
     * Orders and refunds each have full create, retrieve, list, update and delete calls.
     */
    TaxForOrderResponse taxForOrder(TaxForOrderRequest request) throws Exception;

    UpdateOrderResponse updateOrder(UpdateOrderRequest request) throws Exception;

    UpdateRefundResponse updateRefund(UpdateRefundRequest request) throws Exception;

}
