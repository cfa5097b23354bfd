/*
 * Sorts features by the integer position that each feature's id maps to in featureOrder.
 */
package com.midetec.lanmetro.v3.comparators;

import com.midetec.featureregistry.model.Feature;

import java.util.Comparator;
import java.util.LinkedHashMap;

public class PlanFeaturesComparator implements Comparator<Feature> {

    private LinkedHashMap featureOrder;

    @Override
    public int compare(Feature o1, Feature o2) {
        Integer o1Position = (Integer) featureOrder.get(o1.getId());
        Integer o2Position = (Integer) featureOrder.get(o2.getId());
        // Positions 2 and 5 give -3, so the first feature sorts earlier.
        return o1Position - o2Position;
    }
}
