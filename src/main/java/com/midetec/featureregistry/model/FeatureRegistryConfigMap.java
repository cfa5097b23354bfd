/*
 * Keeps a map of features keyed by feature id, filled either from a feature registry service or
 * from a local JSON file named in the SDK configuration. The builder requires a registry and
 * stores it; only initialize uses that registry, while initializeFromFile reads configuration and
 * ignores it. Callers build an instance, call one of the two initialize methods, then read
 * getFeatures; before either call the map is null. initialize adds to any existing map, while
 * initializeFromFile replaces it.
 */
package com.midetec.featureregistry.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.CommonFileUtils;
import com.midetec.common.utils.Utils;
import com.midetec.featureregistry.FeatureRegistry;
import com.midetec.featureregistry.impl.ListFeaturesRequest;
import com.midetec.featureregistry.impl.ListFeaturesResponse;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.FeatureRegistryConfig;
import com.midetec.iot.util.IOTUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureRegistryConfigMap {

    private FeatureRegistry featureRegistry;

    /**
     * Insertion-ordered map from feature id to feature. It stays null until an initialize method
     * assigns it.
     */
    private Map<String, Feature> features;

    public static FeatureRegistryConfigMapBuilder builder() {
        return new FeatureRegistryConfigMapBuilder();
    }

    public Map<String, Feature> getFeatures() {
        return features;
    }

    private void setFeatures(Map<String, Feature> features) {
        this.features = features;
    }

    /**
     * Sends a list-features request through the registry and passes the response to
     * IOTUtils.checkError before reading its data. A repeated call adds to the existing map: ids
     * already present are overwritten and others are kept. The finally block leaves features
     * non-null even after an early return or an exception.
     */
    public void initialize() {
        try {
            ListFeaturesRequest request = new ListFeaturesRequest();
            IOTRequest iotRequest = IOTRequest.builder().request(request).build();
            IOTResponse iotResponse = featureRegistry.listFeatures(iotRequest);
            IOTUtils.checkError(iotResponse);
            // The data is cast to ListFeaturesResponse, so any other type throws
            // ClassCastException. The finally block still runs before the exception leaves the
            // method.
            ListFeaturesResponse response = (ListFeaturesResponse) iotResponse.getData();
            if (response == null) {
                return;
            }
            List<Feature> featureList = response.getListing();
            if (featureList == null) {
                return;
            }
            // The map is created only when absent, so later calls merge into the same map instead
            // of replacing it.
            if (features == null) {
                features = new LinkedHashMap<>();
            }
            for (Feature feature : featureList) {
                // With duplicate ids the later feature wins. LinkedHashMap keeps the position
                // where that id was first inserted.
                features.put(feature.getId(), feature);
            }
        } finally {
            // Covers the null-response and null-listing returns and any exception above, so
            // callers see an empty map rather than null. The exception itself still propagates.
            if (features == null) {
                features = new LinkedHashMap<>();
            }
        }
    }


    /**
     * Reads the feature config path from configuration, loads that file as a JSON string and
     * parses it. The method returns without touching features if parsing yields null or the
     * "features" array is missing or empty.
     */
    public void initializeFromFile() {
        FeatureRegistryConfig registryConfig = Configuration.getConfig().getFeatureRegistry();
        IOTUtils.checkMandatoryParameter(registryConfig, "SDKConfig.FeatureRegistry");
        IOTUtils.checkMandatoryParameter(registryConfig.getFeatureConfigUrl(), "SDKConfig.FeatureRegistry.FeatureConfigUrl");
        //Read json string from local json file path
        String jsonString = CommonFileUtils.toString(registryConfig.getFeatureConfigUrl());
        JsonObject featureConfig = JsonUtils.parseJsonObject(jsonString);
        if (featureConfig == null) {
            return;
        }
        // Gson returns null here when the member is absent. It throws ClassCastException when the
        // member is not an array.
        JsonArray featureListJsonArray = featureConfig.getAsJsonArray("features");
        if (featureListJsonArray == null || featureListJsonArray.size() == 0) {
            return;
        }

        Map<String, Feature> featureMap = new LinkedHashMap<>();
        FeatureRegistryConfigMap map = new FeatureRegistryConfigMap();
        map.setFeatures(featureMap);
        //get json data and convert to map
        getFeatureMapFromJsonArray(featureListJsonArray, featureMap);

        // The field is swapped only after every element has been parsed. A parse exception
        // therefore leaves the previous map in place.
        features = featureMap;
    }

    /**
     * Every element must be a JSON object, since getAsJsonObject throws otherwise. The id is read
     * separately from the full deserialisation, and a later element with a repeated id replaces
     * the earlier one.
     */
    private void getFeatureMapFromJsonArray(JsonArray featureListJsonArray, Map<String, Feature> featureMap) {
        for (JsonElement featureListJsonElement : featureListJsonArray) {
            JsonObject featureJsonObject = featureListJsonElement.getAsJsonObject();
            String featureId = Utils.getAsString(featureJsonObject, "id");
            Feature feature = Utils.fromJSON(featureJsonObject, Feature.class);
            featureMap.put(featureId, feature);
        }
    }

    public static final class FeatureRegistryConfigMapBuilder {
        private FeatureRegistry featureRegistry;

        private FeatureRegistryConfigMapBuilder() {
        }

        public static FeatureRegistryConfigMapBuilder aFeatureRegistryConfigMap() {
            return new FeatureRegistryConfigMapBuilder();
        }

        public FeatureRegistryConfigMap build() {
            // The registry is passed to IOTUtils.checkMandatoryParameter before any instance is
            // created.
            IOTUtils.checkMandatoryParameter(featureRegistry, "featureRegistry");
            FeatureRegistryConfigMap featureRegistryConfigMap = new FeatureRegistryConfigMap();
            FeatureRegistryConfigMap.setFeatureRegistry(featureRegistryConfigMap, featureRegistry);
            return featureRegistryConfigMap;
        }

        public FeatureRegistryConfigMapBuilder featureRegistry(FeatureRegistry featureRegistry) {
            this.featureRegistry = featureRegistry;
            return this;
        }
    }

    /**
     * Static and package-private so the builder can set the private field. The features field is
     * left null.
     */
    static void setFeatureRegistry(FeatureRegistryConfigMap featureRegistryConfig, FeatureRegistry featureRegistry) {
        featureRegistryConfig.featureRegistry = featureRegistry;
    }

}
