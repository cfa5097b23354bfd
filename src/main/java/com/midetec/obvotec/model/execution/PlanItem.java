/*
 * Mutable plan entry holding an id, a PlanItemStatus and an ordered list of PlanItemStep records.
 * It is filled either through setters or through the nested builder, whose build copies the three
 * staged fields onto a new PlanItem. Nothing checks that status matches the recorded steps.
 */
package com.midetec.obvotec.model.execution;

import java.util.List;

public class PlanItem {
    private String id;
    private PlanItemStatus status;
    /**
     * Kept by reference: the builder and the setter both store the caller's list, so the item and
     * the caller share it, and null is allowed.
     */
    private List<PlanItemStep> steps;

    public PlanItem() {
    }

    public static PlanItemBuilder builder() {
        return PlanItemBuilder.aPlanItem();
    }

    public String getId() {
        return this.id;
    }

    public PlanItemStatus getStatus() {
        return this.status;
    }

    public List<PlanItemStep> getSteps() {
        return this.steps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(PlanItemStatus status) {
        this.status = status;
    }

    public void setSteps(List<PlanItemStep> steps) {
        this.steps = steps;
    }

    /**
     * Fluent methods return this builder; build may be called more than once, and each call makes
     * a new PlanItem.
     */
    public static final class PlanItemBuilder {
        private String id;
        private PlanItemStatus status;
        private List<PlanItemStep> steps;

        private PlanItemBuilder() {
        }

        public static PlanItemBuilder aPlanItem() {
            return new PlanItemBuilder();
        }

        public PlanItem build() {
            PlanItem planItem = new PlanItem();
            planItem.setId(this.id);
            planItem.setStatus(this.status);
            planItem.setSteps(this.steps);
            return planItem;
        }

        public PlanItemBuilder id(String id) {
            this.id = id;
            return this;
        }

        public PlanItemBuilder status(PlanItemStatus status) {
            this.status = status;
            return this;
        }

        public PlanItemBuilder steps(List<PlanItemStep> steps) {
            this.steps = steps;
            return this;
        }
    }
}
