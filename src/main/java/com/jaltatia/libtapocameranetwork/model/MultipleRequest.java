package com.jaltatia.libtapocameranetwork.model;

import java.util.List;

/** Params of a multipleRequest: the camera requests it bundles, answered in list order. */
public class MultipleRequest {
    private final List<Request<?>> requests;

    public MultipleRequest(List<Request<?>> requests) {
        this.requests = requests;
    }

    public List<Request<?>> getRequests() {
        return requests;
    }
}
