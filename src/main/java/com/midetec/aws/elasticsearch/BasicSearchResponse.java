package com.midetec.aws.elasticsearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.aws.elasticsearch.model.ErrorResponse;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * BasicSearchResponse represents the response from an ElasticSearch search operation.
 */
public class BasicSearchResponse {

    /**
     * Raw JSON of the response.
     */
    private JsonObject json;

    /**
     * Retrieves the total number of matching documents from the response.
     *
     * @return Long representing the total number of hits
     */
    public Long getTotal() {
        // A missing "total" gives 0, but a missing "hits" object depends on Utils.getLong
        // accepting null.
        return Utils.longOrDefault(Utils.getLong(json.getAsJsonObject("hits"), "total"), 0L);
    }

    /**
     * Retrieves the scroll ID from the response, if scrolling is enabled.
     *
     * @return String scroll ID for pagination
     */
    public String getScrollId() {
        // This is only present when the search was started with scrolling.
        return Utils.getString(json, "_scroll_id");
    }

    /**
     * Error response from ElasticSearch, if any.
     */
    private ErrorResponse errorResponse;

    /**
     * Retrieves the error response from ElasticSearch, if any.
     *
     * @return the error response, or null
     */
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * Retrieves a detailed error message from the error response.
     * <p>Attempts to extract the most detailed error information available from the response,
     * prioritizing the caused_by field if present, then the root cause, and finally
     * falling back to the basic type and reason fields.</p>
     *
     * @return String containing a detailed error message, or null if no error occurred
     */
    public String getErrorMessage() {
        // The order is caused_by, then the first root_cause entry, then type and reason, so the
        // most specific cause wins.
        if (errorResponse != null) {
            if (errorResponse.getCausedBy() != null) {
                return errorResponse.getCausedBy().toString();
            } else if (errorResponse.getRootCause() != null && errorResponse.getRootCause().size() > 0) {
                return errorResponse.getRootCause().get(0).toString();
            } else {
                // Missing fields print as "null", for example "null: null".
                return errorResponse.getType() + ": " + errorResponse.getReason();
            }
        }
        // A null result means no error was parsed, not that the request succeeded.
        return null;
    }

    /**
     * HTTP status code of the response.
     */
    private Integer status;

    /**
     * Retrieves the HTTP status code of the response.
     *
     * @return the status code
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Retrieves the list of hits (matching documents) from the response.
     * This method processes the raw JSON response to extract the _source field from each hit,
     * providing direct access to the document content.
     * <p>If no hits are found, returns an empty list.</p>
     *
     * @return List of JSON objects representing the documents that matched the query
     */
    public List<JsonObject> getHits() {
        List<JsonObject> hits = new ArrayList<>();
        // Both the outer "hits" object and the inner "hits" array may be missing, and either gives
        // an empty list.
        JsonObject hitsObject = json.getAsJsonObject("hits");
        if (hitsObject == null) {
            // No hits object therefore return empty list
            return hits;
        }
        JsonArray hitsArray = hitsObject.getAsJsonArray("hits");
        if (hitsArray == null) {
            // No hits array therefore return empty list
            return hits;
        }
        for (int i = 0; i < hitsArray.size(); i++) {
            // Only each hit's _source is kept, so metadata such as _id and score is dropped, and a
            // hit without _source adds null.
            hits.add(hitsArray.get(i).getAsJsonObject().getAsJsonObject("_source"));
        }
        return hits;
    }
}
