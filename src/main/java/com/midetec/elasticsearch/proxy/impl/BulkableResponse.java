/*
 * Empty response the client returns when a request is handed to the bulk producer.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Response;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class BulkableResponse extends Response {

}
