/*
 * Caches subscription data in five private SharedPreferences files. Features, plans and terms are
 * each stored as one JSON string per item key, and device info as one JSON string per device id.
 * The remaining single values (file checksum, assets URL, plan id map, free-trial plan id and
 * account version) share the extra-info file. The list savers replace the whole content of their
 * file, the setters overwrite only their own entry, and reads give null or an empty string when
 * nothing has been stored.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroTerm;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanmeTroInfoPersistence {

    /**
     * Each file name is prefixed with the class's simple name, so renaming the class changes the
     * file names and leaves data written under the old names unread.
     */
    private static final String FEATURES_PREF_NAME = LanmeTroInfoPersistence.class.getSimpleName() + "_SHARE_PREF_NAME_KASA_CARE_FEATURES";
    private static final String PLANS_PREF_NAME = LanmeTroInfoPersistence.class.getSimpleName() + "_SHARE_PREF_NAME_KASA_CARE_PLANS";
    private static final String DEVICE_INFO_PREF_NAME = LanmeTroInfoPersistence.class.getSimpleName() + "_SHARE_PREF_NAME_DEVICE_KASA_CARE_INFO";
    private static final String EXTRA_INFO_PREF_NAME = LanmeTroInfoPersistence.class.getSimpleName() + "_SHARE_PREF_NAME_KASA_CARE_EXTRA_INFO";
    private static final String TERMS_PREF_NAME = LanmeTroInfoPersistence.class.getSimpleName() + "_SHARE_PREF_NAME_KASA_CARE_TERMS";

    /**
     * These are keys inside extraInfoPrefs; changing any of these strings makes the values already
     * saved under it unreachable.
     */
    private static final String FILE_MD5_KEY = LanmeTroInfoPersistence.class.getSimpleName() + "_KEY_FILE_MD5";
    private static final String ASSETS_DOWNLOAD_URL_KEY = LanmeTroInfoPersistence.class.getSimpleName() + "KEY_ASSETS_DOWNLOAD_URL";
    private static final String PLAN_ID_MAP_KEY = LanmeTroInfoPersistence.class.getSimpleName() + "KEY_KASA_CARE_PLAN_ID_MAP";
    private static final String FREE_TRIAL_PLAN_ID_KEY = LanmeTroInfoPersistence.class.getSimpleName() + "KEY_KASA_CARE_FREE_TRIAL_PLAN_ID";
    private static final String ACCOUNT_VERSION_KEY = LanmeTroInfoPersistence.class.getSimpleName() + "_KEY_KASA_CARE_ACCOUNT_VERSION";

    private final SharedPreferences featuresPrefs;
    private final SharedPreferences plansPrefs;
    private final SharedPreferences deviceInfoPrefs;
    private final SharedPreferences extraInfoPrefs;
    private final SharedPreferences termsPrefs;

    /**
     * Every file is opened here with MODE_PRIVATE, so its contents are readable only by this app.
     */
    public LanmeTroInfoPersistence(Context context) {
        featuresPrefs = context.getSharedPreferences(FEATURES_PREF_NAME, Context.MODE_PRIVATE);
        plansPrefs = context.getSharedPreferences(PLANS_PREF_NAME, Context.MODE_PRIVATE);
        deviceInfoPrefs = context.getSharedPreferences(DEVICE_INFO_PREF_NAME, Context.MODE_PRIVATE);
        extraInfoPrefs = context.getSharedPreferences(EXTRA_INFO_PREF_NAME, Context.MODE_PRIVATE);
        termsPrefs = context.getSharedPreferences(TERMS_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes each key with its own editor and apply call. apply takes effect in memory at once
     * but writes to disk asynchronously.
     */
    private void clearFeatures() {
        if (featuresPrefs.getAll() == null || featuresPrefs.getAll().isEmpty()) {
            return;
        }

        for (String key : featuresPrefs.getAll().keySet()) {
            featuresPrefs.edit().remove(key).apply();
        }
    }

    /**
     * Same removal for the plans file; savePlans calls it first so that stale plans don't survive
     * a new list.
     */
    private void clearPlans() {
        if (plansPrefs.getAll() == null || plansPrefs.getAll().isEmpty()) {
            return;
        }

        for (String key : plansPrefs.getAll().keySet()) {
            plansPrefs.edit().remove(key).apply();
        }
    }

    /**
     * Same removal for the terms file, run before saveTerms rewrites it.
     */
    private void clearTerms() {
        if (termsPrefs.getAll() == null || termsPrefs.getAll().isEmpty()) {
            return;
        }

        for (String key : termsPrefs.getAll().keySet()) {
            termsPrefs.edit().remove(key).apply();
        }
    }

    public String getAssetsDownloadUrl() {
        return extraInfoPrefs.getString(ASSETS_DOWNLOAD_URL_KEY, "");
    }

    /**
     * Returns null both for an unknown device id and for an empty stored string; otherwise it
     * deserializes the stored JSON.
     */
    public DeviceLanmeTroInfo getDeviceInfo(String deviceId) {
        String json = deviceInfoPrefs.getString(deviceId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return Utils.fromJSON(json, DeviceLanmeTroInfo.class);
    }

    /**
     * Looks up the plan under the key savePlans used, and returns null when that key is absent.
     */
    public LanmeTroSubscriptionPlan getPlan(String planKey) {
        String json = plansPrefs.getString(planKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return Utils.fromJSON(json, LanmeTroSubscriptionPlan.class);
    }

    /**
     * Returns null rather than an empty map when no map has been saved; the TypeToken keeps the
     * generic HashMap<String, String> type for deserialization.
     */
    public Map<String, String> getPlanIdMap() {
        String json = extraInfoPrefs.getString(PLAN_ID_MAP_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {};
        return Utils.fromJSON(json, typeToken.getType());
    }

    /**
     * Never returns null: an empty plans file gives an empty list. getAll imposes no particular
     * order, so callers that need one can sort the result with LanmeTroSubscriptionPlanComparator.
     */
    public List<LanmeTroSubscriptionPlan> getAllPlans() {
        List<LanmeTroSubscriptionPlan> plans = new ArrayList<>();

        Map<String, ?> all = plansPrefs.getAll();
        if (all != null) {

            for (String planKey : all.keySet()) {
                String json = plansPrefs.getString(planKey, "");
                if (TextUtils.isEmpty(json)) {
                    continue;
                }

                plans.add(Utils.fromJSON(json, LanmeTroSubscriptionPlan.class));
            }
        }

        return plans;
    }

    public String getAccountVersion() {
        return extraInfoPrefs.getString(ACCOUNT_VERSION_KEY, "");
    }

    public String getFreeTrialPlanId() {
        return extraInfoPrefs.getString(FREE_TRIAL_PLAN_ID_KEY, "");
    }

    public void setFreeTrialPlanId(String planId) {
        extraInfoPrefs.edit().putString(FREE_TRIAL_PLAN_ID_KEY, planId).apply();
    }

    /**
     * A null list leaves the stored plans untouched, while any other list, even an empty one,
     * first clears them all. Plans with an empty key are skipped, and when two plans share a key
     * only the later one remains.
     */
    public void savePlans(List<LanmeTroSubscriptionPlan> plans) {
        if (plans == null) {
            return;
        }

        clearPlans();

        for (LanmeTroSubscriptionPlan plan : plans) {
            if (TextUtils.isEmpty(plan.getLanmeTroKey())) {
                continue;
            }
            String json = Utils.toJSON(plan);
            //save
            plansPrefs.edit().putString(plan.getLanmeTroKey(), json).apply();
        }
    }

    public void setAssetsDownloadUrl(String url) {
        extraInfoPrefs.edit().putString(ASSETS_DOWNLOAD_URL_KEY, url).apply();
    }

    /**
     * Device info with an empty id is dropped without notice; otherwise it overwrites any entry
     * stored for the same id.
     */
    public void saveDeviceInfo(DeviceLanmeTroInfo info) {
        if (TextUtils.isEmpty(info.getDeviceId())) {
            return;
        }
        String json = Utils.toJSON(info);
        //save
        deviceInfoPrefs.edit().putString(info.getDeviceId(), json).apply();
    }

    public void setFileMd5(String md5) {
        extraInfoPrefs.edit().putString(FILE_MD5_KEY, md5).apply();
    }

    /**
     * Same replace-all rule as savePlans, keyed by feature key.
     */
    public void saveFeatures(List<LanmeTroFeature> features) {
        if (features == null) {
            return;
        }

        clearFeatures();
        for (LanmeTroFeature feature : features) {
            if (TextUtils.isEmpty(feature.getKey())) {
                continue;
            }
            String json = Utils.toJSON(feature);
            //save
            featuresPrefs.edit().putString(feature.getKey(), json).apply();
        }
    }

    /**
     * Stored as a single JSON object; a null map keeps the previously saved one.
     */
    public void savePlanIdMap(Map<String, String> panIdMap) {
        if (panIdMap == null) {
            return;
        }

        String json = Utils.toJSON(panIdMap);
        //save
        extraInfoPrefs.edit().putString(PLAN_ID_MAP_KEY, json).apply();
    }

    /**
     * Same replace-all rule as savePlans, keyed by term key.
     */
    public void saveTerms(List<LanmeTroTerm> terms) {
        if (terms == null) {
            return;
        }

        clearTerms();

        for (LanmeTroTerm term : terms) {
            if (TextUtils.isEmpty(term.getKey())) {
                continue;
            }
            String json = Utils.toJSON(term);
            //save
            termsPrefs.edit().putString(term.getKey(), json).apply();
        }
    }

    public void setAccountVersion(String accountVersion) {
        extraInfoPrefs.edit().putString(ACCOUNT_VERSION_KEY, accountVersion).apply();
    }
}
