/*
 * Downloads a remote configuration document through the base downloader and turns it into cached
 * subscription data; the content and checksum addresses come from the cloud config. When content
 * arrives, onContentDownloaded runs parseAndStore, which parses features, terms, plans, a plan id
 * map and settings with LanmeTroJsonParser and hands the results to the LanmeTroInfoRepository
 * listener. Every required part is checked before the first listener call, so a response that
 * fails a check stores nothing, and the key is saved only after a successful store.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.text.TextUtils;

import app.config3.CloudConfigHelper;
import app.support2.AbstractConfigDownloader;
import app.support2.Md5PrefCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroTerm;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanmeTroConfigDownloader extends AbstractConfigDownloader {

    private final static String TAG = "e";

    /**
     * Receives every parsed result and the key; it is set in the constructor.
     */
    private LanmeTroInfoRepository listener;

    public LanmeTroConfigDownloader(Md5PrefCache md5Pref, LanmeTroInfoRepository listener) {
        super(md5Pref);
        this.listener = listener;
    }

    /**
     * Indexes features by key so plans can look them up; when two features share a key, the later
     * one in the list replaces the earlier one.
     */
    private Map<String, LanmeTroFeature> featureMapByKey(List<LanmeTroFeature> features) {
        Map<String, LanmeTroFeature> map = new HashMap<>();
        for (LanmeTroFeature feature : features) {
            map.put(feature.getKey(), feature);
        }
        return map;
    }

    /**
     * Indexes terms the same way, but a null list gives an empty map, because terms are optional
     * in the document.
     */
    private Map<String, LanmeTroTerm> termMapByKey(List<LanmeTroTerm> terms) {
        Map<String, LanmeTroTerm> map = new HashMap<>();

        if (terms != null) {
            for (LanmeTroTerm term : terms) {
                map.put(term.getKey(), term);
            }
        }

        return map;
    }

    /**
     * Returns false without calling the listener when features, plans or a non-empty settings
     * assetsPath are missing; terms and freeTrialPlanId are optional.
     */
    private boolean parseAndStore(String response) {
        LanmeTroJsonParser parser = new LanmeTroJsonParser();
        JsonObject root = JsonUtils.parseJsonObject(response);
        JsonArray featuresElem = root.getAsJsonArray("features");

        List<LanmeTroFeature> features = parser.parseFeatures(featuresElem);

        if (features == null) {
            return false;
        }

        JsonArray termsElem = root.getAsJsonArray("terms");
        List<LanmeTroTerm> terms = parser.parseTerms(termsElem);
        JsonArray plansElem = root.getAsJsonArray("plans");

        Map<String, LanmeTroFeature> featureMap = featureMapByKey(features);
        Map<String, LanmeTroTerm> termMap = termMapByKey(terms);
        // Plans need both lookup maps because the document refers to features and terms by key
        // only.
        List<LanmeTroSubscriptionPlan> plans = parser.parsePlans(plansElem, featureMap, termMap);

        if (plans == null) {
            return false;
        }

        Map<String, String> planIdMap = parser.parsePlanFeatureIds(plansElem);

        if (featureMap == null) {
            return false;
        }

        JsonObject settingElem = root.getAsJsonObject("settings");
        String assetsPath = parser.getAssetsPath(settingElem);
        if (TextUtils.isEmpty(assetsPath)) {
            return false;
        }
        // Listener calls begin only here, after every check, in this order: removal by assets
        // path, then features, plans and the feature-id-to-plan-key map.
        listener.removeDeviceInfo(assetsPath);
        listener.saveCachedPlans(features);
        listener.cacheDeviceInfoList(plans);
        listener.saveCachedPlanMap(planIdMap);

        // Skipping an empty or absent terms list leaves any previously saved terms in place.
        if (terms != null && !terms.isEmpty()) {
            listener.saveCachedFeatures(terms);
        }

        String freeTrialPlanId = parser.getFreeTrialPlanId(settingElem);
        if (!TextUtils.isEmpty(freeTrialPlanId)) {
            listener.removeDeviceInfoById(freeTrialPlanId);
        }

        return true;
    }

    @Override
    public String getContentUrl() {
        return CloudConfigHelper.getCloudConfig().getLanmeTroConfigUrl();
    }

    @Override
    public String getChecksumUrl() {
        return CloudConfigHelper.getCloudConfig().getLanmeTroConfigMD5Url();
    }

    /**
     * The key is saved only when parseAndStore returns true, so a rejected response leaves the
     * stored key unchanged.
     */
    @Override
    public void onContentDownloaded(String response, String key) {
        boolean succeed = parseAndStore(response);
        if (succeed) {
            AppLog.debug(TAG, "Download Kasa Care info succeed.");
            listener.saveCachedKey(key);
        }
    }

    public void downloadConfig() throws KeyStoreException, NoSuchAlgorithmException {
        startDownload();
    }
}
