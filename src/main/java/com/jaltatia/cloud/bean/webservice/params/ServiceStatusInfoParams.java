package com.jaltatia.cloud.bean.webservice.params;

/**
 * Body of the service status upload.
 */
public class ServiceStatusInfoParams {
}
