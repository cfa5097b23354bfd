/*
 * Bean for a feature of a thing: its id, its description, a namespace string and the ThingProperty
 * list used as its configuration parameters.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

public class ThingFeature {
    private List<ThingProperty> configParams;
    private String description;
    private String id;
    @Namespace
    private String namespace;

    /**
     * Annotation whose constants name the namespace values. It only tags the namespace field, the
     * getter and the setter parameter, and nothing here checks that a value matches one of the
     * constants.
     */
    public @interface Namespace {
        public static final String ALEXA = "alexa";
        public static final String ALICE = "alice";
        public static final String CLOVA = "clova";
        public static final String GOOGLE = "google";
        public static final String IOT = "iot";
    }

    public List<ThingProperty> getConfigParams() {
        return this.configParams;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    @Namespace
    public String getNamespace() {
        return this.namespace;
    }

    public void setConfigParams(List<ThingProperty> configParams) {
        this.configParams = configParams;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNamespace(@Namespace String namespace) {
        this.namespace = namespace;
    }
}
