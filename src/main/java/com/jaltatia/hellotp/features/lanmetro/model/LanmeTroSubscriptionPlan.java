/*
 * Plain data holder for one subscription plan: its key, a localization key with a fallback title,
 * feature lists grouped by feature-set key, and its terms. All fields start null and are filled
 * through setters.
 */
package com.jaltatia.hellotp.features.lanmetro.model;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;

import java.util.List;
import java.util.Map;

public class LanmeTroSubscriptionPlan {
    private String defaultTitle;
    /**
     * The plan adapter looks up a device's feature key here and falls back to the "default" entry.
     */
    private Map<String, List<LanmeTroFeature>> featureSets;
    private String lanmeTroKey;
    private String locKey;
    private List<LanmeTroTerm> terms;

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public Map<String, List<LanmeTroFeature>> getFeatureSets() {
        return featureSets;
    }

    public String getLanmeTroKey() {
        return lanmeTroKey;
    }

    public String getLocKey() {
        return locKey;
    }

    @Nullable
    public List<LanmeTroTerm> getTerms() {
        return terms;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setFeatureSets(Map<String, List<LanmeTroFeature>> featureSets) {
        this.featureSets = featureSets;
    }

    public void setLanmeTroKey(String lanmeTroKey) {
        this.lanmeTroKey = lanmeTroKey;
    }

    public void setLocKey(String locKey) {
        this.locKey = locKey;
    }

    public void setTerms(List<LanmeTroTerm> terms) {
        this.terms = terms;
    }
}
