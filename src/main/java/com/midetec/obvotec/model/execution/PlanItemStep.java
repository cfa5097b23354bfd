/*
 * A step is created either through setters or through the nested builder, whose build copies the
 * five staged fields onto a new object in one pass. None of the fields is checked or defaulted, so
 * partly filled steps are possible, for instance one with a request but no response.
 */
package com.midetec.obvotec.model.execution;

import com.google.gson.JsonObject;

/**
 * Record of one attempt within a plan item: its start and end as Long values plus the request sent
 * and the response received as JsonObject values.
 */
public class PlanItemStep {
    private String id;
    /**
     * Boxed Longs, so either bound may be null; nothing checks that end is not before start, and
     * start 200 with end 100 is accepted.
     */
    private Long start;
    private Long end;
    /**
     * Gson JsonObject values are mutable and stored by reference, so edits made through the getter
     * or through the caller's object change this step.
     */
    private JsonObject request;
    private JsonObject response;

    public PlanItemStep() {
    }

    /**
     * Same as calling PlanItemStepBuilder.aPlanItemStep directly; the outer-class qualifier makes
     * no difference.
     */
    public static PlanItemStepBuilder builder() {
        return PlanItemStep.PlanItemStepBuilder.aPlanItemStep();
    }

    public Long getEnd() {
        return this.end;
    }

    public String getId() {
        return this.id;
    }

    public JsonObject getRequest() {
        return this.request;
    }

    public JsonObject getResponse() {
        return this.response;
    }

    public Long getStart() {
        return this.start;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequest(JsonObject request) {
        this.request = request;
    }

    public void setResponse(JsonObject response) {
        this.response = response;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    /**
     * Each fluent method sets one field and returns this builder. Build can be repeated, and every
     * resulting step shares the same JsonObject references.
     */
    public static final class PlanItemStepBuilder {
        private String id;
        private Long start;
        private Long end;
        private JsonObject request;
        private JsonObject response;

        private PlanItemStepBuilder() {
        }

        public static PlanItemStepBuilder aPlanItemStep() {
            return new PlanItemStepBuilder();
        }

        public PlanItemStep build() {
            PlanItemStep planItemStep = new PlanItemStep();
            planItemStep.setId(this.id);
            planItemStep.setStart(this.start);
            planItemStep.setEnd(this.end);
            planItemStep.setRequest(this.request);
            planItemStep.setResponse(this.response);
            return planItemStep;
        }

        public PlanItemStepBuilder end(Long end) {
            this.end = end;
            return this;
        }

        public PlanItemStepBuilder id(String id) {
            this.id = id;
            return this;
        }

        public PlanItemStepBuilder request(JsonObject request) {
            this.request = request;
            return this;
        }

        public PlanItemStepBuilder response(JsonObject response) {
            this.response = response;
            return this;
        }

        public PlanItemStepBuilder start(Long start) {
            this.start = start;
            return this;
        }
    }
}
