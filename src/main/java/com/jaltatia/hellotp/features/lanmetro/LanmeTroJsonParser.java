/*
 * Converts the JSON arrays and objects of a downloaded configuration into feature, term and plan
 * models. Features and terms are parsed first as full objects. Plans refer to them only by key,
 * and resolveFeatures and resolveTerms swap each key for the parsed object from lookup maps the
 * caller supplies. Every public method returns null for null input, and a plan that lacks a
 * required field is left out rather than failing the whole parse.
 */
package com.jaltatia.hellotp.features.lanmetro;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroTerm;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanmeTroJsonParser {

    /**
     * Reads the array as plain key strings and keeps, in array order, only the features found in
     * the map. Unknown keys are dropped, so the result can be empty.
     */
    private List<LanmeTroFeature> resolveFeatures(JsonArray arrayElem, Map<String, LanmeTroFeature> map) {
        if (arrayElem == null) return null;
        String str = arrayElem.toString();
        String[] featureKeys = Utils.fromJSON(str, String[].class);
        if (featureKeys == null) {
            return null;
        }

        List<LanmeTroFeature> features = new ArrayList<>();

        for (String key : featureKeys) {
            if (map.containsKey(key)) {
                features.add(map.get(key));
            }
        }
        return features;
    }

    /**
     * Each property of a plan's features object is a named set whose value is a key array. For
     * example, {"basic": ["a", "x"]} where only "a" is known gives basic -> [feature a]. Sets that
     * resolve to nothing are left out, so the returned map can be empty.
     */
    private Map<String, List<LanmeTroFeature>> buildFeatureSets(JsonObject rootElem, Map<String, LanmeTroFeature> featureMap) {
        if (rootElem == null) return null;
        Map<String, List<LanmeTroFeature>> featureSets = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : rootElem.entrySet()) {
            JsonArray featureKeysElem = rootElem.getAsJsonArray(entry.getKey());
            List<LanmeTroFeature> features = resolveFeatures(featureKeysElem, featureMap);

            if (features == null || features.isEmpty()) continue;

            featureSets.put(entry.getKey(), features);

        }
        return featureSets;
    }

    /**
     * Term entries are parsed as term objects, but only their key is used, and the returned list
     * holds the instances from the map rather than the parsed copies. A null map gives null.
     */
    private List<LanmeTroTerm> resolveTerms(JsonArray arrayElem, Map<String, LanmeTroTerm> map) {
        if (arrayElem == null) return null;
        if (map == null) return null;
        LanmeTroTerm[] termKeys = Utils.fromJSON(arrayElem.toString(), LanmeTroTerm[].class);

        if (termKeys == null) {
            return null;
        }

        List<LanmeTroTerm> terms = new ArrayList<>();

        for (LanmeTroTerm key : termKeys) {
            if (map.containsKey(key.getKey())) {
                terms.add(map.get(key.getKey()));
            }
        }

        return terms;
    }

    /**
     * Returns null when the settings object or its assetsPath property is missing; otherwise the
     * value is read as a string.
     */
    public String getAssetsPath(JsonObject parentElem) {
        if (parentElem == null) {
            return null;
        }

        if (parentElem.has("assetsPath")) {
            JsonElement pathElem = parentElem.get("assetsPath");
            return pathElem.getAsString();
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getAssetsPath, for the freeTrialPlanId property.
     */
    public String getFreeTrialPlanId(JsonObject parentElem) {
        if (parentElem == null) {
            return null;
        }
        if (parentElem.has("freeTrialPlanId")) {
            JsonElement pathElem = parentElem.get("freeTrialPlanId");
            return pathElem.getAsString();
        } else {
            return null;
        }
    }

    public List<LanmeTroFeature> parseFeatures(JsonArray arrayElem) {
        if (arrayElem == null) {
            return null;
        }

        LanmeTroFeature[] featuresArr = Utils.fromJSON(arrayElem.toString(), LanmeTroFeature[].class);

        if (featuresArr == null) {
            return null;
        }
        // Arrays.asList returns a fixed-size list backed by the array, so items can't be added to
        // it or removed from it.
        return Arrays.asList(featuresArr);
    }

    /**
     * Inverts each plan's ids array into an id-to-plan-key map; for example, [{key: plus, ids: [a,
     * b]}] gives {a: plus, b: plus}. Plans without a key or ids are skipped, and an id listed
     * under two plans maps to the later plan.
     */
    public Map<String, String> parsePlanFeatureIds(JsonArray arrayElem) {
        if (arrayElem == null) {
            return null;
        }

        Map<String, String> planIdMap = new HashMap<>();

        for (int i = 0; i < arrayElem.size(); i ++) {
            JsonElement planElem = arrayElem.get(i);
            JsonObject planObj = planElem.getAsJsonObject();
            if (!planObj.has("key")) continue;
            String planKey = planObj.get("key").getAsString();

            if (!planObj.has("ids")) continue;
            String[] featureIdArr = Utils.fromJSON(planObj.get("ids").toString(), String[].class);
            if (featureIdArr == null) continue;
            for (String featureId : featureIdArr) {
                planIdMap.put(featureId, planKey);
            }
        }

        return planIdMap;
    }

    /**
     * A plan is kept only if it has a key, a title, a locKey and a features object with at least
     * one non-empty set. Terms are optional and are set only when at least one of them resolves.
     * Skipped plans are dropped silently, so for a non-null array the result can be empty but is
     * never null.
     */
    public List<LanmeTroSubscriptionPlan> parsePlans(JsonArray arrayElem, Map<String, LanmeTroFeature> featureMap, Map<String, LanmeTroTerm> termMap) {
        if (arrayElem == null) {
            return null;
        }

        List<LanmeTroSubscriptionPlan> plans = new ArrayList<>();

        for (int i = 0; i < arrayElem.size(); i ++) {
            JsonElement planElem = arrayElem.get(i);
            JsonObject planObj = planElem.getAsJsonObject();

            LanmeTroSubscriptionPlan plan = new LanmeTroSubscriptionPlan();

            if (!planObj.has("key")) continue;
            String planKey = planObj.get("key").getAsString();
            if (!planObj.has("title")) continue;
            String title = planObj.get("title").getAsString();
            if (!planObj.has("locKey")) continue;
            String locKey = planObj.get("locKey").getAsString();

            plan.setLanmeTroKey(planKey);
            plan.setDefaultTitle(title);
            plan.setLocKey(locKey);

            if (!planObj.has("features")) continue;
            Map<String, List<LanmeTroFeature>> featureSets = buildFeatureSets(planObj.getAsJsonObject("features"), featureMap);

            if (featureSets == null || featureSets.isEmpty()) continue;

            if (planObj.has("terms")) {
                List<LanmeTroTerm> terms = resolveTerms(planObj.getAsJsonArray("terms"), termMap);
                if (terms != null && !terms.isEmpty()) {
                    plan.setTerms(terms);
                }
            }

            plan.setFeatureSets(featureSets);

            plans.add(plan);
        }

        return plans;
    }

    public List<LanmeTroTerm> parseTerms(JsonArray arrayElem) {
        if (arrayElem == null) {
            return null;
        }

        LanmeTroTerm[] termsArr = Utils.fromJSON(arrayElem.toString(), LanmeTroTerm[].class);

        if (termsArr == null) {
            return null;
        }
        // Fixed-size list, as in parseFeatures.
        return Arrays.asList(termsArr);
    }
}
