/*
 * Response class registered for the index method, with no fields of its own.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Response;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class IndexResponse extends Response {

}
