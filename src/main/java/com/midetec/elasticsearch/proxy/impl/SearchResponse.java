/*
 * Search result holding the matched document sources as strings and a total count as a Long.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class SearchResponse extends Response {

  private List<String> sources;
  private Long total;

}
