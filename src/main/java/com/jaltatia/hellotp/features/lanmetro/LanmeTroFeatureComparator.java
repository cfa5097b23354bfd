/*
 * Orders features by a fixed rank table keyed on the feature key. Keys missing from the table sort
 * after all ranked keys, and ties are broken by a case-insensitive comparison of the keys.
 */
package com.jaltatia.hellotp.features.lanmetro;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LanmeTroFeatureComparator implements Comparator<LanmeTroFeature> {

    /**
     * Lower rank sorts first; a key not in this table is treated as Integer.MAX_VALUE.
     */
    private static final Map<String, Integer> FEATURE_ORDER = new HashMap<String, Integer>() {
        {
            put("30-day-video-history", 0);
            put("14-day-video-history", 1);
            put("2-day-video-history", 2);
            put("12-hour-video-history", 3);
            put("lanmetro.v3.features.person-detection.v1", 4);
            put("lanmetro.v3.features.video-summary.v1", 5);
            put("lanmetro.v3.features.manual-recording.v1", 6);
            put("lanmetro.v3.features.snapshots.v1", 7);
        }
    };

    /**
     * Example: 2-day-video-history (rank 2) sorts before the snapshots key (rank 7). Two unranked
     * keys 'b' and 'A' both get MAX_VALUE, so compareToIgnoreCase decides and puts 'A' first;
     * identical keys return 0.
     */
    public int compareFeatures(LanmeTroFeature feature1, LanmeTroFeature feature2) {
        String feature1Key = feature1.getKey();
        String feature2Key = feature2.getKey();
        int feature1Order = Integer.MAX_VALUE;
        if (FEATURE_ORDER.containsKey(feature1Key)) {
            feature1Order = FEATURE_ORDER.get(feature1Key);
        }
        int feature2Order = Integer.MAX_VALUE;
        if (FEATURE_ORDER.containsKey(feature2Key)) {
            feature2Order = FEATURE_ORDER.get(feature2Key);
        }
        if (feature1Order < feature2Order) {
            return -1;
        } else if (feature1Order > feature2Order) {
            return 1;
        } else {
            return feature1Key.compareToIgnoreCase(feature2Key);
        }
    }

    @Override
    public int compare(LanmeTroFeature lanmeTroFeature1, LanmeTroFeature lanmeTroFeature2) {
        return compareFeatures(lanmeTroFeature1, lanmeTroFeature2);
    }
}
