/*
 * Declares the tax-side contract of the gateway: create, retrieve, update, delete and list calls
 * for orders and refunds, plus a tax-enabled check, a rate query by location and a tax calculation
 * per order. The signatures mix three packages: KC-prefixed requests come from
 * com.midetec.lanmetro.v3.impl, SGW-prefixed types come from subscriptiongateway.v3.impl, and the
 * rest come from subscriptiongateway.v2.impl. Every method takes one request, returns one response
 * and declares throws Exception, with no shared state or required call order.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledRequest;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledResponse;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersRequest;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersResponse;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsResponse;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundResponse;

/**
 * This is a separate interface from SubscriptionGatewayProvider, so a class can implement either
 * contract or both.
 */
public interface SubscriptionGatewayTaxProvider {

    /**
     * Create and update calls use SGW v3 types for both the request and the response.
     */
    SGWCreateOrderResponse createOrder(SGWCreateOrderRequest request) throws Exception;

    SGWCreateRefundResponse createRefund(SGWCreateRefundRequest request) throws Exception;

    /**
     * Takes a lanmetro KC request but returns the v2.impl DeleteOrderResponse, and deleteRefund
     * follows the same pattern.
     */
    DeleteOrderResponse deleteOrder(KCDeleteOrderRequest request) throws Exception;

    DeleteRefundResponse deleteRefund(KCDeleteRefundRequest request) throws Exception;

    /**
     * Only isTaxEnabled, listOrders, listRefunds and taxForOrder use v2.impl types on both sides.
     */
    IsTaxEnabledResponse isTaxEnabled(IsTaxEnabledRequest request) throws Exception;

    ListOrdersResponse listOrders(ListOrdersRequest request) throws Exception;

    ListRefundsResponse listRefunds(ListRefundsRequest request) throws Exception;

    SGWRatesForLocationResponse ratesForLocation(SGWRatesForLocationRequest request) throws Exception;

    /**
     * Pairs a KC request with an SGW v3 response, as retrieveRefund does.
     */
    SGWRetrieveOrderResponse retrieveOrder(KCRetrieveOrderRequest request) throws Exception;

    SGWRetrieveRefundResponse retrieveRefund(KCRetrieveRefundRequest request) throws Exception;

    TaxForOrderResponse taxForOrder(TaxForOrderRequest request) throws Exception;

    SGWUpdateOrderResponse updateOrder(SGWUpdateOrderRequest request) throws Exception;

    SGWUpdateRefundResponse updateRefund(SGWUpdateRefundRequest request) throws Exception;

}
