package com.midetec.aws.elasticsearch;

import com.google.gson.JsonObject;

/**
 * BasicSearchRequestBuilder provides a base class for building ElasticSearch search requests.
 *
 * @param <T> The concrete type of the search request builder (self-referential generic type)
 */
public class BasicSearchRequestBuilder<T extends
        BasicSearchRequestBuilder> {

    /**
     * JSON body of the search request.
     */
    protected JsonObject body = new JsonObject();
}
