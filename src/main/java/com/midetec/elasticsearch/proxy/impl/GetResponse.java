/*
 * Response to get, carrying the fetched document's source as a string.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Response;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class GetResponse extends Response {

  private String source;

}
