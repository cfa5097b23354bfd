package com.jaltatia.cloud.bean.webservice.result;

/**
 * Result of the web service info request.
 */
public class WebServiceInfoResult {
}
