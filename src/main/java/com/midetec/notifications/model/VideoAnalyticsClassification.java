/*
 * Lists the video analytics classifications and checks strings against the constants' names.
 */
package com.midetec.notifications.model;

import com.midetec.common.utils.Utils;

import java.util.List;

public enum VideoAnalyticsClassification {
    person,
    pet,
    vehicle;

    /**
     * A null argument returns false before the loop; otherwise each constant's name() is compared
     * with Utils.equals.
     */
    public static boolean contains(String classification) {
        if (Utils.isNull(classification))
            return false;

        for (VideoAnalyticsClassification c : values()) {
            if (Utils.equals(c.name(), classification))
                return true;
        }

        return false;
    }

    /**
     * True only if the list holds every constant's name, for example person, pet and vehicle or a
     * superset; a null list throws on contains.
     */
    public static boolean containsAll(List<String> classifications) {
        for (VideoAnalyticsClassification c : values()) {
            if (!classifications.contains(c.name()))
                return false;
        }

        return true;
    }
}
