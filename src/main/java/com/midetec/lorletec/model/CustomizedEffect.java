/*
 * Extends the shared lighting-effect fields with an account id, a JSON template input and the id
 * of a predefined effect. Its builder fills one instance through the inherited setters, and build
 * returns that instance. The builder covers only id, colour registry, customization, expansion
 * strategy, segments, type and settings. Version, meta, animation type, the two times and the
 * three own fields must be set on the built object.
 */
package com.midetec.lorletec.model;

import com.google.gson.JsonObject;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;
import com.midetec.common.attributes.ColorHSBAttributeValue;

import java.util.List;

/**
 * Lighting effect a user made, possibly from a predefined effect and its template input.
 */
public class CustomizedEffect extends AbstractLightingEffect {

    private Long accountId;
    /**
     * Gson JsonObject kept as passed; nothing here checks its content against any template.
     */
    private JsonObject templateInput;
    private String predefinedEffectId;

    public static Builder builder() {
        return new Builder();
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public JsonObject getTemplateInput() {
        return templateInput;
    }

    public void setTemplateInput(JsonObject templateInput) {
        this.templateInput = templateInput;
    }

    public String getPredefinedEffectId() {
        return predefinedEffectId;
    }

    public void setPredefinedEffectId(String predefinedEffectId) {
        this.predefinedEffectId = predefinedEffectId;
    }

    public static final class Builder {

        private final CustomizedEffect effect = new CustomizedEffect();

        private Builder() {
        }

        /**
         * Returns the same instance on every call, so reusing a builder after build changes an
         * effect already handed out.
         */
        public CustomizedEffect build() {
            return effect;
        }

        public Builder id(String id) {
            effect.setId(id);
            return this;
        }

        public Builder colorRegistry(List<ColorHSBAttributeValue> colorRegistry) {
            effect.setColorRegistry(colorRegistry);
            return this;
        }

        public Builder customization(CustomizationSettings customization) {
            effect.setCustomization(customization);
            return this;
        }

        public Builder expansionStrategy(ExpansionStrategy expansionStrategy) {
            effect.setExpansionStrategy(expansionStrategy);
            return this;
        }

        public Builder segments(List<Segment> segments) {
            effect.setSegments(segments);
            return this;
        }

        public Builder type(Type type) {
            effect.setType(type);
            return this;
        }

        public Builder settings(LightingEffectSettings settings) {
            effect.setSettings(settings);
            return this;
        }
    }
}
