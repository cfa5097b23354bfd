package com.jaltatia.cloud.bean.webservice.result;

/**
 * Result of the multi-version config request.
 */
public class MultiVersionConfigResult {
}
