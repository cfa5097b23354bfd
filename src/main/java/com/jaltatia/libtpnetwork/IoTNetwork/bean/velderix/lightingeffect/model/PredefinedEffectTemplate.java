/*
 * Holds a predefined effect's id, template string, and created and updated times as Long values.
 * Instances come either from the no-argument constructor plus setters or from the fluent builder.
 * The builder's build method copies the four collected values into a fresh object.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model;

public class PredefinedEffectTemplate {
    private Long createdOn;
    private String predefinedEffectId;
    private String template;
    private Long updatedOn;

    /**
     * Each call returns a new builder, so separate builds share no state.
     */
    public static PredefinedEffectTemplateBuilder builder() {
        return new PredefinedEffectTemplateBuilder();
    }

    public Long getCreatedOn() {
        return this.createdOn;
    }

    public String getPredefinedEffectId() {
        return this.predefinedEffectId;
    }

    public String getTemplate() {
        return this.template;
    }

    public Long getUpdatedOn() {
        return this.updatedOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setPredefinedEffectId(String predefinedEffectId) {
        this.predefinedEffectId = predefinedEffectId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Builder fields start as null, and any value not set before build stays null on the result.
     */
    public static final class PredefinedEffectTemplateBuilder {
        private Long createdOn;
        private String predefinedEffectId;
        private String template;
        private Long updatedOn;

        /**
         * The private constructor means only the enclosing class, through builder(), can create
         * one.
         */
        private PredefinedEffectTemplateBuilder() {
        }

        /**
         * Creates a new template from the builder's current values on every call. The same builder
         * can therefore be reused, and calling build twice gives two separate objects with equal
         * fields.
         */
        public PredefinedEffectTemplate build() {
            PredefinedEffectTemplate pef = new PredefinedEffectTemplate();
            pef.setPredefinedEffectId(this.predefinedEffectId);
            pef.setTemplate(this.template);
            pef.setCreatedOn(this.createdOn);
            pef.setUpdatedOn(this.updatedOn);
            return pef;
        }

        /**
         * Each setter returns this so calls can chain, for example
         * builder().predefinedEffectId(id).template(t).build().
         */
        public PredefinedEffectTemplateBuilder createdOn(Long createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public PredefinedEffectTemplateBuilder predefinedEffectId(String predefinedEffectId) {
            this.predefinedEffectId = predefinedEffectId;
            return this;
        }

        public PredefinedEffectTemplateBuilder template(String template) {
            this.template = template;
            return this;
        }

        public PredefinedEffectTemplateBuilder updatedOn(Long updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }
    }
}
