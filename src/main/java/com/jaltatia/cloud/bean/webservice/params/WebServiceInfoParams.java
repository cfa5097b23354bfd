package com.jaltatia.cloud.bean.webservice.params;

/**
 * Body of the web service info request.
 */
public class WebServiceInfoParams {
}
