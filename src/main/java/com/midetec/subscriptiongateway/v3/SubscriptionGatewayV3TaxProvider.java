/*
 * Declares the order, refund and tax-rate operations of the sgw-v3 set as twelve methods. Each
 * method takes an IOTRequest wrapping one request type and returns an IOTResponse wrapping the
 * matching response type. Every method name and type pair equals a key and its two registered
 * classes in SubscriptionGatewayV3RequestFactory, so keys and signatures must change together.
 */
package com.midetec.subscriptiongateway.v3;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListOrdersRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListOrdersResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListRefundsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListRefundsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWTaxForOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWTaxForOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundResponse;

/**
 * Holds no state and no default methods; an implementation must supply all twelve methods.
 */
public interface SubscriptionGatewayV3TaxProvider {

  IOTResponse<SGWCreateOrderResponse> createOrder(IOTRequest<SGWCreateOrderRequest> iotRequest);

  IOTResponse<SGWCreateRefundResponse> createRefund(IOTRequest<SGWCreateRefundRequest> iotRequest);

  /**
   * deleteOrder, deleteRefund, retrieveOrder and retrieveRefund take lanmetro.v3.impl request
   * classes, while the other eight methods take subscriptiongateway.v3.impl ones, matching the
   * factory entries.
   */
  IOTResponse<SGWDeleteOrderResponse> deleteOrder(IOTRequest<KCDeleteOrderRequest> iotRequest);

  IOTResponse<SGWDeleteRefundResponse> deleteRefund(IOTRequest<KCDeleteRefundRequest> iotRequest);

  IOTResponse<SGWListOrdersResponse> listOrders(IOTRequest<SGWListOrdersRequest> iotRequest);

  IOTResponse<SGWListRefundsResponse> listRefunds(IOTRequest<SGWListRefundsRequest> iotRequest);

  /**
   * ratesForLocation and taxForOrder are the two methods not named after an order or refund
   * resource. Both are still registered in the factory under these exact names.
   */
  IOTResponse<SGWRatesForLocationResponse> ratesForLocation(IOTRequest<SGWRatesForLocationRequest> iotRequest);

  IOTResponse<SGWRetrieveOrderResponse> retrieveOrder(IOTRequest<KCRetrieveOrderRequest> iotRequest);

  IOTResponse<SGWRetrieveRefundResponse> retrieveRefund(IOTRequest<KCRetrieveRefundRequest> iotRequest);

  IOTResponse<SGWTaxForOrderResponse> taxForOrder(IOTRequest<SGWTaxForOrderRequest> iotRequest);

  IOTResponse<SGWUpdateOrderResponse> updateOrder(IOTRequest<SGWUpdateOrderRequest> iotRequest);

  IOTResponse<SGWUpdateRefundResponse> updateRefund(IOTRequest<SGWUpdateRefundRequest> iotRequest);
}
