package com.jaltatia.cloud.bean.webservice.params;

/**
 * Body of the multi-version config request.
 */
public class MultiVersionConfigParams {
}
